/*
 * Gson writes the properties as the request body under their SerializedName keys, with service and
 * token naming the other service's sign-in. Parcelable carries the object between the sign-up
 * screens. writeToParcel and the Parcel constructor must list the fields in one order, service
 * first and diagnosticEnabled last. A field added to only one side, or at another position, makes
 * every later field read the wrong value.
 */
package com.portfolio.platform.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The body of a sign-up or login through another service: the service, its token, and the profile that the sign-up screens collect.
 */
class SignUpSocialAuth() : Parcelable {
    @SerializedName("service")
    var service: String? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("clientId")
    var clientId: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("gender")
    var gender: String? = null

    @SerializedName("birthday")
    var birthday: String? = null

    @SerializedName("diagnosticEnabled")
    var diagnosticEnabled: Boolean = false

    constructor(parcel: Parcel) : this() {
        service = parcel.readString()
        token = parcel.readString()
        clientId = parcel.readString()
        email = parcel.readString()
        firstName = parcel.readString()
        lastName = parcel.readString()
        gender = parcel.readString()
        birthday = parcel.readString()
        // The flag is parceled as an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        diagnosticEnabled = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(service)
        parcel.writeString(token)
        parcel.writeString(clientId)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(gender)
        parcel.writeString(birthday)
        parcel.writeInt(if (diagnosticEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignUpSocialAuth> {
            override fun createFromParcel(parcel: Parcel) = SignUpSocialAuth(parcel)

            override fun newArray(size: Int): Array<SignUpSocialAuth?> = arrayOfNulls(size)
        }
    }
}
