/*
 * Hosts the connected-apps screen inside a toolbar wrapper layout. onCreate reuses the
 * ConnectedAppsFragment already in R.id.content, or adds a new one, and then injects presenter
 * through a ConnectedAppsViewModule built with that fragment as its view. The fragment must exist
 * before injection because the module takes it. Activity results are passed on to the fragment.
 */
package com.portfolio.platform.uirenew.connectedapps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.ConnectedAppsContract
import com.solrerio.blesdk.obfuscated.ConnectedAppsFragment
import com.solrerio.blesdk.obfuscated.ConnectedAppsPresenter
import com.solrerio.blesdk.obfuscated.ConnectedAppsViewModule
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import javax.inject.Inject

class ConnectedAppsActivity : BaseActivity() {
    private var contentFragment: ConnectedAppsFragment? = null

    @Inject
    lateinit var presenter: ConnectedAppsPresenter

    /**
     * Passes results on to the hosted fragment when one is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = this.contentFragment
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wrapper_with_toolbar)
        val supportFragmentManager = supportFragmentManager
        // Looking the fragment up first keeps a recreated activity from adding a second copy.
        this.contentFragment = supportFragmentManager.findFragmentById(R.id.content) as ConnectedAppsFragment?
        if (this.contentFragment == null) {
            this.contentFragment = ConnectedAppsFragment.COMPANION.newInstance()
            this.addFragment(this.contentFragment!!, ConnectedAppsFragment.COMPANION.getTAG(), R.id.content)
        }
        PortfolioApp.instance.applicationComponent.plus(ConnectedAppsViewModule(contentFragment as ConnectedAppsContract.View2))
                .inject(this)
    }

    companion object Launcher {
        fun launch(context: Context) {
            Intent(context, ConnectedAppsActivity::class.java).apply {
                // SINGLE_TOP reuses an instance already on top of the task instead of stacking
                // another.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(this)
            }
        }

    }
}
