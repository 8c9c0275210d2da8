/*
 * RecyclerView asks onCreateViewHolder for an empty full-size FrameLayout with a new view id, then
 * onBindViewHolder takes the fragment at that position and hands it to show once the container is
 * in the window. The list reference is kept rather than copied, so its size and order decide the
 * page count and order. Each transaction is committed at once and allows state loss.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Pages of a horizontal RecyclerView, one fragment a page: each page is a container that the
 * page's fragment is added into once the container is in the window.
 */
public final class HomeTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentManager fragmentManager;
    private final List<? extends Fragment> fragments;

    public HomeTabAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        FrameLayout container = new FrameLayout(viewGroup.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Transactions address the container by id, so each holder gets its own id and
        // findFragmentById finds only that page's fragment.
        container.setId(View.generateViewId());
        return new PlaceholderViewHolder(container, container);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Fragment fragment = fragments.get(position);
        View container = viewHolder.itemView;
        // Until the container is in the window, the fragment manager cannot find it by id, so an
        // unattached holder waits for attachment.
        if (container.isAttachedToWindow()) {
            show(fragment, container);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The listener removes itself, so a later re-attach of the same holder does not
                // run show again.
                v.removeOnAttachStateChangeListener(this);
                show(fragment, v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Moves the fragment into the container unless its view already stands there.
     */
    private void show(Fragment fragment, View container) {
        // A rebind of a page that already shows its fragment needs no transaction.
        if (fragment.getView() != null && fragment.getView().getParent() == container) {
            return;
        }
        // Whatever fragment this recycled container last held is removed first.
        Fragment previous = fragmentManager.findFragmentById(container.getId());
        if (previous != null && previous != fragment) {
            fragmentManager.beginTransaction().remove(previous).commitNowAllowingStateLoss();
        }
        // A fragment already added under another container is removed before it is added here.
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        fragmentManager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
    }
}
