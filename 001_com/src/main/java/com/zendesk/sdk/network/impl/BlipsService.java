package com.zendesk.sdk.network.impl;

import com.solrerio.blesdk.obfuscated.hli;
import com.solrerio.blesdk.obfuscated.hlw;

import retrofit2.Call;

/**
 * Service to interact with the blip endpoints.
 */
interface BlipsService {
    /**
     * The caller supplies the body as an already serialized JSON string. Void means no response
     * body is read.
     */
    @hli("/embeddable_blip")
    Call<Void> send(@hlw("data") String json);
}
