/*
 * Runs the edit screen for a hybrid preset with three watch-app slots. The slots are named "top",
 * "middle" and "bottom", and they map to widgetSelectedBackground, widgetAddBackground and
 * widgetStepChallenges, which show names in labelErrorRequired, labelSelectedCount and
 * labelAddWidget. As the CustomizeEditContract view, it forwards taps, drops and swaps to the
 * presenter, and redraws widgets, dialogs and the apply button when the presenter calls back. Drag
 * callbacks flow into dropControl, swapControl, cancelDrag, onDragEnter and onDragExit, which all
 * reach views through the AutoClearedValue binding. Call order matters: setPresenter must come
 * first, then onCreateView injects, onViewCreated wires listeners and onActivityCreated attaches
 * the shared view model.
 */
package com.solrerio.blesdk.obfuscated

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.transition.Transition
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.uirenew.home.customize.hybrid.edit.HybridCustomizeEditActivity
import com.portfolio.platform.view.CustomizeWidget
import java.util.ArrayList
import javax.inject.Inject

/**
 * Acts at once as click listener, presenter view, dialog result receiver and widget model, so
 * every event on the screen arrives through methods of this one class.
 */
class HybridCustomizeEditFragment : BasePermissionFragment(), View.OnClickListener, CustomizeEditContract.View, AlertDialogFragment.DialogListener, CustomizeWidget.WidgetModel {

    /**
     * Filled by the injection in setupMicroAppsFragment, which runs during onCreateView, so it is
     * ready when onActivityCreated reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Child page holding the micro app list; it is either found by tag or newly created, and its
     * list is refreshed after a drop or a cancelled drag.
     */
    private var microAppsFragment: MicroAppsFragment? = null
    private lateinit var shareViewModel: HybridCustomizeViewModel
    @Inject
    lateinit var navigator: MicroAppsPresenter

    /**
     * Pages handed to HomeTabAdapter in onViewCreated; setupMicroAppsFragment fills it earlier in
     * onCreateView, so the adapter sees the micro apps page.
     */
    private val microAppFragments = ArrayList<Fragment>()
    /**
     * get() yields null once the view is cleared, so each use goes through binding.get()?. and
     * quietly does nothing when no view exists.
     */
    lateinit var binding: AutoClearedValue<CustomizeWidgetBindingBase>
    /**
     * Set only through setPresenter; any lifecycle or click path that reaches it first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: CustomizeEditContract.Presenter

    companion object {

        private const val TAG = "HybridCustomizeEditFragment"

    }

    /**
     * Adds the micro apps fragment (reusing an already attached one) to the pager list
     * and injects the dependencies of this fragment
     */
    private fun setupMicroAppsFragment() {
        FLogger.local.d(TAG, "Inside .showNoActiveDeviceFlow")
        // Looking up by tag reuses a child fragment the manager already restored; the nullable
        // cast still throws ClassCastException if that tag holds another fragment type.
        microAppsFragment = childFragmentManager.findFragmentByTag("MicroAppsFragment") as MicroAppsFragment?
        if (microAppsFragment == null) {
            microAppsFragment = MicroAppsFragment()
        }
        microAppsFragment?.apply { microAppFragments.add(this) }
        // Builds a subcomponent around a MicroAppPresenter for the micro apps page and injects
        // this fragment, which sets viewModelFactory and navigator; the page must implement
        // MicroAppContract.View2 for the cast to succeed.
        PortfolioApp.instance.applicationComponent.plus(MicroAppPresenter(microAppsFragment as MicroAppContract.View2)).inject(this)
    }

