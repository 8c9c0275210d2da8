/*
 * Loads the image at imageUri as a 200×200 circle-cropped bitmap through Glide, bypassing both the
 * disk and memory caches so the current content at that URI is always read.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.portfolio.platform.PortfolioApp

class ProfilePictureBitmapLoader(private val imageUri: Uri) {
    suspend fun load(): Bitmap {
        val context: Context = PortfolioApp.instance
        return GlideHelper
            .with(context)
            .asBitmap()
            .load(imageUri)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .transform(CircleCrop())
            )
            .submit(200, 200)
            .get()
    }
}
