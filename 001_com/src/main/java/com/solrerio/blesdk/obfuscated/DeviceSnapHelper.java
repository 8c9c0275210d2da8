/*
 * Snapping helper that, whenever it resolves the snap view, makes that view fully opaque and dims
 * the attached children directly before and after it to 0.8 alpha. The scroll listener installed
 * by attachToRecyclerView drives this. Every onScrolled call re-runs findSnapView so the dimming
 * follows the scroll, and when scrolling goes idle the snap view's adapter position is stored in
 * currentPosition. The listener and the getters share that position field, and the helper keeps
 * the attached RecyclerView so it can swap listeners later.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import java.util.Objects;

public final class DeviceSnapHelper extends LinearSnapHelper {
    public static final Companion Companion = new Companion();
    /**
     * Adapter position of the view snapped to when scrolling last stopped; stays 0 until the first
     * idle event succeeds, and keeps its old value when an idle event fails.
     */
    private int currentPosition;
    /**
     * RecyclerView and listener from the last attach, kept so a later attach can unhook the
     * listener from the old view.
     */
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;

    public static final class Companion {
        private Companion() {
        }
    }

    // Keeps the snapped view opaque and dims its direct neighbours
    private final void applyNeighborAlpha(RecyclerView.LayoutManager layoutManager, View view) {
        // Finds the view's index among the currently attached children by linear search; -1 means
        // it is not attached or there are no children, and then only the view's own alpha changes.
        int index = 0;
        View previous;
        View next;
        if (view != null && layoutManager != null) {
            view.setAlpha(1.0f);
            int lastChildIndex = layoutManager.getChildCount() - 1;
            if (0 <= lastChildIndex) {
                while (true) {
                    if (Objects.equals(layoutManager.getChildAt(index), view)) {
                        break;
                    }
                    if (index != lastChildIndex) {
                        index++;
                    } else {
                        index = -1;
                        break;
                    }
                }
            } else {
                index = -1;
            }
            // The first child has no previous neighbour and the last has no next one. Example:
            // with three children and the snap view at index 2, only child 1 is dimmed; with the
            // snap view at index 1, children 0 and 2 are.
            if (index >= 0) {
                if (index <= 0 || index >= layoutManager.getChildCount() - 1) {
                    next = null;
                    if (index == 0) {
                        next = layoutManager.getChildAt(index + 1);
                        previous = null;
                    } else if (index == layoutManager.getChildCount() - 1) {
                        previous = layoutManager.getChildAt(index - 1);
                        next = null;
                    } else {
                        previous = null;
                    }
                } else {
                    previous = layoutManager.getChildAt(index - 1);
                    next = layoutManager.getChildAt(index + 1);
                }
                // getChildAt yields null past the end, e.g. index 0 with a single child, so each
                // neighbour is checked before use.
                if (previous != null) {
                    // Only these two neighbours are set; views further away keep whatever alpha
                    // they already had.
                    previous.setAlpha(0.8f);
                }
                if (next != null) {
                    next.setAlpha(0.8f);
                }
            }
        }
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // LinearSnapHelper picks the view closest to the snap point, then the neighbours are
        // restyled around it, so every caller, including the scroll listener below, gets the alpha
        // update as a side effect.
        View snapView = super.findSnapView(layoutManager);
        applyNeighborAlpha(layoutManager, snapView);
        return snapView;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // Unhook the listener from the previously attached view first, so re-attaching or moving
        // to another RecyclerView does not leave two listeners updating alpha and position.
        if (this.recyclerView != null && this.scrollListener != null) {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
        }
        this.recyclerView = recyclerView;
        // Attaching null only detaches; no new listener is created.
        if (recyclerView != null) {
            this.scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView scrolledView, int newState) {
                    super.onScrollStateChanged(scrolledView, newState);
                    // The position is only recorded once the drag or fling has settled and the
                    // snap target is final.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        try {
                            View snapView = DeviceSnapHelper.this.findSnapView(scrolledView.getLayoutManager());
                            DeviceSnapHelper helper = DeviceSnapHelper.this;
                            RecyclerView.LayoutManager layoutManager = scrolledView.getLayoutManager();
                            // A missing layout manager or snap view becomes an exception so it
                            // lands in the catch below and currentPosition is left unchanged.
                            if (layoutManager == null) {
                                throw new NullPointerException();
                            }
                            if (snapView == null) {
                                throw new NullPointerException();
                            }
                            helper.setCurrentPosition(layoutManager.getPosition(snapView));
                        } catch (Exception e) {
                            FLogger.INSTANCE.getLocal().e("BlurLinearSnapHelper", "attachToRecyclerView - e=" + e);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView scrolledView, int dx, int dy) {
                    super.onScrolled(scrolledView, dx, dy);
                    // Re-resolving the snap view on every scroll step keeps the opaque and dimmed
                    // views in step with the motion; the returned view itself is discarded.
                    DeviceSnapHelper.this.findSnapView(scrolledView.getLayoutManager());
                }
            };
            recyclerView.addOnScrollListener(this.scrollListener);
        }
    }

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    public final void setCurrentPosition(int position) {
        this.currentPosition = position;
    }
}
