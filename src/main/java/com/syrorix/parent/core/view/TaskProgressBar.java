/*
 * Draws a circular progress indicator: a grey ring, a coloured arc that starts at the bottom and
 * grows clockwise with progress, a dot at each end of the arc, and the percentage as centred text.
 * onMeasure derives every size from the measured bounds, and onDraw reads those sizes together
 * with progress. setProgress changes progress either at once or one step every 10 ms on the main
 * thread. The arc, dots and text share one colour, which moves from #ffa500 at 0 to #3f8eff at
 * 100.
 */
package com.syrorix.parent.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

public class TaskProgressBar extends View {
    /**
     * Percentage drawn, expected in 0..100; onDraw uses it for the sweep, the colour and the text,
     * and setProgress does not clamp it.
     */
    public int progress = 0;
    /**
     * Pixel sizes filled by onMeasure: w and h are the measured bounds, m the shorter side, r the
     * ring radius, mR the end-dot radius and textSize the label size; all are 0 until the first
     * measure pass.
     */
    public float textSize = 0, w = 0, h = 0, m = 0, r = 0, mR = 0;
    public int circleWidth = 0;
    public int arcWidth = 0;
    /**
     * Handle of the running animation; it is set in onSubscribe and cleared when the target is
     * reached or a new setProgress call starts.
     */
    public Disposable disposable;

    public TaskProgressBar(Context context) {
        super(context);
        initView();
    }

