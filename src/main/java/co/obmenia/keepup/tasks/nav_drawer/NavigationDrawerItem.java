/*
 * Marker interface that declares no methods, so implementing it adds no behavior.
 */
package co.obmenia.keepup.tasks.nav_drawer;

public interface NavigationDrawerItem {

}
