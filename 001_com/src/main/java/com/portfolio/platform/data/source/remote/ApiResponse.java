/*
 * Generic holder for a server reply that carries a list of items, an etag, a range and a message,
 * each readable and writable through its own getter and setter. ApiServiceV2 uses it both to
 * unwrap list replies and, for fitness files, as an outgoing request body.
 */
package com.portfolio.platform.data.source.remote;

import com.portfolio.platform.data.model.Range;

import java.util.ArrayList;
import java.util.List;

public final class ApiResponse<T> {

    public final String getMessage() {
        return message;
    }

    public final String get_etag() {
        return _etag;
    }

    public final void set_etag(String etag) {
        this._etag = etag;
    }

    public final List<T> get_items() {
        return this._items;
    }

    public final void set_items(List<T> items) {
        this._items = items;
    }

    public final Range get_range() {
        return this._range;
    }

    public final void set_range(Range range) {
        this._range = range;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    private String _etag;

    private List<T> _items;

    private Range _range;

    private String message;

    private List<T> items;

    public final List<T> getItems() {
        return this.items;
    }

    public final void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * Both lists start as separate empty ArrayLists, so neither getter returns null until a setter
     * stores null. get_items and getItems read different fields, so setting one leaves the other
     * unchanged.
     */
    public ApiResponse() {
        this.items = (List<T>) new ArrayList<T>();
        this._items = (List<T>) new ArrayList<T>();
    }
}
