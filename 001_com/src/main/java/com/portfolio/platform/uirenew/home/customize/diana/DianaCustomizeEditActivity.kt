/*
 * Hosts the screen that edits one DianaPreset. It either opens plainly or opens with
 * shared-element transitions that animate the customize widgets from the caller. onCreate takes
 * the preset id, tab and selected slot positions from the intent, injects the presenter and view
 * model factory through PresetViewParams, and then starts the DianaCustomizeViewModel. On a fresh
 * start the view model begins from the preset id. After recreation it is rebuilt from JSON preset
 * drafts and slot positions kept in the saved bundle, which onSaveInstanceState fills through the
 * presenter.
 */
package com.portfolio.platform.uirenew.home.customize.diana

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.core.app.ActivityCompat
import com.solrerio.blesdk.obfuscated.ActivityOptionsCompat
import com.solrerio.blesdk.obfuscated.BaseActivity
import com.solrerio.blesdk.obfuscated.DianaCustomizeEditFragment
import com.solrerio.blesdk.obfuscated.DianaCustomizeEditPresenter
import com.solrerio.blesdk.obfuscated.DianaCustomizeViewModel
import com.google.gson.GsonBuilder
import androidx.core.util.Pair
import com.solrerio.blesdk.obfuscated.PresetViewParams
import com.solrerio.blesdk.obfuscated.ViewModelFactory
import androidx.lifecycle.ViewModelProviders
import com.solrerio.blesdk.obfuscated.WidgetControlTransition
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.CustomizeRealData
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.gson.DianaPresetDeserializer
import com.portfolio.platform.view.CustomizeWidget
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

class DianaCustomizeEditActivity : BaseActivity() {

    /**
     * Assigned in onCreate through ViewModelProviders. Because of that, a configuration change
     * gets back the same view model instead of a new one.
     */
    private lateinit var mDianaCustomizeViewModel: DianaCustomizeViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var presenter: DianaCustomizeEditPresenter

    companion object {
        private const val TAG = "DianaCustomizeEditActivity"

        /**
         * Opens the screen without a result and without animation. A null watchAppPos is stored as
         * a null extra and read back as null in onCreate.
         */
        fun start(context: Context, presetId: String, type: Int, complicationPos: String, watchAppPos: String?) {
            FLogger.local.d("DianaCustomizeEditActivity", "start - presetId=$presetId, complicationPos=$complicationPos, watchAppPos=$watchAppPos")
            val intent = Intent(context, DianaCustomizeEditActivity::class.java)
            intent.putExtra("KEY_PRESET_ID", presetId)
            intent.putExtra("KEY_CUSTOMIZE_TAB", type)
            intent.putExtra("KEY_PRESET_COMPLICATION_POS_SELECTED", complicationPos)
            intent.putExtra("KEY_PRESET_WATCH_APP_POS_SELECTED", watchAppPos)
            context.startActivity(intent)
        }

        /**
         * Adds each widget to the caller's views list, so that list is modified. Each widget's
         * colors are saved into their own Bundle, stored under the widget's transitionName, so the
         * receiving side can look them up by that name. The result returns with request code 100,
         * and a widget with a null first throws at the !! below.
         */
        fun startForResultWithAnimation(context: FragmentActivity, presetId: String, views: ArrayList<Pair<View, String>>, customizeWidgetViews: List<Pair<CustomizeWidget, String>>, customizeRealDataList: CopyOnWriteArrayList<CustomizeRealData>, type: Int, complicationPos: String, watchAppPos: String?) {
            FLogger.local.d("DianaCustomizeEditActivity", "startForResultAnimation() - presetId=$presetId, complicationPos=$complicationPos, watchAppPos=$watchAppPos")
            val intent = Intent(context, DianaCustomizeEditActivity::class.java)
            intent.putExtra("KEY_PRESET_ID", presetId)
            intent.putExtra("KEY_CUSTOMIZE_TAB", type)
            intent.putExtra("KEY_PRESET_COMPLICATION_POS_SELECTED", complicationPos)
            intent.putExtra("KEY_PRESET_WATCH_APP_POS_SELECTED", watchAppPos)
            // The CopyOnWriteArrayList goes in as a Serializable extra, and onCreate reads it back
            // as a List and copies it into an ArrayList.
            intent.putExtra("KEY_CUSTOMIZE_REAL_DATA_LIST", customizeRealDataList)
            for (viewPair in customizeWidgetViews) {
                views.add(Pair(viewPair.first, viewPair.second))
                val bundle = Bundle()
                WidgetControlTransition.saveColorsToBundle(viewPair.first!!, bundle)
                intent.putExtra(viewPair.first!!.transitionName, bundle)
            }
            // Every collected pair, both the caller's original views and the added widgets,
            // becomes a shared element of the scene transition.
            ActivityCompat.startActivityForResult(context, intent, 100, ActivityOptionsCompat.makeSceneTransitionAnimation(context, *views.toTypedArray<Pair<View, String>>()).toBundle())
        }
    }

