/*
 * Holds a user profile response that Gson maps from keys such as openid, nickname, sex, city and
 * privilege. Only the head image URL and the sex are exposed, the latter translated from its
 * numeric code into a Gender name by getSex.
 */
package com.portfolio.platform.data;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import com.portfolio.platform.enums.Gender;

import java.util.List;

public final class WechatUserinfo {
    @SerializedName("city")
    private final String mCity;
    @SerializedName("country")
    private final String mCountry;
    @SerializedName("headimgurl")
    private final String mHeadimgurl;
    @SerializedName("nickname")
    private final String mNickname;
    @SerializedName("openid")
    private final String mOpenid;
    @SerializedName("privilege")
    private final List<String> mPrivilege;
    @SerializedName("province")
    private final String mProvince;
    /**
     * Numeric code for sex; only 1 and 2 have their own Gender, and any other value reads as
     * OTHER.
     */
    @SerializedName("sex")
    private final int mSex;
    @SerializedName("unionId")
    private final String mUnionId;

    /**
     * All string and list arguments are null-checked; mSex, a primitive int, is the only one
     * without a check.
     */
    public WechatUserinfo(String mOpenid, String mNickname, int mSex, String mCity, String mProvince, String mCountry, String mHeadimgurl, List<String> mPrivilege, String mUnionId) {
        Intrinsics.checkNotNullParameter(mOpenid, "mOpenid");
        Intrinsics.checkNotNullParameter(mNickname, "mNickname");
        Intrinsics.checkNotNullParameter(mCity, "mCity");
        Intrinsics.checkNotNullParameter(mProvince, "mProvince");
        Intrinsics.checkNotNullParameter(mCountry, "mCountry");
        Intrinsics.checkNotNullParameter(mHeadimgurl, "mHeadimgurl");
        Intrinsics.checkNotNullParameter(mPrivilege, "mPrivilege");
        Intrinsics.checkNotNullParameter(mUnionId, "mUnionId");
        this.mOpenid = mOpenid;
        this.mNickname = mNickname;
        this.mSex = mSex;
        this.mCity = mCity;
        this.mProvince = mProvince;
        this.mCountry = mCountry;
        this.mHeadimgurl = mHeadimgurl;
        this.mPrivilege = mPrivilege;
        this.mUnionId = mUnionId;
    }

    public final String getHeadimgurl() {
        return this.mHeadimgurl;
    }

    /**
     * Returns the Gender constant's toString, not the enum itself, so callers get a String; for
     * example 2 gives FEMALE's string and 0 or 3 give OTHER's.
     */
    public final String getSex() {
        switch(this.mSex) {
            case 1:
                return Gender.MALE.toString();
            case 2:
                return Gender.FEMALE.toString();
            default:
                return Gender.OTHER.toString();
        }
    }
}
