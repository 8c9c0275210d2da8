/*
 * Screen for editing a user profile: it shows name fields, an avatar, gender buttons and two ruler
 * pickers for height and weight, and forwards each edit to EditProfileViewModel. Data flows one
 * way into the views through the UiState observer registered in onCreateView, which calls
 * bindUser, setSaveEnabled, loadAvatar and the dialog helpers. Edits flow back through listeners
 * that convert ruler values into centimetres or grams before calling the view model setters. Views
 * are reached through the AutoClearedValue binding, so every view access goes through get() and
 * may yield null.
 */
package com.solrerio.blesdk.obfuscated

import pub.devrel.easypermissions.AfterPermissionGranted
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.ProfileFormatter
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.enums.Gender
import com.portfolio.platform.enums.Unit

import java.util.Date
import java.util.HashMap

import kotlin.Pair

class EditProfileFragment : BaseFragment(), AlertDialogFragment.DialogListener {
    /**
     * Set at the end of onCreateView; listeners registered earlier read it lazily through get(),
     * which is only called once they fire.
     */
    private lateinit var binding: AutoClearedValue<RulerPickerBinding>
    /**
     * Assigned in onViewCreated, so bindUser and loadAvatar need the observer to fire after that
     * point.
     */
    private lateinit var glideRequests: GlideRequests

    private val TAG = EditProfileFragment::class.java.simpleName
    /**
     * Filled by the dependency injection call in onCreateView, before the view model is requested.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel : EditProfileViewModel

    /**
     * Weight is stored in grams but the second ruler works in tenths of a display unit: 70000 g
     * gives 70000 / 1000 = 70.0 kg, and then round(70.0 * 10) = 700 on the ruler.
     */
    private fun updateWeightDisplay(i : Int, unit: Unit)
    {

        when(unit)
        {
            Unit.METRIC ->
            {
                FLogger.INSTANCE.local.d(TAG, "updateData weight=$i metric")
                var binding1  = binding.get()
                binding1?.let { binding1->
                    binding1.maxLabel.text = LanguageHelper.getString(
                        PortfolioApp.instance,
                        R.string.kg)
                    // Float division keeps the fractional kilograms, so 72500 g becomes 72.5 and
                    // then 725 on the ruler.
                    var metricWeight = i.toFloat() / 1000
                    binding1.secondRulerPicker.also { picker->
                        picker.setUnit(Unit.METRIC);
                        picker.setFormatter(ProfileFormatter(4))
                        picker.setRangeAndValue(
                            350,
                            2001,
                            Math.round(metricWeight * 10)
                        )
                    }

                }

            }
            Unit.IMPERIAL ->
            {
                FLogger.INSTANCE.local.d(TAG, "updateData weight=$i imperial")
                var binding1  = binding.get()
                if(binding1 != null)
                {
                    binding1.maxLabel.text = LanguageHelper.getString(
                        PortfolioApp.instance,
                        R.string.lb)
                    // The pound value is scaled by ten below, the same as in the metric branch, so
                    // one ruler step is a tenth of a pound.
                    var imperialWeight = UnitConverter.gramsToPounds(i.toFloat())
                    binding1.secondRulerPicker.also { picker->
                        picker.setUnit(Unit.IMPERIAL);
                        picker.setFormatter(ProfileFormatter(4))
                        picker.setRangeAndValue(
                            780,
                            4401,
                            Math.round(imperialWeight * 10)
                        )
                    }

                }
            }
            else -> return
        }
    }

    private fun showSaveProgress() {
        // The submit button's progress state mirrors UiState.isLoading and is reset by
        // hideSaveProgress.
        binding.get()?.submitButton?.showProgress()
    }

    private fun hideSaveProgress() {
        binding.get()?.submitButton?.showNormal()
    }

    private fun showOptionsDialog() {
        // isActive guards against showing a dialog when the fragment can no longer host one.
        if (!isActive()) {
            return
        }
        val fragmentManager = childFragmentManager
        AlertDialogHelper.instance.showUnsavedChangeDialog(fragmentManager)
    }

