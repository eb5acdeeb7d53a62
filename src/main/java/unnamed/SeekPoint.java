package unnamed;

import androidx.annotation.Nullable;

/** Holds the time and position in the stream of a seek point. */
public final class SeekPoint {

  /** A seek point for the start of the stream. */
  public static final SeekPoint START = new SeekPoint(/* timeUs= */ 0, /* position= */ 0);

  /** The time of the seek point, in microseconds. */
  public final long timeUs;

  /** The position of the seek point, in bytes. */
  public final long position;

  /**
   * Construct a seek point.
   *
   * @param timeUs The time of the seek point, in microseconds.
   * @param position The position of the seek point, in bytes.
   */
  public SeekPoint(long timeUs, long position) {
    this.timeUs = timeUs;
    this.position = position;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || SeekPoint.class != obj.getClass()) {
      return false;
    }

    SeekPoint other = (SeekPoint) obj;
    // Two seek points are equal only when both the time and the byte position match.
    return timeUs == other.timeUs && position == other.position;
  }

  @Override
  public int hashCode() {
    // Only the low 32 bits of each value feed the hash. For example, timeUs 0 and 4294967296 both
    // cast to 0 and so collide.
    return ((int) timeUs) * 31 + (int) position;
  }

  @Override
  public String toString() {
    return "[timeUs=" + timeUs + ", position=" + position + "]";
  }
}
