package com.sun.net;

import java.io.IOException;

/**
 * Signals an error in the Telnet protocol.
 *
 */
public class TelnetProtocolException extends IOException {
    /**
     * Fixed so serialized forms stay compatible across builds.
     */
    private static final long serialVersionUID = 8509127047257111343L;

    public TelnetProtocolException(String s){
	super(s);
    }
}
