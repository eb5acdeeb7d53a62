/*
 * Registers itself as a page-change listener on one ViewPager at a time, records the selected page
 * and redraws. Measuring and drawing both read the page count from the pager's adapter, so a
 * missing pager or adapter counts as zero pages. Dots are spaced four radii apart, centre to
 * centre, and the row is centred horizontally.
 */
package com.syrorix.commontools.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    @Nullable
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
        currentPaint.setColor(Color.WHITE);
    }

    /** Follows the pages of viewPager. */
    public void setViewPager(@Nullable ViewPager pager) {
        // Setting the same pager again only redraws, so the listener is never added twice.
        if (viewPager == pager) {
            invalidate();
            return;
        }
        if (viewPager != null) {
            // Detaches from the old pager so its page changes stop moving these dots.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            currentPage = pager.getCurrentItem();
        }
        invalidate();
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for at least one dot. At density 2 the radius is 6 pixels, so 5 pages ask
        // for 5 × 24 = 120 pixels plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(1, pageCount()) * radius * 4);
        // One diameter plus a pixel, which is 13 pixels at radius 6.
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        // A single page shows no dot.
        if (count <= 1) {
            return;
        }
        float spacing = radius * 4;
        // Centres the row: 5 dots at spacing 24 span 96 pixels between the outer centres, so in a
        // 120-pixel view the first centre is at 12.
        float startX = (getWidth() - spacing * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, cy, radius, i == currentPage ? currentPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
