package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.portfolio.platform.PortfolioApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Serves avatar images for UriKey models.
 */
public final class AvatarModelLoader implements aan {

    /**
     * Delegates to a URL or content-URI fetcher, then renders the name as a text bitmap and hands
     * that to the callback.
     */
    public final class AvatarDataFetcher implements xm<InputStream> {
        private final UriKey avatarModel;
        private xm<InputStream> remoteFetcher;
        private volatile boolean cancelled;

        public AvatarDataFetcher(UriKey mAvatarModel) {
            Intrinsics.checkNotNullParameter(mAvatarModel, "mAvatarModel");
            this.avatarModel = mAvatarModel;
        }

        @Override
        public void a(Priority priority, xm.a<? super InputStream> callback) {
            Intrinsics.checkNotNullParameter(priority, "priority");
            Intrinsics.checkNotNullParameter(callback, "callback");
            try {
                // A non-empty URL takes precedence over the URI. With neither, no delegate is
                // created and remoteFetcher keeps whatever an earlier call set.
                if (!TextUtils.isEmpty(this.avatarModel.getUrl())) {
                    this.remoteFetcher = new xs(new aag(this.avatarModel.getUrl()), 100);
                } else if (this.avatarModel.getUri() != null) {
                    this.remoteFetcher = new xw(PortfolioApp.Companion.getInstance().getContentResolver(), this.avatarModel.getUri());
                }
                xm<InputStream> dataFetcher = this.remoteFetcher;
                if (dataFetcher != null) {
                    dataFetcher.a(priority, callback);
                }
            } catch (Exception e) {
                xm<InputStream> dataFetcher2 = this.remoteFetcher;
                if (dataFetcher2 != null) {
                    dataFetcher2.aq();
                }
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            String name = this.avatarModel.getName();
            // A null name becomes the empty string, so textToBitmap always receives a value.
            if (name == null) {
                name = "";
            }
            Bitmap bitmap = BitmapUtils.textToBitmap(name);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
            InputStream inputStream = null;
            // A cancelled fetch hands null to the callback. A missing bitmap yields an empty
            // stream, not null.
            if (!this.cancelled) {
                inputStream = new ByteArrayInputStream(outputStream.toByteArray());
            }
            callback.bc(inputStream);
        }

        @Override
        public void aq() {
            // Forwards only when a delegate was created.
            xm<InputStream> dataFetcher = this.remoteFetcher;
            if (dataFetcher != null) {
                dataFetcher.aq();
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
        public DataSource ud() {
            return DataSource.REMOTE;
        }
    }

    public static final class AvatarLoaderFactory implements aao<UriKey, InputStream> {
        @Override
        public aan a(aar multiFactory) {
            return (aan) create(multiFactory);
        }

        public AvatarModelLoader create(aar multiFactory) {
            Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
            return new AvatarModelLoader();
        }
    }

    public aan.a<InputStream> buildLoadData(UriKey avatarModel, int width, int height, xf options) {
        Intrinsics.checkNotNullParameter(avatarModel, "avatarModel");
        Intrinsics.checkNotNullParameter(options, "options");
        return new aan.a<InputStream>((xd) avatarModel, (xm) new AvatarModelLoader.AvatarDataFetcher(avatarModel));
    }

    public boolean handles(UriKey avatarModel) {
        Intrinsics.checkNotNullParameter(avatarModel, "avatarModel");
        // Every UriKey is accepted.
        return true;
    }

    @Override
    public aan.a b(Object model, int width, int height, xf options) {
        return buildLoadData((UriKey) model, width, height, options);
    }

    @Override
    public boolean bi(Object model) {
        return handles((UriKey) model);
    }
}
