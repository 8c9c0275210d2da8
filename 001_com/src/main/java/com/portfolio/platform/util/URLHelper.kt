package com.portfolio.platform.util

import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.obfuscated.AppConfig

/**
 * The addresses of the brand's static web pages (terms of use, privacy policy) on the web server
 * of the backend the app talks to (staging or production, as BackendUrlProvider picks it).
 */
object URLHelper {
    enum class StaticPage(val path: String) {
        TERMS("terms"),
        PRIVACY("privacy")
    }

    /**
     * The page's address, in that language when one is given.
     */
    @JvmStatic
    fun getStaticPageUrl(page: StaticPage, language: String?): String {
        val environment = PortfolioApp.instance.getAppSettings().backendEnvironment
        val staging = environment == 1 || (environment == 0 && !PortfolioApp.instance.isProductionBuild())
        val base = if (staging) AppConfig.companion.webBaseUrlStaging else AppConfig.companion.webBaseUrlProduction
        return base.trimEnd('/') + "/" + page.path + (if (language.isNullOrEmpty()) "" else "?locale=$language")
    }
}
