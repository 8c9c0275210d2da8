/*
 * Prepares the shared-element views of an Intent-driven transition. At start it attaches each
 * element's Intent bundle extra to its view under the transitions_bundle tag, where
 * WidgetControlTransition reads start colors, and it sets the watch-face text to startTextSize. At
 * end it clears those tags, resizes that text to endTextSize and lays it out again around its old
 * center.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.app.SharedElementCallback
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R

class TextSharedElementCallback(private val intent: Intent, private val mApp: PortfolioApp) : SharedElementCallback() {
    private val startTextSize: Float
    private val endTextSize: Float

    /**
     * Both sizes are read once from dimension resources as whole pixels, which matches the pixel
     * unit used with setTextSize below.
     */
    init {
        val resources = mApp.resources
        startTextSize = resources.getDimensionPixelSize(R.dimen.text_size_medium_small).toFloat()
        endTextSize = resources.getDimensionPixelSize(R.dimen.text_size_small_tiny).toFloat()
    }

    override fun onSharedElementEnd(sharedElementNames: List<String>?, sharedElements: List<View>?,
                                    sharedElementSnapshots: List<View>?) {
        if (sharedElements == null) {
            return
        }
        // Clearing the tag makes later value captures fall back to each widget's own colors
        // instead of the start bundle.
        for (view in sharedElements) {
            view.setTag(R.id.transitions_bundle, null)
        }
        var indexOfDebug: Int? = null
        if (sharedElementNames != null) {
            indexOfDebug = sharedElementNames.indexOf(mApp.getString(R.string.shared_name_text_watchfaces))
        }

        // scale up and set left, top, right, bottom of end elements to start elements
        // similar to TextResizeTransition
        if (indexOfDebug != null && indexOfDebug >= 0) {
            val textView = sharedElements[indexOfDebug] as TextView
            val currentWidth = textView.measuredWidth
            val currentHeight = textView.measuredHeight
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize)

            // reset measure dimensions to wrap content
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // The size change is split evenly between both sides. A width of 100 that grows to 120
            // moves left out by 10 and right out by 10. A shrinking width moves both edges inward,
            // and an odd difference loses one pixel to integer division.
            val newWidth = textView.measuredWidth
            val newHeight = textView.measuredHeight

            // grow the bounds evenly on both sides around the old center
            textView.layout(textView.left - (newWidth - currentWidth) / 2, textView.top - (newHeight - currentHeight) / 2,
                    textView.right + (newWidth - currentWidth) / 2, textView.bottom + (newHeight - currentHeight) / 2)
        }
    }

    override fun onSharedElementStart(sharedElementNames: List<String>?, sharedElements: List<View>?,
                                      sharedElementSnapshots: List<View>?) {
        if (sharedElementNames == null) {
            return
        }
        for (i in 0 until sharedElementNames.size) {
            val v = sharedElementNames[i]
            // Names and views are paired by index, so the extra named by the i-th name goes onto
            // the i-th view. A name without an extra leaves its view untagged.
            if (intent.hasExtra(v) && sharedElements != null) {
                sharedElements[i].setTag(R.id.transitions_bundle, intent.getBundleExtra(v))
            }
        }

        // set the text size of the start element
        val index = sharedElementNames.indexOf(mApp.getString(R.string.shared_name_text_watchfaces))
        if (sharedElements != null && index >= 0) {
            val textView = sharedElements[index] as TextView
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTextSize)
        }
    }
}
