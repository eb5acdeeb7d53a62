/*
 * Custom heart toggle: a click flips isChecked and plays a short frame animation, after which the
 * listener receives the new state. setChecked changes the state with no animation and notifies at
 * once. startAnimation drives index from 0 to maxAnimaCount with an RxJava interval, and each tick
 * invalidates the view. onDraw animates while index is below maxAnimaCount and otherwise draws a
 * plain red or gray heart, using sizes computed in onMeasure. disposable holds the running
 * animation so a new click or setChecked can cancel it.
 */
package com.syrorix.parent.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 喜欢
 */
public class LikeView extends View {

    /**
     * Measured width and height, m the smaller side, xinSize the main heart scale, and circleWidth
     * both the small heart scale and the ring step; all are set in onMeasure.
     */
    public int w = 0, h = 0, m = 0, xinSize = 0, circleWidth = 0;
    public int maxAnimaCount = 15;
    /**
     * Starts above maxAnimaCount so the first draw shows the resting heart.
     */
    public long index = maxAnimaCount + 1;
    public boolean isChecked = false;

    public Disposable disposable;
    public OnCheckedChangeListener onCheckedChangeListener;

    public LikeView(Context context) {
        super(context);
        initView();
    }

    public LikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //关键初始化方法
        initView();
    }

    public LikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LikeView setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        return LikeView.this;
    }

    /**
     * External click listeners are dropped, so the click installed in initView stays the only one.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        //do nothing
    }

    private void initView() {
        // Calls super because this class's own override ignores listeners.
        super.setOnClickListener(v -> startAnimation());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        w = getMeasuredWidth();
        h = getMeasuredHeight();
        if (w >= h) {
            m = h;
        } else {
            m = w;
        }
        // Example: a 90x120 view gives m 90, circleWidth 3 and xinSize 15.
        circleWidth = m / 30;
        xinSize = m / 6;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Values 0..14 are animation frames; 15 and the initial 16 draw the resting state.
        if (index < maxAnimaCount) {
            //播放动画过程
            if (isChecked) {
                //动画小圈
                double radius = circleWidth * index;
                // 360 / 12 is integer division giving exactly 30. Twelve small hearts move outward
                // by circleWidth per frame, e.g. circleWidth 3 at frame 10 puts them 30 px from
                // the centre.
                double offAngle = 360 / 12;
                for (int i = 0; i < 12; i++) {
                    int angle = (int) (i * offAngle);
                    drawXin(angle, (float) radius, canvas);
                }
            } else {
                //动画灰心变粗
                int cx = w / 2;
                int cy = h / 2;
                drawXin(cx, cy, xinSize, Color.parseColor("#dddddd"), canvas);
                // A red heart shrinks inside the full gray one. The math runs in long because
                // index is long, e.g. xinSize 15 at frame 5 gives 15*10/15 = 10.
                drawXin(cx, cy, (int) (xinSize * (maxAnimaCount - index) / maxAnimaCount), Color.parseColor("#d81e06"), canvas);
            }
        } else {
            //普通状态
            int cx = w / 2;
            int cy = h / 2;
            if (isChecked) {
                //红心
                drawXin(cx, cy, xinSize, Color.parseColor("#d81e06"), canvas);
            } else {
                //灰心
                drawXin(cx, cy, xinSize, Color.parseColor("#dddddd"), canvas);
            }
        }
    }

    //运行动画
    public void startAnimation() {
        // The state flips before the animation so onDraw picks the branch for the new state.
        isChecked = !isChecked;
        // Cancels an animation still running, so rapid clicks do not leave two intervals updating
        // index.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Emits maxAnimaCount + 1 values, 0 to 15, starting at once and 14 ms apart, so one run
        // lasts about 210 ms.
        Observable.intervalRange(0L, maxAnimaCount + 1, 0L, 14L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so startAnimation or setChecked can cancel this run.
                        LikeView.this.disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        index = aLong;
                        invalidate();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The listener gets the state only after a full run; a disposed run never
                        // reaches onComplete, so it does not report.
                        disposable = null;
                        if (onCheckedChangeListener != null) {
                            onCheckedChangeListener.onCheckedChanged(isChecked);
                        }
                    }
                });
    }

    //绘制一颗心
    private void drawXin(int cx, int cy, int size, int colorValue, Canvas canvas) {
        // Builds the heart from two filled upper half-circles of radius size, centred at cx - size
        // and cx + size on the line cy - size. Below them, a path of two quadratic curves runs
        // from the outer ends of that line down to a point at cy + 1.6 size. FILL closes the path
        // when drawn, and a new Paint is made on every call.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorValue);
        RectF leftRoundRectF = new RectF(cx - size * 2, cy - size * 2,
                cx, cy + size * 0);
        RectF right2RoundRectF = new RectF(cx, cy - size * 2,
                cx + size * 2, cy + size * 0);
        // Start 0 with sweep -180 runs counterclockwise from the right end over the top to the
        // left end, so with useCenter false only the upper half of each circle is filled.
        canvas.drawArc(leftRoundRectF, 0, -180, false, paint);
        canvas.drawArc(right2RoundRectF, 0, -180, false, paint);
        Path path = new Path();
        path.moveTo(cx - size * 2, cy - size * 1);
        path.quadTo(cx - size * 2, cy + size * 0.4000001F,
                cx, cy + size * 1.5999999F);
        path.quadTo(cx + size * 2, cy + size * 0.4000001F,
                cx + size * 2, cy - size);
        canvas.drawPath(path, paint);
    }

    //在指定角度和半径处绘制小心形
    private void drawXin(int angle, float radius, Canvas canvas) {
        // Angles grow clockwise on screen because y points down. Every branch amounts to cx +
        // r*cos(angle), cy + r*sin(angle); e.g. 30 degrees at radius 30 gives offsets 25 and 15
        // after truncation.
        int cx = w / 2;
        int cy = h / 2;
        // Angles outside 0..360 fall back to 0; 360 itself passes this check but matches no
        // branch, so nothing is drawn.
        if (angle < 0 || angle > 360) {
            angle = 0;
        }
        if (angle == 0) {
            drawXin((int) (cx + radius), cy, circleWidth, Color.parseColor("#d81e06"), canvas);
        } else if (angle == 90) {
            drawXin(cx, (int) (cy + radius), circleWidth, Color.parseColor("#d81e06"), canvas);
        } else if (angle == 180) {
            drawXin((int) (cx - radius), cy, circleWidth, Color.parseColor("#d81e06"), canvas);
        } else if (angle == 270) {
            drawXin(cx, (int) (cy - radius), circleWidth, Color.parseColor("#d81e06"), canvas);
        } else if (angle < 90 && angle >= 0) {
            drawXin((int) (cx + radius * Math.cos(angle * Math.PI / 180)), (int) (cy + radius * Math.sin(angle * Math.PI / 180)), circleWidth, Color.parseColor("#d81e06"), canvas);
        } else if (angle < 180 && angle >= 90) {
            drawXin((int) (cx - radius * Math.cos((180 - angle) * Math.PI / 180)), (int) (cy + radius * Math.sin((180 - angle) * Math.PI / 180)), circleWidth, Color.parseColor("#d81e06"), canvas);
        } else if (angle < 270 && angle >= 180) {
            drawXin((int) (cx - radius * Math.cos((angle - 180) * Math.PI / 180)), (int) (cy - radius * Math.sin((angle - 180) * Math.PI / 180)), circleWidth, Color.parseColor("#d81e06"), canvas);
        } else if (angle < 360 && angle >= 270) {
            drawXin((int) (cx + radius * Math.cos((360 - angle) * Math.PI / 180)), (int) (cy - radius * Math.sin((360 - angle) * Math.PI / 180)), circleWidth, Color.parseColor("#d81e06"), canvas);
        }
    }

    /**
     * Sets the state without animation: cancels any running run, moves index past the last frame
     * so the resting heart is drawn, and notifies the listener at once even if the value did not
     * change.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        index = maxAnimaCount + 1;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(isChecked);
        }
    }

    /**
     * Called with the new state after a click animation ends, or from setChecked.
     */
    public interface OnCheckedChangeListener {

        void onCheckedChanged(boolean isChecked);
    }

}
