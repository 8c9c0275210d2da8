/*
 * Empties the bound input field when clicked, whatever view was clicked.
 */
package com.solrerio.blesdk.obfuscated

import android.view.View

internal class ClearTextClickListener(private val binding: SwitchSettingBaseBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.inputField.setText("")
    }

}
