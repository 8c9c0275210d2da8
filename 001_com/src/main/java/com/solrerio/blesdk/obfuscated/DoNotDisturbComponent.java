package com.solrerio.blesdk.obfuscated;

public interface DoNotDisturbComponent {

    void inject(DoNotDisturbScheduledTimeFragment fragment);

    void inject(HomeAlertsFragment fragment);
}
