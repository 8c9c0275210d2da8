/*
 * Groups constraint widgets under one parent widget and passes operations down to them. Offsets,
 * solver variable resets and the fD pass each reach every child after this widget has handled
 * them. addChild and removeChild keep each child's parent reference in step with the children
 * list, and getParentLayout climbs those references.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetContainer extends ConstraintWidget {
    protected ArrayList<ConstraintWidget> children = new ArrayList<>();

    /**
     * Each child is given getRootX() and getRootY(), read after super has applied the offset,
     * rather than i and i2.
     */
    @Override
    public void setOffset(int i, int i2) {
        super.setOffset(i, i2);
        int size = this.children.size();
        for (int i3 = 0; i3 < size; i3++) {
            this.children.get(i3).setOffset(getRootX(), getRootY());
        }
    }

    @Override
    public void resetSolverVariables(com.solrerio.blesdk.obfuscated.SolverPools2 solverPools2) {
        super.resetSolverVariables(solverPools2);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).resetSolverVariables(solverPools2);
        }
    }

    /**
     * Appends the child, then detaches it from any previous parent, which must be a
     * WidgetContainer or the cast throws. Adding a child already in this group moves it to
     * the end, because remove drops the first occurrence.
     */
    public void addChild(ConstraintWidget constraintWidget) {
        this.children.add(constraintWidget);
        if (constraintWidget.getParent() != null) {
            ((com.solrerio.blesdk.obfuscated.WidgetContainer) constraintWidget.getParent()).removeChild(constraintWidget);
        }
        constraintWidget.setParent((ConstraintWidget) this);
    }

    /**
     * After super.fD(), each child is given the offset fv(), fw(). A child's own fD runs only if
     * it is not a ConstraintWidgetContainer.
     */
    @Override
    public void fD() {
        super.fD();
        java.util.ArrayList<ConstraintWidget> arrayList = this.children;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget constraintWidget = this.children.get(i);
                constraintWidget.setOffset(fv(), fw());
                if (!(constraintWidget instanceof com.solrerio.blesdk.obfuscated.ConstraintWidgetContainer)) {
                    constraintWidget.fD();
                }
            }
        }
    }

    /**
     * Runs fD on this widget, then recurses into each child that is itself a WidgetContainer, so
     * the subtree of containers is visited depth first.
     */
    public void updateHierarchy() {
        fD();
        java.util.ArrayList<ConstraintWidget> arrayList = this.children;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget constraintWidget = this.children.get(i);
                if (constraintWidget instanceof com.solrerio.blesdk.obfuscated.WidgetContainer) {
                    ((com.solrerio.blesdk.obfuscated.WidgetContainer) constraintWidget).updateHierarchy();
                }
            }
        }
    }

    /**
     * Walks parent references up to the root and returns the outermost ConstraintWidgetContainer
     * found, counting this widget, or null if there is none. Example: in A > B > C, where A and B
     * are ConstraintWidgetContainers, C.getParentLayout() returns A.
     */
    public com.solrerio.blesdk.obfuscated.ConstraintWidgetContainer getParentLayout() {
        ConstraintWidget parent = getParent();
        com.solrerio.blesdk.obfuscated.ConstraintWidgetContainer constraintWidgetContainer = null;
        if (this instanceof com.solrerio.blesdk.obfuscated.ConstraintWidgetContainer) {
            constraintWidgetContainer = (com.solrerio.blesdk.obfuscated.ConstraintWidgetContainer) this;
        }
        while (parent != null) {
            ConstraintWidget grandParent = parent.getParent();
            if (parent instanceof com.solrerio.blesdk.obfuscated.ConstraintWidgetContainer) {
                constraintWidgetContainer = (com.solrerio.blesdk.obfuscated.ConstraintWidgetContainer) parent;
            }
            parent = grandParent;
        }
        return constraintWidgetContainer;
    }

    /**
     * Only the list is cleared; the removed children keep their parent references.
     */
    public void removeAllChildren() {
        this.children.clear();
    }

    /**
     * Removes the first occurrence and clears the parent reference even when the widget was not in
     * this list.
     */
    public void removeChild(ConstraintWidget constraintWidget) {
        this.children.remove(constraintWidget);
        constraintWidget.setParent((ConstraintWidget) null);
    }

    /**
     * Children are dropped before super.reset runs.
     */
    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }
}
