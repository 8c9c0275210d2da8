/*
 * Declares the one injection entry point that fills a ConnectedAppsActivity's members.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.connectedapps.ConnectedAppsActivity;

public interface ConnectedAppsComponent {

    void inject(ConnectedAppsActivity connectedAppsActivity);
}
