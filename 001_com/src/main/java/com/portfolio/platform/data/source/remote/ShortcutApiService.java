/*
 * Retrofit interface for two paged GET requests, default presets and the micro-app gallery; each
 * is filtered by serial number and wrapped in ApiResponse.
 */
package com.portfolio.platform.data.source.remote;

public abstract interface ShortcutApiService {
    
    /**
     * Here the first argument is sent as the offset query parameter, while getMicroAppGallery
     * sends its first argument as page.
     */
    @retrofit2.http.GET("default-presets")
    public abstract retrofit2.Call<com.portfolio.platform.data.source.remote.ApiResponse<com.portfolio.platform.data.legacy.threedotzero.RecommendedPreset>> getDefaultPreset(@retrofit2.http.Query("offset")
    int page, @retrofit2.http.Query("size")
    int size, @retrofit2.http.Query("serialNumber")
    java.lang.String serialNumber);
    
    @retrofit2.http.GET("micro-apps")
    public abstract retrofit2.Call<com.portfolio.platform.data.source.remote.ApiResponse<com.portfolio.platform.data.legacy.threedotzero.MicroApp>> getMicroAppGallery(@retrofit2.http.Query("page")
    int page, @retrofit2.http.Query("size")
    int size, @retrofit2.http.Query("serialNumber")
    java.lang.String serialNumber);
}
