/*
 * Declares lookups keyed by time values that return segment indexes, segments, keyframes and
 * period starts, plus the overall duration.
 */
package unnamed;

public interface TimeIndex {

    int getSegmentIndex(long timeUs);

    pd0 getSegment(long timeUs);

    long getAdjacentKeyframe(long timeUs, long toleranceUs);

    long getDurationForSeek(long positionUs, long durationToEnd);

    long getPeriodStartUs(long timeUs);

    long getDurationUs();

    boolean isExplicit();
}
