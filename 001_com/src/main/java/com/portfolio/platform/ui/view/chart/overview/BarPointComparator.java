/*
 * Orders elements, cast to BarChart.BarPoint, by their state value using Kotlin's compareValues,
 * which treats null as smaller than any value.
 */
package com.portfolio.platform.ui.view.chart.overview;

import kotlin.comparisons.ComparisonsKt;
import com.portfolio.platform.ui.view.chart.base.BarChart;

import java.util.Comparator;

public final class BarPointComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((BarChart.BarPoint) first).getMState(), ((BarChart.BarPoint) second).getMState());
    }
}
