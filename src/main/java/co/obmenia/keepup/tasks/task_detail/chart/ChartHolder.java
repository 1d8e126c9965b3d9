/*
 * Declares an empty package-private class with no fields or methods.
 */
package co.obmenia.keepup.tasks.task_detail.chart;

class ChartHolder {
}
