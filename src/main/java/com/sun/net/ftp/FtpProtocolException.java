package com.sun.net.ftp;

import java.io.IOException;

/**
 * FtpProtocolException is thrown when something is wrong with 
 * the Ftp protocol exchange.
 *
 */
public
class FtpProtocolException extends IOException {
    /**
     * Package-private, so only the ftp package raises it; callers catch it as IOException.
     */
    FtpProtocolException(String s) {
	super(s);
    }
}