    private fun saveProfile() {
        viewModel.saveProfile()
    }

    /**
     * Height is stored in centimetres; in metric the ruler value is the centimetre value itself,
     * while imperial shows total inches.
     */
    private fun updateHeightDisplay(i : Int, unit: Unit) {
        when(unit)
        {
            Unit.METRIC ->
            {
                /**
                 * Update ruler labels. We want 100 - 251
                 */
                FLogger.INSTANCE.local.d(TAG, "updateData height=$i metric")
                var binding1  = binding.get()
                if(binding1 != null)
                {
                    binding1.minLabel.text = LanguageHelper.getString(
                        PortfolioApp.instance,
                        2131821332)
                    binding1.firstRulerPicker.also {it->
                        it.setUnit(Unit.METRIC);
                        it.setFormatter(ProfileFormatter(-1))
                        it.setRangeAndValue(
                            100,
                            251,
                            i
                        )
                    }

                }
            }

            Unit.IMPERIAL ->
            {
                /**
                 * Update ruler labels. We want 40 - 99 inches
                 */
                FLogger.INSTANCE.local.d(TAG, "updateData height=$i imperial")
                var binding1 = binding.get()
                if(binding1 != null)
                {
                    binding1.minLabel.text = LanguageHelper.getString(
                        PortfolioApp.instance,
                        2131821333
                    )

                    // The converter returns a feet and inches pair; the ruler needs one integer,
                    // so feet are turned back into inches and the remaining inches are added.
                    var imperialTime = UnitConverter.cmToFeetAndInches(i.toFloat())
                    binding1.firstRulerPicker.also {it->
                        it.setUnit(Unit.IMPERIAL);
                        it.setFormatter(ProfileFormatter(3))
                        it.setRangeAndValue(
                            40,
                            99,
                            UnitConverter.feetToInches(
                                imperialTime.first
                            ) + imperialTime.second
                        )
                    }

                }

            }
            else -> return
        }

    }

    private fun updateGenderSelection(gender: Gender)
    {
        // Every button is first reset to the unselected colours, so only one button stays
        // highlighted whichever gender was selected before.
        binding.get()?.let { formBinding->
            val context = PortfolioApp.instance
            val black = ContextCompat.getColor(context, 2131099956)
            val white = ContextCompat.getColor(context, 2131100339)

            val backgroundWhite = ContextCompat.getDrawable(context, 2131230838)
            val backgroundBlack = ContextCompat.getDrawable(context, 2131230830)

            formBinding.secondaryButton.setTextColor(black)
            formBinding.primaryButton.setTextColor(black)
            formBinding.tertiaryButton.setTextColor(black)

            formBinding.secondaryButton.background = backgroundWhite
            formBinding.primaryButton.background = backgroundWhite
            formBinding.tertiaryButton.background = backgroundWhite

            // MALE maps to primaryButton and FEMALE to secondaryButton; every other value,
            // including whatever fromString returns for an empty string, highlights
            // tertiaryButton.
            when(gender)
            {
                Gender.MALE ->
                {
                    binding.get()?.primaryButton?.let { it2->
                        it2.setTextColor(white);
                        it2.background = backgroundBlack
                    }
                }

                Gender.FEMALE ->
                {
                    binding.get()?.secondaryButton?.let { it2->
                        it2.setTextColor(white);
                        it2.background = backgroundBlack
                    }
                }

                else ->
                {
                    binding.get()?.tertiaryButton?.let { it2->
                        it2.setTextColor(white);
                        it2.background = backgroundBlack
                    }
                }

            }

        }

    }
    /**
     * EasyPermissions calls this method again when a permission request with code 1222 is granted,
     * so a first tap that asks for permission still ends in the picker.
     */
    @AfterPermissionGranted(1222)
    private fun doCameraTask() {
        // Only when the feature check passes is the picker started; otherwise nothing happens here
        // until the permission callback.
        if (PermissionManager.instance.checkPermissionsForFeature(activity, "EDIT_AVATAR", true)) {
            activity?.let { fragmentActivity ->
                var intent = BitmapUtils.createImagePickerIntent(fragmentActivity)
                // Request code 1234 must match the branch in onActivityResult that hands the
                // picked image to the view model.
                intent?.let { startActivityForResult(it, 1234) }
            }
        }
    }

