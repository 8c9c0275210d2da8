/*
 * Holds one page of server settings as Gson reads it from a paged JSON response. The items are
 * kept together with the offset, size and total reported alongside them, and toString lists the
 * items one per line for logging.
 */
package com.portfolio.platform.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ServerSettingList {
    @SerializedName("offset")
    private int offset;
    /**
     * Gson fills this list from the JSON key "_items". It stays null if that key is missing.
     */
    @SerializedName("_items")
    private List<ServerSetting> serverSettings;
    @SerializedName("size")
    private int size;
    @SerializedName("total")
    private int total;
    
    public final int getOffset() {
        return this.offset;
    }
    
    public final List<ServerSetting> getServerSettings() {
        return this.serverSettings;
    }
    
    public final int getSize() {
        return this.size;
    }
    
    public final int getTotal() {
        return this.total;
    }
    
    public final void setOffset(final int offset) {
        this.offset = offset;
    }
    
    public final void setServerSettings(final List<ServerSetting> serverSettings) {
        this.serverSettings = serverSettings;
    }
    
    public final void setSize(final int size) {
        this.size = size;
    }
    
    public final void setTotal(final int total) {
        this.total = total;
    }
    
    @Override
    public String toString() {
        // A null list gives the fixed text "serverSettings is null". An empty list gives "". Two
        // settings give "key: a - value: 1\nkey: b - value: 2\n", with a newline after every
        // entry, including the last.
        if (this.serverSettings != null) {
            final StringBuffer sb = new StringBuffer();
            final List<ServerSetting> serverSettings = this.serverSettings;
            if (serverSettings != null) {
                for (final ServerSetting serverSetting : serverSettings) {
                    final StringBuilder sb2 = new StringBuilder();
                    // String.valueOf turns a null element into the text "null" instead of
                    // throwing.
                    sb2.append(String.valueOf(serverSetting));
                    sb2.append("\n");
                    sb.append(sb2.toString());
                }
            }
            final String string = sb.toString();
            Intrinsics.checkNotNullExpressionValue(string, "s.toString()");
            return string;
        }
        return "serverSettings is null";
    }
}
