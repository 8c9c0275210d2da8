/*
 * Sorts BarPoints LOWEST, DEFAULT, HIGHEST by enum ordinal, letting drawBars paint the tallest
 * stacked rectangle first.
 */
package com.portfolio.platform.ui.view.chart.base;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders bar points by ascending state.
public final class StateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((BarChart.BarPoint) first).getMState(), ((BarChart.BarPoint) second).getMState());
    }
}
