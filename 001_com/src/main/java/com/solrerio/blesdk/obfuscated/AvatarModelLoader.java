/*
 * Supplies Glide with an avatar image for a UriKey. The factory builds the loader, and
 * buildLoadData pairs each key, used as the cache key, with a new AvatarDataFetcher. The fetcher
 * prefers the key's URL, fetched over HTTP, and then its content URI, read through the content
 * resolver. When neither is set, or when starting the fetch throws, it draws the key's name as a
 * text bitmap and returns it as PNG bytes. cleanup is passed through to whichever remote fetcher
 * was created.
 */
package com.solrerio.blesdk.obfuscated;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.portfolio.platform.PortfolioApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class AvatarModelLoader implements ModelLoader {

    /**
     * Delegates to a URL or content-URI fetcher, or otherwise renders the name as a text bitmap and
     * hands that to the callback.
     */
    public final class AvatarDataFetcher implements DataFetcher<InputStream> {
        private final UriKey avatarModel;
        /**
         * Set by loadData to the fetcher it delegates to. It stays null when neither URL nor URI
         * is set, and cleanup depends on it.
         */
        private DataFetcher<InputStream> remoteFetcher;
        private volatile boolean cancelled;

        public AvatarDataFetcher(UriKey mAvatarModel) {
            Intrinsics.checkNotNullParameter(mAvatarModel, "mAvatarModel");
            this.avatarModel = mAvatarModel;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
            Intrinsics.checkNotNullParameter(priority, "priority");
            Intrinsics.checkNotNullParameter(callback, "callback");
            try {
                // A non-empty URL wins over the URI. An empty or null URL falls through to the URI
                // check.
                if (!TextUtils.isEmpty(this.avatarModel.getUrl())) {
                    // The 100 is the HttpUrlFetcher timeout in milliseconds.
                    this.remoteFetcher = new HttpUrlFetcher(new GlideUrl(this.avatarModel.getUrl()), 100);
                } else if (this.avatarModel.getUri() != null) {
                    this.remoteFetcher = new StreamLocalUriFetcher(PortfolioApp.Companion.getInstance().getContentResolver(), this.avatarModel.getUri());
                }
                DataFetcher<InputStream> dataFetcher = this.remoteFetcher;
                // Once the work is delegated, only the remote fetcher reports to the callback, so
                // the method returns before the text fallback.
                if (dataFetcher != null) {
                    dataFetcher.loadData(priority, callback);
                    return;
                }
            } catch (Exception e) {
                // An exception while creating or starting the remote fetch is swallowed here. The
                // remote fetcher is cleaned up and the text fallback below runs, so this method
                // itself never calls onLoadFailed.
                DataFetcher<InputStream> dataFetcher2 = this.remoteFetcher;
                if (dataFetcher2 != null) {
                    dataFetcher2.cleanup();
                }
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            String name = this.avatarModel.getName();
            // A null name becomes an empty string, so textToBitmap always receives a string.
            if (name == null) {
                name = "";
            }
            Bitmap bitmap = BitmapUtils.textToBitmap(name);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
            InputStream inputStream = null;
            // After cancel, the callback gets null instead of the bytes. A null bitmap gives an
            // empty stream instead.
            if (!this.cancelled) {
                inputStream = new ByteArrayInputStream(outputStream.toByteArray());
            }
            callback.onDataReady(inputStream);
        }

        @Override
        public void cleanup() {
            DataFetcher<InputStream> dataFetcher = this.remoteFetcher;
            if (dataFetcher != null) {
                dataFetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            this.cancelled = true;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // REMOTE is reported on every path, including the content-URI and text-bitmap paths.
            return DataSource.REMOTE;
        }
    }

    public static final class AvatarLoaderFactory implements ModelLoaderFactory<UriKey, InputStream> {
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return (ModelLoader) create(multiFactory);
        }

        public AvatarModelLoader create(MultiModelLoaderFactory multiFactory) {
            Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
            return new AvatarModelLoader();
        }
    }

    public ModelLoader.LoadData<InputStream> buildLoadData(UriKey avatarModel, int width, int height, Options options) {
        Intrinsics.checkNotNullParameter(avatarModel, "avatarModel");
        Intrinsics.checkNotNullParameter(options, "options");
        return new ModelLoader.LoadData<InputStream>((Key) avatarModel, (DataFetcher) new AvatarModelLoader.AvatarDataFetcher(avatarModel));
    }

    public boolean handles(UriKey avatarModel) {
        Intrinsics.checkNotNullParameter(avatarModel, "avatarModel");
        // Every key is accepted.
        return true;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((UriKey) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return handles((UriKey) model);
    }
}
