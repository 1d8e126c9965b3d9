/*
 * Forwards a click to the drawer presenter as an open-category request, always with the fixed id
 * -1 rather than a list row's id.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import android.view.View;

class AllCategoriesClickListener implements View.OnClickListener {
    final NavigationDrawerView drawerView;

    AllCategoriesClickListener(NavigationDrawerView drawerView) {
        this.drawerView = drawerView;
    }

    @Override
    public void onClick(View v) {
        drawerView.presenter.openCategory(-1L);
    }
}