    /**
     * Setup the listeners for when a widget is being dragged around
     * We setup 3 listeners, one for each position
     * Inside each listener, we pass the callback for the drag listener
     */
    private fun setupWidgetDragListeners() {
        // The three blocks differ only in the slot string: each callback passes its own slot as
        // the target, while the source slot of a swap comes from the listener as fromPosition.
        binding.get()?.apply {
            // The Intent extra KEY_POSITION names the slot the drag starts from, for example "top"
            // here, alongside the shared "SWAP_PRESET_WATCH_APP" label.
            widgetSelectedBackground.startDrag("SWAP_PRESET_WATCH_APP", Intent().putExtra("KEY_POSITION", "top"),
                WidgetDragListener(object : WidgetDragListener.DragCallback {
                    override fun onDragEnded() {
                        cancelDrag("top")
                    }

                    // Returns what dropControl returns, and dropControl returns true on both of
                    // its paths.
                    override fun canDropOn(view: View, id: String): Boolean {
                        return dropControl("top", view, id)
                    }

                    // Reports the drop as handled whether or not the presenter accepts the swap.
                    override fun onPositionDropped(fromPosition: String): Boolean {
                        swapControl(fromPosition, "top")
                        return true
                    }

                    override fun onLabelEntered(label: String) {
                        onDragEnter("top", label)
                    }

                    override fun onLabelExited(label: String) {
                        onDragExit("top", label)
                    }
                })
            )
            widgetAddBackground.startDrag("SWAP_PRESET_WATCH_APP", Intent().putExtra("KEY_POSITION", "middle"),
                WidgetDragListener(object : WidgetDragListener.DragCallback {
                    override fun onDragEnded() {
                        cancelDrag("middle")
                    }

                    override fun canDropOn(view: View, id: String): Boolean {
                        return dropControl("middle", view, id)
                    }

                    override fun onPositionDropped(fromPosition: String): Boolean {
                        swapControl(fromPosition, "middle")
                        return true
                    }

                    override fun onLabelEntered(label: String) {
                        onDragEnter("middle", label)
                    }

                    override fun onLabelExited(label: String) {
                        onDragExit("middle", label)
                    }
                })
            )
            widgetStepChallenges.startDrag("SWAP_PRESET_WATCH_APP", Intent().putExtra("KEY_POSITION", "bottom"),
                WidgetDragListener(object : WidgetDragListener.DragCallback {
                    override fun onDragEnded() {
                        cancelDrag("bottom")
                    }

                    override fun canDropOn(view: View, id: String): Boolean {
                        return dropControl("bottom", view, id)
                    }

                    override fun onPositionDropped(fromPosition: String): Boolean {
                        swapControl(fromPosition, "bottom")
                        return true
                    }

                    override fun onLabelEntered(label: String) {
                        onDragEnter("bottom", label)
                    }

                    override fun onLabelExited(label: String) {
                        onDragExit("bottom", label)
                    }
                })
            )
        }
    }

    /**
     * Turns remove mode on only when the widget shows the empty micro app
     */
    private fun updateRemoveMode(widget: CustomizeWidget, id: String) {
        // Only the exact id "empty" turns remove mode on; every other id, including an unexpected
        // one, turns it off.
        when (id) {
            "empty" -> widget.setRemoveMode(true)
            else -> widget.setRemoveMode(false)
        }
    }

