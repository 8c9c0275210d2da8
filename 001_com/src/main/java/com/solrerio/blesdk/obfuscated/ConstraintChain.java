/*
 * Collects facts about one chain of constraint-layout widgets along a single orientation: its
 * first, last and head widgets, its visible ends, its size, and the match-constraint widgets with
 * their weights. calculate runs the walk once and records that in mCalculated. computeChain starts
 * at mFirst and moves to the widget targeted by the current widget's end anchor, but only while
 * that widget's start anchor points back. As it goes, it rewrites each member's mNextChainWidget
 * and mListNextMatchConstraintsWidget entries for this orientation, so afterwards the widgets
 * themselves carry the chain order.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ConstraintChain {
    protected ConstraintWidget mFirst;
    protected ConstraintWidget mFirstMatchConstraint;
    protected ConstraintWidget mFirstVisible;
    /**
     * The widget layout starts from: mLast for orientation 0 when mRtl is set, and mFirst in every
     * other case.
     */
    protected ConstraintWidget mHead;
    protected boolean mHasNegativeWeight;
    /**
     * Also set by a weight of exactly zero, because any listed widget that is not negative takes
     * this branch.
     */
    protected boolean mHasPositiveWeight;
    protected ConstraintWidget mLast;
    protected ConstraintWidget mLastMatchConstraint;
    protected ConstraintWidget mLastVisible;
    protected ArrayList<ConstraintWidget> mMatchConstraints;
    protected int mMatchConstraintCount;
    private int mOrientation;
    private boolean mRtl = false;
    /**
     * Sums only positive weights, so zero or negative weights leave it unchanged.
     */
    protected float mTotalWeight = 0.0f;
    /**
     * Counts every chain member, hidden ones included.
     */
    protected int mCount;
    protected boolean mWeightedChain;
    private boolean mCalculated;

    public ConstraintChain(ConstraintWidget widget, int orientation, boolean rtl) {
        this.mFirst = widget;
        this.mOrientation = orientation;
        this.mRtl = rtl;
    }

    /**
     * Only mResolvedMatchConstraintDefault values 0 and 3 qualify here, while computeChain also counts 2. Widgets with 2 add to
     * mMatchConstraintCount but are not added to mMatchConstraints.
     */
    private static boolean isMatchConstraintWidget(ConstraintWidget widget, int orientation) {
        return widget.getVisibility() != 8
                && widget.mListDimensionBehaviors[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                && (widget.mResolvedMatchConstraintDefault[orientation] == 0 || widget.mResolvedMatchConstraintDefault[orientation] == 3);
    }

    // Walks the chain from the first widget, linking its members and collecting match-constraint widgets
    private void computeChain() {
        boolean done = false;
        ConstraintWidget next, widget = mFirst, previous = widget;
        // Each orientation uses two adjacent mListAnchors slots: orientation 0 reads slots 0 and 1, and
        // orientation 1 reads slots 2 and 3.
        final int offset = mOrientation * 2;
        do {
            mCount++;
            // Both links are cleared before being reassigned. The last widget's next link
            // therefore stays null, and links from an earlier walk don't survive.
            widget.mNextChainWidget[mOrientation] = null;
            widget.mListNextMatchConstraintsWidget[mOrientation] = null;
            // Widgets with visibility 8 are still counted and linked, but they never become
            // visible ends or match-constraint widgets.
            if (widget.getVisibility() != 8) {
                if (mFirstVisible == null) mFirstVisible = widget;
                mLastVisible = widget;
                if (widget.mListDimensionBehaviors[mOrientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    if (widget.mResolvedMatchConstraintDefault[mOrientation] == 0
                            || widget.mResolvedMatchConstraintDefault[mOrientation] == 3
                            || widget.mResolvedMatchConstraintDefault[mOrientation] == 2) {
                        mMatchConstraintCount++;
                        float weight = widget.mWeight[mOrientation];
                        if (weight > 0.0f) mTotalWeight += widget.mWeight[mOrientation];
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
                        // Widgets with default 2 also join this linked list, even though they are
                        // kept out of mMatchConstraints.
                        if (mFirstMatchConstraint == null) mFirstMatchConstraint = widget;
                        if (mLastMatchConstraint != null)
                            mLastMatchConstraint.mListNextMatchConstraintsWidget[mOrientation] = widget;
                        mLastMatchConstraint = widget;
                    }
                }
            }
            // On the first pass previous is the same widget, so no self-link is made.
            if (previous != widget) previous.mNextChainWidget[mOrientation] = widget;
            final ConstraintAnchor current = widget.mListAnchors[offset + 1].mTarget;
            if (current != null) {
                next = current.mOwner;
                // A link counts only if it is mutual: the next widget's start anchor must target
                // this widget. A one-way link ends the chain here.
                if (next.mListAnchors[offset].mTarget == null || next.mListAnchors[offset].mTarget.mOwner != widget)
                    next = null;
            }
            else {
                next = null;
            }
            // When the walk ends, next is set to the current widget, so after the loop that widget
            // becomes mLast.
            if (next == null) {
                next = widget;
                done = true;
            }
            previous = widget;
            widget = next;
        } while (!done);
        mLast = widget;
        if (mOrientation == 0 && mRtl) {
            mHead = mLast;
        } else {
            mHead = mFirst;
        }
        // Example: weights -1 and 2 set both flags, so the chain is weighted. Weights 0 and 3 set
        // only mHasPositiveWeight, so it is not.
        mWeightedChain = mHasPositiveWeight && mHasNegativeWeight;
    }

    public void calculate() {
        // Only the first call walks the chain. A second walk would add to mCount,
        // mMatchConstraintCount and mTotalWeight again and add duplicates to mMatchConstraints.
        if (!mCalculated) {
            computeChain();
        }
        mCalculated = true;
    }
}
