/*
 * Draws one row of seven weekday labels at the x centres and text centre its creator passes in, in
 * dark grey at the given text size. Each label is looked up in Constants.shortWeekdayNames by the
 * key at the same index in days. The column order therefore follows that array.
 */
package co.obmenia.keepup.tasks.task_detail.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import co.obmenia.keepup.constants.Constants;

/**
 * Header row of a month: the short weekday names, Monday first, each centred on its column.
 */
class DaysOfWeekView extends View {

    /**
     * These are keys into Constants.shortWeekdayNames, not the labels shown. Column i draws the
     * label for days[i] at columnCenters[i].
     */
    private static final String[] days = {"a", "b", "c", "d", "e", "f", "g"};

    private final int[] columnCenters;
    private final int textCenterY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    DaysOfWeekView(Context context, int x1, int x2, int x3, int x4, int x5, int x6, int x7,
                   int textCenterY, int textSize) {
        super(context);
        // Indexed like days, so x1 is the first column and x7 the last.
        columnCenters = new int[]{x1, x2, x3, x4, x5, x6, x7};
        this.textCenterY = textCenterY;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(textSize);
        // Centre alignment makes each x the middle of its label rather than its left edge.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Same vertical centring as DateView: ascent is negative.
        int y = (int) (textCenterY - ((paint.descent() + paint.ascent()) / 2));
        for (int i = 0; i < days.length; i++) {
            canvas.drawText((String) Constants.shortWeekdayNames.get(days[i]), columnCenters[i], y, paint);
        }
    }
}
