package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.portfolio.platform.data.model.ServerError;

/**
 * Failure result of an API call: HTTP or local code, optional parsed server error, optional cause,
 * and raw error text kept when no server error was parsed.
 */
public final class ApiErrorResponse<T> extends ApiResponse<T> {
    private final int code;
    private final String errorItems;
    private final ServerError serverError;
    private final Throwable throwable;

    public ApiErrorResponse(int i, ServerError serverError2, Throwable th, String str) {
        super((DefaultConstructorMarker) null);
        this.code = i;
        this.serverError = serverError2;
        this.throwable = th;
        this.errorItems = str;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getErrorItems() {
        return this.errorItems;
    }

    public final ServerError getServerError() {
        return this.serverError;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }

    @Override
    public int hashCode() {
        int i = this.code;
        ServerError serverError2 = this.serverError;
        int i2 = 0;
        // Standard 31-multiplier hash over the same four fields that equals compares; nulls count
        // as 0. Code 404 with all other fields null gives 404*31*31*31 = 12,035,564.
        int hashCode = (i * 31 + (serverError2 != null ? serverError2.hashCode() : 0)) * 31;
        Throwable th = this.throwable;
        int hashCode2 = (hashCode + (th != null ? th.hashCode() : 0)) * 31;
        String str = this.errorItems;
        if (str != null) {
            i2 = str.hashCode();
        }
        return hashCode2 + i2;
    }

    @Override
    public String toString() {
        return "Failure(code=" + this.code + ", serverError=" + this.serverError + ", throwable=" + this.throwable + ", errorItems=" + this.errorItems + ")";
    }

    // Bits 4 and 8 of the mask mark throwable and errorItems as left at their default
    public ApiErrorResponse(int i, ServerError serverError2, Throwable th, String str, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Callers passing mask 8 get a null errorItems whatever string they pass.
        this(i, serverError2, (i2 & 4) != 0 ? null : th, (i2 & 8) != 0 ? null : str);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ApiErrorResponse) {
            ApiErrorResponse other = (ApiErrorResponse) obj;
            if (this.code == other.code && Intrinsics.areEqual(this.serverError, other.serverError)
                    && Intrinsics.areEqual(this.throwable, other.throwable) && Intrinsics.areEqual(this.errorItems, other.errorItems)) {
                return true;
            }
        }
        return false;
    }
}
