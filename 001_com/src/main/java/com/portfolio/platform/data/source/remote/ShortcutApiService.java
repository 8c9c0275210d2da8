package com.portfolio.platform.data.source.remote;

public abstract interface ShortcutApiService {
    
    /**
     * The page argument is sent as the "offset" query parameter, while getMicroAppGallery sends
     * its first argument as "page". Pass whichever unit each endpoint reads.
     */
    @com.solrerio.blesdk.obfuscated.ApiPath("default-presets")
    public abstract retrofit2.Call<com.portfolio.platform.data.source.remote.ApiResponse<com.portfolio.platform.data.legacy.threedotzero.RecommendedPreset>> getDefaultPreset(@com.solrerio.blesdk.obfuscated.QueryParam("offset")
    int page, @com.solrerio.blesdk.obfuscated.QueryParam("size")
    int size, @com.solrerio.blesdk.obfuscated.QueryParam("serialNumber")
    java.lang.String serialNumber);
    
    @com.solrerio.blesdk.obfuscated.ApiPath("micro-apps")
    public abstract retrofit2.Call<com.portfolio.platform.data.source.remote.ApiResponse<com.portfolio.platform.data.legacy.threedotzero.MicroApp>> getMicroAppGallery(@com.solrerio.blesdk.obfuscated.QueryParam("page")
    int page, @com.solrerio.blesdk.obfuscated.QueryParam("size")
    int size, @com.solrerio.blesdk.obfuscated.QueryParam("serialNumber")
    java.lang.String serialNumber);
}
