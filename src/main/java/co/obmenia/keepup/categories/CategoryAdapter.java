/*
 * Feeds the category list to the RecyclerView, one item_category row per Category, and applies
 * drag moves. The list is held by reference, so the ArrayList loaded by the repository is the same
 * one moveItem swaps in place before writing the full order back to the database.
 */
package co.obmenia.keepup.categories;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.Category;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.categories.touch.MoveListener;
import co.obmenia.keepup.categories.touch.Reorderable;

import java.util.Collections;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter implements MoveListener {
    private final OnCategoryClickListener clickListener;
    /**
     * Never copied: updateCategories stores the caller's list, which must not be null because
     * getItemCount reads its size.
     */
    private List categories;
    final CategoriesActivity activity;
    private final Reorderable dragHandler;

    // Adapter callback: creates a row holder.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on, but every row uses the same item_category layout.
        return inflateViewHolder(parent, viewType);
    }

    // Adapter callback: binds a row holder.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    public CategoryAdapter(
            CategoriesActivity activity,
            List categories,
            OnCategoryClickListener clickListener,
            Reorderable dragHandler) {
        this.activity = activity;
        setCategories(categories);
        this.clickListener = clickListener;
        this.dragHandler = dragHandler;
    }

    public CategoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(this, view, clickListener);
    }

    public void bindCategory(CategoryViewHolder holder, int position) {
        Category category = (Category) categories.get(position);
        // The title text is drawn in the category's own stored color.
        holder.titleView.setText(category.getName());
        holder.titleView.setTextColor(category.getColor());
    }

    public void updateCategories(List categories) {
        setCategories(categories);
        // Redraws every row, since the new list may differ at any position.
        notifyDataSetChanged();
    }

    private void setCategories(List categories) {
        this.categories = categories;
    }

    // Adapter callback: number of rows.
    @Override
    public int getItemCount() {
        return categories.size();
    }

    public Category getCategory(int position) {
        return (Category)categories.get(position);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // Swaps only the two positions, which equals a one-row move when they are adjacent.
        // Example: [A, B, C] with moveItem(0, 1) becomes [B, A, C], and updateOrder then writes
        // list_order 1 to B, 2 to A and 3 to C.
        Collections.swap(categories, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        CategoryColors.updateOrder(categories);
    }
}
