/*
 * The constructor records one AnchorState for each anchor the widget has at that moment, and that
 * list never grows or shrinks afterwards. applyTo writes the stored frame onto any widget. It then
 * reconnects that widget's anchor of each saved type with the saved target, margin, strength and
 * connection creator. updateFrom re-reads the frame and each saved anchor type from a widget,
 * keeping the same set of types.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * Snapshot of a widget's position, size and anchor connections that can be
 * refreshed from a widget and applied back to it.
 */
public class WidgetState {
    private ArrayList<AnchorState> anchors = new ArrayList<>();
    private int height;
    private int width;
    private int x;
    private int y;

    /**
     * Saved connection for one anchor; the anchor's type is the key used to find the matching
     * anchor on whichever widget is passed in.
     */
    static class AnchorState {
        private ConstraintAnchor anchor;
        private int connectionType;
        private int margin;
        private ConstraintAnchor.Strength strength;
        private ConstraintAnchor target;

        public AnchorState(ConstraintAnchor constraintAnchor) {
            this.anchor = constraintAnchor;
            this.target = constraintAnchor.getTarget();
            this.margin = constraintAnchor.getMargin();
            this.strength = constraintAnchor.getStrength();
            this.connectionType = constraintAnchor.getConnectionCreator();
        }

        public void applyTo(ConstraintWidget constraintWidget) {
            // Connects the given widget's anchor of the saved type, not the saved anchor object,
            // so a state captured from one widget can be applied to another.
            constraintWidget.getAnchor(this.anchor.getType()).connect(this.target, this.margin, this.strength, this.connectionType);
        }

        public void updateFrom(ConstraintWidget constraintWidget) {
            // Replaces the saved anchor with the given widget's anchor of the same type before
            // reading its connection.
            this.anchor = constraintWidget.getAnchor(this.anchor.getType());
            ConstraintAnchor constraintAnchor = this.anchor;
            if (constraintAnchor != null) {
                this.target = constraintAnchor.getTarget();
                this.margin = this.anchor.getMargin();
                this.strength = this.anchor.getStrength();
                this.connectionType = this.anchor.getConnectionCreator();
                return;
            }
            // No matching anchor on the widget: reset to an unconnected state
            this.target = null;
            this.margin = 0;
            this.strength = ConstraintAnchor.Strength.STRONG;
            this.connectionType = 0;
        }
    }

    public WidgetState(ConstraintWidget constraintWidget) {
        this.x = constraintWidget.getX();
        this.y = constraintWidget.getY();
        this.width = constraintWidget.getWidth();
        this.height = constraintWidget.getHeight();
        ArrayList widgetAnchors = constraintWidget.getAnchors();
        int size = widgetAnchors.size();
        for (int i = 0; i < size; i++) {
            this.anchors.add(new AnchorState((ConstraintAnchor) widgetAnchors.get(i)));
        }
    }

    /**
     * Writes the frame first, then reconnects the anchors in the order they were captured.
     */
    public void applyTo(ConstraintWidget constraintWidget) {
        constraintWidget.setX(this.x);
        constraintWidget.setY(this.y);
        constraintWidget.setWidth(this.width);
        constraintWidget.setHeight(this.height);
        int size = this.anchors.size();
        for (int i = 0; i < size; i++) {
            this.anchors.get(i).applyTo(constraintWidget);
        }
    }

    /**
     * Refreshes only the anchors captured at construction; anchors the widget has gained since
     * then are not added.
     */
    public void updateFrom(ConstraintWidget constraintWidget) {
        this.x = constraintWidget.getX();
        this.y = constraintWidget.getY();
        this.width = constraintWidget.getWidth();
        this.height = constraintWidget.getHeight();
        int size = this.anchors.size();
        for (int i = 0; i < size; i++) {
            this.anchors.get(i).updateFrom(constraintWidget);
        }
    }
}
