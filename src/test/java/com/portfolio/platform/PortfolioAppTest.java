package com.portfolio.platform;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortfolioAppTest {

    @Test
    public void applicationStartsFromManifest() {
        PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
        assertSame(app, PortfolioApp.Companion.getInstance());
    }
}