    /**
     * Save stays disabled when either text field is blank after trimming, even if the view model
     * reports saveEnabled as true.
     */
    private fun setSaveEnabled(enabled: Boolean) {
        binding.get()?.let { formBinding->
            formBinding.submitButton.isEnabled = enabled && formBinding.nameInput.editableText.trim().isNotEmpty() && formBinding.emailInput.editableText.trim().isNotEmpty()
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun bindUser(mfUser: MFUser) {
        val profilePicturePath = mfUser.profilePicture
        val fullName = "${mfUser.firstName} ${mfUser.lastName}"
        // Only http or https addresses go to setImageUrl; any other value, including a local path,
        // falls back to a generated placeholder drawn with a border and background.
        if (!TextUtils.isEmpty(profilePicturePath) && (URLUtil.isHttpUrl(profilePicturePath) || URLUtil.isHttpsUrl(profilePicturePath))) {
            binding.get()?.photoImage?.setImageUrl(glideRequests, profilePicturePath, fullName)
        } else {
            glideRequests.load(UriKey("", fullName)).
                transform(CircleCrop()).
                into(binding.get()?.photoImage!!)
            binding.get()?.photoImage?.borderColor = ContextCompat.getColor(PortfolioApp.instance, 2131099829)
            binding.get()?.photoImage?.borderWidth = 3
            binding.get()?.photoImage?.background = ContextCompat.getDrawable(PortfolioApp.instance, 2131231244)
        }

        // setText fires the TextWatchers added in onCreateView, so binding a user also pushes
        // these values back through setFirstName and setLastName.
        binding.get()?.nameInput?.setText(mfUser.firstName)
        binding.get()?.emailInput?.setText(mfUser.lastName)
        binding.get()?.descriptionText?.setText(mfUser.email)

        // Rulers
        val pair: Pair<Int, Int> =
            HealthEstimator.estimateHeightAndWeight(
            Gender.Companion.fromString(mfUser.gender ?: ""), MFUser.getAge(mfUser.birthday)
        )
        // Zero means the value was never set, so the gender and age estimate fills it in; the
        // weight estimate is multiplied by 1000 to fit the grams field.
        if (mfUser.heightInCentimeters == 0) {
            mfUser.heightInCentimeters = Integer.valueOf(pair.first)
        }
        // Negative stored values reach neither the estimate nor the ruler, so the ruler keeps its
        // previous state.
        if (mfUser.heightInCentimeters > 0) {
            updateHeightDisplay(mfUser.heightInCentimeters, mfUser.heightUnit)
        }
        if (mfUser.weightInGrams == 0) {
            mfUser.weightInGrams = Integer.valueOf(pair.second) * 1000
        }
        if (mfUser.weightInGrams > 0) {
            updateWeightDisplay(mfUser.weightInGrams, mfUser.weightUnit)
        }

        // Birthday
        val dateOfBirth = mfUser.birthday
        if (!TextUtils.isEmpty(dateOfBirth)) {
            // A birthday that fails to parse or format is only logged, and the rest of the binding
            // still runs.
            try {
                val birthdayDate: Date? = DateHelper.parseDate(dateOfBirth)
                binding.get()?.errorText?.setText(DateHelper.formatDate(birthdayDate))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //Gender
        updateGenderSelection(Gender.Companion.fromString(mfUser.gender ?: ""))

    }

    private fun finish() {
        // Skips finishing when the activity is gone or already finishing or destroyed, since
        // UiState.finishEvent and the dialog can both trigger this call.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            activity?.finish()
        }
    }

    private fun showDialog(errorCode: Int, message: String) {
        if (!isActive()) {
            return
        }
        val fragmentManager = childFragmentManager
        AlertDialogHelper.instance.showResponseErrorDialog(errorCode, message, fragmentManager)
    }

    /**
     * Called when UiState carries a picked image URI; it loads the image without disk caching,
     * crops it to a circle and enables saving.
     */
    private fun loadAvatar(uri: Uri) {
        if (!isActive()) {
            return
        }
        var glideUriEditAvatar: GlideRequest<Drawable>
        glideUriEditAvatar = glideRequests.load(uri).
            diskCacheStrategy(DiskCacheStrategy.NONE).
            transform(CircleCrop())
        glideUriEditAvatar.into(binding.get()?.photoImage!!)
        setSaveEnabled(true)
    }
    /**
     * Handle dialog result: save or discard profile
     */
    override fun onDialogFragmentResult(tag: String, actionId: Int, data: Intent) {
        // Only the unsaved-change dialog is handled here: one action discards by finishing, the
        // other saves. Every other tag goes to the host activity, which therefore must be a
        // BaseActivity.
        when (tag) {
            "UNSAVED_CHANGE" -> {
                when (actionId) {
                    2131362864 -> finish()
                    2131362942 -> saveProfile()
                }
            }
            else -> (activity as BaseActivity).onDialogFragmentResult(tag, actionId, data)
        }
    }

    override fun clearViewCache() {
        cachedViews?.clear()
    }

    /**
     * Always returns true, consuming the back press; with unsaved changes the user must choose in
     * the dialog instead of leaving directly.
     */
    override fun onActivityBackPressed(): Boolean {
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            if (viewModel.hasChanges()) {
                // Unsaved changes
                val fragmentManager = childFragmentManager
                AlertDialogHelper.instance.showUnsavedChangeDialog(fragmentManager)
            } else {
                activity?.finish()
            }

        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // -1 is Activity.RESULT_OK, so cancelled picks never reach the view model.
        if (resultCode == -1) {
            when (requestCode) {
                1234 -> viewModel.onImageResult(intent)
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // The inflated binding is cast to RulerPickerBinding; later code relies on that type's
        // ruler pickers, labels and buttons.
        val binding1 = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_profile_edit, null, false, dataBindingComponent) as RulerPickerBinding

        //Init dependency
        PortfolioApp.instance.applicationComponent
            .plus(EditProfileModule())
            .inject(this);

        // Injection must happen first, because the factory used here is filled by the inject call.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EditProfileViewModel::class.java)

        binding1.backIcon.setOnClickListener {
            onActivityBackPressed()
        }

        binding1.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The name fields are pushed to the view model on every keystroke, trimmed, through
            // the AutoClearedValue rather than the captured binding1.
            override fun onTextChanged(s: CharSequence?, start: Int,  before: Int, count: Int) {
                viewModel.setFirstName(binding.get()?.nameInput?.editableText.toString().trim())
            }

        })

        binding1.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int,  count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int,  before: Int, count: Int) {
                viewModel.setLastName(binding.get()?.emailInput?.editableText.toString().trim())
            }

        })

