package com.portfolio.platform.data.legacy.threedotzero;

/**
 * The micro app gallery kept on the phone.
 */
public class MicroAppGalleryLocalDataSource implements MicroAppGalleryDataSource {
}
