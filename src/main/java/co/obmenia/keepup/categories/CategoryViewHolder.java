/*
 * Holds one category row's views and routes its taps. A tap on the row reports that row's Category
 * to the click listener. A tap on the drag handle is taken by its own listener and shows a hint
 * instead.
 */
package co.obmenia.keepup.categories;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.Category;

public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView dragHandle;
    public final TextView titleView;
    final CategoryAdapter adapter;
    private final OnCategoryClickListener clickListener;

    public CategoryViewHolder(
            CategoryAdapter adapter,
            View itemView,
            OnCategoryClickListener clickListener
    ) {
        super(itemView);
        this.adapter = adapter;
        this.clickListener = clickListener;
        dragHandle = (ImageView) itemView.findViewById(R.id.item_category_dragger);
        titleView = (TextView) itemView.findViewById(R.id.item_category_title_view);
        itemView.setOnClickListener(this);
        dragHandle.setOnClickListener(new DragHintClickListener(this, adapter));
    }

    @Override
    public void onClick(View view) {
        // Looked up at tap time rather than bind time, so after a drag the tap maps to the
        // category now in that slot.
        int position = getAdapterPosition();
        Category category = adapter.getCategory(position);
        clickListener.onCategoryClick(category);
    }
}
