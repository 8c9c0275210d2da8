/*
 * Runs the hybrid preset editor. The start helpers put the preset id and selected slot into the
 * intent, and startWithAnimation also registers shared-element transitions and a colour bundle for
 * each widget. onCreate reuses or adds the edit fragment, then injects the presenter and view
 * model factory through a module built from that fragment, id and slot, before obtaining the
 * HybridCustomizeViewModel. A fresh launch initialises the view model from the intent, while a
 * recreation rebuilds it from preset JSON in the saved bundle, parsed with
 * HybridPresetDeserializer.
 */
package com.portfolio.platform.uirenew.home.customize.hybrid.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.core.app.ActivityCompat
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import com.google.gson.GsonBuilder
import com.solrerio.blesdk.obfuscated.ActivityOptionsCompat
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.CustomizeEditContract
import com.solrerio.blesdk.obfuscated.HybridCustomizeEditFragment
import com.solrerio.blesdk.obfuscated.HybridCustomizeEditModule
import com.solrerio.blesdk.obfuscated.HybridCustomizeEditPresenter
import com.solrerio.blesdk.obfuscated.HybridCustomizeViewModel
import com.solrerio.blesdk.obfuscated.ViewModelFactory
import com.solrerio.blesdk.obfuscated.WidgetControlTransition
import com.jawbone.upplatformsdk.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.gson.HybridPresetDeserializer
import com.portfolio.platform.view.CustomizeWidget
import javax.inject.Inject

class HybridCustomizeEditActivity : BaseActivity() {

    companion object {
        private const val TAG = "HybridCustomizeEditActivity"

        fun startWithAnimation(
            context: FragmentActivity,
            presetId: String,
            views: ArrayList<Pair<View, String>>,
            customizeWidgetViews: List<Pair<CustomizeWidget, String>>,
            microAppPos: String?
        ) {
            FLogger.local.d(
                "DianaCustomizeEditActivity",
                "startForResultAnimation() - presetId=$presetId, microAppPos=$microAppPos"
            )
            val intent = Intent(context, HybridCustomizeEditActivity::class.java)
            intent.putExtra("KEY_PRESET_ID", presetId)
            intent.putExtra(
                "KEY_PRESET_WATCH_APP_POS_SELECTED",
                microAppPos
            )
            // Each widget pair is added to the caller's views list, which is changed in place.
            // Each widget also gets a bundle of its colours stored as an extra under its own
            // transition name, so the started screen can find it by that name. The !! throws if a
            // pair holds no widget.
            customizeWidgetViews.forEach {
                views.add(Pair(it.first, it.second))
                val bundle = Bundle()
                WidgetControlTransition.saveColorsToBundle(it.first!!, bundle)
                intent.putExtra(it.first!!.transitionName, bundle)
            }
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, *views.toTypedArray())
            // Request code 100 lets the launching activity's onActivityResult recognise this
            // editor's result.
            ActivityCompat.startActivityForResult(context, intent, 100, options.toBundle())
        }

