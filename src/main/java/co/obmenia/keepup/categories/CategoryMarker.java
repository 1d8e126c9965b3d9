/*
 * A package-private interface with no members; implementing it adds only the type.
 */
package co.obmenia.keepup.categories;

interface CategoryMarker {}
