/*
 * Contract that the drawer's hosting context must implement. The drawer view casts its context to
 * this type to deliver each navigation request.
 */
package co.obmenia.keepup.tasks.nav_drawer;

public interface NavigationDrawerHost {

    void onCategorySelected(long categoryId);
    void onCategoriesRequested();
    void onOneTimeTasksRequested();
    void onSettingsRequested();
    void onUpgradeRequested();

}
