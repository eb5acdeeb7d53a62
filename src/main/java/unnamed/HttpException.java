/*
 * Unchecked exception built from a Retrofit Response, with the message "HTTP code message", for
 * example "HTTP 404 Not Found". The status code is kept for callers.
 */
package unnamed;

import java.util.Objects;

import retrofit2.Response;

/** Exception for an unexpected, unsuccessful HTTP response. */
public class HttpException extends RuntimeException {
  public static String buildMessage(Response<?> response) {
    // A null response throws NullPointerException with this message before the superclass
    // constructor runs.
    Objects.requireNonNull(response, "response == null");
    return "HTTP " + response.code() + " " + response.message();
  }

  public final int code;

  public HttpException(Response<?> response) {
    super(buildMessage(response));
    // code is read a second time so it can be stored separately from the message text.
    this.code = response.code();
    response.message();
  }

  /** HTTP status code. */
  public int getCode() {
    return code;
  }
}
