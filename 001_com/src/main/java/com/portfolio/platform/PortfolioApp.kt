package com.portfolio.platform

import android.app.Application

/**
 * The application: the program starts here. Screens, services and the SDK reach it through
 * [instance]; it builds the object graph and fronts every call to the watch.
 */
class PortfolioApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: PortfolioApp
    }
}
