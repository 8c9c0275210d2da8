/*
 * Shows Google Places autocomplete predictions in a list by running each typed query through a
 * Filter. performFiltering calls fetchPredictions, which blocks on the Places request.
 * publishResults then swaps in the new predictions list that getCount, getItem and getView read.
 * Successive queries share one session token, which is renewed when none exists, after
 * resetSessionToken, or once three minutes have passed since it was made. The optional listener
 * hears false when predictions arrive and true when none do.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.view.FlexibleTextView
import java.util.ArrayList
import java.util.Date

class PlacesAutocompleteAdapter(context: Context, private val placesClient: PlacesClient?) :
    ArrayAdapter<AutocompletePrediction>(context, R.layout.list_item_predictions, R.id.primary_text), Filterable {
    /**
     * Replaced only in publishResults; getCount and getPrediction read it instead of the
     * ArrayAdapter's own item storage.
     */
    private var predictions: List<AutocompletePrediction> = ArrayList()
    var sessionToken: AutocompleteSessionToken? = null
        private set
    /**
     * When the current session token was created; null until the first query made with a client.
     */
    private var lastSessionTime: Date? = null
    private var listener: LoadingStateListener? = null
    override fun getCount(): Int {
        return predictions.size
    }

    fun setListener(listener: LoadingStateListener?) {
        this.listener = listener
    }

    /**
     * Clearing the token makes the next fetchPredictions start a new session.
     */
    fun resetSessionToken() {
        sessionToken = null
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Shows the unstyled full text of a prediction; other values fall back to the default
             * conversion.
             */
            override fun convertResultToString(resultValue: Any): CharSequence {
                if (resultValue is AutocompletePrediction) {
                    val fullText = resultValue.getFullText(null)
                    if (fullText != null) {
                        return fullText
                    }
                }
                return super.convertResultToString(resultValue)
            }

            /**
             * A null constraint gives an empty list, and a failed or clientless fetch gives null
             * values with a count of zero.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                var resultList: List<AutocompletePrediction>? = ArrayList()
                if (constraint != null) {
                    resultList = fetchPredictions(constraint)
                }
                results.values = resultList
                results.count = resultList?.size ?: 0
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Empty or failed results keep the old predictions list but invalidate the view.
                if (results != null && results.count > 0) {
                    predictions = results.values as List<AutocompletePrediction>
                    notifyDataSetChanged()
                    listener?.onLoadingStateChanged(false)
                } else {
                    notifyDataSetInvalidated()
                    listener?.onLoadingStateChanged(true)
                }
            }
        }
    }

    override fun getItem(position: Int): AutocompletePrediction? {
        return getPrediction(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The superclass inflates the row layout and sets primary_text from the item's toString,
        // which is then overwritten below.
        val row = super.getView(position, convertView, parent)
        val prediction = getPrediction(position)
        if (prediction != null) {
            val tvFullText = row.findViewById<FlexibleTextView>(R.id.full_text)!!
            val tvPrimaryText = row.findViewById<FlexibleTextView>(R.id.primary_text)!!
            val tvSecondaryText = row.findViewById<FlexibleTextView>(R.id.secondary_text)!!
            // The shared bold span marks the matched parts of each text.
            tvFullText.text = prediction.getFullText(boldSpan)
            tvPrimaryText.text = prediction.getPrimaryText(boldSpan)
            tvSecondaryText.text = prediction.getSecondaryText(boldSpan)
        }
        return row
    }

    /**
     * Throws for a position outside the current predictions list.
     */
    fun getPrediction(position: Int): AutocompletePrediction {
        return predictions[position]
    }

    private fun fetchPredictions(constraint: CharSequence): List<AutocompletePrediction>? {
        var predictions: List<AutocompletePrediction>? = null
        if (placesClient != null) {
            // Start a new session when there is none or the current one has expired
            if (sessionToken == null || lastSessionTime != null && Date().time - lastSessionTime!!.time >= SESSION_TOKEN_REFRESH_INTERVAL) {
                // For example, a token made at 0 ms is reused at 179999 ms but replaced at 180000
                // ms.
                sessionToken = AutocompleteSessionToken.newInstance()
                lastSessionTime = Date()
            }
            FLogger.INSTANCE.getLocal().d(TAG, "Starting autocomplete query for: $constraint")
            val findAutocompletePredictionsRequest =
                FindAutocompletePredictionsRequest.builder().setQuery(constraint.toString()).setCountry(null)
                    .setLocationBias(null).setLocationRestriction(null).setTypeFilter(null)
            // Reusing one token across queries groups them into a single autocomplete session.
            findAutocompletePredictionsRequest.setSessionToken(sessionToken)
            val autocompletePredictions =
                placesClient.findAutocompletePredictions(findAutocompletePredictionsRequest.build())
            try {
                // Tasks.await blocks the calling thread until the request finishes, which works
                // here because Filter runs performFiltering on a worker thread.
                var `object` = Tasks.await(autocompletePredictions)
                val response = `object` as FindAutocompletePredictionsResponse?
                predictions = response!!.autocompletePredictions
            } catch (exception: Exception) {
                // On failure predictions stays null, so the filter reports no results.
                FLogger.INSTANCE.getLocal().d(TAG, "Query failed. Received Exception=$exception")
                exception.printStackTrace()
            }
        } else {
            FLogger.INSTANCE.getLocal().e(TAG, "client is not connected for autocomplete query.")
        }
        return predictions
    }

    interface LoadingStateListener {
        fun onLoadingStateChanged(isLoading: Boolean)
    }

    companion object {
        private const val TAG = "PlaceAutocompleteAdapter"
        /**
         * Three minutes, 180000 ms.
         */
        private const val SESSION_TOKEN_REFRESH_INTERVAL = 1000 * 60 * 3
        /**
         * One span instance is shared by every row.
         */
        private val boldSpan = StyleSpan(Typeface.BOLD)
    }
}
