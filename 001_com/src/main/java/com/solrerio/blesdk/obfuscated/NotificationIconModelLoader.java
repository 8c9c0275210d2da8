/*
 * Supplies Glide with a PNG image stream built from the contacts and apps in a FeatureModelsKey.
 * Glide calls buildLoadData, which wraps the key in a NotificationIconFetcher. The fetcher's
 * loadData collects up to five bitmaps from contact photos, avatars or app icons, counts every
 * item it sees, and merges the first few bitmaps into one image according to that count. The
 * result is compressed to PNG and passed to the callback as an InputStream. The factory creates a
 * new loader on each build, and Companion exposes the class's simple name as the log tag.
 */
package com.solrerio.blesdk.obfuscated;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.PortfolioApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NotificationIconModelLoader implements ModelLoader {

    public static final NotificationIconModelLoader.Companion Companion = new NotificationIconModelLoader.Companion((DefaultConstructorMarker) null);
    private static final String TAG;

    /**
     * Accepts every key, so this loader never declines a FeatureModelsKey.
     */
    public boolean canHandle(FeatureModelsKey featureModelsKey) {
        return true;
    }

    @Override
    public boolean handles(Object o) {
        // Any model that is not a FeatureModelsKey makes this cast throw ClassCastException; the
        // same holds for the untyped buildLoadData.
        return canHandle((FeatureModelsKey) o);
    }

    /**
     * Width, height and options are ignored. The key itself becomes the source key that Glide uses
     * for caching this load.
     */
    public ModelLoader.LoadData<InputStream> buildLoadData(FeatureModelsKey featureModelsKey, int i, int i2, Options loadOptions) {
        return new ModelLoader.LoadData<>(featureModelsKey, new NotificationIconFetcher(featureModelsKey));
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object o, int i, int i2, Options loadOptions) {
        return buildLoadData((FeatureModelsKey) o, i, i2, loadOptions);
    }

    public final class NotificationIconFetcher implements DataFetcher<InputStream> {
        /**
         * Written by cancel and read only once, just before the callback. Being volatile makes a
         * write from another thread visible there.
         */
        private volatile boolean cancelled;
        private final FeatureModelsKey model;

        public NotificationIconFetcher(FeatureModelsKey featureModelsKey) {
            this.model = featureModelsKey;
        }

        /**
         * Nothing needs releasing, because the delivered stream is an in-memory
         * ByteArrayInputStream.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
            // Only sets the flag: a load already in progress still runs to the end.
            this.cancelled = true;
        }

        @Override
        public Class<InputStream> getDataClass() {
            // Declares InputStream as the delivered type, matching what the factory's loaders
            // produce.
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the bytes are produced on the device.
            return DataSource.LOCAL;
        }

        /**
         * i counts every contact and app seen, while arrayList holds at most five bitmaps. The
         * switch below picks the layout from i and the number of bitmaps in arrayList.
         */
        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> dataCallback) {
            Bitmap bitmap;
            // The capacity of five matches the cap checked before each bitmap is added.
            ArrayList arrayList = new ArrayList(5);
            int i = 0;
            FeatureModelsKey featureModelsKey = this.model;
            if (featureModelsKey != null) {
                List<BaseFeatureModel> data = featureModelsKey.getData();
                if (data != null) {
                    // Items that are neither a ContactGroup nor an AppFilter add no bitmap and are
                    // not counted.
                    for (BaseFeatureModel baseFeatureModel : data) {
                        if (baseFeatureModel instanceof ContactGroup) {
                            List<Contact> contacts = ((ContactGroup) baseFeatureModel).getContacts();
                            Iterator<Contact> it = contacts.iterator();
                            while (it.hasNext()) {
                                Contact contact = it.next();
                                // Contacts beyond the fifth bitmap are still counted in i, but no
                                // image is loaded for them.
                                if (arrayList.size() < 5) {
                                    // Image sources are tried in order: the stored photo when a
                                    // thumbnail URI exists, a fixed drawable for id -100 or -200,
                                    // and otherwise a generated avatar.
                                    if (!TextUtils.isEmpty(contact.getPhotoThumbUri())) {
                                        bitmap = BitmapUtils.loadContactPhoto(contact.getContactId());
                                    } else if (contact.getContactId() == -100) {
                                        bitmap = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131231097));
                                    } else if (contact.getContactId() == -200) {
                                        bitmap = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131231098));
                                    } else {
                                        bitmap = BitmapUtils.createContactAvatar(contact);
                                    }
                                    // A null bitmap is dropped but the contact still counts, so i
                                    // can exceed the number of bitmaps.
                                    if (bitmap != null) {
                                        arrayList.add(bitmap);
                                    }
                                }
                                i++;
                            }
                        }
                        // An app adds at most one icon and is counted once, even when its icon
                        // lookup fails.
                        if (baseFeatureModel instanceof AppFilter) {
                            if (arrayList.size() < 5) {
                                PackageManager packageManager = PortfolioApp.Companion.getInstance().getPackageManager();
                                try {
                                    AppFilter appFilter = (AppFilter) baseFeatureModel;
                                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appFilter.getType(), 128);
                                    Drawable applicationIcon;
                                    // A zero icon resource means the app declares no icon, so the
                                    // package manager's default icon is used instead.
                                    if (applicationInfo.icon == 0) {
                                        applicationIcon = PortfolioApp.Companion.getInstance().getPackageManager().getApplicationIcon(applicationInfo.packageName);
                                    } else {
                                        Resources resources = packageManager.getResourcesForApplication(applicationInfo);
                                        try {
                                            applicationIcon = resources.getDrawableForDensity(applicationInfo.icon, 480, null);
                                        } catch (Exception e) {
                                            // Fall back to the default icon when the density-specific one can't be loaded
                                            applicationIcon = PortfolioApp.Companion.getInstance().getPackageManager().getApplicationIcon(applicationInfo.packageName);
                                        }
                                    }
                                    Bitmap iconBitmap = BitmapUtils.drawableToBitmap(applicationIcon);
                                    if (iconBitmap != null) {
                                        arrayList.add(iconBitmap);
                                    }
                                } catch (Exception e) {
                                    // Any failure, such as a package that isn't installed, skips
                                    // only this icon; the remaining items are still processed.
                                    e.printStackTrace();
                                }
                            }
                            i++;
                        }
                    }
                    // The log shows the full item count, not the number of bitmaps collected.
                    FLogger.INSTANCE.getLocal().d(NotificationIconModelLoader.Companion.getTAG(), "loadData: itemCounter = " + i);
                    Bitmap bitmap3 = null;
                    Iterable iterable = arrayList;
                    // Each bitmap's size is taken as its longer side. The largest of these becomes
                    // intValue, which every combineBitmaps call receives.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it2 = iterable.iterator();
                    while (it2.hasNext()) {
                        Bitmap item = (Bitmap) it2.next();
                        arrayList2.add(Integer.valueOf(Math.max(item.getWidth(), item.getHeight())));
                    }
                    Integer num = (Integer) CollectionUtils.max(arrayList2);
                    // When the max is null, the size passed on is 0.
                    int intValue = num != null ? num.intValue() : 0;
                    // The layout follows the item count i, limited to the number of bitmaps that
                    // were loaded when too few are available for that layout.
                    switch (i > 4 && arrayList.size() > 2 ? i : Math.min(i, arrayList.size())) {
                        // Example: 7 items with 5 bitmaps picks the default case, 7 items with 2
                        // bitmaps picks case 2, and 3 items with 1 bitmap picks case 1. Because
                        // bitmaps are added only for counted items, the size check inside each
                        // numbered case holds whenever that case is chosen.
                        case 0:
                            break;
                        case 1:
                            if (arrayList.size() > 0) {
                                bitmap3 = (Bitmap) arrayList.get(0);
                                break;
                            }
                            break;
                        case 2:
                            if (arrayList.size() > 1) {
                                bitmap3 = BitmapUtils.combineBitmaps((Bitmap) arrayList.get(0), (Bitmap) arrayList.get(1), intValue);
                                break;
                            }
                            break;
                        case 3:
                            if (arrayList.size() > 2) {
                                bitmap3 = BitmapUtils.combineBitmaps((Bitmap) arrayList.get(0), (Bitmap) arrayList.get(1), (Bitmap) arrayList.get(2), intValue);
                                break;
                            }
                            break;
                        case 4:
                            if (arrayList.size() > 3) {
                                bitmap3 = BitmapUtils.combineBitmaps((Bitmap) arrayList.get(0), (Bitmap) arrayList.get(1), (Bitmap) arrayList.get(2), (Bitmap) arrayList.get(3), intValue);
                                break;
                            }
                            break;
                        default:
                            // Three icons plus a "+N" badge for the remaining items
                            if (arrayList.size() > 2) {
                                StringBuilder sb = new StringBuilder();
                                sb.append('+');
                                // Example: i = 7 gives "+4", that is (7 - 4) + 1, the number of
                                // items beyond the three icons shown.
                                sb.append((i - 4) + 1);
                                Bitmap moreBitmap = BitmapUtils.createTextBitmap(sb.toString());
                                Bitmap combined = BitmapUtils.combineBitmaps((Bitmap) arrayList.get(0), (Bitmap) arrayList.get(1), (Bitmap) arrayList.get(2), moreBitmap, intValue);
                                if (moreBitmap != null) {
                                    arrayList.add(moreBitmap);
                                }
                                bitmap3 = combined;
                            }
                            break;
                    }
                    FLogger.INSTANCE.getLocal().d(NotificationIconModelLoader.Companion.getTAG(), "loadData: result = " + bitmap3);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // With no result bitmap the stream carries zero bytes rather than being null.
                    if (bitmap3 != null) {
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap3.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    }
                    ByteArrayInputStream byteArrayInputStream = null;
                    // If cancel ran first, the callback receives null instead of a stream.
                    if (!this.cancelled) {
                        byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                    }
                    dataCallback.onDataReady(byteArrayInputStream);
                }
            }
        }
    }

    static {
        // Read through Companion.getTAG at log time, so it is already set by the time loadData
        // logs.
        TAG = NotificationIconModelLoader.class.getSimpleName();
    }

    /**
     * Holds no state, so teardown has nothing to release.
     */
    public static final class NotificationIconModelLoaderFactory implements ModelLoaderFactory<FeatureModelsKey, InputStream> {
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiModelFactory) {
            return createModelLoader(multiModelFactory);
        }

        public NotificationIconModelLoader createModelLoader(MultiModelLoaderFactory multiModelFactory) {
            return new NotificationIconModelLoader();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public final String getTAG() {
            return NotificationIconModelLoader.TAG;
        }

        /**
         * The marker argument is ignored; this constructor just delegates to the private one so
         * the static field can create the Companion.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
