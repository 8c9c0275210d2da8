/*
 * Keeps ConstraintWidget references in an array whose first widgetCount slots are in use; add
 * appends, and clear only resets the count, so earlier references stay in the array until later
 * adds overwrite them.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.Arrays;

public class ConstraintWidgetGroup extends ConstraintWidget {
    protected ConstraintWidget[] widgets = new ConstraintWidget[4];
    protected int widgetCount = 0;

    public void add(ConstraintWidget constraintWidget) {
        int i = this.widgetCount;
        ConstraintWidget[] constraintWidgetArr = this.widgets;
        // A full array doubles in size first: a fifth add copies the 4 slots into a new 8-slot
        // array.
        if (i + 1 > constraintWidgetArr.length) {
            this.widgets = Arrays.copyOf(constraintWidgetArr, constraintWidgetArr.length * 2);
        }
        ConstraintWidget[] constraintWidgetArr2 = this.widgets;
        int i2 = this.widgetCount;
        constraintWidgetArr2[i2] = constraintWidget;
        this.widgetCount = i2 + 1;
    }

    public void clear() {
        this.widgetCount = 0;
    }
}