    /**
     * Hooks the activity's shared-element enter transition; addListener hands back that same
     * Transition, which becomes the return value.
     */
    private fun addTransitionListener(activity: FragmentActivity): Transition {
        FLogger.local.d(TAG, "handleTransitionListener()")
        val transition = activity.window.sharedElementEnterTransition
        return transition.addListener(object : Transition.TransitionListener {
            // Removing the listener first means it runs once per transition even if the transition
            // is reused.
            override fun onTransitionEnd(transition: Transition?) {
                FLogger.local.d(TAG, "handleTransitionListener() - onTransitionEnd()")
                transition?.removeListener(this)
                val currentActivity = this@HybridCustomizeEditFragment.activity
                // When the transition ends while the window lacks focus, the activity is finished
                // and the edit activity is started again with the preset id and selected slot read
                // from its own intent; either extra may be null.
                if (currentActivity != null && !currentActivity.hasWindowFocus()) {
                    val id = currentActivity.intent.getStringExtra("KEY_PRESET_ID")
                    val position = currentActivity.intent.getStringExtra("KEY_PRESET_WATCH_APP_POS_SELECTED")
                    currentActivity.finishAfterTransition()
                    HybridCustomizeEditActivity.Companion.start(currentActivity, id, position)
                }
                // Once the transition has ended, the title is clamped to one ellipsized line;
                // finishWithResult lifts this again before leaving.
                binding.get()?.apply {
                    textTitle.ellipsize = TextUtils.TruncateAt.END
                    textTitle.setSingleLine(true)
                    textTitle.maxLines = 1
                }
            }

            override fun onTransitionCancel(transition: Transition?) {
                FLogger.local.d(TAG, "handleTransitionListener() - onTransitionCancel()")
                transition?.removeListener(this)
            }

            override fun onTransitionPause(transition: Transition?) {
                FLogger.local.d(TAG, "handleTransitionListener() - onTransitionPause()")
            }

            override fun onTransitionStart(transition: Transition?) {
                FLogger.local.d(TAG, "handleTransitionListener() - onTransitionStart()")
                // The card slides in from the bottom while the three slot labels fade to full
                // opacity over 500 ms; the inner binding.get()!! relies on the view still being
                // alive, as the outer get() just found.
                binding.get()?.apply {
                    TransitionFactory.INSTANCE.slideInFromBottom(binding.get()!!.cardView)
                    labelErrorRequired.animate()?.apply { setDuration(500L)?.alpha(1f) }
                    labelSelectedCount.animate()?.apply { setDuration(500L)?.alpha(1f) }
                    labelAddWidget.animate()?.apply { setDuration(500L)?.alpha(1f) }
                }
            }

            override fun onTransitionResume(transition: Transition?) {
                FLogger.local.d(TAG, "handleTransitionListener() - onTransitionResume()")
            }
        })
    }

    /**
     * Fully highlight the widget to indicate that it was selected / customized
     */
    private fun highlightSelectedButton(position: String) {
        binding.get()?.apply {
            // At most one widget ends up selected for a known slot; an unknown slot string leaves
            // all three as they were.
            when (position) {
                "top" -> {
                    widgetSelectedBackground.setSelectedWc(true)
                    widgetAddBackground.setSelectedWc(false)
                    widgetStepChallenges.setSelectedWc(false)
                }
                "middle" -> {
                    widgetSelectedBackground.setSelectedWc(false)
                    widgetAddBackground.setSelectedWc(true)
                    widgetStepChallenges.setSelectedWc(false)
                }
                "bottom" -> {
                    widgetSelectedBackground.setSelectedWc(false)
                    widgetAddBackground.setSelectedWc(false)
                    widgetStepChallenges.setSelectedWc(true)
                }
            }
        }
    }

    /**
     * Items are routed by their position string; items with any other position are skipped, and if
     * two items share a slot the later one overwrites the label and widget.
     */
    override fun showCurrentPreset(preset: Preset) {
        FLogger.local.d(TAG, "showCurrentPreset  microApps=${preset.microApps}")
        binding.get()?.apply {

            val presetWatchApps = ArrayList<PresetItem>()
            presetWatchApps.addAll(preset.microApps)

            textTitle.text = preset.presetName

            for (watchApp in presetWatchApps) {
                val id = watchApp.id
                val appName = watchApp.name
                val position = watchApp.position
                when (position) {
                    "top" -> {
                        labelErrorRequired.text = appName
                        widgetSelectedBackground.setMicroApp(id)
                        // refresh() follows setMicroApp so the widget redraws with the new app
                        // before its remove mode is set from the same id.
                        widgetSelectedBackground.refresh()
                        updateRemoveMode(widgetSelectedBackground, id)
                    }
                    "middle" -> {
                        labelSelectedCount.text = appName
                        widgetAddBackground.setMicroApp(id)
                        widgetAddBackground.refresh()
                        updateRemoveMode(widgetAddBackground, id)
                    }
                    "bottom" -> {
                        labelAddWidget.text = appName
                        widgetStepChallenges.setMicroApp(id)
                        widgetStepChallenges.refresh()
                        updateRemoveMode(widgetStepChallenges, id)
                    }
                }
            }
        }
    }

