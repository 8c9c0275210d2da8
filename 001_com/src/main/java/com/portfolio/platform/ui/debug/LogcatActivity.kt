/*
 * Shows the device log: the view is built first with an empty selectable text, then a coroutine on
 * the IO dispatcher runs logcat, reads everything it prints and posts the text back on the main
 * thread. When the command fails, the exception's text is shown in its place.
 */
package com.portfolio.platform.ui.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The debug screen's VIEW LOG: the app's logcat lines (logcat -d) in a scrolling text.
 */
class LogcatActivity : AppCompatActivity() {
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, LogcatActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this).apply { setTextIsSelectable(true) }
        setContentView(ScrollView(this).apply { addView(text) })
        CoroutineScope(Dispatchers.IO).launch {
            val log = try {
                // -d makes logcat print what is buffered and exit, so the read below ends instead
                // of following the log.
                val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-v", "time"))
                try {
                    process.outputStream.close()
                    // The output is read to its end before waitFor, so logcat cannot block on a
                    // full pipe while this side waits for it.
                    process.inputStream.bufferedReader().use { it.readText() }.also { process.waitFor() }
                } finally {
                    process.errorStream.close()
                    process.destroy()
                }
            } catch (e: Exception) {
                e.toString()
            }
            withContext(Dispatchers.Main) {
                text.text = log
            }
        }
    }
}
