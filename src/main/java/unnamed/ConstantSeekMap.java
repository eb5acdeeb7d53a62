/*
 * Passes a parsed audio header's bitrate and frame size to the base constant-bitrate seek map.
 */
package unnamed;

public final class ConstantSeekMap extends BaseConstantSeekMap implements SeekMapWithDuration {

  public ConstantSeekMap(
      long durationUs, long dataStartPosition, AudioHeaderUtil.Header constantBitrateSeekParams) {
    super(
        durationUs,
        dataStartPosition,
        constantBitrateSeekParams.bitrate,
        constantBitrateSeekParams.frameSize);
  }

  @Override
  public long getOffsetForTime(long timeUs) {
    // Passes timeUs straight to getTimeUsAtPosition.
    return getTimeUsAtPosition(timeUs);
  }

  @Override
  public long getDurationUs() {
    // Returns -1 regardless of the durationUs given to the constructor.
    return -1L;
  }
}
