/*
 * Keeps the latest recognised text as an array of lines and draws them in white, one under
 * another, from the top-left. setText replaces the lines and schedules a redraw.
 */
package com.evrevan.app.scan.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws over the preview the lines of text last recognised on the card.
 */
public class GraphicOverlay extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mLines = new String[0];

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        // 16 sp is converted to pixels with the display metrics, so the text follows the user's
        // font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        // Null clears the overlay instead of failing, leaving an empty array for onDraw.
        mLines = text == null ? new String[0] : text.split("\n");
        // postInvalidate can be called from any thread, unlike invalidate.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything is spaced by the text size: at 40 px the x margin is 40, the first baseline
        // is at 80, then 140, 200 and so on.
        float y = mPaint.getTextSize() * 2;
        for (String line : mLines) {
            canvas.drawText(line, mPaint.getTextSize(), y, mPaint);
            y += mPaint.getTextSize() * 1.5f;
        }
    }
}