    /**
     * disable close feature
     **/
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dianacustomize_edit)
        // The intent's tab, which defaults to 1, is used only when the saved bundle has no tab of
        // its own. After recreation the saved value wins.
        var type = intent.getIntExtra("KEY_CUSTOMIZE_TAB", 1)
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_CUSTOMIZE_TAB")) {
            type = savedInstanceState.getInt("KEY_CUSTOMIZE_TAB")
        }
        val presetId = intent.getStringExtra("KEY_PRESET_ID")
        val complicationPos = intent.getStringExtra("KEY_PRESET_COMPLICATION_POS_SELECTED")
        val watchAppPos = intent.getStringExtra("KEY_PRESET_WATCH_APP_POS_SELECTED")
        // On recreation the restored fragment is reused, so only a first launch adds a fragment to
        // R.id.content.
        val dianaCustomizeEditFragment = supportFragmentManager.findFragmentById(R.id.content) as DianaCustomizeEditFragment?
                ?: DianaCustomizeEditFragment().apply {
                    addFragment(this, "DianaCustomizeEditFragment", R.id.content)
                }

        // Create presenter
        val params = PresetViewParams(dianaCustomizeEditFragment, presetId, type, complicationPos, watchAppPos)
        // Injection must come before any use of presenter, viewModelFactory or the view model
        // below.
        PortfolioApp.instance.applicationComponent
                .plus(params)
                .inject(this)

        // Check if from saved instance
        if (savedInstanceState != null && type != -1) {
            // Runs only when restoring from saved state. A tab of -1 is skipped, so the presenter
            // keeps its own default.
            presenter.setCustomizeTab(type)
        }
        val intentBundle = intent
        if (intentBundle != null) {
            if (intentBundle.hasExtra("KEY_CUSTOMIZE_REAL_DATA_LIST")) {
                @Suppress("UNCHECKED_CAST")
                val dataList = intentBundle.getSerializableExtra("KEY_CUSTOMIZE_REAL_DATA_LIST") as List<CustomizeRealData>
                // The list is copied into a new ArrayList before the presenter receives it.
                presenter.setCustomizeRealDataList(ArrayList(dataList))
            }
        }
        mDianaCustomizeViewModel = ViewModelProviders.of(this as FragmentActivity, viewModelFactory).get(DianaCustomizeViewModel::class.java)
        // A fresh start builds the view model only from the preset id and slot positions.
        // Recreation also restores both preset versions from the bundle.
        if (savedInstanceState == null) {
            FLogger.local.d(TAG, "init from initialize state")
            mDianaCustomizeViewModel.init(presetId, complicationPos, watchAppPos)
        } else {
            FLogger.local.d(TAG, "init from savedInstanceState")
            var currentPreset: DianaPreset? = null
            var originalPreset: DianaPreset? = null
            // DianaPresetDeserializer is registered so the JSON drafts turn back into DianaPreset
            // objects through that class's own handling.
            val gson = GsonBuilder().registerTypeAdapter(DianaPreset::class.java, DianaPresetDeserializer()).create()
            // The try blocks are nested. If parsing the current preset fails, the outer catch also
            // skips the original preset, leaving both null. If only the original fails, the
            // current preset is kept.
            try {
                if (savedInstanceState.containsKey("KEY_CURRENT_PRESET")) {
                    val currentPresetDraft = savedInstanceState.getString("KEY_CURRENT_PRESET")
                    currentPreset = gson.fromJson(currentPresetDraft, DianaPreset::class.java)
                }
                try {
                    if (savedInstanceState.containsKey("KEY_ORIGINAL_PRESET")) {
                        val originalPresetDraft = savedInstanceState.getString("KEY_ORIGINAL_PRESET")
                        originalPreset = gson.fromJson(originalPresetDraft, DianaPreset::class.java)
                    }
                } catch (exception: Exception) {
                    FLogger.local.d(TAG, "exception when parse GSON when retrieve from saveInstanceState $exception")
                }
            } catch (exception: Exception) {
                FLogger.local.d(TAG, "exception when parse GSON when retrieve from saveInstanceState $exception")
            }
            // A slot position saved in the bundle takes priority. Otherwise the position from the
            // launch intent is used, which may be null.
            val complicationPositionSelected = if (savedInstanceState.containsKey("KEY_PRESET_COMPLICATION_POS_SELECTED")) savedInstanceState.getString("KEY_PRESET_COMPLICATION_POS_SELECTED") else complicationPos
            val watchAppPositionSelected = if (savedInstanceState.containsKey("KEY_PRESET_WATCH_APP_POS_SELECTED")) savedInstanceState.getString("KEY_PRESET_WATCH_APP_POS_SELECTED") else watchAppPos
            mDianaCustomizeViewModel.initFromSaveInstanceState(presetId, originalPreset, currentPreset, complicationPositionSelected, watchAppPositionSelected)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter may return a bundle of its own. If it returns null, outState is passed on
        // unchanged. onCreate reads KEY_CUSTOMIZE_TAB, KEY_CURRENT_PRESET, KEY_ORIGINAL_PRESET and
        // the slot position keys back from the saved bundle.
        super.onSaveInstanceState(presenter.saveInstanceState(outState) ?: outState)
    }
}
