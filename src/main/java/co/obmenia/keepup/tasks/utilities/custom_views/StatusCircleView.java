package co.obmenia.keepup.tasks.utilities.custom_views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import co.obmenia.keepup.R;

/**
 * Custom View to show an icon with circular background.
 */
public class StatusCircleView extends View {
	// Padding
	private final float density = getResources().getDisplayMetrics().density;
	/**
	 * Converts the value to pixels, adding 0.5 to round to nearest. At density 2, 17 gives 34 and
	 * 43 gives 86.
	 */
	private final int boundsStart = (int) ((17 * density) + 0.5f);
	private final int boundsEnd = (int) ((43 * density) + 0.5f);
	// Circle
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int color = Color.RED;
	private Drawable drawable;

	public StatusCircleView(Context context) {
		super(context);
	}

	public StatusCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draw circle
		int x = getWidth();
		// Width is used for both axes, so the circle is centred at (w/2, w/2) with radius w/2,
		// whatever the height.
		int y = getWidth();
		int radius = getWidth() / 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawCircle(x / 2, y / 2, radius, paint);

		// Icon
		drawable.setBounds(boundsStart, boundsStart, boundsEnd, boundsEnd);
		drawable.draw(canvas);
	}

	/**
	 * Sets the icon for the status circle.
	 * @param color background color
	 * @param icon name of the drawable to show; the alarm icon is used if none matches
	 */
	public void setStatus(int color, String icon) {
		// Set color and icon
		this.color = color;
		Resources resources = getResources();
		int resource = resources.getIdentifier(icon, "drawable", getContext().getPackageName());
		// getIdentifier returns 0 when no drawable has that name.
		if (resource == 0) {
			drawable = resources.getDrawable(R.drawable.ic_alarm);
		} else {
			drawable = resources.getDrawable(resource);
		}

		// Forces a redraw with the new colour and icon.
		invalidate();
	}
}
