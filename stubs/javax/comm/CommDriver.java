/*
 * Stand-in for the Java Communications API (javax.comm), which no registry serves. Ports are
 * not serial lines here: a port COMn is a TCP connection to the host:port given by the system
 * property comm.COMn (see CommPortIdentifier). Only the members AppModem uses exist.
 */
package javax.comm;

/**
 * A port driver; AppModem loads one by name and initializes it before listing the ports.
 */
public interface CommDriver {
	void initialize();
}
