/*
 * A debug confirmation screen built in code: a vertical column with a warning text, a button that
 * wipes all of the app's data through the ActivityManager, and a button that just closes the
 * screen. Callers open it with launch, and nothing is returned to them.
 */
package com.portfolio.platform.ui.debug

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The debug screen's CLEAR DATA, once confirmed: says what goes and wipes the app's data (the
 * system then stops the app).
 */
class DebugClearDataWarningActivity : AppCompatActivity() {
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, DebugClearDataWarningActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(this).apply {
            text = "All data of the app (account, watches, settings, history) will be deleted and the app will close."
        })
        layout.addView(Button(this).apply {
            text = "CLEAR DATA"
            // clearApplicationUserData deletes the app's files, databases and preferences, and the
            // system kills the process, so nothing in this screen runs after this click.
            setOnClickListener {
                (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
            }
        })
        layout.addView(Button(this).apply {
            text = "CANCEL"
            setOnClickListener { finish() }
        })
        setContentView(layout)
    }
}
