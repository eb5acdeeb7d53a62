/*
 * Subclass of IOException, so handlers of failed calls catch it too; its message is the cause's,
 * which must not be null.
 */
package unnamed;

import java.io.IOException;

/**
 * A server response whose body does not have the expected shape.
 */
public class ResponseParseException extends IOException {
    public ResponseParseException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
