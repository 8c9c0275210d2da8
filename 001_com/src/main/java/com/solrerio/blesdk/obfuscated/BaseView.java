package com.solrerio.blesdk.obfuscated;

/**
 * A screen's view side: its presenter is handed in once the presenter is built, and the
 * presenter updates it only while it is active.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    boolean isActive();
}
