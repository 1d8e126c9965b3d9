/*
 * Forwards a click on the one-time tasks entry to the drawer presenter, which relays it to the
 * drawer UI.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import android.view.View;

class OneTimeTasksClickListener implements View.OnClickListener {
    final NavigationDrawerView drawerView;

    OneTimeTasksClickListener(NavigationDrawerView drawerView) {
        this.drawerView = drawerView;
    }

    @Override
    public void onClick(View v) {
        drawerView.presenter.onOneTimeTasksClicked();
    }
}
