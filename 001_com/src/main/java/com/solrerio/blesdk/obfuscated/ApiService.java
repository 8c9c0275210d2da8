package com.solrerio.blesdk.obfuscated;

import retrofit2.Call;

public interface ApiService {
    /**
     * Returns a Retrofit Call, and no request is sent until it is executed or enqueued.
     */
    @HttpRequest
    Call<String> requestData(@RequestUrl String str, @RequestContent String str2);
}
