package com.solrerio.blesdk.obfuscated

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.portfolio.platform.PortfolioApp

class ProfilePictureBitmapLoader(private val imageUri: Uri) {
    suspend fun load(): Bitmap {
        val context: Context = PortfolioApp.instance
        // get() blocks the calling thread until Glide delivers the 200 x 200 circle-cropped
        // bitmap, and throws if loading fails.
        return GlideHelper
            .with(context)
            .asBitmap()
            .load(imageUri)
            .apply(
                aej()
                    .a(yj.aEB)
                    .aQ(true)
                    .a(
                        CircleCropTransformation()
                    )
            )
            .submit(200, 200)
            .get()
    }
}
