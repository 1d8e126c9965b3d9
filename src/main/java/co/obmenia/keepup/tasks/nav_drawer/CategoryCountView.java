/*
 * Custom view that paints a filled circle in a category color, with a white count centered inside
 * it. Callers set both values through setCountAndColor, which triggers a redraw. Until then it
 * shows 0 on the default accent color.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.obmenia.keepup.constants.Constants;

public class CategoryCountView extends View {
    private final Paint paint;
    private final float density;
    private final int textSize;
    private int color;
    private int count;

    public CategoryCountView(Context context) {
        super(context);

        density = getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        color = Constants.defaultAccentColor;
        // The text size is 12 scaled by display density and rounded by adding 0.5 before
        // truncating. For example, density 1.5 gives 18.5, which becomes 18 pixels.
        textSize = (int) (12.0f * density + 0.5f);
        count = 0;
    }

    public CategoryCountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        color = Constants.defaultAccentColor;
        textSize = (int) (12.0f * density + 0.5f);
        count = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        // The circle's diameter is the view's width and it is centered at (width/2, width/2), so
        // the height plays no part in the circle.
        int radius = width/2;

        // draw circle
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(width/2, width/2, radius, paint);

        // draw count
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        final int x = getWidth() / 2;
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down until the digits sit vertically centered on the view's middle.
        final int y = (int) (getHeight() / 2 - ((paint.descent() + paint.ascent()) / 2));
        canvas.drawText(count + "", x, y, paint);
    }

    public void setCountAndColor(int count, int color) {
        this.count = count;
        this.color = color;
        // invalidate schedules a new onDraw, so the new count and color appear.
        invalidate();
    }

}
