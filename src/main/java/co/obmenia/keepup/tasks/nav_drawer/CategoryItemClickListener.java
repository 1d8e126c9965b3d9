/*
 * Turns a tap on a drawer list row into an open-category request. It passes the row id, which
 * CategoryListAdapter.getItemId sets to that row's category id.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerView drawerView;

    CategoryItemClickListener(NavigationDrawerView drawerView) {
        this.drawerView = drawerView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        drawerView.presenter.openCategory(id);
    }
}
