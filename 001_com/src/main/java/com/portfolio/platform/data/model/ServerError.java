/*
 * Holds an error returned by the server, filled by Gson from underscore-prefixed keys, and passes
 * it between components as a Parcelable. The Parcel constructor reads code, message, user message
 * and details in the exact order writeToParcel writes them.
 */
package com.portfolio.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServerError implements Parcelable {
    public static final Parcelable.Creator<ServerError> CREATOR = new Parcelable.Creator<ServerError>() {
        public ServerError createFromParcel(Parcel parcel) {
            return new ServerError(parcel);
        }

        public ServerError[] newArray(int size) {
            return new ServerError[size];
        }
    };
    /**
     * Stored as a primitive int, so a response without this key leaves the code at 0.
     */
    @SerializedName("_error")
    private int code;
    @SerializedName("_errorDetails")
    private String errorDetails;
    @SerializedName("_errorMessage")
    private String message;
    @SerializedName("_userMessage")
    private String userMessage;

    public ServerError() {
    }

    public ServerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    protected ServerError(Parcel parcel) {
        this.code = parcel.readInt();
        this.message = parcel.readString();
        this.userMessage = parcel.readString();
        this.errorDetails = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Boxes the primitive, so the result is never null.
     */
    public Integer getCode() {
        return Integer.valueOf(this.code);
    }

    public String getMessage() {
        return this.message;
    }

    public String getUserMessage() {
        return this.userMessage;
    }

    /**
     * Unboxes the argument, so passing null throws a NullPointerException.
     */
    public void setCode(Integer code) {
        this.code = code.intValue();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.code);
        parcel.writeString(this.message);
        parcel.writeString(this.userMessage);
        parcel.writeString(this.errorDetails);
    }
}
