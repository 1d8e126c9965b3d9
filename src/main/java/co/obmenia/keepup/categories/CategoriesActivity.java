/*
 * This screen lists categories in a RecyclerView and sends user actions through a presenter.
 * onCreate builds the adapter with an empty list, then creates the presenter and asks it to load.
 * The repository answers synchronously through showCategories, which swaps the list into the
 * adapter. Add and edit requests come back from the presenter as openAddCategory or
 * showEditCategory, which start other screens for a result, and a successful result triggers a
 * fresh load.
 */
package co.obmenia.keepup.categories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.add_edit_category.AddCategoryActivity;
import co.obmenia.keepup.categories.add_edit_category.EditCategoryActivity;
import co.obmenia.keepup.categories.data.CategoryRepositoryImpl;
import co.obmenia.keepup.categories.touch.SwipeDragCallback;

import java.util.ArrayList;
import java.util.List;

public class CategoriesActivity extends AppCompatActivity implements CategoriesView {
    /**
     * Package-private so CategoryClickHandler can reach it; it is null until onCreate runs.
     */
    CategoriesPresenter presenter;
    private CategoryAdapter adapter;

    /**
     * Built when the activity is constructed, before presenter exists; it reads activity.presenter
     * only when a row is clicked.
     */
    private final OnCategoryClickListener categoryClickListener =
            new CategoryClickHandler(this);
    // Support library touch helper that drives drag-to-sort.
    private android.support.v7.widget.helper.ItemTouchHelper itemTouchHelper;

    @Override
    public void showCategories(List categories) {
        adapter.updateCategories(categories);
    }

    @Override
    public void openAddCategory() {
        Intent intent = new Intent(this, AddCategoryActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void showEditCategory(long categoryId) {
        Intent intent = new Intent(this, EditCategoryActivity.class);
        intent.putExtra("id", categoryId);
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_categories, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.menu_add_category:
                presenter.addCategory();
                handled = true;
            break;
            default:
                handled = super.onOptionsItemSelected(item);

        }
        return handled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        RecyclerView listView = (RecyclerView) findViewById(R.id.categories_recycler_view);
        listView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(linearLayoutManager);
        // Starts with an empty list, so getItemCount is zero until the load fills it.
        adapter = new CategoryAdapter(
                this,
                new ArrayList(0),
                categoryClickListener,
                new ActivityCallbacks(this));
        listView.setAdapter(adapter);

        // The adapter must already exist here, because loadCategories calls back into
        // showCategories synchronously and that writes to adapter.
        presenter = new CategoriesPresenterImpl(new CategoryRepositoryImpl(), this);
        presenter.loadCategories();
        // Drag gestures reach the adapter, whose moveItem swaps rows and saves the new order.
        SwipeDragCallback callback = new SwipeDragCallback(adapter);

        itemTouchHelper = new android.support.v7.widget.helper.ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(listView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add and edit screens both use request code 1, so either one returning RESULT_OK
        // reloads the whole list from the database; a cancel leaves the list as it is.
        if(requestCode == 1 && resultCode == RESULT_OK) {
           presenter.loadCategories();
        }
    }
}
