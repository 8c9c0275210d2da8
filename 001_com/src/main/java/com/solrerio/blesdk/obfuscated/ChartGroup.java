/*
 * Collects ChartEntry items under a label with a separately stored total; getItemsBounds spans
 * from the first entry's top-left to the last entry's bottom-right, so it covers all children only
 * when they are laid out in that order.
 */
package com.solrerio.blesdk.obfuscated;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ChartGroup extends ChartItem implements Cloneable {
    private List<ChartEntry> items;
    private float total;

    public ChartGroup() {
        super("Unset");
        this.items = new ArrayList<>();
    }

    public ChartGroup(String label) {
        super(label);
        this.items = new ArrayList<>();
    }

    /**
     * The given list is kept by reference, not copied, so later addItem calls also change the
     * caller's list.
     */
    public ChartGroup(List<ChartEntry> items) {
        super("Unset");
        this.items = items;
    }

    public void addItem(ChartEntry item) {
        this.items.add(item);
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public List<ChartEntry> getItems() {
        return items;
    }

    public RectF getItemsBounds() {
        RectF bounds = new RectF();
        // With no items, or when the last item has no bounds yet, the result stays an empty RectF.
        if (!this.items.isEmpty() && this.items.get(this.items.size() - 1).getBounds() != null) {
            //Make the bounds encompass all the children's bounds
            bounds.set(this.items.get(0).getBounds().left, this.items.get(0).getBounds().top, this.items.get(this.items.size() - 1).getBounds().right, this.items.get(this.items.size() - 1).getBounds().bottom);
        }
        return bounds;
    }

    public float getTotal() {
        return total;
    }

}
