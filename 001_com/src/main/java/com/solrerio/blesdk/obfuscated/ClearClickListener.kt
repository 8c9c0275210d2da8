/*
 * Empties the search field of the given binding when its view is clicked.
 */
package com.solrerio.blesdk.obfuscated

import android.view.View

class ClearClickListener(private  val binding: BaseAlphabetIndexBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.searchEdit.setText("")
    }
}
