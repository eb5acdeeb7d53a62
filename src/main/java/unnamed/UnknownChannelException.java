/*
 * Unchecked exception whose message reports a channel number that was not recognized.
 */
package unnamed;

public class UnknownChannelException extends RuntimeException {

  /** Serialization version */
  public static final long serialVersionUID = 1L;

  public UnknownChannelException(int channelNumber) {
    super("Unknown channel number " + channelNumber);
  }

}
