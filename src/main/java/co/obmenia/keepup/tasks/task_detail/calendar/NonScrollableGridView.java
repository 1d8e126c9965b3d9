/*
 * A GridView that measures itself tall enough for all its rows, so it never scrolls on its own and
 * the whole month shows inside the outer RecyclerView.
 */
package co.obmenia.keepup.tasks.task_detail.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class NonScrollableGridView extends GridView {

    public NonScrollableGridView(Context context) {
        super(context);
    }

    public NonScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollableGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size the mask allows lets GridView report the full height of
        // every row, not just the space its parent offers.
        int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Storing the measured height in the layout params requires the view to already have
        // layout params.
        params.height = getMeasuredHeight();
    }
}
