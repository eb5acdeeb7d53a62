/*
 * Draws the index letters evenly down the view's height and turns touches into a selected index.
 * Down and move pick the letter under the finger, mark it red and show it in the output TextView;
 * up and cancel clear the selection and hide that TextView. The selected field is the only state
 * that touch handling and drawing share, and -1 means nothing is selected.
 */
package com.syrorix.edu.im.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A vertical bar of index letters ("↑", A to Z, "#"). Touching it writes the letter under the
 * finger into the output TextView (shown while the finger is down), which the list follows.
 */
public class LetterIndexBar extends View {
    /**
     * The array order is the top-to-bottom drawing order, and a cell's index is its position here,
     * 28 cells in all.
     */
    public static final String[] LETTERS = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    public TextView output;
    public int selected = -1;

    public LetterIndexBar(Context context) {
        this(context, null);
    }

    public LetterIndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Multiplying 12 by scaledDensity gives 12sp in pixels, so the letters follow the user's
        // font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The TextView that shows, and hands on, the touched letter. */
    public void setLetter(TextView output) {
        this.output = output;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal cell of the height. Its baseline is the cell's middle plus a
        // third of the text size, which moves the glyphs down so they sit roughly centred. With a
        // height of 560px, cells are 20px and letter 0 is drawn at 10px plus that shift.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.RED : Color.DKGRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2f + paint.getTextSize() / 3f, paint);
        }
    }

    /** Picks the letter at y (px from the top), as a touch there does. */
    public void select(float y) {
        // Dividing y by the cell height truncates toward zero. With 28 cells of 10px, y = 35 gives
        // 3 (C), y = -5 gives 0, and y = 300 gives 30, which the next line clamps to 27 (#).
        int index = (int) (y / (getHeight() / (float) LETTERS.length));
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Only a change of index updates the output and redraws, so move events inside one cell do
        // nothing.
        if (index != selected) {
            selected = index;
            if (output != null) {
                output.setVisibility(VISIBLE);
                output.setText(LETTERS[index]);
            }
            invalidate();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                select(event.getY());
                // Returning true for down keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing to -1 makes onDraw paint every letter grey again.
                selected = -1;
                if (output != null) {
                    output.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