        fun start(context: Context, presetId: String, microAppPos: String) {
            FLogger.local.d(
                "HybridCustomizeEditActivity",
                "start - presetId=$presetId, microAppPos=$microAppPos"
            )
            // Unlike startWithAnimation, this uses plain startActivity, so no result comes back
            // and no transitions are set.
            Intent(context, HybridCustomizeEditActivity::class.java).apply {
                this.putExtra("KEY_PRESET_ID", presetId)
                this.putExtra(
                    "KEY_PRESET_WATCH_APP_POS_SELECTED",
                    microAppPos
                )
                context.startActivity(this)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Not injected: onCreate assigns it from ViewModelProvider, so it is scoped to this activity
     * and kept across configuration changes.
     */
    private lateinit var mHybridCustomizeViewModel: HybridCustomizeViewModel
    @Inject
    lateinit var mPresenter: HybridCustomizeEditPresenter

    /**
     * Call when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hybrid_customize_edit)
        // Either extra may be null when the intent lacks it, and both are passed on unchanged to
        // the module and the view model.
        val presetId = intent.getStringExtra("KEY_PRESET_ID")
        val microAppPos = intent.getStringExtra("KEY_PRESET_WATCH_APP_POS_SELECTED")
        var fragment =
            supportFragmentManager.findFragmentById(R.id.content) as HybridCustomizeEditFragment?
        if (fragment == null) {
            fragment = HybridCustomizeEditFragment()
            addFragment(fragment, "DianaCustomizeEditFragment", R.id.content)
        }
        // The module needs the fragment as its view, so injection must follow fragment creation,
        // and viewModelFactory and mPresenter are usable only after this call.
        PortfolioApp.instance.applicationComponent
            .plus(HybridCustomizeEditModule(fragment as CustomizeEditContract.View, presetId, microAppPos))
            .inject(this)
        mHybridCustomizeViewModel = ViewModelProvider(this, viewModelFactory)
            .get(HybridCustomizeViewModel::class.java)
        // A null bundle means a fresh start, so the view model reads the intent values. Otherwise
        // state is restored from the bundle.
        if (savedInstanceState == null) {
            FLogger.local.d(TAG, "init from initialize state")
            mHybridCustomizeViewModel.init(presetId, microAppPos)
        } else {
            FLogger.local.d(TAG, "init from savedInstanceState")
            var currentSelectedPreset: HybridPreset? = null
            var originalSelectedPreset: HybridPreset? = null
            // The custom deserializer is registered so Gson can rebuild a HybridPreset from the
            // stored JSON.
            val gsonBuilder = GsonBuilder()
                .registerTypeAdapter(HybridPreset::class.java, HybridPresetDeserializer())
                .create()
            // The outer try guards the current preset, and a failure there leaves both presets
            // null. The inner try lets a bad original preset fail alone. For example, valid
            // current JSON with corrupt original JSON gives a parsed current preset and a null
            // original.
            try {
                if (savedInstanceState.containsKey("KEY_CURRENT_PRESET")) {
                    FLogger.local.d(
                        TAG,
                        "parse gson ${savedInstanceState.getString("KEY_CURRENT_PRESET")}"
                    )
                    currentSelectedPreset = gsonBuilder.fromJson(
                        savedInstanceState.getString("KEY_CURRENT_PRESET"),
                        HybridPreset::class.java
                    )
                }
                try {
                    if (savedInstanceState.containsKey("KEY_ORIGINAL_PRESET")) {
                        originalSelectedPreset =
                            gsonBuilder.fromJson(
                                savedInstanceState.getString(
                                    "KEY_ORIGINAL_PRESET"
                                ), HybridPreset::class.java
                            )
                    }
                } catch (e: Exception) {
                    FLogger.local.d(
                        TAG,
                        "exception when parse GSON when retrieve from saveInstanceState $e"
                    )
                    originalSelectedPreset = null
                }

            } catch (e: Exception) {
                FLogger.local.d(
                    TAG,
                    "exception when parse GSON when retrieve from saveInstanceState $e"
                )
                currentSelectedPreset = null
                originalSelectedPreset = null
            }
            // A slot saved in the bundle takes precedence, and the intent's value is used only
            // when the key is absent. A key that is present but holds null still yields null.
            val currentMicroAppPos =
                if (savedInstanceState.containsKey("KEY_PRESET_WATCH_APP_POS_SELECTED"))
                    savedInstanceState.getString("KEY_PRESET_WATCH_APP_POS_SELECTED")
                else microAppPos
            // Either preset can be null here, when its key was absent or its JSON failed to parse.
            mHybridCustomizeViewModel.initFromSavedState(
                presetId,
                originalSelectedPreset,
                currentSelectedPreset,
                currentMicroAppPos
            )
        }
    }

    /**
     * Because super is not called, the system back action never finishes this activity.
     */
    override fun onBackPressed() {
        // Back presses are ignored on this screen
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If the presenter returns null, the untouched outState is saved instead. onCreate later
        // reads KEY_CURRENT_PRESET, KEY_ORIGINAL_PRESET and KEY_PRESET_WATCH_APP_POS_SELECTED from
        // this bundle.
        super.onSaveInstanceState(mPresenter.onSaveInstanceState(outState) ?: outState)
    }
}
