/*
 * Generic reply body for upsert calls, holding an etag, a message and a list of items of type T,
 * each readable and writable through getters and setters. The static Companion offers getType,
 * which runs a reified-operation marker and then casts Object.class to Class<T>.
 */
package com.portfolio.platform.data.source.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class UpsertApiResponse<T extends java.lang.Object> {
    
    private java.lang.String _etag;
    
    private java.lang.String message;
    
    /**
     * Starts as an empty list and set_items rejects null, so get_items never returns null; _etag
     * and message have no default and may be null.
     */
    private java.util.List<T> _items = new ArrayList<>();
    public static final com.portfolio.platform.data.source.remote.UpsertApiResponse.Companion Companion = new com.portfolio.platform.data.source.remote.UpsertApiResponse.Companion(null);
    
    public final java.lang.String get_etag() {
        return _etag;
    }
    
    public final void set_etag(java.lang.String etag) {
        _etag = etag;
    }
    
    public final java.lang.String getMessage() {
        return message;
    }
    
    public final void setMessage(java.lang.String message) {
        this.message = message;
    }
    
    public final java.util.List<T> get_items() {
        return _items;
    }
    
    public final void set_items(java.util.List<T> items) {
        Intrinsics.checkParameterIsNotNull(items, "<set-?>");
        _items = items;
    }
    
    public UpsertApiResponse() {
        super();
    }
    
    public static final class Companion {
        
        public final <T extends java.lang.Object>java.lang.Class<T> getType() {
            Intrinsics.reifiedOperationMarker(4, "T");
            return (java.lang.Class<T>) java.lang.Object.class;
        }
        
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
