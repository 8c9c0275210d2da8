/*
 * Immutable value holder pairing a load status with optional data, an optional numeric code and an
 * optional message. The Companion factory builds the usual shapes: success and the two loading
 * states carry only data, while error also carries a code and message. Equality, hashing and
 * toString cover all four fields, so two resources are equal only when status, data, code and
 * message all match.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.portfolio.platform.enums.Status;

public final class Resource<T> {

    private final Status status;

    private final T data;

    private final Integer code;

    private final String message;

    public static final Factory2 Companion = new Factory2(null);

    /**
     * Status must be non-null; data, code and message may each be null.
     */
    public Resource(Status status, T t, Integer num, String str) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.status = status;
        this.data = t;
        this.code = num;
        this.message = str;
    }

    public final Status getResourceStatus() {
        return this.status;
    }

    /**
     * Returns the same data as getData, in the positional accessor style.
     */
    public final T component2() {
        return this.data;
    }

    public final Status getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Resource) {
                Resource resource = (Resource) obj;
                if (Intrinsics.areEqual((Object) this.status, (Object) resource.status) && Intrinsics.areEqual((Object) this.data, (Object) resource.data) && Intrinsics.areEqual((Object) this.code, (Object) resource.code) && Intrinsics.areEqual((Object) this.message, (Object) resource.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        int i;
        int i2;
        int i3;
        Status status2 = this.status;
        int i4 = 0;
        i = (status2 == null) ? 0 : status2.hashCode();
        T t = this.data;
        if (t != null) {
            i2 = t.hashCode();
        } else {
            i2 = 0;
        }
        Integer num = this.code;
        if (num != null) {
            i3 = num.hashCode();
        } else {
            i3 = 0;
        }
        String str = this.message;
        if (str != null) {
            i4 = str.hashCode();
        }
        // Standard 31-multiplier combination with null fields counting as 0. For example, a
        // success with null data has code and message null too, giving the status hash times
        // 29791.
        return (((((i * 31) + i2) * 31) + i3) * 31) + i4;
    }

    @Override
    public String toString() {
        return "Resource(status=" + this.status + ", data=" + this.data + ", code=" + this.code + ", message=" + this.message + ")";
    }

    public static final class Factory2 {
        private Factory2() {
        }

        /**
         * The only factory that sets a code and message; msg must be non-null, and the int is
         * boxed into the code.
         */
        public final <T> Resource<T> error(int i, String msg, T t) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            return new Resource<>(Status.ERROR, t, Integer.valueOf(i), msg);
        }


        /**
         * Leaves code and message null, as do the two loading factories below.
         */
        public final <T> Resource<T> success(T t) {
            return new Resource<>(Status.SUCCESS, t, null, null);
        }


        public final <T> Resource<T> databaseLoading(T t) {
            return new Resource<>(Status.DATABASE_LOADING, t, null, null);
        }


        public final <T> Resource<T> networkLoading(T t) {
            return new Resource<>(Status.NETWORK_LOADING, t, null, null);
        }

        public /* synthetic */ Factory2(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
