/*
 * Runs the screen for editing a watch preset: a preview with four complication slots (widgetSeven
 * top, widgetTwo right, widgetFive bottom, widgetSix left) and three watch-app slots (widgetFour
 * top, widgetThree middle, widgetOne bottom), above a pager holding the theme, complications and
 * watch-app pages. The presenter pushes state in through the contract methods such as
 * showCurrentPreset, initTab and the update-selected callbacks. Clicks, drags and dialog results
 * go back out as presenter calls keyed by position strings like "top" or "left". currentTab (0
 * theme, 1 complications, 2 watch apps) is shared state that decides which highlight and colour
 * updates apply, and previousTab lets initTab animate the layout between tabs. setupFragments
 * injects this fragment in onCreateView, so viewModelFactory is ready by onActivityCreated, and
 * setPresenter must run before any lifecycle callback or click reaches mPresenter.
 */
package com.solrerio.blesdk.obfuscated

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.Transition
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.uirenew.home.customize.diana.DianaCustomizeEditActivity
import com.portfolio.platform.view.CustomizeWidget
import javax.inject.Inject

/**
 * Acts as the contract view for the presenter, as the click listener for every slot and the close
 * button, as the receiver of dialog results, and as the widget model for the four complication
 * slots.
 */
class DianaCustomizeEditFragment : BaseFragment(), View.OnClickListener,
    KeyboardVisibilityHelper.KeyboardVisibilityListener, DianaCustomizeEditContract.DianaCustomizeEditView,
    AlertDialogFragment.DialogListener, CustomizeWidget.WidgetModel {

    /**
     * Pager pages in the order setupFragments adds them: theme at index 0, complications at 1,
     * watch apps at 2. This matches the tab numbers that initTab passes to scrollToPosition.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * The three child pages are reused from childFragmentManager by tag when present, otherwise
     * created new. They are also handed to DianaCustomizePresenterFactory as the view side of
     * their presenters.
     */
    private var complicationsFragment: ComplicationsFragment? = null

    private var watchAppsFragment: WatchAppsFragment? = null

    private var customizeThemeFragment: CustomizeThemeFragment? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned only through setPresenter; being lateinit, any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: DianaCustomizeEditContract.Presenter
    /**
     * get() can return null, so every use of the binding below is wrapped in a null check and does
     * nothing when the view is gone.
     */
    private lateinit var mBinding: AutoClearedValue<PresetsLayoutBinding>
    /**
     * Starts at 1 (complications) until initTab sets it; the update-selected callbacks and
     * showCurrentPreset branch on it.
     */
    private var currentTab = 1
    /**
     * Tab shown before the current initTab call, used to choose between an animated move and a
     * direct guideline jump; null before the first call.
     */
    private var previousTab: Int? = null
    /**
     * Holds the most recently started tab-transition animator.
     */
    private var tabAnimator: ValueAnimator? = null

    @Inject
    lateinit var complicationsPresenter: ComplicationsPresenter

    @Inject
    lateinit var watchAppsPresenter: WatchAppsPresenter

    @Inject
    lateinit var themePresenter: CustomizeThemePresenter

    /**
     * Activity-scoped view model fetched in onActivityCreated; initTab reads its selected slot
     * positions, so initTab before onActivityCreated would throw.
     */
    private lateinit var mShareViewModel: DianaCustomizeViewModel
    /**
     * Lazily created map from view id to found view, filled by findCachedView and emptied in
     * onDestroyView.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * A slot whose complication id is "empty" enters remove mode; any other id turns remove mode
     * off. For example, id "empty" at "top" puts widgetSeven in remove mode.
     */
    private fun updateComplicationRemoveMode(customizeWidget: CustomizeWidget, str: String) {
        when (str) {
            "empty" -> customizeWidget.setRemoveMode(true)
            else -> customizeWidget.setRemoveMode(false)
        }
    }

    /**
     * Same rule as for complications, applied to a watch-app slot: id "empty" gives remove mode,
     * any other id clears it.
     */
    private fun updateWatchAppRemoveMode(customizeWidget: CustomizeWidget, str: String) {
        when (str) {
            "empty" -> {
                customizeWidget.setRemoveMode(true)
            }
            else -> {
                customizeWidget.setRemoveMode(false)
            }
        }
    }

    /**
     * Looks up existing child pages by tag first, so a restored fragment keeps the instances
     * already attached to childFragmentManager and only missing pages are created. The pages are
     * then added in pager order, and this fragment is injected through a subcomponent built from
     * those three pages, which supplies viewModelFactory and the three child presenters.
     */
    private fun setupFragments() {
        FLogger.INSTANCE.local.d(TAG, "Inside .showNoActiveDeviceFlow")
        val fragmentManager = childFragmentManager
        complicationsFragment = fragmentManager.findFragmentByTag("ComplicationsFragment") as ComplicationsFragment?
        watchAppsFragment = fragmentManager.findFragmentByTag("WatchAppsFragment") as WatchAppsFragment?
        customizeThemeFragment =
            fragmentManager.findFragmentByTag("CustomizeThemeFragment") as CustomizeThemeFragment?
        if (complicationsFragment == null) {
            complicationsFragment = ComplicationsFragment()
        }
        if (watchAppsFragment == null) {
            watchAppsFragment = WatchAppsFragment()
        }
        if (customizeThemeFragment == null) {
            customizeThemeFragment = CustomizeThemeFragment()
        }
        // Order of these adds defines pager indices 0, 1 and 2 and must stay aligned with the tab
        // numbers used in initTab.
        customizeThemeFragment?.let { fragments.add(it) }
        complicationsFragment?.let { fragments.add(it) }
        watchAppsFragment?.let { fragments.add(it) }
        // Injection runs only after all three pages are non-null, because the factory receives
        // them cast to their contract views; a page that does not implement its contract makes the
        // cast throw.
        PortfolioApp.instance.applicationComponent
            .plus(
                DianaCustomizePresenterFactory(
                    complicationsFragment as ComplicationsContract.View,
                    watchAppsFragment as WatchAppsContract.View2,
                    customizeThemeFragment as WatchFaceListContract.View2
                )
            ).inject(this)
    }

    /**
     * Registers drag handling on all seven slots. Each slot gets a tag, an Intent carrying its own
     * KEY_POSITION, and a WidgetDragListener whose callbacks forward to the shared handlers. The
     * four complication slots use "SWAP_PRESET_COMPLICATION" with isWatchApp false; the three
     * watch-app slots use "SWAP_PRESET_WATCH_APP" with isWatchApp true. Each callback passes its
     * slot's fixed position string.
     */
    private fun setupWidgetDragListeners() {
        val viewBinding = mBinding.get()
        viewBinding?.let {
            // Complication slot at "top"; the same callback pattern repeats below for left, right
            // and bottom.
            val wcTop = it.widgetSeven
            val localData = Intent().putExtra("KEY_POSITION", "top")
            wcTop.startDrag(
                "SWAP_PRESET_COMPLICATION",
                localData,
                WidgetDragListener(object : WidgetDragListener.DragCallback {
                // fromPosition is the slot the drag started from, and "top" is the target.
                // Returning true reports the drop as handled.
                override fun onPositionDropped(fromPosition: String): Boolean {
                    swapControl(false, fromPosition, "top")
                    return true
                }

                // Delegates to dropControl, which returns true on every path, so this slot accepts
                // any dragged id.
                override fun canDropOn(view: View, id: String): Boolean {
                    return dropControl(false, "top", view, id)
                }

                override fun onLabelEntered(label: String) {
                    dragEnter(false, "top", label)
                }

                override fun onLabelExited(label: String) {
                    dragExit(false, "top", label)
                }

                override fun onDragEnded() {
                    cancelDrag(false, "top")
                }
                })
            )
            // Complication slot at "left".
            val wcStart = it.widgetSix
            val stringId = Intent().putExtra("KEY_POSITION", "left")
            wcStart.startDrag(
                "SWAP_PRESET_COMPLICATION",
                stringId,
                WidgetDragListener(object : WidgetDragListener.DragCallback {
                override fun onPositionDropped(fromPosition: String): Boolean {
                    swapControl(false, fromPosition, "left")
                    return true
                }

                override fun canDropOn(view: View, id: String): Boolean {
                    return dropControl(false, "left", view, id)
                }

                override fun onLabelEntered(label: String) {
                    dragEnter(false, "left", label)
                }

                override fun onLabelExited(label: String) {
                    dragExit(false, "left", label)
                }

                override fun onDragEnded() {
                    cancelDrag(false, "left")
                }
                })
            )
            // Complication slot at "right".
            val wcEnd = it.widgetTwo
            val localData3 = Intent().putExtra("KEY_POSITION", "right")
            wcEnd.startDrag(
                "SWAP_PRESET_COMPLICATION",
                localData3,
                WidgetDragListener(object : WidgetDragListener.DragCallback {
                override fun onPositionDropped(fromPosition: String): Boolean {
                    swapControl(false, fromPosition, "right")
                    return true
                }

                override fun canDropOn(view: View, id: String): Boolean {
                    return dropControl(false, "right", view, id)
                }

                override fun onLabelEntered(label: String) {
                    dragEnter(false, "right", label)
                }

                override fun onLabelExited(label: String) {
                    dragExit(false, "right", label)
                }

                override fun onDragEnded() {
                    cancelDrag(false, "right")
                }
                })
            )
            // Complication slot at "bottom".
            val wcBottom = it.widgetFive
            val localData2 = Intent().putExtra("KEY_POSITION", "bottom")
            wcBottom.startDrag(
                "SWAP_PRESET_COMPLICATION",
                localData2,
                WidgetDragListener(object : WidgetDragListener.DragCallback {
                override fun onPositionDropped(fromPosition: String): Boolean {
                    swapControl(false, fromPosition, "bottom")
                    return true
                }

                override fun canDropOn(view: View, id: String): Boolean {
                    return dropControl(false, "bottom", view, id)
                }

                override fun onLabelEntered(label: String) {
                    dragEnter(false, "bottom", label)
                }

                override fun onLabelExited(label: String) {
                    dragExit(false, "bottom", label)
                }

                override fun onDragEnded() {
                    cancelDrag(false, "bottom")
                }
                })
            )
            // Watch-app slots start here: isWatchApp becomes true and positions are top, middle
            // and bottom.
            val waTop = it.widgetFour
            val intent = Intent().putExtra("KEY_POSITION", "top")
            waTop.startDrag(
                "SWAP_PRESET_WATCH_APP",
                intent,
                WidgetDragListener(object : WidgetDragListener.DragCallback {
                override fun onPositionDropped(fromPosition: String): Boolean {
                    swapControl(true, fromPosition, "top")
                    return true
                }

                override fun canDropOn(view: View, id: String): Boolean {
                    return dropControl(true, "top", view, id)
                }

                override fun onLabelEntered(label: String) {
                    dragEnter(true, "top", label)
                }

                override fun onLabelExited(label: String) {
                    dragExit(true, "top", label)
                }

                override fun onDragEnded() {
                    cancelDrag(true, "top")
                }
                })
            )
            // Watch-app slot at "middle"; only the watch-app handlers know this position.
            val waMiddle = it.widgetThree
            val local = Intent().putExtra("KEY_POSITION", "middle")
            waMiddle.startDrag(
                "SWAP_PRESET_WATCH_APP",
                local,
                WidgetDragListener(object : WidgetDragListener.DragCallback {
                override fun onPositionDropped(fromPosition: String): Boolean {
                    swapControl(true, fromPosition, "middle")
                    return true
                }

                override fun canDropOn(view: View, id: String): Boolean {
                    return dropControl(true, "middle", view, id)
                }

                override fun onLabelEntered(label: String) {
                    dragEnter(true, "middle", label)
                }

                override fun onLabelExited(label: String) {
                    dragExit(true, "middle", label)
                }

                override fun onDragEnded() {
                    cancelDrag(true, "middle")
                }
                })
            )
            // Watch-app slot at "bottom".
            val waBottom = it.widgetOne
            val intent2 = Intent().putExtra("KEY_POSITION", "bottom")
            waBottom.startDrag(
                "SWAP_PRESET_WATCH_APP",
                intent2,
                WidgetDragListener(object : WidgetDragListener.DragCallback {
                override fun onPositionDropped(fromPosition: String): Boolean {
                    swapControl(true, fromPosition, "bottom")
                    return true
                }

                override fun canDropOn(view: View, id: String): Boolean {
                    return dropControl(true, "bottom", view, id)
                }

                override fun onLabelEntered(label: String) {
                    dragEnter(true, "bottom", label)
                }

                override fun onLabelExited(label: String) {
                    dragExit(true, "bottom", label)
                }

                override fun onDragEnded() {
                    cancelDrag(true, "bottom")
                }
                })
            )
        }
    }

    /**
     * Handles a slot dropped onto another slot of the same kind. It resets the target slot's
     * progress, turns off drag mode on every slot of that kind, and then hands both positions to
     * the presenter. Example: a complication dragged from "left" onto "top" resets widgetSeven,
     * clears drag mode on all four complication slots and calls updateComplication("left", "top").
     * A position missing from the when, such as "middle" for complications, resets nothing but
     * still clears drag mode and calls the presenter.
     */
    private fun swapControl(isWatchApp: Boolean, fromPosition: String, toPosition: String) {
        FLogger.INSTANCE.local.d(
            TAG,
            "swapControl - fromPosition=$fromPosition, toPosition=$toPosition"
        )
        val viewBinding = mBinding.get()
        viewBinding?.let {
            // Watch-app branch: resets only among widgetFour/Three/One and passes the pair to
            // swapComplication.
            if (isWatchApp) {
                when (toPosition) {
                    "top" -> it.widgetFour.resetProgress()
                    "middle" -> it.widgetThree.resetProgress()
                    "bottom" -> it.widgetOne.resetProgress()
                }
                it.widgetFour.setDragMode(false)
                it.widgetThree.setDragMode(false)
                it.widgetOne.setDragMode(false)
                mPresenter.swapComplication(fromPosition, toPosition)
            } else {
                when (toPosition) {
                    "top" -> it.widgetSeven.resetProgress()
                    "right" -> it.widgetTwo.resetProgress()
                    "bottom" -> it.widgetFive.resetProgress()
                    "left" -> it.widgetSix.resetProgress()
                }
                it.widgetSeven.setDragMode(false)
                it.widgetSix.setDragMode(false)
                it.widgetTwo.setDragMode(false)
                it.widgetFive.setDragMode(false)
                mPresenter.updateComplication(fromPosition, toPosition)
            }
        }
    }

    /**
     * Handles an item with the given id dropped onto slot pos. It resets that slot, clears drag
     * mode for its kind, tells the matching child page the drag is over, and asks the presenter to
     * place the id at pos. The result is true in both branches and also when the binding is null.
     */
    private fun dropControl(
        isWatchApp: Boolean,
        pos: String,
        view: View,
        id: String
    ): Boolean {
        FLogger.INSTANCE.local.d(TAG, "dropControl - pos=$pos, view=${view.id}, id=$id")
        val viewBinding = mBinding.get()
        viewBinding?.let {
            if (isWatchApp) {
                when (pos) {
                    "top" -> it.widgetFour.resetProgress()
                    "middle" -> it.widgetThree.resetProgress()
                    "bottom" -> it.widgetOne.resetProgress()
                }
                it.widgetFour.setDragMode(false)
                it.widgetThree.setDragMode(false)
                it.widgetOne.setDragMode(false)
                // The watch-app page is notified before the presenter call, so its drag state ends
                // whatever the presenter does with the id.
                watchAppsFragment?.notifyDragStopped()
                mPresenter.swapWatchApp(id, pos)
            } else {
                when (pos) {
                    "top" -> it.widgetSeven.resetProgress()
                    "right" -> it.widgetTwo.resetProgress()
                    "bottom" -> it.widgetFive.resetProgress()
                    "left" -> it.widgetSix.resetProgress()
                }
                it.widgetSeven.setDragMode(false)
                it.widgetSix.setDragMode(false)
                it.widgetTwo.setDragMode(false)
                it.widgetFive.setDragMode(false)
                // The complication page is refreshed before updateWatchApp receives the id and
                // position.
                complicationsFragment?.refreshComplications()
                mPresenter.updateWatchApp(id, pos)
            }
            return true
        }
        return true
    }

    /**
     * Applies theme backgrounds to the four complication slots. Each slot takes the wrapper's
     * drawable for its position, or falls back to bg_circle_white when that drawable is null. All
     * four complication selections are then cleared. When data or the binding is null nothing
     * runs, including the transition resume.
     */
    private fun updateWatchFaceBackgrounds(data: WatchFaceWrapper?) {
        val viewBinding = mBinding.get()
        viewBinding?.let {
            data?.let { watchFaceWrapper ->
                watchFaceWrapper.topComplication?.let { drawable ->
                    it.widgetSeven.setBackgroundDrawableCus(drawable)
                } ?: run {
                    it.widgetSeven.setBackgroundRes(R.drawable.bg_circle_white)
                }
                watchFaceWrapper.rightComplication?.let { drawable ->
                    it.widgetTwo.setBackgroundDrawableCus(drawable)
                } ?: run {
                    it.widgetTwo.setBackgroundRes(R.drawable.bg_circle_white)
                }
                watchFaceWrapper.bottomComplication?.let { drawable ->
                    it.widgetFive.setBackgroundDrawableCus(drawable)
                } ?: run {
                    it.widgetFive.setBackgroundRes(R.drawable.bg_circle_white)
                }
                watchFaceWrapper.leftComplication?.let { drawable ->
                    it.widgetSix.setBackgroundDrawableCus(drawable)
                } ?: run {
                    it.widgetSix.setBackgroundRes(R.drawable.bg_circle_white)
                }
                // Selection is cleared after the backgrounds change, so no complication slot stays
                // highlighted on the theme tab.
                it.widgetSeven.setSelectedWc(false)
                it.widgetFive.setSelectedWc(false)
                it.widgetSix.setSelectedWc(false)
                it.widgetTwo.setSelectedWc(false)
                // Resumes the enter transition postponed in onViewCreated, so the screen animates
                // in only after a theme wrapper has been applied.
                startPostponedEnterTransition()
            }
        }
    }

    /**
     * Fills the progress of the slot the drag is hovering over; dragExit undoes it with
     * resetProgress. The label is only logged.
     */
    private fun dragEnter(isWatchApp: Boolean, pos: String, label: String) {
        FLogger.INSTANCE.local.d(TAG, "dragEnter - position=$pos, label=$label")
        val viewBinding = mBinding.get()
        viewBinding?.apply {
            if (isWatchApp) {
                when (pos) {
                    "top" -> widgetFour.completeProgress()
                    "middle" -> widgetThree.completeProgress()
                    "bottom" -> widgetOne.completeProgress()
                }
            } else {
                when (pos) {
                    "top" -> widgetSeven.completeProgress()
                    "right" -> widgetTwo.completeProgress()
                    "bottom" -> widgetFive.completeProgress()
                    "left" -> widgetSix.completeProgress()
                }
            }
        }
    }

    /**
     * Mirror of dragEnter: only the hovered slot's progress is reset, and drag mode stays on until
     * a drop or cancel.
     */
    private fun dragExit(isWatchApp: Boolean, pos: String, label: String) {
        FLogger.INSTANCE.local.d(TAG, "dragExit - position=$pos, label=$label")
        val viewBinding = mBinding.get()
        viewBinding?.apply {
            if (isWatchApp) {
                when (pos) {
                    "top" -> widgetFour.resetProgress()
                    "middle" -> widgetThree.resetProgress()
                    "bottom" -> widgetOne.resetProgress()
                }
            } else {
                when (pos) {
                    "top" -> widgetSeven.resetProgress()
                    "right" -> widgetTwo.resetProgress()
                    "bottom" -> widgetFive.resetProgress()
                    "left" -> widgetSix.resetProgress()
                }
            }
        }
    }

    /**
     * Adds a listener to the activity window's shared-element enter transition and returns that
     * transition, since Transition.addListener returns itself. On start it slides the card
     * container in and fades the three watch-app labels to full opacity over 500 ms. The listener
     * removes itself on cancel or end, so it fires only for one run of the transition.
     */
    private fun handleTransitionListener(activity: FragmentActivity): Transition? {
        FLogger.INSTANCE.local.d(TAG, "handleTransitionListener()")
        val sharedElementEnterTransition = activity.window.sharedElementEnterTransition
        return sharedElementEnterTransition.addListener(object :
            Transition.TransitionListener {

            override fun onTransitionStart(transition: Transition?) {
                FLogger.INSTANCE.local.d(TAG, "handleTransitionListener() - onTransitionStart()")
                mBinding.get()?.let {
                    TransitionFactory.INSTANCE.slideInFromBottom(mBinding.get()!!.cardContainer)
                    it.descriptionText.animate()?.setDuration(500)?.alpha(1f)
                    it.labelText.animate()?.setDuration(500)?.alpha(1f)
                    it.subtitleText.animate()?.setDuration(500)?.alpha(1f)
                }
            }

            override fun onTransitionResume(transition: Transition?) {
                FLogger.INSTANCE.local.d(TAG, "handleTransitionListener() - onTransitionResume()")
            }

            override fun onTransitionPause(transition: Transition?) {
                FLogger.INSTANCE.local.d(TAG, "handleTransitionListener() - onTransitionPause()")
            }

            override fun onTransitionCancel(transition: Transition?) {
                FLogger.INSTANCE.local.d(TAG, "handleTransitionListener() - onTransitionCancel()")
                transition?.removeListener(this)
            }

            // If the activity no longer has window focus when the transition ends, it is finished
            // and started again. The same preset id, tab (defaulting to 1) and selected slot
            // positions are read from the current Intent for the new start.
            override fun onTransitionEnd(transition: Transition?) {
                FLogger.INSTANCE.local.d(TAG, "handleTransitionListener() - onTransitionEnd()")
                transition?.removeListener(this)
                this@DianaCustomizeEditFragment.activity?.let {
                    if (!it.hasWindowFocus()) {
                        // The window lost focus during the transition: restart the screen with the same extras
                        val currentTab = it.intent.getIntExtra(
                            "KEY_CUSTOMIZE_TAB",
                            1
                        )
                        val presetId = it.intent.getStringExtra(
                            "KEY_PRESET_ID"
                        )
                        val complicationPos = it.intent.getStringExtra(
                            "KEY_PRESET_COMPLICATION_POS_SELECTED"
                        )
                        val watchAppPos = it.intent.getStringExtra(
                            "KEY_PRESET_WATCH_APP_POS_SELECTED"
                        )
                        // The extras are read before finishing, and the new start uses the
                        // finishing activity as its context.
                        it.finishAfterTransition()
                        DianaCustomizeEditActivity.start(
                            it,
                            presetId,
                            currentTab,
                            complicationPos,
                            watchAppPos
                        )
                    }
                }
            }
        })
    }

    /**
     * Ends a drag without a drop. It resets the slot's progress and drag mode and notifies the
     * child page just as dropControl does, but calls no presenter method, so slot contents stay
     * unchanged.
     */
    private fun cancelDrag(isWatchApp: Boolean, position: String) {
        FLogger.INSTANCE.local.d(TAG, "cancelDrag - position=$position")
        val viewBinding = mBinding.get()
        viewBinding?.let {
            if (isWatchApp) {
                when (position) {
                    "top" -> it.widgetFour.resetProgress()
                    "middle" -> it.widgetThree.resetProgress()
                    "bottom" -> it.widgetOne.resetProgress()
                }
                it.widgetFour.setDragMode(false)
                it.widgetThree.setDragMode(false)
                it.widgetOne.setDragMode(false)
                watchAppsFragment?.notifyDragStopped()
            } else {
                when (position) {
                    "top" -> it.widgetSeven.resetProgress()
                    "right" -> it.widgetTwo.resetProgress()
                    "bottom" -> it.widgetFive.resetProgress()
                    "left" -> it.widgetSix.resetProgress()
                }
                it.widgetSeven.setDragMode(false)
                it.widgetSix.setDragMode(false)
                it.widgetTwo.setDragMode(false)
                it.widgetFive.setDragMode(false)
                complicationsFragment?.refreshComplications()
            }
        }
    }

    /**
     * Selects exactly one complication slot and deselects the other three. Example: "right"
     * selects widgetTwo only. An unknown position leaves the current selection as it is.
     */
    private fun highlightComplication(pos: String) {
        val viewBinding = mBinding.get()
        viewBinding?.let {
            when (pos) {
                "top" -> {
                    it.widgetSeven.setSelectedWc(true)
                    it.widgetFive.setSelectedWc(false)
                    it.widgetSix.setSelectedWc(false)
                    it.widgetTwo.setSelectedWc(false)
                }
                "right" -> {
                    it.widgetSeven.setSelectedWc(false)
                    it.widgetFive.setSelectedWc(false)
                    it.widgetSix.setSelectedWc(false)
                    it.widgetTwo.setSelectedWc(true)
                }
                "bottom" -> {
                    it.widgetSeven.setSelectedWc(false)
                    it.widgetFive.setSelectedWc(true)
                    it.widgetSix.setSelectedWc(false)
                    it.widgetTwo.setSelectedWc(false)
                }
                "left" -> {
                    it.widgetSeven.setSelectedWc(false)
                    it.widgetFive.setSelectedWc(false)
                    it.widgetSix.setSelectedWc(true)
                    it.widgetTwo.setSelectedWc(false)
                }
            }
        }
    }

    /**
     * Watch-app version of the highlight: exactly one of the three slots is selected for top,
     * middle or bottom, and any other string changes nothing.
     */
    private fun highlightWatchApp(pos: String) {
        val viewBinding = mBinding.get()
        viewBinding?.let {
            when (pos) {
                "top" -> {
                    it.widgetFour.setSelectedWc(true)
                    it.widgetThree.setSelectedWc(false)
                    it.widgetOne.setSelectedWc(false)
                }
                "middle" -> {
                    it.widgetFour.setSelectedWc(false)
                    it.widgetThree.setSelectedWc(true)
                    it.widgetOne.setSelectedWc(false)
                }
                "bottom" -> {
                    it.widgetFour.setSelectedWc(false)
                    it.widgetThree.setSelectedWc(false)
                    it.widgetOne.setSelectedWc(true)
                }
            }
        }
    }

    /**
     * Renders a preset. It sets the title and fills each slot listed in the preset by its
     * position; slots whose position is not listed keep their previous content. It then resets the
     * complication colours and applies foreground colours from the wrapper's metadata. On the
     * theme tab it applies wrapper backgrounds and stops. On other tabs it applies selected and
     * unselected background colours instead.
     */
    override fun showCurrentPreset(preset: PresetData) {
        FLogger.INSTANCE.local.d(
            TAG,
            "showCurrentPreset complications=${preset.complications} watchApps=${preset.watchApps}"
        )
        val viewBinding = mBinding.get()
        viewBinding?.let {
            val complicationList = mutableListOf<PresetItem>()
            complicationList.addAll(preset.complications)
            val watchAppList = mutableListOf<PresetItem>()
            watchAppList.addAll(preset.watchApps)
            it.titleText.text = preset.presetName
            val watchFaceWrapper = preset.watchFaceWrapper
            // Each complication sets the id, the bottom text from its value, and remove mode
            // derived from the id; refresh is called before remove mode is set.
            for (complication in complicationList) {
                when (complication.position) {
                    "top" -> {
                        it.widgetSeven.setComplication(complication.id)
                        it.widgetSeven.setBottomContent(complication.value)
                        it.widgetSeven.refresh()
                        updateComplicationRemoveMode(it.widgetSeven, complication.id)
                    }
                    "right" -> {
                        it.widgetTwo.setComplication(complication.id)
                        it.widgetTwo.setBottomContent(complication.value)
                        it.widgetTwo.refresh()
                        updateComplicationRemoveMode(it.widgetTwo, complication.id)
                    }
                    "bottom" -> {
                        it.widgetFive.setComplication(complication.id)
                        it.widgetFive.setBottomContent(complication.value)
                        it.widgetFive.refresh()
                        updateComplicationRemoveMode(it.widgetFive, complication.id)
                    }
                    "left" -> {
                        it.widgetSix.setComplication(complication.id)
                        it.widgetSix.setBottomContent(complication.value)
                        it.widgetSix.refresh()
                        updateComplicationRemoveMode(it.widgetSix, complication.id)
                    }
                }
            }
            // Watch-app names fill descriptionText, labelText and subtitleText, the same three
            // views faded in when the enter transition starts.
            for (watchApp in watchAppList) {
                when (watchApp.position) {
                    "top" -> {
                        it.descriptionText.text = watchApp.name
                        it.widgetFour.setWatchApp(watchApp.id)
                        it.widgetFour.refresh()
                        updateWatchAppRemoveMode(it.widgetFour, watchApp.id)
                    }
                    "middle" -> {
                        it.labelText.text = watchApp.name
                        it.widgetThree.setWatchApp(watchApp.id)
                        it.widgetThree.refresh()
                        updateWatchAppRemoveMode(it.widgetThree, watchApp.id)
                    }
                    "bottom" -> {
                        it.subtitleText.text = watchApp.name
                        it.widgetOne.setWatchApp(watchApp.id)
                        it.widgetOne.refresh()
                        updateWatchAppRemoveMode(it.widgetOne, watchApp.id)
                    }
                }
            }
            // Colours are reset first, so a slot whose metadata is null keeps no colours from a
            // previous preset.
            it.widgetSeven.resetColors()
            it.widgetTwo.resetColors()
            it.widgetFive.resetColors()
            it.widgetSix.resetColors()
            // First colour pass sets only the selected and unselected foreground colours and
            // passes null for both background arguments.
            watchFaceWrapper?.topMetaData?.let { meta ->
                it.widgetSeven.setColors(
                    meta.selectedForegroundColor, null,
                    meta.unselectedForegroundColor, null
                )
            }
            watchFaceWrapper?.rightMetaData?.let { meta ->
                it.widgetTwo.setColors(
                    meta.selectedForegroundColor, null,
                    meta.unselectedForegroundColor, null
                )
            }
            watchFaceWrapper?.bottomMetaData?.let { meta ->
                it.widgetFive.setColors(
                    meta.selectedForegroundColor, null,
                    meta.unselectedForegroundColor, null
                )
            }
            watchFaceWrapper?.leftMetaData?.let { meta ->
                it.widgetSix.setColors(
                    meta.selectedForegroundColor, null,
                    meta.unselectedForegroundColor, null
                )
            }
            // The wrapper's background drawable, when present, becomes the preview image.
            watchFaceWrapper?.background?.let { preview ->
                it.iconFirst.setImageDrawable(preview)
            }
            // On tab 0 the theme backgrounds replace the colour fill. The early return skips the
            // background-colour pass below, and the postponed enter transition resumes inside
            // updateWatchFaceBackgrounds.
            if (currentTab == 0) {
                updateWatchFaceBackgrounds(preset.watchFaceWrapper)
                return
            }
            // Second colour pass, reached only off the theme tab, sets only the background colours
            // with null for the foreground arguments.
            watchFaceWrapper?.topMetaData?.let { meta ->
                it.widgetSeven.setColors(
                    null, meta.selectedBackgroundColor,
                    null, meta.unselectedBackgroundColor
                )
            }
            watchFaceWrapper?.rightMetaData?.let { meta ->
                it.widgetTwo.setColors(
                    null, meta.selectedBackgroundColor,
                    null, meta.unselectedBackgroundColor
                )
            }
            watchFaceWrapper?.bottomMetaData?.let { meta ->
                it.widgetFive.setColors(
                    null, meta.selectedBackgroundColor,
                    null, meta.unselectedBackgroundColor
                )
            }
            watchFaceWrapper?.leftMetaData?.let { meta ->
                it.widgetSix.setColors(
                    null, meta.selectedBackgroundColor,
                    null, meta.unselectedBackgroundColor
                )
            }
        }
    }

    override fun setPresenter(presenter: DianaCustomizeEditContract.Presenter) {
        this.mPresenter = presenter
    }

    /**
     * setupFragments runs before the binding is stored, so injection and the child page list exist
     * before onViewCreated builds the pager adapter from them. AutoClearedValue ties the binding
     * to this fragment, which is why later reads may return null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDataBinding = DataBindingUtil.inflate<PresetsLayoutBinding>(
            inflater,
            R.layout.fragment_diana_customize_edit,
            container, false, dataBindingComponent
        )
        setupFragments()
        mBinding = AutoClearedValue(this, viewDataBinding)
        return viewDataBinding.root
    }

    /**
     * Sets the activity window's fade enter transition and shared-element transition, attaches the
     * transition listener, and postpones the enter transition until updateWatchFaceBackgrounds
     * resumes it. It then wires the slots and the pager. Drag listeners are set last, once the
     * binding exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.apply {
            window.enterTransition = TransitionFactory.INSTANCE.createFadeTransition()
            window.sharedElementEnterTransition =
                TransitionFactory.INSTANCE.createSharedElementTransition(PortfolioApp.instance)
            setEnterSharedElementCallback(TextSharedElementCallback(intent, PortfolioApp.instance))
            handleTransitionListener(this)
            this@DianaCustomizeEditFragment.postponeEnterTransition()
        }
        mBinding.get()?.let {
            // Only the four complication slots get this fragment as their model, so fling events
            // arrive from those slots alone.
            it.widgetSeven.setModel(this)
            it.widgetFive.setModel(this)
            it.widgetSix.setModel(this)
            it.widgetTwo.setModel(this)
            it.widgetSeven.setOnClickListener(this)
            it.widgetFive.setOnClickListener(this)
            it.widgetSix.setOnClickListener(this)
            it.widgetTwo.setOnClickListener(this)
            it.widgetFour.setOnClickListener(this)
            it.widgetThree.setOnClickListener(this)
            it.widgetOne.setOnClickListener(this)
            it.iconPageNext.setOnClickListener(this)
            it.closeButton.setOnClickListener(this)
            // The pager shows the child pages with two item views cached. PresetTouchBlocker
            // consumes every touch, so pages change only through scrollToPosition in initTab.
            it.pageViewPager.adapter = HomeTabAdapter(childFragmentManager, fragments)
            it.pageViewPager.setItemViewCacheSize(2)
            it.pageViewPager.addOnItemTouchListener(PresetTouchBlocker())
            // Watches the root view for keyboard visibility, with this fragment as the listener.
            val keyboardVisibilityHelper = KeyboardVisibilityHelper()
            keyboardVisibilityHelper.setKeyboardVisibilityListener(it.root, this)
        }
        setupWidgetDragListeners()
    }

    /**
     * Requires hosting by DianaCustomizeEditActivity, since the cast throws otherwise. The view
     * model is scoped to that activity, so every fragment that asks for it from the same activity
     * shares one instance.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val editActivity = activity as DianaCustomizeEditActivity
        mShareViewModel = ViewModelProviders.of(editActivity, viewModelFactory)
            .get(DianaCustomizeViewModel::class.java)
        mPresenter.setWatchFace(mShareViewModel)
    }

    /**
     * Sets RESULT_OK when true and RESULT_CANCELED when false, and in both cases finishes the
     * activity after its exit transition.
     */
    override fun setSaveEnabled(isEnabled: Boolean) {
        activity?.let {
            if (isEnabled) {
                it.setResult(Activity.RESULT_OK)
            } else {
                it.setResult(Activity.RESULT_CANCELED)
            }
            it.finishAfterTransition()
        }
    }

    /**
     * Enables or disables the close button, keeping enabled, clickable and the background drawable
     * in step.
     */
    override fun setApplyEnabled(isEnabled: Boolean) {
        mBinding.get()?.let {
            if (isEnabled) {
                it.closeButton.isEnabled = true
                it.closeButton.isClickable = true
                it.closeButton.setBackgroundResource(R.drawable.bg_detail_button_selector)
            } else {
                it.closeButton.isClickable = false
                it.closeButton.isEnabled = false
                it.closeButton.setBackgroundResource(R.drawable.bg_detail_button_disabled)
            }
        }
    }

    override fun getTAG(): String {
        return TAG
    }

    /**
     * The progress message text comes from LanguageHelper for the given resource id.
     */
    override fun showLoading() {
        showProgressDialog(LanguageHelper.getString(PortfolioApp.instance, 2131820989))
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    /**
     * Theme updates apply only while tab 0 is current; on other tabs the call is ignored.
     */
    override fun updateSelectedCustomizeTheme(watchFaceWrapper: WatchFaceWrapper?) {
        if (currentTab != 0) {
            return
        }
        FLogger.INSTANCE.local.d(TAG, "updateSelectedCustomizeTheme watchFaceWrapper=$watchFaceWrapper")
        updateWatchFaceBackgrounds(watchFaceWrapper)
    }

    /**
     * Watch-app highlights apply only on tab 2. When the user switches to tab 2, initTab restores
     * the highlight from the shared view model.
     */
    override fun updateSelectedWatchApp(buttonsPosition: String) {
        if (currentTab != 2) {
            return
        }
        FLogger.INSTANCE.local.d(TAG, "updateSelectedWatchApp position=$buttonsPosition")
        highlightWatchApp(buttonsPosition)
    }

    /**
     * Complication highlights apply only on tab 1, and initTab restores them the same way when tab
     * 1 is entered.
     */
    override fun updateSelectedComplication(complicationsPosition: String) {
        if (currentTab != 1) {
            return
        }
        FLogger.INSTANCE.local.d(TAG, "updateSelectedComplication data=$complicationsPosition")
        highlightComplication(complicationsPosition)
    }

    /**
     * One-button dialog shown with an empty tag; onDialogFragmentResult has no branch for that
     * tag, so its result leads to no action.
     */
    override fun showComplicationPicker() {
        AlertDialogFragment.Builder(R.layout.dialog_customize_two_buttons)
            .setText(R.id.title, LanguageHelper.getString(PortfolioApp.instance, 2131820999))
            .setText(R.id.cancel_btn, LanguageHelper.getString(PortfolioApp.instance, 2131820998))
            .addButtonId(R.id.cancel_btn)
            .show(childFragmentManager, "")
    }

    /**
     * Tagged "DIALOG_SET_TO_WATCH". In onDialogFragmentResult, cancel_btn saves the changes and
     * ok_btn sets a cancelled result and finishes.
     */
    override fun showWatchAppPicker() {
        AlertDialogFragment.Builder(R.layout.dialog_customize_three_buttons)
            .setText(R.id.title, LanguageHelper.getString(PortfolioApp.instance, 2131820787))
            .setText(R.id.ok_btn, LanguageHelper.getString(PortfolioApp.instance, 2131820785))
            .setText(R.id.cancel_btn, LanguageHelper.getString(PortfolioApp.instance, 2131820786))
            .addButtonId(R.id.ok_btn)
            .addButtonId(R.id.cancel_btn)
            .show(childFragmentManager, "DIALOG_SET_TO_WATCH")
    }

    /**
     * Does nothing unless the fragment is active. The bundle carries the slot id, position and the
     * canRemove flag under the keys that onDialogFragmentResult reads back. The
     * "DIALOG_SET_TO_WATCH_FAIL_SETTING" tag routes cancel_btn there to the removal logic.
     */
    override fun showComplicationSelected(
        complicationName: String,
        id: String,
        pos: String,
        canRemove: Boolean
    ) {
        if (!isActive) {
            return
        }
        val data = Bundle()
        data.putString("TO_ID", id)
        data.putString("TO_POS", pos)
        data.putBoolean("TO_COMPLICATION", canRemove)
        AlertDialogFragment.Builder(R.layout.dialog_customize_two_buttons)
            .setText(R.id.title, complicationName)
            .setText(R.id.cancel_btn, LanguageHelper.getString(PortfolioApp.instance, 2131820780))
            .addButtonId(R.id.cancel_btn).show(
                childFragmentManager, "DIALOG_SET_TO_WATCH_FAIL_SETTING",
                data
            )
    }

    /**
     * Same bundle as the complication dialog, but tagged "DIALOG_SET_TO_WATCH_FAIL_PERMISSION".
     * There, cancel_btn requests complication permissions for TO_ID.
     */
    override fun showWatchAppSelected(
        appName: String,
        id: String,
        pos: String,
        canRemove: Boolean
    ) {
        if (!isActive) {
            return
        }
        val data = Bundle()
        data.putString("TO_ID", id)
        data.putString("TO_POS", pos)
        data.putBoolean("TO_COMPLICATION", canRemove)
        AlertDialogFragment.Builder(R.layout.dialog_customize_two_buttons)
            .setText(R.id.title, appName)
            .setText(R.id.cancel_btn, LanguageHelper.getString(PortfolioApp.instance, 2131820968))
            .addButtonId(R.id.cancel_btn).show(
                childFragmentManager,
                "DIALOG_SET_TO_WATCH_FAIL_PERMISSION",
                data
            )
    }

    /**
     * The vararg array is copied into an ArrayList before being handed to PermissionManager.
     */
    override fun setPermissions(vararg permissionCodes: PermissionCodes) {
        PermissionManager.instance.showPermissionErrors(context, ArrayList(permissionCodes.toList()))
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The four generic widget events are ignored; only onFling has a handler.
     */
    override fun onWidgetEvent1(view: View?) {
    }

    override fun onWidgetEvent2(view: View?) {
    }

    override fun onWidgetEvent3(view: View?) {
    }

    override fun onWidgetEvent4(view: View?) {
    }

    /**
     * Fling from a complication slot; onHorizontalFling only logs it.
     */
    override fun onFling(view: View?, toRight: Boolean) {
        onHorizontalFling(view, toRight)
    }

    fun onHorizontalFling(view: View?, toRight: Boolean) {
        FLogger.INSTANCE.local.d(TAG, "onHorizontalFling")
    }

    /**
     * The cache is cleared with the view, so views from the destroyed hierarchy are not returned
     * after the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Presenter and tracking session stop together here and restart together in onResume. When
     * trackTab has created no session, the tracking calls do nothing.
     */
    override fun onPause() {
        super.onPause()
        mPresenter.stop()
        trackingSession?.end("")
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
        trackingSession?.start()
    }

    /**
     * close_button saves the preset. Tapping a slot asks the presenter to remove the item at that
     * position, and ok_btn reloads presets. Any other id, including iconPageNext, falls through
     * with no action.
     */
    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {
                R.id.close_button -> mPresenter.saveChanges()
                R.id.cw_complication_top -> mPresenter.removeComplication("top")
                R.id.cw_complication_right -> mPresenter.removeComplication("right")
                R.id.cw_complication_bottom -> mPresenter.removeComplication("bottom")
                R.id.cw_complication_left -> mPresenter.removeComplication("left")
                R.id.ok_btn -> mPresenter.loadPresets()
                R.id.cw_watch_app_top -> mPresenter.removeWatchApp("top")
                R.id.cw_watch_app_middle -> mPresenter.removeWatchApp("middle")
                R.id.cw_watch_app_bottom -> mPresenter.removeWatchApp("bottom")
            }
        }
    }

    /**
     * Routes dialog results by tag and button id; unknown tags or buttons do nothing.
     */
    override fun onDialogFragmentResult(str: String, i: Int, intent: Intent?) {
        when (str) {
            "DIALOG_SET_TO_WATCH_FAIL_PERMISSION" -> {
                if (i == R.id.cancel_btn) {
                    intent?.let {
                        val selectedId = it.getStringExtra("TO_ID")
                        PermissionManager.instance.requestComplicationPermissions(context!!, selectedId)
                    }
                }
            }
            "DIALOG_SET_TO_WATCH_FAIL_SETTING" -> {
                if (i == R.id.cancel_btn) {
                    intent?.let {
                        val pos = it.getStringExtra("TO_POS")
                        val id = it.getStringExtra("TO_ID")
                        // A missing TO_COMPLICATION reads as true. On tab 1 only a complication is
                        // removed, and only when the flag is true. On other tabs only a watch app
                        // is removed, and only when the flag is false. Example: tab 2, flag false,
                        // TO_POS "middle" leads to removeWatchApp("middle"); tab 1 with flag false
                        // removes nothing.
                        val isComplication = it.getBooleanExtra("TO_COMPLICATION", true)
                        FLogger.INSTANCE.local.d(
                            TAG,
                            "onUserConfirmToSetUpSetting $id of $pos"
                        )
                        if (currentTab == 1) {
                            if (isComplication) {
                                mPresenter.removeComplication(pos)
                            }
                        } else if (!isComplication) {
                            mPresenter.removeWatchApp(pos)
                        }
                    }
                }
            }
            "DIALOG_SET_TO_WATCH" -> {
                // ok_btn closes the screen with RESULT_CANCELED through setSaveEnabled(false),
                // while cancel_btn saves.
                when (i) {
                    R.id.cancel_btn -> {
                        mPresenter.saveChanges()
                    }
                    R.id.ok_btn -> {
                        setSaveEnabled(false)
                    }
                }
            }
        }
    }

    /**
     * Reloads presets through the presenter and reports false to the caller.
     */
    override fun onActivityBackPressed(): Boolean {
        mPresenter.loadPresets()
        return false
    }

    /**
     * When active, shows the device-disconnected failure dialog from AlertDialogHelper.
     */
    override fun showProgress() {
        if (!isActive) {
            return
        }
        AlertDialogHelper.instance.showFailDueToDeviceDisconnectedDialog(childFragmentManager)
    }

    /**
     * Returns a view by id from the fragment's root, caching the result in viewCache. Returns null
     * when the fragment has no view. A lookup that findViewById misses stores null, so the next
     * call searches again.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView = viewCache?.get(id)
        if (cacheView == null) {
            val rootView = view ?: return null
            val found = rootView.findViewById<View>(id)
            viewCache?.put(id, found)
            cacheView = found
        }
        return cacheView
    }

    /**
     * Switches to tab initTab (0 theme, 1 complications, 2 watch apps) by moving the sl_sectionA
     * and sl_sectionB guidelines. Depending on previousTab, the move is either a direct jump or an
     * animated one. Section C and the three separators are shown only on tab 2. Afterwards it
     * records the tab, starts tracking, tells the presenter, and scrolls the pager.
     */
    override fun initTab(initTab: Int) {
        FLogger.INSTANCE.local.d(
            TAG,
            "initTab - initTab=$initTab - mPreTab=$previousTab"
        )
        currentTab = initTab
        mBinding.get()?.let { it ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(it.rootLayout)
            when (initTab) {
                // Tab 0: coming from any tab but 1, sectionA jumps to 1.0. From tab 1 the
                // watch-face change is tracked, section A is snapshotted into iconSecond, and
                // FadeInUpdateListener animates 0 to 1. Example: at value 0.4, sectionA sits at
                // 0.4 and sectionB at 1.4.
                0 -> run {
                    if (previousTab != 1) {
                        constraintSet.setGuidelinePercent(R.id.sl_sectionA, 1.0f)
                        constraintSet.applyTo(it.rootLayout)
                    } else {
                        mPresenter.trackWatchFaceChange()
                        // The snapshot is taken before the animator starts, so iconSecond shows
                        // section A as it looked before the guidelines move.
                        it.iconSecond.setImageBitmap(BitmapUtils.getBitmapFromView(it.sectionLayoutA))
                        tabAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                        tabAnimator?.addUpdateListener(FadeInUpdateListener(it))
                        tabAnimator?.start()
                        previousTab = null
                    }
                    it.sectionLayoutC.visibility = View.INVISIBLE
                    it.separatorTwo.alpha = 0f
                    it.separatorOne.alpha = 0f
                    it.separatorThree.alpha = 0f
                }
                // Tab 1 from tab 0 snapshots section A and runs FadeOutUpdateListener from 2 to 1;
                // at value 1.5, sectionA is 1.5 and sectionB 0.5. From tab 2, sectionA animates
                // from 0.25 back to 1. From any other tab it jumps to 1.0.
                1 -> run {
                    if (previousTab == 0) {
                        it.iconSecond.setImageBitmap(BitmapUtils.getBitmapFromView(it.sectionLayoutA))
                        tabAnimator = ValueAnimator.ofFloat(2.0f, 1.0f)
                        tabAnimator?.addUpdateListener(FadeOutUpdateListener(it))
                        tabAnimator?.start()
                        previousTab = null
                    } else if (previousTab == 2) {
                        tabAnimator = ValueAnimator.ofFloat(0.25f, 1.0f)
                        tabAnimator?.addUpdateListener(ComplicationsUpdateListener(it))
                        tabAnimator?.start()
                        previousTab = null
                    } else {
                        constraintSet.setGuidelinePercent(R.id.sl_sectionA, 1.0f)
                        constraintSet.applyTo(it.rootLayout)
                    }
                    it.sectionLayoutC.visibility = View.INVISIBLE
                    it.separatorTwo.alpha = 0f
                    it.separatorOne.alpha = 0f
                    it.separatorThree.alpha = 0f
                    // Restores the complication highlight from the shared view model when a
                    // position is stored; a null value leaves the selection unchanged.
                    mShareViewModel.selectedComplicationPos.value?.let { pos ->
                        highlightComplication(pos)
                    }
                }
                // Tab 2 from tab 1 first sets sectionB to 0 and then animates sectionA from 1 down
                // to 0.25. From any other tab sectionA jumps straight to 0.25.
                2 -> run {
                    if (previousTab != 1) {
                        constraintSet.setGuidelinePercent(R.id.sl_sectionA, 0.25f)
                        constraintSet.applyTo(it.rootLayout)
                    } else {
                        constraintSet.setGuidelinePercent(R.id.sl_sectionB, 0.0f)
                        constraintSet.applyTo(it.rootLayout)
                        tabAnimator = ValueAnimator.ofFloat(1.0f, 0.25f)
                        tabAnimator?.addUpdateListener(ComplicationsFadeListener(it))
                        tabAnimator?.start()
                        previousTab = null
                    }
                    // Only tab 2 shows section C and the separators; tabs 0 and 1 hide them with
                    // INVISIBLE and alpha 0.
                    it.sectionLayoutC.visibility = View.VISIBLE
                    it.separatorTwo.alpha = 1f
                    it.separatorOne.alpha = 1f
                    it.separatorThree.alpha = 1f
                    mShareViewModel.selectedWatchAppPos.value?.let { pos ->
                        highlightWatchApp(pos)
                    }
                }
            }
            // Stored so the next initTab call can pick the animation for leaving this tab.
            previousTab = initTab
            trackTab(initTab)
            mPresenter.setPresetPosition(initTab)
            // Because PresetTouchBlocker swallows swipes, this scroll is what moves the pager to
            // the page matching the tab.
            it.pageViewPager.scrollToPosition(initTab)
        }
    }

    /**
     * Starts a named tracking session for tab 1 or 2; tab 0 starts none, leaving any earlier
     * session in place.
     */
    private fun trackTab(tab: Int) {
        when (tab) {
            1 -> {
                initTrackingSession("set_complication_view")
            }
            2 -> {
                initTrackingSession("set_watch_apps_view")
            }
        }
    }

    companion object {
        private const val TAG = "DianaCustomizeEditFragment"
    }

    /**
     * Drives the tab 0 to tab 1 move. Each frame sets sectionA to the animated value and sectionB
     * to that value minus 1, so over 2 to 1 sectionB goes from 1 to 0.
     */
    class FadeOutUpdateListener(private val binding: PresetsLayoutBinding) :
        ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val set = ConstraintSet()
            set.clone(binding.rootLayout)
            set.setGuidelinePercent(R.id.sl_sectionA, animation.animatedValue as Float)
            set.setGuidelinePercent(R.id.sl_sectionB, (animation.animatedValue as Float) - 1)
            set.applyTo(binding.rootLayout)
        }
    }

    /**
     * Drives the tab 1 to tab 0 move. Each frame sets sectionA to the value and sectionB to the
     * value plus 1, so over 0 to 1 sectionB goes from 1 to 2.
     */
    class FadeInUpdateListener(private val binding: PresetsLayoutBinding) :
        ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val set = ConstraintSet()
            set.clone(binding.rootLayout)
            set.setGuidelinePercent(R.id.sl_sectionA, animation.animatedValue as Float)
            set.setGuidelinePercent(R.id.sl_sectionB, (animation.animatedValue as Float) + 1)
            set.applyTo(binding.rootLayout)
        }
    }

    /**
     * Moves only sectionA, from 0.25 to 1, when going from tab 2 to tab 1.
     */
    class ComplicationsUpdateListener(private val binding: PresetsLayoutBinding) :
        ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val set = ConstraintSet()
            set.clone(binding.rootLayout)
            set.setGuidelinePercent(R.id.sl_sectionA, animation.animatedValue as Float)
            set.applyTo(binding.rootLayout)
        }
    }

    /**
     * Same per-frame update as ComplicationsUpdateListener; initTab runs it from 1 to 0.25 when
     * going from tab 1 to tab 2.
     */
    class ComplicationsFadeListener(private val binding: PresetsLayoutBinding) :
        ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val set = ConstraintSet()
            set.clone(binding.rootLayout)
            set.setGuidelinePercent(R.id.sl_sectionA, animation.animatedValue as Float)
            set.applyTo(binding.rootLayout)
        }
    }

    // Consumes every touch so the preset pager cannot be swiped by hand
    class PresetTouchBlocker : RecyclerView.OnItemTouchListener {

        /**
         * Returning true for every event sends the whole gesture to onTouchEvent, which ignores
         * it, so the RecyclerView never scrolls from touch.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return true
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }
}
