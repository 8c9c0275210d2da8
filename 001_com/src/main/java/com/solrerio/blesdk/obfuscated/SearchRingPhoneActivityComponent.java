/*
 * Component interface whose one inject method fills a SearchRingPhoneActivity.
 */
package com.solrerio.blesdk.obfuscated;

public interface SearchRingPhoneActivityComponent {
    void inject(com.portfolio.platform.uirenew.home.customize.diana.complications.details.ringphone.SearchRingPhoneActivity activity);
}
