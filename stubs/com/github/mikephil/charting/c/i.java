// Stand-in for MPAndroidChart's MarkerView (not served by any registry here): a layout shown
// over a chart at the highlighted entry. The chart calls a(Entry, c) with the entry, then draws
// this view shifted by a(x) and b(y) from the entry's point.
package com.github.mikephil.charting.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.e.c;

public abstract class i extends RelativeLayout {

    public i(Context context, int layoutRes) {
        super(context);
        LayoutInflater.from(context).inflate(layoutRes, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    /** refreshContent: fills the marker for the highlighted entry. */
    public abstract void a(Entry e, c highlight);

    /** getXOffset: horizontal shift from the entry's point, in px. */
    public abstract int a(float xpos);

    /** getYOffset: vertical shift from the entry's point, in px. */
    public abstract int b(float ypos);

    /** Sizes the view to its content, so getWidth() and getHeight() hold its size. */
    public void measureAndLayout() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
