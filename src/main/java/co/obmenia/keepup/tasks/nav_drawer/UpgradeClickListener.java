/*
 * Forwards a click on the upgrade entry to the drawer presenter, which relays it to the drawer UI.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import android.view.View;

class UpgradeClickListener implements View.OnClickListener {
    final NavigationDrawerView drawerView;

    UpgradeClickListener(NavigationDrawerView drawerView) {
        this.drawerView = drawerView;
    }

    @Override
    public void onClick(View v) {
        drawerView.presenter.onUpgradeClicked();
    }
}
