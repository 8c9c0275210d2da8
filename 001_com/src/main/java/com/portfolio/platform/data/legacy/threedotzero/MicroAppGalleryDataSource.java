package com.portfolio.platform.data.legacy.threedotzero;

/**
 * A source of the 3.0 micro app gallery (MicroAppGalleryRepository's local and remote ones).
 */
public interface MicroAppGalleryDataSource {
}
