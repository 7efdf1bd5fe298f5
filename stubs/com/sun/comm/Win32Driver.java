/*
 * Stand-in for the Sun Win32 serial driver of the Java Communications API, which AppModem loads by
 * name. It has nothing to set up: the javax.comm stand-in maps ports to TCP connections.
 */
package com.sun.comm;

import javax.comm.CommDriver;

public class Win32Driver implements CommDriver {
	public void initialize() {
	}
}
