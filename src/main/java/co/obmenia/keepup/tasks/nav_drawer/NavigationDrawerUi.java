/*
 * View side of the drawer, which the presenter calls for navigation requests and to show a loaded
 * category list.
 */
package co.obmenia.keepup.tasks.nav_drawer;

import java.util.ArrayList;

public interface NavigationDrawerUi {

    void onCategoriesClicked();

    void onOneTimeTasksClicked();

    void onSettingsClicked();

    void onUpgradeClicked();

    void openCategory(long categoryId);

    void showCategories(ArrayList categoryList);

}
