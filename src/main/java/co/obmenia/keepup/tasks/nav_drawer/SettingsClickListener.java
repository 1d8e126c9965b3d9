/*
 * Forwards a click on the drawer's settings entry to the presenter, which passes it on to the
 * drawer UI.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final NavigationDrawerView drawerView;

    SettingsClickListener(NavigationDrawerView drawerView) {
        this.drawerView = drawerView;
    }

    @Override
    public void onClick(View v) {
        drawerView.presenter.onSettingsClicked();
    }
}
