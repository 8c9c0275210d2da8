/*
 * Paging window read from the JSON keys hasNext, limit and offset; limit has no setter, so only
 * deserialization fills it, while offset and hasNext can also be changed in code.
 */
package com.portfolio.platform.data.model;

import com.google.gson.annotations.SerializedName;

public class Range {
    @SerializedName("hasNext")
    private boolean hasNext;
    @SerializedName("limit")
    private int limit;
    @SerializedName("offset")
    private int offset;

    public int getLimit() {
        return this.limit;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean isHasNext() {
        return this.hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
