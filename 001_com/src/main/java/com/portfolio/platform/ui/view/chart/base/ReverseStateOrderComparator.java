/*
 * Sorts BarPoints the same way as ReverseStateComparator and serves layoutBars, so both layout
 * passes stack segments identically. Elements must be BarPoints.
 */
package com.portfolio.platform.ui.view.chart.base;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders bar points by descending state.
public final class ReverseStateOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((BarChart.BarPoint) second).getMState(), ((BarChart.BarPoint) first).getMState());
    }
}
