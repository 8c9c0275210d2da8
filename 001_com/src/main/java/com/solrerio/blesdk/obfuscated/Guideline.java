/*
 * Places a zero-thickness constraint-layout guide line in its parent by one of three modes: a
 * begin offset, an end offset or a fraction of the parent's size. -1 marks a mode unset, and each
 * setter clears the other two, so at most one mode is active through the setters. When several are
 * set, begin offset wins over end offset, which wins over percent. Every anchor slot refers to one
 * guide anchor, so the solver works with a single variable. addToSolver and aF position that
 * anchor against the parent, and updateFromSolver turns the solved value into bounds spanning the
 * parent. With no parent, all three do nothing.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.constraintlayout.solver.SolverVariable;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class Guideline extends ConstraintWidget {
    /**
     * Fraction of the parent's width or height; -1 means percent mode is off.
     */
    protected float guidePercent = -1.0f;
    /**
     * Distance from the parent's left or top anchor; -1 means unset.
     */
    protected int beginOffset = -1;
    /**
     * Distance back from the parent's right or bottom anchor; -1 means unset.
     */
    protected int endOffset = -1;
    /**
     * Orientation 1 answers LEFT/RIGHT anchor requests (anchor mLeft) and 0 answers TOP/BOTTOM
     * (anchor mTop). The initial anchor mTop matches the initial 0.
     */
    private int mOrientation = 0;
    private ConstraintAnchor anchor = this.mTop;
    /**
     * Passed with guidePercent in the percent branch of addToSolver; nothing in this class sets
     * it.
     */
    private boolean inverseRelative = false;
    private int mode = 0;
    private AnchorCache anchorCache = new AnchorCache();
    private int cacheSize = 8;

    /**
     * Every mListAnchors slot and the only mAnchors entry point to the one guide anchor, so any lookup through
     * them yields it.
     */
    public Guideline() {
        this.mAnchors.clear();
        this.mAnchors.add(this.anchor);
        int length = this.mListAnchors.length;
        for (int i = 0; i < length; i++) {
            this.mListAnchors[i] = this.anchor;
        }
    }

    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
        // Only the anchor pair along the guide's axis is answered; the other pair breaks out of
        // the switch and throws. For orientation 0, TOP returns the guide anchor while LEFT throws
        // AssertionError("LEFT").
        switch (type) {
            case LEFT:
            case RIGHT:
                if (this.mOrientation == 1) {
                    return this.anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.mOrientation == 0) {
                    return this.anchor;
                }
                break;
            case BASELINE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
            default:
                break;
        }
        throw new AssertionError(type.name());
    }

    // Ties this guideline's resolution nodes directly to the parent's nodes.
    @Override
    public void aF(int i) {
        ConstraintWidget parent = getParent();
        if (parent != null) {
            // A vertical guideline pins its cross-axis nodes to the parent's mTop at offset 0. It
            // places only mLeft/mRight along its axis.
            if (getOrientation() == 1) {
                this.mTop.fc().a(1, parent.mTop.fc(), 0);
                this.mBottom.fc().a(1, parent.mTop.fc(), 0);
                if (this.beginOffset != -1) {
                    this.mLeft.fc().a(1, parent.mLeft.fc(), this.beginOffset);
                    this.mRight.fc().a(1, parent.mLeft.fc(), this.beginOffset);
                    return;
                } else if (this.endOffset != -1) {
                    // The end offset is negated against the parent's right node: endOffset 20
                    // passes -20.
                    this.mLeft.fc().a(1, parent.mRight.fc(), -this.endOffset);
                    this.mRight.fc().a(1, parent.mRight.fc(), -this.endOffset);
                    return;
                } else if (this.guidePercent != -1.0f && parent.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
                    // The cast truncates: a 300-wide parent at 0.25 gives 75. Percent applies only
                    // to a FIXED-width parent; otherwise no node along the axis is set.
                    int position = (int) (((float) parent.mWidth) * this.guidePercent);
                    this.mLeft.fc().a(1, parent.mLeft.fc(), position);
                    this.mRight.fc().a(1, parent.mLeft.fc(), position);
                    return;
                } else {
                    return;
                }
            }
            // A horizontal guide mirrors the vertical case: its cross-axis nodes go to the
            // parent's mLeft at 0, and the offset modes act on mTop and mBottom.
            this.mLeft.fc().a(1, parent.mLeft.fc(), 0);
            this.mRight.fc().a(1, parent.mLeft.fc(), 0);
            if (this.beginOffset != -1) {
                this.mTop.fc().a(1, parent.mTop.fc(), this.beginOffset);
                this.mBottom.fc().a(1, parent.mTop.fc(), this.beginOffset);
            } else if (this.endOffset != -1) {
                this.mTop.fc().a(1, parent.mBottom.fc(), -this.endOffset);
                this.mBottom.fc().a(1, parent.mBottom.fc(), -this.endOffset);
            } else if (this.guidePercent != -1.0f && parent.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
                int position = (int) (((float) parent.mHeight) * this.guidePercent);
                this.mTop.fc().a(1, parent.mTop.fc(), position);
                this.mBottom.fc().a(1, parent.mTop.fc(), position);
            }
        }
    }

    public void setBeginOffset(int offset) {
        // Negative offsets are ignored and leave the current mode untouched; 0 is accepted.
        if (offset > -1) {
            this.guidePercent = -1.0f;
            this.beginOffset = offset;
            this.endOffset = -1;
        }
    }

    public void setEndOffset(int offset) {
        if (offset > -1) {
            this.guidePercent = -1.0f;
            this.beginOffset = -1;
            this.endOffset = offset;
        }
    }

    // Adds the guideline's position constraints to the solver.
    @Override
    public void addToSolver(LinearSystem linearSystem) {
        // The cast requires the parent to be a ConstraintWidgetContainer; any other parent type
        // throws ClassCastException.
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) getParent();
        if (container == null) {
            return;
        }
        ConstraintAnchor beginAnchor = container.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor endAnchor = container.getAnchor(ConstraintAnchor.Type.RIGHT);
        boolean parentWrapsContent;
        // mListDimensionBehaviors[0] is the parent's horizontal behaviour; it is replaced below by mListDimensionBehaviors[1] for
        // orientation 0.
        if (this.mParent != null && this.mParent.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            parentWrapsContent = true;
        } else {
            parentWrapsContent = false;
        }
        if (this.mOrientation == 0) {
            beginAnchor = container.getAnchor(ConstraintAnchor.Type.TOP);
            endAnchor = container.getAnchor(ConstraintAnchor.Type.BOTTOM);
            if (this.mParent != null && this.mParent.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                parentWrapsContent = true;
            } else {
                parentWrapsContent = false;
            }
        }
        // If none of the three modes is set, nothing is added to the solver.
        if (this.beginOffset != -1) {
            SolverVariable guideVariable = linearSystem.ab(this.anchor);
            linearSystem.c(guideVariable, linearSystem.ab(beginAnchor), this.beginOffset, 6);
            // Only when the parent wraps content along this axis is an extra call made that pairs
            // the guide with the parent's end anchor, at the lower strength 5.
            if (parentWrapsContent) {
                linearSystem.a(linearSystem.ab(endAnchor), guideVariable, 0, 5);
            }
        } else if (this.endOffset != -1) {
            SolverVariable guideVariable = linearSystem.ab(this.anchor);
            SolverVariable endVariable = linearSystem.ab(endAnchor);
            // As in aF, the end offset is negated, so endOffset 20 passes -20 with the end
            // anchor's variable.
            linearSystem.c(guideVariable, endVariable, -this.endOffset, 6);
            if (parentWrapsContent) {
                linearSystem.a(guideVariable, linearSystem.ab(beginAnchor), 0, 5);
                linearSystem.a(endVariable, guideVariable, 0, 5);
            }
        } else if (this.guidePercent != -1.0f) {
            // Percent mode passes both parent anchors, the fraction and inverseRelative in a
            // single call.
            linearSystem.c(LinearSystem.a(linearSystem, linearSystem.ab(this.anchor), linearSystem.ab(beginAnchor), linearSystem.ab(endAnchor), this.guidePercent, this.inverseRelative));
        }
    }

    // Copies the solved position back into the widget's bounds.
    @Override
    public void updateFromSolver(LinearSystem linearSystem) {
        if (getParent() != null) {
            // For a vertical guide solved at 75 inside a 400-tall parent, the bounds become x=75,
            // y=0, width 0 and height 400.
            int position = linearSystem.ac(this.anchor);
            if (this.mOrientation == 1) {
                setX(position);
                setY(0);
                setHeight(getParent().getHeight());
                setWidth(0);
                return;
            }
            setX(0);
            setY(position);
            setWidth(getParent().getWidth());
            setHeight(0);
        }
    }

    @Override
    public boolean allowedInBarrier() {
        return true;
    }

    @Override
    public ArrayList<ConstraintAnchor> getAnchors() {
        // Returns the live mAnchors list, which setOrientation rebuilds in place.
        return this.mAnchors;
    }

    public int getOrientation() {
        return this.mOrientation;
    }

    public void setGuidePercent(float value) {
        // Values at or below -1 are ignored; any accepted value clears both offsets.
        if (value > -1.0f) {
            this.guidePercent = value;
            this.beginOffset = -1;
            this.endOffset = -1;
        }
    }

    /**
     * Rebuilds mAnchors and mListAnchors the same way the constructor does, so they track the new anchor. An
     * unchanged orientation is a no-op.
     */
    public void setOrientation(int orientation) {
        if (this.mOrientation != orientation) {
            this.mOrientation = orientation;
            this.mAnchors.clear();
            // Any orientation other than 1 selects mTop, but getAnchor answers only for 0 or 1 and
            // throws for paired types otherwise.
            if (this.mOrientation == 1) {
                this.anchor = this.mLeft;
            } else {
                this.anchor = this.mTop;
            }
            this.mAnchors.add(this.anchor);
            int length = this.mListAnchors.length;
            for (int i = 0; i < length; i++) {
                this.mListAnchors[i] = this.anchor;
            }
        }
    }
}
