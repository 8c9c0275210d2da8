/*
 * Declares the Dagger component entry point, annotated @ActivityScoped, that injects dependencies
 * into a SearchSecondTimezoneActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.scope.ActivityScoped;
import com.portfolio.platform.uirenew.home.customize.diana.complications.details.secondtimezone.search.SearchSecondTimezoneActivity;

@ActivityScoped
public interface SearchSecondTimezoneActivityComponent {
    void inject(SearchSecondTimezoneActivity searchSecondTimezoneActivity);
}
