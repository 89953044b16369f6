/*
 * Draws a SeekBar whose track is a thin gray strip, with a colored bar growing from the center
 * toward the current value, then lets the base class draw on top.
 */
package com.dj.song.mixer.virtual.party.remix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

@SuppressLint("AppCompatCustomView")
public class customSeekbar extends SeekBar {
    private Rect rect;
    private Paint paint;
    private int seekbar_height;

    /**
     * Each constructor sets up the same rect, paint and 6-pixel bar height that onDraw relies on,
     * and any new constructor must do the same.
     */
    public customSeekbar(Context context) {
        super(context);
        rect = new Rect();
        paint = new Paint();
        seekbar_height = 6;
    }

    public customSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rect = new Rect();
        paint = new Paint();
        seekbar_height = 6;
    }

    public customSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rect = new Rect();
        paint = new Paint();
        seekbar_height = 6;
    }

    // Draws a gray track, then a bar from the center toward the thumb:
    // white above the middle value 4, orange below it.
    @Override
    protected synchronized void onDraw(Canvas canvas) {

        rect.set(getThumbOffset(), getHeight() / 2 - seekbar_height / 2, getWidth() - getThumbOffset(), getHeight() / 2 + seekbar_height / 2);
        paint.setColor(Color.GRAY);
        canvas.drawRect(rect, paint);

        if (getProgress() > 4) {

            // Each step above 4 adds getWidth()/8 pixels, with the integer division done first:
            // for width 800 and progress 6, the bar runs from x=400 to 400 + 100*2 - thumbOffset.
            rect.set(getWidth() / 2, getHeight() / 2 - seekbar_height / 2, getWidth() / 2 + getWidth() / 8 * (getProgress() - 4) - getThumbOffset(), getHeight() / 2 + seekbar_height / 2);
            paint.setColor(Color.WHITE);
            canvas.drawRect(rect, paint);
        }


        if (getProgress() < 4) {



            rect.set(getWidth() / 2 - (getWidth() / 8) * (4 - getProgress()) + getThumbOffset(), getHeight() / 2 - seekbar_height / 2, getWidth() / 2, getHeight() / 2 + seekbar_height / 2);
            paint.setColor(Color.parseColor("#FFFC9534"));


            canvas.drawRect(rect, paint);


        }

        // Called last, so the base class draws its own track and thumb over these bars.
        super.onDraw(canvas);
    }
}