        binding1.submitButton.setOnClickListener{
            saveProfile()
        }

        binding1.photoImage.setOnClickListener{
            doCameraTask()
        }

        binding1.firstRulerPicker.setValuePickerListener(object : ValuePickerListener
        {
            override fun onLoadingStateChanged(state: Boolean) {

            }

            // Height is committed in onItemRemoved; onItemSelected does nothing, so values reach
            // the view model only through this callback.
            override fun onItemRemoved(value: Int) {

                if(binding1.firstRulerPicker.getUnit() == Unit.METRIC) {
                    viewModel.setHeight(value)
                }
                else
                {
                    // Imperial ruler values are total inches: 70 gives feet 5 and inches 70 % 12f
                    // = 10.0, which are converted back to centimetres and rounded.
                    var feet = value / 12
                    var inches = value % 12.toFloat()
                    var heightInCentimetres = UnitConverter.feetAndInchesToCm(feet.toFloat(), inches);
                    viewModel.setHeight(Math.round(heightInCentimetres))
                }
            }

            override fun onItemSelected(value: Int) {

            }

        })

        binding1.secondRulerPicker.setValuePickerListener(object : ValuePickerListener
        {
            override fun onLoadingStateChanged(state: Boolean) {

            }

            override fun onItemRemoved(value: Int) {
                if (binding1.secondRulerPicker.getUnit() == Unit.METRIC) {
                    // The ruler holds tenths of a kilogram: 725 gives 72.5 kg, which is 72500 g
                    // after rounding.
                    viewModel.setWeight(Math.round((value.toFloat() / 10f) * 1000)
                    )
                }
                else {
                    // Convert Pounds to grams
                    var weightInGrams = UnitConverter.poundsToGrams(value.toFloat()/ 10)
                    viewModel.setWeight(Math.round(weightInGrams))
                }
            }

            override fun onItemSelected(value: Int) {

            }

        })

