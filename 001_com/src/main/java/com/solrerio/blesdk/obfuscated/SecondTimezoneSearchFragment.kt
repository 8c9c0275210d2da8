/*
 * A fragment screen that lets the user pick a second timezone from a searchable, letter-indexed
 * list and hands the choice back to the hosting activity. onCreateView inflates the layout,
 * creates the list adapter and wires the search field, alphabet index, clear button and back
 * button to it. Typed text is trimmed and passed to the adapter's filter. Tapping a value row
 * fills in the zone's raw offset, then finishes the activity with RESULT_OK and the setting under
 * "SECOND_TIMEZONE". setPresenter must be called before the fragment resumes, since onResume and
 * onPause start and stop that presenter.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.ConversionUtils
import com.portfolio.platform.R
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.uirenew.adapter.SecondTimeZoneSearchAdapter
import com.portfolio.platform.view.recyclerview.RecyclerViewAlphabetIndex

class SecondTimezoneSearchFragment : BaseFragment(), SearchSecondTimezoneContract.View2 {

    companion object {
        val TAG: String = SecondTimezoneSearchFragment::class.java.simpleName
        fun newInstance(): SecondTimezoneSearchFragment {
            return SecondTimezoneSearchFragment()
        }
    }

    /**
     * Set only through setPresenter; because it is lateinit, reaching onResume or onPause before
     * that call throws.
     */
    private lateinit var mPresenter: SearchSecondTimezoneContract.Presenter
    /**
     * Created in onCreateView and read later by the row click, alphabet index and text watcher
     * listeners.
     */
    private var searchAdapter: SecondTimeZoneSearchAdapter? = null
    //binding
    private lateinit var mBinding: AutoClearedValue<BaseAlphabetIndexBinding>

    override fun setPresenter(presenter: SearchSecondTimezoneContract.Presenter) {
        this.mPresenter = presenter
    }

    fun isSearchEnabled(): Boolean {
        return false
    }

    override fun showTimezoneList(secondTimezones: List<SecondTimezoneSetting>) {
        searchAdapter?.setTimeZones(secondTimezones)
    }

    /**
     * Writes the city name into secondText, and does nothing when the held binding is null.
     */
    override fun showSearchKeyword(cityName: String) {
        FLogger.local.d(TAG, "cityName=$cityName")
        mBinding.get()?.secondText?.text = cityName

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: BaseAlphabetIndexBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_search_second_timezone, container, false, getDataBindingComponent())
        searchAdapter = SecondTimeZoneSearchAdapter()
        searchAdapter?.setItemClickListener(object : SecondTimeZoneSearchAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                FLogger.local.d(TAG, "onItemClick position=$position")
                // The position indexes the adapter's current model list. Only rows of TYPE_VALUE
                // produce a result; rows of any other type are ignored.
                val model = searchAdapter!!.getSearchModels()[position] as SecondTimeZoneSearchAdapter.SecondTimeZoneSearchModel
                if (model.type == SecondTimeZoneSearchAdapter.SecondTimeZoneSearchModel.TYPE.TYPE_VALUE) {
                    val secondTimezone = model.timeZone!!
                    // The raw offset is looked up from the zone id at the moment of selection, so
                    // the returned setting carries an offset that matches its id.
                    secondTimezone.timezoneOffset =
                        ConversionUtils.getTimezoneRawOffsetById(secondTimezone.timeZoneId)
                    val intent = Intent()
                    // The caller reads the chosen setting from this intent under the
                    // "SECOND_TIMEZONE" key once the activity finishes.
                    intent.putExtra("SECOND_TIMEZONE", secondTimezone)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
            }
        })
        val mLayoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = searchAdapter
        binding.alphabetIndex.applyDefaultAlphabet()
        binding.alphabetIndex.setOnSectionIndexClickListener(object : RecyclerViewAlphabetIndex.SectionIndexClickListener {
            override fun onSectionClick(view: View, position: Int, character: String) {
                val index = searchAdapter?.findLetterPosition(character)
                // A null index (no adapter) or -1 from findLetterPosition means the list is not
                // scrolled.
                if (index != null && index != -1) {
                    val mLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                    // Offset 0 places the matching row at the top of the list, rather than only
                    // bringing it into view.
                    mLayoutManager.scrollToPositionWithOffset(index, 0)
                }
            }
        })
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                FLogger.local.d(TAG, "afterTextChanged s=$s")
                val adapter = searchAdapter
                if (adapter != null) {
                    // Trimming every character up to ' ' removes spaces and control characters
                    // from both ends, so "  Paris " is filtered as "Paris".
                    val searchText = s.toString().trim { it <= ' ' }
                    adapter.filter(searchText)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                FLogger.local.d(TAG, "beforeTextChanged s=$s start=$start count=$count after=$after")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                FLogger.local.d(TAG, "onTextChanged s=$s start=$start before=$before count=$count")
                // INVISIBLE hides the clear icon while the field is empty but keeps its space in
                // the layout.
                binding.clearImage.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
            }
        })
        binding.backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.finish()
            }
        })

        // Setting empty text fires the watcher again, which filters with an empty string and hides
        // the clear icon.
        binding.clearImage.setOnClickListener(ClearClickListener(binding))
        // Holding the binding here lets showSearchKeyword reach secondText after onCreateView has
        // returned.
        this.mBinding = AutoClearedValue(this, binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onPause() {
        // The presenter is stopped before super.onPause, mirroring onResume, which starts it only
        // after super.onResume.
        mPresenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }
}
