/*
 * Keeps one current cursor, which getItemCount, onBindViewHolder and the filter all read.
 * swapCursor replaces it and refreshes the list. changeCursor also closes the replaced cursor, so
 * a cursor handed to changeCursor is closed by the adapter once it is replaced. The filter object
 * is made on first request and reused after that.
 */
package com.solrerio.blesdk.obfuscated;

import android.database.Cursor;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a cursor, one row a cursor row: subclasses bind the row the cursor
 * is moved to. The filter runs the FilterQueryProvider's query off the main thread and swaps in
 * the cursor it returns.
 */
public abstract class CursorRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private Cursor cursor;
    private FilterQueryProvider filterQueryProvider;
    private Filter filter;

    public CursorRecyclerViewAdapter(Cursor cursor) {
        this.cursor = cursor;
    }

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position);

    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor counts as empty, so the list shows no rows instead of reading
        // from a closed cursor.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If moveToPosition fails because the position is outside the cursor, the holder is not
        // bound again and keeps whatever it showed before.
        if (cursor != null && cursor.moveToPosition(position)) {
            onBindViewHolder(holder, cursor, position);
        }
    }

    /**
     * Puts in the new cursor and returns the old one, not closed; the same cursor changes nothing.
     */
    public Cursor swapCursor(Cursor newCursor) {
        // Returning null here keeps changeCursor from closing the cursor that is still in use.
        if (newCursor == cursor) {
            return null;
        }
        Cursor old = cursor;
        cursor = newCursor;
        notifyDataSetChanged();
        return old;
    }

    public void changeCursor(Cursor newCursor) {
        Cursor old = swapCursor(newCursor);
        if (old != null) {
            old.close();
        }
    }

    public void setFilterQueryProvider(FilterQueryProvider filterQueryProvider) {
        this.filterQueryProvider = filterQueryProvider;
    }

    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // With no provider the current cursor comes back, and publishResults then ignores it
        // because it equals the old one.
        return filterQueryProvider != null ? filterQueryProvider.runQuery(constraint) : cursor;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    Cursor found = runQueryOnBackgroundThread(constraint);
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found != null ? found.getCount() : 0;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    Cursor old = cursor;
                    // A null result keeps the current cursor. A different cursor replaces it, and
                    // the previous one is closed.
                    if (results.values != null && results.values != old) {
                        changeCursor((Cursor) results.values);
                    }
                }
            };
        }
        return filter;
    }
}
