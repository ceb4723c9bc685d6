// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.exception;

/**
 * Thrown when a reply cannot be read as a TDP reply.
 */
public class TdpProtocolException extends Exception {

    public TdpProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
