// Stand-in for MPAndroidChart's MarkerView (not served by any registry here): a layout shown
// over a chart at the highlighted entry. The chart calls refreshContent with the entry, then
// draws this view shifted by getXOffset and getYOffset from the entry's point.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutRes) {
        super(context);
        LayoutInflater.from(context).inflate(layoutRes, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    /** Fills the marker for the highlighted entry. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal shift from the entry's point, in px. */
    public abstract int getXOffset(float xpos);

    /** Vertical shift from the entry's point, in px. */
    public abstract int getYOffset(float ypos);

    /** Sizes the view to its content, so getWidth() and getHeight() hold its size. */
    public void measureAndLayout() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
