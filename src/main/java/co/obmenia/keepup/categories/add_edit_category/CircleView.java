/*
 * Paints a single filled circle in its current colour, starting from the default accent. setColor
 * redraws it, and getColor lets a screen read the chosen colour back.
 */
package co.obmenia.keepup.categories.add_edit_category;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.obmenia.keepup.constants.Constants;

public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Constants.defaultAccentColor;

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the width, and the width sets the centre on both axes. A
        // 40-pixel-wide view draws a circle centred at (20, 20) with radius 20; the height is not
        // used.
        int width = getWidth(), radius = width / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        canvas.drawCircle(width / 2, width / 2, radius, paint);
    }

    public void setColor(int color) {
        this.color = color;
        // invalidate schedules a redraw so that the new colour appears.
        invalidate();
    }

    public int getColor() {
        return color;
    }
}
