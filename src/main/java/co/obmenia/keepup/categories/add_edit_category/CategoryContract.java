/*
 * Declares an empty package-private interface with no members.
 */
package co.obmenia.keepup.categories.add_edit_category;

interface CategoryContract {}
