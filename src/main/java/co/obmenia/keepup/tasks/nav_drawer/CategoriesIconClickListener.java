/*
 * Forwards a click on the icon it is attached to into the drawer presenter's onCategoriesClicked,
 * which relays it to the drawer UI.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import android.view.View;

class CategoriesIconClickListener implements View.OnClickListener {
    final NavigationDrawerView drawerView;

    CategoriesIconClickListener(NavigationDrawerView drawerView) {
        this.drawerView = drawerView;
    }

    @Override
    public void onClick(View v) {
        drawerView.presenter.onCategoriesClicked();
    }
}
