/*
 * Cubic chart that shades the areas outside its start and end limits and writes three labels on
 * the legend canvas, one per third of the graph height.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.solrerio.blesdk.obfuscated.UnitConverter;

public class CHCubicChart extends CubicChart {


    public CHCubicChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawLimits(Canvas canvas, int left) {
        // When clipping at the last point, the end limit follows that point's x while unset or
        // scrolling; otherwise an unset limit (-1) moves to the right edge.
        if (clipAtLastPoint && (limitX == -1 || isScrolling) && points.size() > lastIndex && lastIndex != -1) {
            limitX = (int) getPositionX(points.get(lastIndex).getXValue());
            currentX = lastPointX;
        } else if (limitX == -1) {
            limitX = getWidth();
            currentX = getWidth();
        }
        if (startLimitX < getWidth() && !hideLimits) {
            canvas.drawRect(startLimitX - left, 0, getWidth(), getHeight(), startLimitPaint);
        }
        if ((limitX < getWidth() && !hideLimits) || clipAtLastPoint) {
            canvas.drawRect(limitX - left - currentLinePaint.getStrokeWidth() / 2, 0, getWidth(), getHeight(), endLimitPaint);
        }
    }

    @Override
    protected void drawLegend(Canvas canvas) {
        // zone comes from integer division: graphHeight 300 gives 100, so the labels centre at 50,
        // 150 and 250, shifted by half the top label's text height.
        float zone = graphHeight / 3;
        legendPaint.setColor(legendTextColor);
        legendPaint.setTextSize(legendTextSize);
        float textHeight = UnitConverter.getTextHeight(legendPaint, topLabel) / 2.0f;
        canvas.drawText(topLabel, UnitConverter.dpToPx(20f), zone / 2 + textHeight, legendPaint);
        canvas.drawText(middleLabel, UnitConverter.dpToPx(20f), 3 * zone / 2 + textHeight, legendPaint);
        canvas.drawText(bottomLabel, UnitConverter.dpToPx(20f), 5 * zone / 2 + textHeight, legendPaint);
    }
}
