/*
 * An IOException for parse failures, built from a message and, optionally, a cause.
 */
package support;

import java.io.IOException;

public class SdpParseException extends IOException {
    public SdpParseException(String message) { super(message); }

    public SdpParseException(String message, Throwable cause) { super(message, cause); }
}
