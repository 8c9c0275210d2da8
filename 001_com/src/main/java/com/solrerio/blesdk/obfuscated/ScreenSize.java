/*
 * Caches the default display's width in pixels. The width is read once from the window manager
 * when the lazily created single instance is first requested.
 */
package com.solrerio.blesdk.obfuscated;

import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.portfolio.platform.PortfolioApp;

public class ScreenSize {
    private static ScreenSize instance;
    private final int width;

    private ScreenSize() {
        WindowManager windowManager = (WindowManager) PortfolioApp.Companion.getInstance().getSystemService("window");
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            this.width = point.x;
            return;
        }
        // Without a window manager, the width stays 0 for as long as the cached instance lives.
        this.width = 0;
    }

    /**
     * The first call builds the instance and later calls reuse it, so the width is never read
     * again.
     */
    public static ScreenSize getInstance() {
        if (instance == null) {
            instance = new ScreenSize();
        }
        return instance;
    }

    public int getWidth() {
        return this.width;
    }
}