        // Each gender button updates the highlight at once and then informs the view model, so the
        // UI changes without waiting for a new UiState.
        binding1.primaryButton.setOnClickListener {
            updateGenderSelection(Gender.MALE);
            viewModel.setGender(Gender.MALE)
        }

        binding1.secondaryButton.setOnClickListener {
            updateGenderSelection(Gender.FEMALE);
            viewModel.setGender(Gender.FEMALE)
        }

        binding1.tertiaryButton.setOnClickListener {
            updateGenderSelection(Gender.OTHER);
            viewModel.setGender(Gender.OTHER)
        }

        // All fields of one UiState are applied in order: user, save flag, avatar, loading,
        // finish, error and options dialog. A state with a finishEvent still goes on to show any
        // error or dialog.
        viewModel.getUiState().observe(viewLifecycleOwner, Observer<EditProfileViewModel.UiState> {
            it.user?.let { user-> bindUser(user) }
            it.saveEnabled?.let{isEnable-> setSaveEnabled(isEnable)}
            it.imageUri?.let{uri-> loadAvatar(uri)}
            if(it.isLoading){
                showSaveProgress()
            }else{
                hideSaveProgress()
            }
            if(it.finishEvent != null){
                finish()
            }
            it.error?.let {pair-> showDialog(pair.first, pair.second)}
            if(it.showOptionsDialog){
                showOptionsDialog()
            }
        })

        // The binding becomes available to the rest of the fragment only here, after all listeners
        // and the observer are registered.
        binding = AutoClearedValue(this, binding1)
        return binding1.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view map is cleared with the view hierarchy so findCachedView never returns views
        // from a destroyed layout.
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        // Ends the tracking session that onResume starts, so each visible period is tracked on its
        // own.
        getTrackingSession()?.end("")
    }

    override fun onResume() {
        super.onResume()
        // start is called on every resume, not only on the first one.
        viewModel.start()
        getTrackingSession()?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tracking session is created here, before onResume first starts it.
        this.initTrackingSession("edit_profile_view")
        this.glideRequests = GlideHelper.with(this)

    }

    /**
     * findViewById results are kept per id in a lazily created map; before the view exists it
     * returns null without caching, and an id that resolved to null is looked up again on the next
     * call.
     */
    fun findCachedView(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        var view = cachedViews!![id]
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById<View>(id)
            cachedViews!![id] = view
        }
        return view
    }

    /**
     * Lives between a view's creation and onDestroyView, which empties it through clearViewCache.
     */
    private var cachedViews :HashMap<Int, View?>? = null

    companion object {

        /**
         * Creates the fragment with no arguments; all data comes from the view model once the view
         * is created.
         */
        fun newInstance(): EditProfileFragment {
            return EditProfileFragment()
        }
    }

}
