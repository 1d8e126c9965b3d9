/*
 * Drawer layout that inflates its content into itself. Once inflation finishes, it builds its
 * presenter, wires click listeners for each entry and the category list, and loads categories.
 * Clicks travel from a listener to the presenter, then back to this view, then to the hosting
 * context, which must implement NavigationDrawerHost. Loaded categories return through
 * showCategories, which pairs them with task counts for the adapter.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.categories.data.CategoryRepositoryImpl;

import java.util.ArrayList;

public class NavigationDrawerView extends RelativeLayout implements NavigationDrawerUi {
    NavigationDrawerPresenter presenter;
    private CategoryListAdapter adapter;
    private RelativeLayout upgradeLayout;

    public NavigationDrawerView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public NavigationDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public NavigationDrawerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    /**
     * Inflates with this view as root, so the layout's children become direct children of this
     * RelativeLayout.
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.navigation_drawer, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Listeners read the presenter field only when clicked, so it must be set here before any
        // listener is attached or any click can arrive.
        this.presenter = new NavigationDrawerPresenter(new CategoryRepositoryImpl(), this);

        final ListView categoryList = (ListView) findViewById(R.id.nav_drawer_category_list);
        final TextView allCategories = (TextView) findViewById(R.id.nav_drawer_all_categories);
        final ImageView categoriesIcon = (ImageView) findViewById(R.id.nav_drawer_categories);
        categoriesIcon.setOnClickListener(new CategoriesIconClickListener(this));
        allCategories.setOnClickListener(new AllCategoriesClickListener(this));
        // Starts with two empty lists, so the list shows nothing until showCategories replaces
        // them.
        adapter = new CategoryListAdapter(getContext(), new ArrayList<>(0), new ArrayList<>(0));
        categoryList.setAdapter(adapter);
        categoryList.setOnItemClickListener(new CategoryItemClickListener(this));

        findViewById(R.id.one_time_tasks).setOnClickListener(new OneTimeTasksClickListener(this));
        findViewById(R.id.nav_settings).setOnClickListener(new SettingsClickListener(this));
        upgradeLayout = ((RelativeLayout) findViewById(R.id.nav_upgrade));
        upgradeLayout.setOnClickListener(new UpgradeClickListener(this));

        // Loaded last, after the adapter is attached, so showCategories has an adapter to fill.
        presenter.loadCategories();
    }

    /**
     * Hides the upgrade entry by shrinking its height and margins to zero rather than changing its
     * visibility. upgradeLayout is set only in onFinishInflate, so this must run after that.
     */
    public void collapseUpgrade() {
        RelativeLayout.LayoutParams params = (LayoutParams) upgradeLayout.getLayoutParams();
        params.height = 0;
        params.setMargins(0, 0, 0, 0);
        upgradeLayout.setLayoutParams(params);
    }

    @Override
    public void showCategories(ArrayList categoryList) {
        // Counts are queried for the same list, so each count lines up with the category at its
        // position.
        adapter.updateCategories(categoryList, CategoryColors.queryTaskCounts(categoryList));
    }

    /**
     * Each navigation method casts the context to NavigationDrawerHost. A context that does not
     * implement it makes the cast throw ClassCastException.
     */
    @Override
    public void openCategory(long categoryId) {
        ((NavigationDrawerHost) getContext()).onCategorySelected(categoryId);
    }

    @Override
    public void onCategoriesClicked() {
        ((NavigationDrawerHost) getContext()).onCategoriesRequested();
    }

    @Override
    public void onOneTimeTasksClicked() {
        ((NavigationDrawerHost) getContext()).onOneTimeTasksRequested();
    }

    @Override
    public void onSettingsClicked() {
        ((NavigationDrawerHost) getContext()).onSettingsRequested();
    }

    @Override
    public void onUpgradeClicked() {
        ((NavigationDrawerHost) getContext()).onUpgradeRequested();
    }

    /**
     * Runs the category load again, so names and counts reflect current data.
     */
    public void refresh() {
        presenter.loadCategories();
    }

}
