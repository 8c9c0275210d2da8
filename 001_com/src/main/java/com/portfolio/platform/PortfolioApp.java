package com.portfolio.platform;

import android.app.Application;

/**
 * The application: the program starts here. Screens, services and the SDK reach it through
 * {@link #instance} (PortfolioApp.Companion.getInstance() from Java); it builds the object graph
 * and fronts every call to the watch. Written in Java so that Kotlin callers reach each getter
 * both as a property and as getX().
 */
public class PortfolioApp extends Application {
    public static final String TAG = "PortfolioApp";
    public static final Companion Companion = new Companion();
    public static PortfolioApp instance;

    public static final class Companion {
        private Companion() {
        }

        public PortfolioApp getInstance() {
            return instance;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
