package com.sun.net.ftp;

/**
 * Thrown when the Ftp Server denies the login. The exception may
 * contain the reason for the denial.
 *
 */
public
class FtpLoginException extends FtpProtocolException {
    /**
     * Package-private; built only inside the ftp package when login is refused.
     */
    FtpLoginException(String s) {
	super(s);
    }
}
