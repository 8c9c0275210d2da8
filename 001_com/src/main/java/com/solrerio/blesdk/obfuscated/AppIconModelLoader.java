/*
 * Supplies Glide with an installed app's icon as a PNG byte stream. The factory builds the loader.
 * For each InstalledAppKey, buildLoadData pairs the key, which serves as the cache key, with a new
 * fetcher. The fetcher asks the package manager for the icon by the app's identifier, renders it
 * to a bitmap, compresses it and passes the bytes to Glide's callback. The Object overloads cast
 * the model and delegate to the typed ones, so a model of any other type fails with
 * ClassCastException.
 */
package com.solrerio.blesdk.obfuscated;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import kotlin.jvm.internal.Intrinsics;

public final class AppIconModelLoader implements ModelLoader {

    /**
     * One fetcher serves one load. cancel only sets a flag, and loadData checks it after the work
     * is done, so the icon is still read and compressed.
     */
    public final class AppIconDataFetcher implements DataFetcher<java.io.InputStream> {
        private final com.solrerio.blesdk.obfuscated.InstalledAppKey appIconModel;
        /**
         * Volatile so that a cancel made on another thread is seen by loadData.
         */
        private volatile boolean cancelled;

        public AppIconDataFetcher(com.solrerio.blesdk.obfuscated.InstalledAppKey mAppIconModel) {
            Intrinsics.checkNotNullParameter(mAppIconModel, "mAppIconModel");
            this.appIconModel = mAppIconModel;
        }

        @Override
        public void loadData(
                com.bumptech.glide.Priority priority, DataFetcher.DataCallback<? super java.io.InputStream> callback
        ) {
            Intrinsics.checkNotNullParameter(priority, "priority");
            Intrinsics.checkNotNullParameter(callback, "callback");
            try {
                // Throws NameNotFoundException when no installed package has that identifier; the
                // catch below turns that into onLoadFailed.
                android.graphics.drawable.Drawable applicationIcon =
                        com.portfolio.platform.PortfolioApp.Companion.getInstance().getPackageManager().getApplicationIcon(this.appIconModel.getInstalledApp().getIdentifier());
                java.io.ByteArrayOutputStream outputStream = new java.io.ByteArrayOutputStream();
                android.graphics.Bitmap bitmap = com.solrerio.blesdk.obfuscated.BitmapUtils.drawableToBitmap(applicationIcon);
                // A null bitmap leaves the stream empty, so the callback then gets a zero-length
                // stream rather than a failure.
                if (bitmap != null) {
                    // The quality value 100 has no effect here, because PNG is lossless.
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outputStream);
                }
                java.io.InputStream inputStream = null;
                // After cancel, onDataReady is called with null instead of the bytes.
                if (!this.cancelled) {
                    inputStream = new java.io.ByteArrayInputStream(outputStream.toByteArray());
                }
                callback.onDataReady(inputStream);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
            this.cancelled = true;
        }

        @Override
        public java.lang.Class<java.io.InputStream> getDataClass() {
            return java.io.InputStream.class;
        }

        @Override
        public com.bumptech.glide.load.DataSource getDataSource() {
            // LOCAL tells Glide that the data comes from the device itself.
            return com.bumptech.glide.load.DataSource.LOCAL;
        }
    }

    public static final class AppIconLoaderFactory implements ModelLoaderFactory<com.solrerio.blesdk.obfuscated.InstalledAppKey, java.io.InputStream> {
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return (ModelLoader) create(multiFactory);
        }

        public com.solrerio.blesdk.obfuscated.AppIconModelLoader create(MultiModelLoaderFactory multiFactory) {
            Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
            return new com.solrerio.blesdk.obfuscated.AppIconModelLoader();
        }
    }

    public ModelLoader.LoadData<java.io.InputStream> buildLoadData(
            com.solrerio.blesdk.obfuscated.InstalledAppKey appIconModel,
            int width, int height, Options options
    ) {
        Intrinsics.checkNotNullParameter(appIconModel, "appIconModel");
        Intrinsics.checkNotNullParameter(options, "options");
        return new ModelLoader.LoadData<java.io.InputStream>((Key) appIconModel, (DataFetcher) new com.solrerio.blesdk.obfuscated.AppIconModelLoader.AppIconDataFetcher(appIconModel));
    }

    public boolean handles(com.solrerio.blesdk.obfuscated.InstalledAppKey appIconModel) {
        Intrinsics.checkNotNullParameter(appIconModel, "appIconModel");
        // Every key is accepted, so this loader never declines a model.
        return true;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((com.solrerio.blesdk.obfuscated.InstalledAppKey) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return handles((com.solrerio.blesdk.obfuscated.InstalledAppKey) model);
    }
}
