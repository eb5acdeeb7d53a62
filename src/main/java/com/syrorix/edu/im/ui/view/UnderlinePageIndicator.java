/*
 * Draws one filled bar under a ViewPager. Its width is the content width divided by the page
 * count, and its position follows the current page plus the scroll fraction, so it slides as the
 * user swipes. setViewPager registers this view as the pager's page listener; the callbacks update
 * position and offset, and onDraw reads them together with the adapter's count.
 */
package com.syrorix.edu.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.edu.im.R;

/**
 * A line under a ViewPager that marks the current page's share of the width and slides with the
 * pages.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    private ViewPager viewPager;
    private int position;
    private float offset;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setViewPager(@Nullable ViewPager pager) {
        // Setting the same pager again only redraws, so the listener is never added twice.
        if (viewPager == pager) {
            invalidate();
            return;
        }
        // The old pager loses this listener, so its scrolls stop moving the bar.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            // Starting from the current item puts the bar in place before any scroll event
            // arrives.
            position = pager.getCurrentItem();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        int count = adapter != null ? adapter.getCount() : 0;
        // With no pager, no adapter or a single page there is nothing to mark, so nothing is
        // drawn.
        if (count <= 1) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // For example, a width of 300px without padding and 3 pages gives 100px per page; position
        // 1 with offset 0.5 draws the bar from 150px to 250px.
        float left = getPaddingLeft() + pageWidth * (position + offset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the page on the left and positionOffset is the 0-to-1
        // fraction of it scrolled off.
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // Selecting a page resets the fraction so the bar lands exactly on that page.
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
