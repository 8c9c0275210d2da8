package com.solrerio.blesdk.obfuscated;

/**
 * A screen's view side: its presenter is handed in once the presenter is built.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