    public TaskProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TaskProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

    }

    /**
     * 计算 16 进制字符串，目标颜色到起始颜色
     *
     * @param sv       起始颜色 ARGB 中的某个值
     * @param ev       最终颜色 ARGB 中的某个值
     * @param defValue 如出错的默认值
     * @return 16进制字符串
     */
    private String toHexStringMaxToMin(int sv, int ev, String defValue) {
        // Out-of-range progress falls back to defValue; the defaults onDraw passes equal the
        // channel values at 100, so progress 120 draws the same colour as 100.
        if (this.progress < 0 || this.progress > 100) {
            return defValue;
        }
        // Linear step from ev at progress 0 down to sv at 100, using integer division; e.g. sv
        // 0x3f, ev 255 and progress 50 give 255 - 192*50/100 = 159, hex "9f".
        String result = Integer.toHexString(ev - (ev - sv) * this.progress / 100);
        if (TextUtils.isEmpty(result))
            return defValue;
        // Pads to two digits so each channel keeps its place in the #RRGGBB string; e.g. 0 becomes
        // "00".
        if (result.length() == 1)
            result = "0" + result;
        return result;
    }

    /**
     * 计算 16 进制字符串，起始颜色到目标颜色
     *
     * @param sv       起始颜色 ARGB 中的某个值
     * @param ev       最终颜色 ARGB 中的某个值
     * @param defValue 如出错的默认值
     * @return 16进制字符串
     */
    private String toHexStringMinToMax(int sv, int ev, String defValue) {
        if (this.progress < 0 || this.progress > 100) {
            return defValue;
        }
        // Same step, but rising from sv at 0 to ev at 100; sv 0, ev 255 and progress 50 give 127,
        // hex "7f".
        String result = Integer.toHexString(sv + (ev - sv) * this.progress / 100);
        if (TextUtils.isEmpty(result))
            return defValue;
        if (result.length() == 1)
            result = "0" + result;
        return result;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * options is the target percentage. With anim false it is applied in one redraw; with anim
     * true an RxJava interval moves progress one unit per 10 ms tick, so going from 20 to 70 takes
     * 50 ticks, about half a second.
     */
    public void setProgress(int options, boolean anim) {
        // Stops a running animation first so two sequences never step progress at once, and a
        // request for the value shown ends the animation there.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (this.progress == options)
            return;
        if (anim) {
            Observable.interval(10, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onNext(Long period) {
                    // The stop check runs before the step: the first tick after progress reaches
                    // the target disposes the interval, so it never overshoots.
                    if (TaskProgressBar.this.progress == options && disposable != null) {
                        disposable.dispose();
                        disposable = null;
                        return;
                    }
                    // Each tick moves one unit in either direction and redraws, so lowering the
                    // value is animated as well.
                    if (TaskProgressBar.this.progress < options) {
                        TaskProgressBar.this.progress++;
                        TaskProgressBar.this.invalidate();
                    } else if (TaskProgressBar.this.progress > options) {
                        TaskProgressBar.this.progress--;
                        TaskProgressBar.this.invalidate();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    setLayerType(View.LAYER_TYPE_NONE, null);

                }

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                    // onSubscribe runs before the first tick, so the handle is stored before the
                    // stop check can need it; the view draws on a hardware layer while animating.
                    setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }

            });
        } else {
            this.progress = options;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        /*
         * 画圆圈
		 */
        // 这一块是去画整个的大圆圈
        Paint paint = new Paint();
        paint.setStrokeWidth(circleWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Parsed as ARGB, so the first byte is the ring's alpha.
        paint.setColor(Color.parseColor("#99999999"));
        canvas.drawCircle(w / 2, h / 2, r, paint);
        // 然后就是去画中间的进度条

        final String color = "#"
                + toHexStringMaxToMin(0x3f, 255, "3f")
                + toHexStringMaxToMin(0x8e, 165, "8e")
                + toHexStringMinToMax(0, 255, "ff");
        // color joins three interpolated channels: red 255 to 0x3f, green 165 to 0x8e and blue 0
        // to 255; at progress 50 this gives #9f9a7f.
        paint.reset();
        paint.setStrokeWidth(arcWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(color));
        // The oval is a square of side 2r centred on the view, so the arc lies on the background
        // ring. Android measures angles clockwise from 3 o'clock, so the start angle 90 is the
        // bottom; the sweep progress*360/100 uses integer division, so 33 gives 118 degrees.
        canvas.drawArc(new RectF((w - r * 2) / 2,
                (h / 2 - r), (w + r * 2) / 2, (h / 2 - r + r * 2)), 90,
                this.progress * 360 / 100, false, paint);
        // End angle of the arc in degrees, measured clockwise from the bottom of the ring.
        double rad = (this.progress * 360 / 100);
        // 画那个小圆点
        paint.reset();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(color));
        // Start dot at the bottom of the ring, drawn for every progress value.
        canvas.drawCircle((w / 2), h / 2 + r, mR, paint);
        // The end dot sits at (w/2 - r*sin(rad), h/2 + r*cos(rad)). Each quadrant branch rewrites
        // that formula with an angle below 90, and exact multiples of 90 get their own branches.
        // At 360 (progress 100) no branch matches, and the end point lies on the start dot already
        // drawn.
        if (0 < rad && rad < 90) {
            canvas.drawCircle(w / 2 - r
                    * ((float) Math.sin(Math.toRadians(rad))), h / 2
                    + (r * ((float) Math.cos(Math.toRadians(rad)))), mR, paint);
        } else if (90 < rad && rad < 180) {
            canvas.drawCircle(w / 2 - r
                    * ((float) Math.cos(Math.toRadians(rad - 90))), h / 2
                    - (r * ((float) Math.sin(Math.toRadians(rad - 90)))), mR, paint);
        } else if (180 < rad && rad < 270) {
            canvas.drawCircle(w / 2 + r
                    * ((float) Math.sin(Math.toRadians(rad - 180))), h / 2
                    - (r * ((float) Math.cos(Math.toRadians(rad - 180)))), mR, paint);
        } else if (270 < rad && rad < 360) {
            canvas.drawCircle(w / 2 + r
                    * ((float) Math.cos(Math.toRadians(rad - 270))), h / 2
                    + (r * ((float) Math.sin(Math.toRadians(rad - 270)))), mR, paint);
        } else if (rad == 0) {
            canvas.drawCircle(w / 2, h / 2 + r, mR, paint);
        } else if (rad == 90) {
            canvas.drawCircle(w / 2 - r, h / 2, mR, paint);
        } else if (rad == 180) {
            canvas.drawCircle(w / 2, h / 2 - r, mR, paint);
        } else if (rad == 270) {
            canvas.drawCircle(w / 2 + r, h / 2, mR, paint);
        }
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor(color));
        // Width of the label, used to centre it horizontally.
        int len = (int) textPaint.measureText(String
                .valueOf(this.progress + "%"));

        // The baseline sits a third of the text size below the centre, so the digits appear
        // roughly centred vertically.
        canvas.drawText(String.valueOf(this.progress + "%"), w / 2 - len
                / 2, h / 2 + textSize / 3, textPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // All sizes come from the measured bounds; e.g. 300 x 200 gives m 200, textSize 50, r 100
        // - 20 = 80, circleWidth and mR 10, and arcWidth 20.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.w = this.getMeasuredWidth();
        this.h = this.getMeasuredHeight();
        if (this.w >= this.h)
            this.m = this.h;
        else
            this.m = this.w;
        this.textSize = this.m / 4;
        this.r = this.m / 2 - this.m / 10;
        // The stroke widths scale with the width, not with the shorter side m.
        this.circleWidth = (int) (this.w / 30);
        this.arcWidth = (int) (this.w / 15);
        this.mR = this.circleWidth;
    }
}
