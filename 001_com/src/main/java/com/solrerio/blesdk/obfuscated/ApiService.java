/*
 * Declares one Retrofit POST call whose full URL and string body are both supplied per call.
 */
package com.solrerio.blesdk.obfuscated;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    @POST
    Call<String> requestData(@Url String str, @Body String str2);
}
