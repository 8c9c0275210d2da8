package com.solrerio.blesdk.obfuscated;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * Collects one chain of widgets along one orientation, starting from mFirst.
 */
public class ConstraintChain {
    protected ConstraintWidget mFirst;
    protected ConstraintWidget mFirstMatchConstraint;
    protected ConstraintWidget mFirstVisible;
    protected ConstraintWidget mHead;
    protected boolean mHasNegativeWeight;
    protected boolean mHasPositiveWeight;
    protected ConstraintWidget mLast;
    protected ConstraintWidget mLastMatchConstraint;
    protected ConstraintWidget mLastVisible;
    protected ArrayList<ConstraintWidget> mMatchConstraints;
    protected int mMatchConstraintCount;
    private int mOrientation;
    private boolean mRtl = false;
    protected float mTotalWeight = 0.0f;
    protected int mCount;
    protected boolean mWeightedChain;
    private boolean mCalculated;

    public ConstraintChain(ConstraintWidget widget, int orientation, boolean rtl) {
        this.mFirst = widget;
        this.mOrientation = orientation;
        this.mRtl = rtl;
    }

    /**
     * Only zG values 0 and 3 qualify here, while computeChain also counts 2. Widgets with 2 add to
     * mMatchConstraintCount but are not added to mMatchConstraints.
     */
    private static boolean isMatchConstraintWidget(ConstraintWidget widget, int orientation) {
        return widget.getVisibility() != 8
                && widget.Ae[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                && (widget.zG[orientation] == 0 || widget.zG[orientation] == 3);
    }

    // Walks the chain from the first widget, linking its members and collecting match-constraint widgets
    private void computeChain() {
        boolean done = false;
        ConstraintWidget next, widget = mFirst, previous = widget;
        // Each orientation uses two adjacent Ac slots: orientation 0 reads slots 0 and 1, and
        // orientation 1 reads slots 2 and 3.
        final int offset = mOrientation * 2;
        do {
            // mCount includes widgets with visibility 8. Only the visible and match-constraint
            // bookkeeping skips them.
            mCount++;
            // Links left from any earlier pass are cleared before being rebuilt below.
            widget.AT[mOrientation] = null;
            widget.AS[mOrientation] = null;
            if (widget.getVisibility() != 8) {
                if (mFirstVisible == null) mFirstVisible = widget;
                mLastVisible = widget;
                if (widget.Ae[mOrientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    if (widget.zG[mOrientation] == 0
                            || widget.zG[mOrientation] == 3
                            || widget.zG[mOrientation] == 2) {
                        mMatchConstraintCount++;
                        float weight = widget.AR[mOrientation];
                        // Only positive weights add to mTotalWeight, but a weight of exactly 0
                        // still sets mHasPositiveWeight.
                        if (weight > 0.0f) mTotalWeight += widget.AR[mOrientation];
                        if (isMatchConstraintWidget(widget, mOrientation)) {
                            if (weight < 0.0f) {
                                mHasNegativeWeight = true;
                            } else {
                                mHasPositiveWeight = true;
                            }
                            if (mMatchConstraints == null) {
                                mMatchConstraints = new ArrayList<>();
                            }
                            mMatchConstraints.add(widget);
                        }
                        if (mFirstMatchConstraint == null) mFirstMatchConstraint = widget;
                        if (mLastMatchConstraint != null)
                            mLastMatchConstraint.AS[mOrientation] = widget;
                        mLastMatchConstraint = widget;
                    }
                }
            }
            // Skipped on the first pass, where previous and widget are both mFirst.
            if (previous != widget) previous.AT[mOrientation] = widget;
            final ConstraintAnchor current = widget.Ac[offset + 1].zp;
            if (current != null) {
                next = current.zn;
                // The next widget is accepted only if it links back to this one. A one-way link
                // ends the chain.
                if (next.Ac[offset].zp == null || next.Ac[offset].zp.zn != widget)
                    next = null;
            }
            else {
                next = null;
            }
            if (next == null) {
                next = widget;
                done = true;
            }
            previous = widget;
            widget = next;
        } while (!done);
        // When the walk stops, next is set back to widget, so mLast is the final widget reached.
        mLast = widget;
        // In a horizontal RTL chain the head is the last widget instead of the first.
        if (mOrientation == 0 && mRtl) {
            mHead = mLast;
        } else {
            mHead = mFirst;
        }
        mWeightedChain = mHasPositiveWeight && mHasNegativeWeight;
    }

    /**
     * Runs computeChain at most once. Counts and weights accumulate, so a second pass would double
     * them.
     */
    public void calculate() {
        if (!mCalculated) {
            computeChain();
        }
        mCalculated = true;
    }
}
