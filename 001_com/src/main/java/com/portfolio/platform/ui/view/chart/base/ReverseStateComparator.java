/*
 * Sorts BarPoints HIGHEST, DEFAULT, LOWEST by enum ordinal, the stacking order computeGraphLegend
 * uses. Any element that is not a BarPoint fails the cast.
 */
package com.portfolio.platform.ui.view.chart.base;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders bar points by descending state.
public final class ReverseStateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((BarChart.BarPoint) second).getMState(), ((BarChart.BarPoint) first).getMState());
    }
}
