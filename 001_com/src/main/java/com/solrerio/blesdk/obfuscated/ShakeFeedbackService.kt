package com.solrerio.blesdk.obfuscated

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.evlaria.frameworks.buttonservice.log.FLogger
import java.util.ArrayList

/**
 * Sends the app's log files (the local and the remote logger's) with an app the user picks, e.g.
 * mail, through the debuglogs file provider.
 */
class ShakeFeedbackService {

    fun sendLog(context: Context) {
        val files = FLogger.local.exportAppLogs() + FLogger.remote.exportAppLogs()
        FLogger.local.d(TAG, "sendLog - ${files.size} files")
        val uris = ArrayList<Uri>()
        for (file in files) {
            uris.add(FileProvider.getUriForFile(context, context.packageName + ".debuglogs", file))
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, "Logs")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "Send log").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private const val TAG = "ShakeFeedbackService"
    }
}
