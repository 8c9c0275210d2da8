/*
 * A node with an active flag and a set of children. activate sets state to 1 and calls onEnter on
 * each direct child. invalidate clears state through the whole subtree. reset clears this node's
 * state and detaches its children.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.HashSet;
import java.util.Iterator;

public class StateNode {
    /**
     * Because this is a HashSet, adding the same child twice keeps one entry, and children are
     * visited in no defined order.
     */
    HashSet<StateNode> children = new HashSet<>(2);
    public int state = 0;

    public void addChild(StateNode stateNode) {
        this.children.add(stateNode);
    }

    // Marks this node active and notifies every child.
    public void activate() {
        this.state = 1;
        Iterator<StateNode> it = this.children.iterator();
        while (it.hasNext()) {
            it.next().onEnter();
        }
    }

    public boolean isActive() {
        return this.state == 1;
    }

    public void invalidate() {
        this.state = 0;
        Iterator<StateNode> it = this.children.iterator();
        while (it.hasNext()) {
            it.next().invalidate();
        }
    }

    public void onEnter() {
    }

    public void reset() {
        this.state = 0;
        this.children.clear();
    }
}
