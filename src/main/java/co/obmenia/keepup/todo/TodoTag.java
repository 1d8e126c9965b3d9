/*
 * Declares an empty package-private interface with no members.
 */
package co.obmenia.keepup.todo;

interface TodoTag {
}