    override fun setPresenter(presenter: CustomizeEditContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * resultCode is compared with the tapped button's view id (tvCancel or tvOk), and tag is the
     * tag that the matching show() call used.
     */
    override fun onDialogFragmentResult(tag: String, resultCode: Int, data: Intent?) {
        when (tag) {
            "DIALOG_SET_TO_WATCH" -> {
                when (resultCode) {
                    R.id.tvCancel -> finishWithResult(false)
                    R.id.tvOk -> presenter.onSetToWatch()
                }
            }
            "DIALOG_SET_TO_WATCH_FAIL_SETTING", "DIALOG_SET_TO_WATCH_FAIL_PERMISSION" -> {
                when (resultCode) {
                    R.id.tvOk -> {
                        // data carries the TO_ID and TO_POS bundle that showPermissionFailDialog
                        // or showSettingFailDialog attached; with no data the Ok tap does nothing.
                        if (data != null) {
                            val position = data.getStringExtra("TO_POS")
                            val id = data.getStringExtra("TO_ID")
                            FLogger.local.d(TAG, "onUserConfirmToSetUpSetting $id of $position")
                            // The music-control micro app gets its permissions requested directly;
                            // any other id selects its slot again through the presenter.
                            if (id == MicroAppInstruction.MicroAppID.UAPP_HID_MEDIA_CONTROL_MUSIC.value) {
                                // The !! throws if the fragment is no longer attached when the
                                // dialog result arrives.
                                val context = context!!
                                PermissionManager.instance.requestMicroAppPermissions(context, id)
                            } else {
                                presenter.onPositionSelected(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handling the drop action on the widget
     */
    fun dropControl(position: String, view: View, id: String): Boolean {
        // Example: dropping app "x" on "middle" resets the middle widget's progress, takes all
        // three widgets out of drag mode, refreshes the micro app list, then calls
        // presenter.onMicroAppDropped("x", "middle"). Without a binding the presenter is not told,
        // yet the result is still true.
        FLogger.local.d(TAG, "dropControl - pos=$position, view=${view.id}, id=$id")
        binding.get()?.apply {
            when (position) {
                "top" -> {
                    widgetSelectedBackground.resetProgress()
                }
                "middle" -> {
                    widgetAddBackground.resetProgress()
                }
                "bottom" -> {
                    widgetStepChallenges.resetProgress()
                }
            }
            // All three widgets leave drag mode, not just the target, so no slot stays in drag
            // state after the drop.
            widgetSelectedBackground.setDragMode(false)
            widgetAddBackground.setDragMode(false)
            widgetStepChallenges.setDragMode(false)
            microAppsFragment?.refreshMicroAppList()
            presenter.onMicroAppDropped(id, position)
            return true
        }
        return true
    }

    override fun showApplyingProgress() {
        // The progress text is a localized string looked up through the application instance.
        showProgressDialog(LanguageHelper.getString(PortfolioApp.instance, R.string.Customization_Text__ApplyingToWatch))
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    /**
     * Cancelling goes through the presenter; returning false leaves the back press unconsumed
     * here.
     */
    override fun onActivityBackPressed(): Boolean {
        presenter.onCancel()
        return false
    }

    /**
     * Skipped when the fragment is not active; otherwise it shows the alert helper's
     * device-disconnected failure dialog in the child fragment manager.
     */
    override fun showLoadingDialog() {
        if (!isActive) {
            return
        }
        AlertDialogHelper.instance.showFailDueToDeviceDisconnectedDialog(getChildFragmentManager())
    }

    /**
     * Shown with an empty tag, so its result matches no branch in onDialogFragmentResult.
     */
    override fun showConfirmSettingDialog() {
        AlertDialogFragment.Builder(R.layout.fragment_customize_remove_watch_app)
            .setText(R.id.tvDescription, LanguageHelper.getString(PortfolioApp.instance, R.string.Customization_Spinner_MobileText_ProgressBar_Text))
            .setText(R.id.tvOk, LanguageHelper.getString(PortfolioApp.instance, R.string.Customization_Options_Q2_MobileText))
            .addButtonId(R.id.tvOk)
            .show(this.childFragmentManager, "")
    }

    /**
     * Tagged DIALOG_SET_TO_WATCH, so Cancel leads to finishWithResult(false) and Ok leads to
     * presenter.onSetToWatch().
     */
    override fun showSetToWatchDialog() {
        AlertDialogFragment.Builder(R.layout.fragment_customize_has_active_device)
            .setText(R.id.tvDescription, LanguageHelper.getString(PortfolioApp.instance, R.string.NoActiveDevice_Pop_Text))
            .setText(R.id.tvCancel, LanguageHelper.getString(PortfolioApp.instance, R.string.NoActiveDevice_Pop_MobileText))
            .setText(R.id.tvOk, LanguageHelper.getString(PortfolioApp.instance, R.string.NoActiveDevice_Pop_Button_MobileText))
            .addButtonId(R.id.tvCancel)
            .addButtonId(R.id.tvOk)
            .show(this.childFragmentManager, "DIALOG_SET_TO_WATCH")
    }

    /**
     * Puts a fixed preview drawable into imageClose; skipped when the fragment is not active.
     */
    override fun setPresetImage() {
        if (!isActive) {
            return
        }
        binding.get()?.apply {
            imageClose.setImageResource(R.drawable.watchface_rose_gold_preview)
        }
    }

    /**
     * The bundle returns id and position through the dialog result, and the description string is
     * formatted with the same two values in that order.
     */
    override fun showPermissionFailDialog(id: String, position: String) {
        if (!isActive) {
            return
        }
        val bundle = Bundle()
        bundle.putString("TO_ID", id)
        bundle.putString("TO_POS", position)
        AlertDialogFragment.Builder(R.layout.fragment_customize_remove_watch_app)
            .setText(R.id.tvDescription, java.lang.String.format(LanguageHelper.getString(PortfolioApp.instance, R.string.set_to_watch_fail_app_permission), id, position))
            .setText(R.id.tvOk, LanguageHelper.getString(PortfolioApp.instance, R.string.Customization_PopUp_WatchAppRequiresPermissions_MobileText__NotNow))
            .addButtonId(R.id.tvOk)
            .show(this.childFragmentManager, "DIALOG_SET_TO_WATCH_FAIL_PERMISSION", bundle)
    }

    /**
     * Handling the swap action between 2 widgets
     */
    fun swapControl(fromPosition: String, toPosition: String) {
        // Example: dragging from "top" onto "bottom" resets the bottom widget's progress, ends
        // drag mode on all three widgets, then calls presenter.onPositionsSwapped("top",
        // "bottom"). Unlike dropControl, it does not refresh the micro app list.
        FLogger.local.d(TAG, "swapControl - fromPosition=$fromPosition, toPosition=$toPosition")
        binding.get()?.apply {
            when (toPosition) {
                "top" -> {
                    widgetSelectedBackground.resetProgress()
                }
                "middle" -> {
                    widgetAddBackground.resetProgress()
                }
                "bottom" -> {
                    widgetStepChallenges.resetProgress()
                }
            }
            widgetSelectedBackground.setDragMode(false)
            widgetAddBackground.setDragMode(false)
            widgetStepChallenges.setDragMode(false)
            presenter.onPositionsSwapped(fromPosition, toPosition)
        }
    }

    /**
     * When entering a dropping area, show the focused effect on the widget
     */
    fun onDragEnter(position: String, label: String) {
        // The entered slot's progress is completed as the focus effect; onDragExit, dropControl,
        // swapControl and cancelDrag reset it. label is only logged.
        FLogger.local.d(TAG, "dragEnter - position=$position, label=$label")
        binding.get()?.apply {
            when (position) {
                "top" -> {
                    this.widgetSelectedBackground.completeProgress()
                }
                "middle" -> {
                    this.widgetAddBackground.completeProgress()
                }
                "bottom" -> {
                    this.widgetStepChallenges.completeProgress()
                }
            }
        }
    }

    /**
     * When exiting a dropping area, remove focused effect
     */
    fun onDragExit(position: String, label: String) {
        // Reverses onDragEnter for the same slot; label is only logged here too.
        FLogger.local.d(TAG, "dragExit - position=$position, label=$label")
        binding.get()?.apply {
            when (position) {
                "top" -> {
                    widgetSelectedBackground.resetProgress()
                }
                "middle" -> {
                    widgetAddBackground.resetProgress()
                }
                "bottom" -> {
                    widgetStepChallenges.resetProgress()
                }
            }
        }
    }

    /**
     * Lifts the one-line title clamp, sets RESULT_OK or RESULT_CANCELED, then finishes after the
     * transition; with no activity only the title changes.
     */
    override fun finishWithResult(isSuccess: Boolean) {
        binding.get()?.apply {
            textTitle?.setSingleLine(false)
        }
        activity?.apply {
            if (isSuccess) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            supportFinishAfterTransition()
        }
    }

    /**
     * Enabled and clickable always switch together with the matching active or inactive
     * background, so the button's look follows its state.
     */
    override fun setSetToWatchEnabled(enable: Boolean) {
        binding.get()?.apply {
            if (enable) {
                buttonClose.apply {
                    isEnabled = true
                    isClickable = true
                }
                buttonClose.setBackgroundResource(R.drawable.bg_button_selected_active)
            } else {
                buttonClose.apply {
                    isClickable = false
                    isEnabled = false
                }
                buttonClose.setBackgroundResource(R.drawable.bg_button_selected_inactive)
            }
        }
    }

    override fun getTAG(): String {
        return TAG
    }

    /**
     * The presenter reports the chosen slot and the widgets are highlighted to match.
     */
    override fun updateSelectedWatchApp(position: String) {
        FLogger.local.d(TAG, "updateSelectedWatchApp position=$position")
        highlightSelectedButton(position)
    }

    /**
     * Cancelling the drag action on the given widget position
     */
    fun cancelDrag(position: String) {
        // Same cleanup as dropControl, but the presenter is not told, so no assignment changes.
        FLogger.local.d(TAG, "cancelDrag - position=$position")
        binding.get()?.apply {
            when (position) {
                "top" -> {
                    widgetSelectedBackground.resetProgress()
                }
                "middle" -> {
                    widgetAddBackground.resetProgress()
                }
                "bottom" -> {
                    widgetStepChallenges.resetProgress()
                }
            }
            widgetSelectedBackground.setDragMode(false)
            widgetAddBackground.setDragMode(false)
            widgetStepChallenges.setDragMode(false)
            microAppsFragment?.refreshMicroAppList()
        }
    }

    /**
     * The view model is scoped to the activity, so other fragments of the same activity get the
     * same instance. The cast throws if another activity hosts this fragment, and the presenter
     * must already be set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val editActivity = activity as HybridCustomizeEditActivity
        shareViewModel = ViewModelProvider(editActivity, viewModelFactory).get(HybridCustomizeViewModel::class.java)
        presenter.attachViewModel(shareViewModel)
    }

    /**
     * The tapped view is checked against each bound view in turn; a null or unmatched view does
     * nothing, and so does a tap after the binding is cleared.
     */
    override fun onClick(view: View?) {
        val binding = binding.get() ?: return
        when (view) {
            binding.widgetStepChallenges -> {
                presenter.onPositionSelected("bottom")
            }
            binding.widgetAddBackground -> {
                presenter.onPositionSelected("middle")
            }
            binding.widgetSelectedBackground -> {
                presenter.onPositionSelected("top")
            }
            binding.buttonClose -> presenter.onSetToWatch()
            binding.imageHeader -> presenter.onCancel()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setupMicroAppsFragment runs before the binding is stored, so injection and the pages
        // list are ready before onViewCreated uses them.
        val binding = DataBindingUtil.inflate<CustomizeWidgetBindingBase>(inflater, R.layout.fragment_hybrid_customize_edit, container, false, dataBindingComponent)
        setupMicroAppsFragment()
        this.binding = AutoClearedValue(this, binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The presenter stop pairs with start in onResume, and the tracking session ends with the same
     * pairing.
     */
    override fun onPause() {
        super.onPause()
        presenter.stop()
        trackingSession?.end("")
    }

    /**
     * Starts the presenter and the tracking session that onViewCreated created.
     */
    override fun onResume() {
        super.onResume()
        presenter.start()
        trackingSession?.start()
    }

    /**
     * The tracking session is set up here, before onResume starts it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTrackingSession("set_watch_apps_view")
        activity?.apply {
            // The transitions are set on the window before addTransitionListener runs, so the
            // listener attaches to the shared-element transition just installed.
            this.window.enterTransition = TransitionFactory.INSTANCE.createFadeTransition()
            window.sharedElementEnterTransition = TransitionFactory.INSTANCE.createSharedElementTransition(PortfolioApp.instance)
            setEnterSharedElementCallback(TextSharedElementCallback(intent, PortfolioApp.instance))
            addTransitionListener(this)
        }
        binding.get()?.apply {
            widgetSelectedBackground.setOnClickListener(this@HybridCustomizeEditFragment)
            widgetAddBackground.setOnClickListener(this@HybridCustomizeEditFragment)
            widgetStepChallenges.setOnClickListener(this@HybridCustomizeEditFragment)
            imageHeader.setOnClickListener(this@HybridCustomizeEditFragment)
            buttonClose.setOnClickListener(this@HybridCustomizeEditFragment)
            listSelectedWidgets.apply {
                // Pages are managed by the child fragment manager; two item views are cached, and
                // PresetTouchBlocker keeps the list from responding to touch.
                adapter = HomeTabAdapter(childFragmentManager, microAppFragments)
                setItemViewCacheSize(2)
                addOnItemTouchListener(PresetTouchBlocker())
            }
        }
        // Drag listeners are attached last, once the binding and click listeners are in place.
        setupWidgetDragListeners()
    }

    /**
     * The description is the settingError text as given; the id and position bundle goes back
     * through the DIALOG_SET_TO_WATCH_FAIL_SETTING branch on Ok.
     */
    override fun showSettingFailDialog(settingError: String, id: String, position: String) {
        if (!isActive) {
            return
        }
        val bundle = Bundle()
        bundle.putString("TO_ID", id)
        bundle.putString("TO_POS", position)
        AlertDialogFragment.Builder(R.layout.fragment_customize_remove_watch_app)
            .setText(R.id.tvDescription, settingError)
            .setText(R.id.tvOk, LanguageHelper.getString(PortfolioApp.instance, R.string.Customization_PopUp_WatchAppRequiresPermissions_MobileText__NotNow))
            .addButtonId(R.id.tvOk)
            .show(childFragmentManager, "DIALOG_SET_TO_WATCH_FAIL_SETTING", bundle)
    }

    /**
     * On touch listener for the preset recycler view that returns true
     * and prevents touches from propagating to the children
     */
    class PresetTouchBlocker : RecyclerView.OnItemTouchListener {

        /**
         * Requests from children to stop interception are ignored, so they cannot win the gesture
         * back.
         */
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }

        /**
         * Returning true for every event makes the RecyclerView hand the whole gesture to this
         * listener instead of its children.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = true

        /**
         * Events routed here after interception are dropped, so the list neither scrolls nor
         * passes taps to its pages.
         */
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }
    }

}
