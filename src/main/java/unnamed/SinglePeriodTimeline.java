/*
 * Describes media made of exactly one period and one window, storing fixed timing values and
 * answering uid, index, window and period lookups from them. The shorter constructors chain into
 * the full one and fill the remaining values with fixed ones. Only the window lookup computes
 * anything: for dynamic media it shifts the default start position by a projection and drops it to
 * unset when it cannot be bounded.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * A {@link f00} consisting of a single period and a single window.
 * The value -9223372036854775807L marks an unset time.
 */
public final class SinglePeriodTimeline extends f00 {

    /**
     * A single shared uid: b maps only this object to index 0, and g and m hand it out as the
     * period uid.
     */
    public static final Object periodUid = new Object();

    static {
        hz.b builder = new hz.b();
        builder.c("com.google.android.exoplayer2.source.SinglePeriodTimeline");
        builder.f(Uri.EMPTY);
        builder.a();
    }

    /**
     * This and windowStartTimeMs hold the unset marker when the middle constructor is used.
     */
    public final long presentationStartTimeMs;
    public final long windowStartTimeMs;
    public final long periodOffsetInWindowUs;
    public final long windowOffsetInFirstPeriodUs;
    public final long durationUs;
    public final long windowDurationUs;
    public final long windowDefaultStartPositionUs;
    public final boolean isSeekable;
    public final boolean isDynamic;
    public final boolean isLive;
    @Nullable
    public final Object tag;
    @Nullable
    public final hz mediaItem;

    public SinglePeriodTimeline(
            long durationUs,
            boolean isSeekable,
            boolean isDynamic,
            boolean isLive,
            @Nullable Object tag,
            hz mediaItem) {
        this(durationUs, durationUs, 0, 0, isSeekable, isDynamic,
                isLive, tag, mediaItem);
    }

    public SinglePeriodTimeline(
            long windowPositionInPeriodUs,
            long durationUs,
            long windowDurationUs,
            long defaultStartPositionUs,
            boolean isSeekable,
            boolean isDynamic,
            boolean isLive,
            @Nullable Object tag,
            hz mediaItem) {
        // Presentation start, window start and period offset are left unset; every other argument
        // passes through unchanged.
        this(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, windowPositionInPeriodUs,
                durationUs, windowDurationUs, defaultStartPositionUs, isSeekable, isDynamic, isLive, tag, mediaItem);
    }

    public SinglePeriodTimeline(
            long presentationStartTimeMs,
            long windowStartTimeMs,
            long periodOffsetInWindowUs,
            long windowPositionInPeriodUs,
            long durationUs,
            long windowDurationUs,
            long defaultStartPositionUs,
            boolean isSeekable,
            boolean isDynamic,
            boolean isLive,
            @Nullable Object tag,
            hz mediaItem) {
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.periodOffsetInWindowUs = periodOffsetInWindowUs;
        this.windowOffsetInFirstPeriodUs = windowPositionInPeriodUs;
        this.durationUs = durationUs;
        this.windowDurationUs = windowDurationUs;
        this.windowDefaultStartPositionUs = defaultStartPositionUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.isLive = isLive;
        this.tag = tag;
        this.mediaItem = wl0.e(mediaItem);
    }

    /**
     * p and i both report exactly one, matching the single window and single period.
     */
    @Override
    public int p() {
        return 1;
    }

    @Override
    public int i() {
        return 1;
    }

    @Override
    public int b(Object uid) {
        // periodUid is a plain Object, so equals is identity. Only that instance yields 0; any
        // other value, null included, yields -1.
        return periodUid.equals(uid) ? 0 : -1;
    }

    @Override
    public f00.c o(int windowIndex, f00.c window, long defaultPositionProjectionUs) {
        wl0.c(windowIndex, 0, 1);
        // Works on a local copy, so the projection never alters the stored field between calls.
        long windowDefaultStartPositionUs = this.windowDefaultStartPositionUs;
        // The shift applies only to dynamic media with a non-zero projection. For example, start
        // 2,000,000 plus projection 500,000 with duration 10,000,000 gives 2,500,000. With
        // duration 2,400,000 the sum exceeds it and becomes unset, and an unset duration also
        // forces unset.
        if (isDynamic
                && defaultPositionProjectionUs != 0) {
            if (durationUs != -9223372036854775807L) {
                windowDefaultStartPositionUs += defaultPositionProjectionUs;
                if (windowDefaultStartPositionUs > durationUs) {
                    windowDefaultStartPositionUs = -9223372036854775807L;
                }
            } else {
                windowDefaultStartPositionUs = -9223372036854775807L;
            }
        }
        window.e(
                f00.c.q,
                mediaItem,
                tag,
                presentationStartTimeMs,
                windowStartTimeMs,
                periodOffsetInWindowUs,
                isSeekable,
                isDynamic,
                isLive,
                windowDefaultStartPositionUs,
                durationUs,
                0,
                0,
                windowDurationUs);
        return window;
    }

    @Override
    public f00.b g(int periodIndex, f00.b period, boolean setIds) {
        wl0.c(periodIndex, 0, 1);
        // The shared uid is attached only when setIds is true; otherwise null is passed.
        Object id = setIds ? periodUid : null;
        period.p(null, id, 0, windowOffsetInFirstPeriodUs, -windowDurationUs);
        return period;
    }

    @Override
    public Object m(int periodIndex) {
        wl0.c(periodIndex, 0, 1);
        // Any index that reaches this return gets the same shared uid.
        return periodUid;
    }

}
