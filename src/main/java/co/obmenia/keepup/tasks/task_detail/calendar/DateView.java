/*
 * Draws one day number centered in the view. When hasTasks is set, it first fills a circle in the
 * task color and draws the number in white. Otherwise it draws the number in black, or draws
 * nothing when the text is null. setDate replaces all three values at once and asks for a redraw.
 * Both constructors set the same defaults.
 */
package co.obmenia.keepup.tasks.task_detail.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.obmenia.keepup.constants.Constants;

public class DateView extends View {

    private final float density;
    private final Paint paint;

    private int color;
    private String text;
    private boolean hasTasks;
    private final int textSize;

    public DateView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); // An anti-aliased Paint object
        color = Constants.defaultAccentColor;
        text = "1";
        hasTasks = false;
        // 16dp in pixels, rounded. At density 3.0 this is 48.
        textSize = (int) ((16 * density) + 0.5F);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); // An anti-aliased Paint object
        color = Constants.defaultAccentColor;
        text = "1";
        hasTasks = false;
        textSize = (int) ((16 * density) + 0.5F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Blank lead-in cells come from DayItem() with hasTasks false, so a null text only ever
        // reaches drawPlain, which checks for it.
        if (hasTasks) {
            drawWithTasks(canvas);
        } else {
            drawPlain(canvas);
        }
    }

    private void drawWithTasks(Canvas canvas) {
        // Both circle coordinates and the radius come from the width, so the circle exactly fills
        // the view only when the view is square.
        int dimen = getWidth(), radius = dimen / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(dimen / 2, dimen / 2, radius, paint);

        // Draw text
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int x = dimen / 2;
        // Ascent is negative, so half of (descent + ascent) is the offset from the baseline to the
        // glyphs' middle. With ascent -36 and descent 10 this is -13, which puts the baseline 13
        // px below the view's center.
        int y = (int) ((getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
        canvas.drawText(text, x, y, paint);
    }

    private void drawPlain(Canvas canvas) {
        if(text != null) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            int x = getWidth() / 2;
            int y = (int) ((getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
            canvas.drawText(text, x, y, paint);
        }
    }

    public void setDate(String text, boolean hasTasks, int color) {
        this.text = text;
        this.hasTasks = hasTasks;
        this.color = color;
        // Without invalidate, a recycled cell would keep painting the previous month's date.
        invalidate();
    }
}
