/*
 * Builds display wrappers and device background configurations from watch face presets.
 * toWatchFaceWrapper uses ImageCache to load a preview, a scaled background, and one ring image
 * plus parsed colors for each position (top, right, bottom, left), sized from app resources. It
 * then attaches the BackgroundConfig from toBackgroundConfig. toBackgroundConfig reads cached
 * image files as Base64: the main background, and a side ring only where the preset's complication
 * setting for that position is present and not "empty". Positions other than the four named ones
 * are ignored in both paths.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.R;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;

import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig;
import com.evlaria.frameworks.buttonservice.model.background.BackgroundImgData;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting;
import com.portfolio.platform.data.model.diana.preset.MetaData;
import com.portfolio.platform.data.model.diana.preset.RingStyle;
import com.portfolio.platform.data.model.diana.preset.RingStyleItem;
import com.portfolio.platform.data.model.diana.preset.WatchFace;
import com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds all extension functions use for data
 */
public final class WatchFaceExtension {

    /**
     * Wraps each watch face in input order and passes the same complication list to every one, so
     * the result has the same size as watchFaces.
     */
    public static final List<WatchFaceWrapper> toListOfWatchFaceWrappers(List<WatchFace> watchFaces, List<DianaPresetComplicationSetting> list) {
        Intrinsics.checkParameterIsNotNull(watchFaces, "$this$toListOfWatchFaceWrappers");
        List<WatchFaceWrapper> wrappers = new ArrayList<>();
        for (WatchFace watchFace : watchFaces) {
            wrappers.add(toWatchFaceWrapper(watchFace, list));
        }
        return wrappers;
    }

    public static final WatchFaceWrapper toWatchFaceWrapper(WatchFace watchFace, List<DianaPresetComplicationSetting> list) {
        // A null watch face throws from this check before any resource is read.
        Intrinsics.checkParameterIsNotNull(watchFace, "$this$toWatchFaceWrapper");
        String id = watchFace.getId();
        // The background size comes from the minimum width of a drawable resource, falling back to
        // the background_size dimension when that drawable cannot be loaded.
        Drawable sizeDrawable = ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131231222);
        int backgroundSize;
        if (sizeDrawable == null) {
            backgroundSize = PortfolioApp.Companion.getInstance().getResources().getDimensionPixelSize(R.dimen.background_size);
        } else {
            sizeDrawable.getIntrinsicHeight();
            Drawable widthDrawable = ContextCompat.getDrawable(PortfolioApp.Companion.getInstance(), 2131231222);
            // The drawable is fetched a second time here, and a null result again falls back to
            // the dimension.
            Integer minimumWidth = widthDrawable != null ? Integer.valueOf(widthDrawable.getMinimumWidth()) : null;
            if (minimumWidth != null) {
                backgroundSize = minimumWidth.intValue();
            } else {
                backgroundSize = PortfolioApp.Companion.getInstance().getResources().getDimensionPixelSize(R.dimen.background_size);
            }
        }
        // The preview is requested as a square with this dimension on both sides.
        int dimensionPixelSize = PortfolioApp.Companion.getInstance().getResources().getDimensionPixelSize(2131165365);
        Drawable previewDrawable = ImageCache.INSTANCE.loadDrawable(watchFace.getPreviewUrl(), dimensionPixelSize, dimensionPixelSize);
        // Unlike the preview and ring images, the background goes through the scaled loader, as a
        // backgroundSize square.
        Drawable backgroundDrawable = ImageCache.INSTANCE.loadScaledDrawable(watchFace.getBackground().getData().getPreviewUrl(), backgroundSize, backgroundSize);
        // Each position keeps null for its image and colors unless a ring style item for it is
        // found below.
        Drawable bottomDrawable = null;
        Drawable topDrawable = null;
        Drawable rightDrawable = null;
        Drawable leftDrawable = null;
        WatchFaceWrapper.MetaData bottomMetaData = null;
        WatchFaceWrapper.MetaData topMetaData = null;
        WatchFaceWrapper.MetaData rightMetaData = null;
        WatchFaceWrapper.MetaData leftMetaData = null;
        // Every ring image uses the ring_spacing dimension for both width and height.
        int ringDimensionPixelSize = PortfolioApp.Companion.getInstance().getResources().getDimensionPixelSize(R.dimen.ring_spacing);
        List<RingStyleItem> ringStyleItems = watchFace.getRingStyleItems();
        // A null ring list leaves all four positions null; the wrapper is still built.
        if (ringStyleItems != null) {
            for (RingStyleItem ringStyleItem : ringStyleItems) {
                // component1 is the position name and component2 is its ring style.
                String position = ringStyleItem.component1();
                RingStyle ringStyle = ringStyleItem.component2();
                int hashCode = position.hashCode();
                // The hash comparison only narrows the branch and the equals call decides, so an
                // unknown name, or one that merely shares a hash, is skipped. If two items share a
                // position, the later one overwrites the earlier.
                if (hashCode != -1383228885) {
                    if (hashCode != 115029) {
                        if (hashCode != 3317767) {
                            if (hashCode == 108511772 && position.equals("right")) {
                                rightDrawable = ImageCache.INSTANCE.loadDrawable(ringStyle.getData().getPreviewUrl(), ringDimensionPixelSize, ringDimensionPixelSize);
                                MetaData metadata = ringStyle.getMetadata();
                                // Metadata is optional; without it the position keeps its image
                                // but gets null colors.
                                if (metadata != null) {
                                    rightMetaData = toColorMetaData(metadata);
                                }
                            }
                        } else if (position.equals("left")) {
                            leftDrawable = ImageCache.INSTANCE.loadDrawable(ringStyle.getData().getPreviewUrl(), ringDimensionPixelSize, ringDimensionPixelSize);
                            MetaData metadata = ringStyle.getMetadata();
                            if (metadata != null) {
                                leftMetaData = toColorMetaData(metadata);
                            }
                        }
                    } else if (position.equals("top")) {
                        topDrawable = ImageCache.INSTANCE.loadDrawable(ringStyle.getData().getPreviewUrl(), ringDimensionPixelSize, ringDimensionPixelSize);
                        MetaData metadata = ringStyle.getMetadata();
                        if (metadata != null) {
                            topMetaData = toColorMetaData(metadata);
                        }
                    }
                } else if (position.equals("bottom")) {
                    // Each of the four branches loads the ring preview at the same size and parses
                    // colors the same way; only the target slot differs.
                    bottomDrawable = ImageCache.INSTANCE.loadDrawable(ringStyle.getData().getPreviewUrl(), ringDimensionPixelSize, ringDimensionPixelSize);
                    MetaData metadata = ringStyle.getMetadata();
                    if (metadata != null) {
                        bottomMetaData = toColorMetaData(metadata);
                    }
                }
            }
        }
        String name = watchFace.getName();
        // The factory takes sides in the order top, right, bottom, left for both images and
        // colors; the BackgroundConfig is built from the same watch face and complication list.
        return WatchFaceWrapper.Companion.createBackgroundWrapper(id, previewDrawable, backgroundDrawable, topDrawable, rightDrawable, bottomDrawable, leftDrawable, topMetaData, rightMetaData, bottomMetaData, leftMetaData, name, toBackgroundConfig(watchFace, list));
    }

    /**
     * Parses the colors in order; the first color that fails to parse and all after it stay null.
     */
    public static final WatchFaceWrapper.MetaData toColorMetaData(MetaData metaData) {
        Integer selectedForeground;
        Integer selectedBackground;
        Integer unselectedForeground;
        Integer unselectedBackground;
        Intrinsics.checkParameterIsNotNull(metaData, "$this$toColorMetaData");
        try {
            // Colors are parsed in the order selected foreground, selected background, unselected
            // foreground, unselected background; Color.parseColor throws for a string it cannot
            // read.
            selectedForeground = Integer.valueOf(Color.parseColor(metaData.getSelectedForegroundColor()));
            try {
                selectedBackground = Integer.valueOf(Color.parseColor(metaData.getSelectedBackgroundColor()));
            } catch (Exception e) {
                // Example: a readable selected foreground and an unreadable selected background
                // give (foreground, null, null, null), and the unselected colors are never parsed.
                selectedBackground = null;
                unselectedForeground = null;
                e.printStackTrace();
                unselectedBackground = null;
                return new WatchFaceWrapper.MetaData(selectedForeground, selectedBackground, unselectedForeground, unselectedBackground);
            }
            try {
                unselectedForeground = Integer.valueOf(Color.parseColor(metaData.getUnselectedForegroundColor()));
            } catch (Exception e) {
                // A failure here keeps both selected colors and leaves both unselected ones null.
                unselectedForeground = null;
                e.printStackTrace();
                unselectedBackground = null;
                return new WatchFaceWrapper.MetaData(selectedForeground, selectedBackground, unselectedForeground, unselectedBackground);
            }
            try {
                unselectedBackground = Integer.valueOf(Color.parseColor(metaData.getUnselectedBackgroundColor()));
                return new WatchFaceWrapper.MetaData(selectedForeground, selectedBackground, unselectedForeground, unselectedBackground);
            } catch (Exception e) {
                // Only the last color is lost on this path.
                e.printStackTrace();
                unselectedBackground = null;
                return new WatchFaceWrapper.MetaData(selectedForeground, selectedBackground, unselectedForeground, unselectedBackground);
            }
        } catch (Exception e) {
            // This is reached only when the first parse fails, because each later failure is
            // caught and returns inside; the result is then all four nulls.
            selectedBackground = null;
            unselectedForeground = null;
            selectedForeground = null;
            e.printStackTrace();
            unselectedBackground = null;
            return new WatchFaceWrapper.MetaData(selectedForeground, selectedBackground, unselectedForeground, unselectedBackground);
        }
    }

    public static final BackgroundConfig toBackgroundConfig(WatchFace watchFace, List<DianaPresetComplicationSetting> list) {
        String mainBackground;
        Intrinsics.checkParameterIsNotNull(watchFace, "$this$toBackgroundConfig");
        // The main background is the cached file for the background data URL, Base64 encoded; a
        // null URL or a missing cached file gives an empty string.
        String url = watchFace.getBackground().getData().getUrl();
        if (url != null) {
            ImageCache imageCache = ImageCache.INSTANCE;
            // CacheUtil.getFileName derives the cache file name from the URL, the same way the
            // side images below are looked up.
            String fileName = CacheUtil.getFileName(url);
            // A null file name throws here instead of being skipped.
            Intrinsics.checkExpressionValueIsNotNull(fileName, "StringHelper.fileNameFromUrl(it)");
            String readFileAsBase64 = imageCache.readFileAsBase64(fileName);
            if (readFileAsBase64 != null) {
                mainBackground = readFileAsBase64;
            } else {
                mainBackground = "";
            }
        } else {
            mainBackground = "";
        }
        // Side backgrounds start empty and stay so unless a matching complication and ring item
        // are found.
        String topBackground = "";
        String rightBackground = "";
        String leftBackground = "";
        String bottomBackground = "";
        // A null complication list leaves all four side backgrounds empty.
        if (list != null) {
            for (DianaPresetComplicationSetting dianaPresetComplicationSetting : list) {
                // component1 is the complication position and component2 is its id.
                String position = dianaPresetComplicationSetting.component1();
                String complicationId = dianaPresetComplicationSetting.component2();
                int hashCode = position.hashCode();
                if (hashCode != -1383228885) {
                    if (hashCode != 115029) {
                        if (hashCode != 3317767) {
                            // A side is filled only when its complication id is not "empty". As
                            // with the ring images, the hash check is confirmed by equals and
                            // unknown positions are skipped.
                            if (hashCode == 108511772 && position.equals("right") && !Intrinsics.areEqual(complicationId, "empty")) {
                                RingStyleItem rightItem = null;
                                List<RingStyleItem> ringStyleItems = watchFace.getRingStyleItems();
                                if (ringStyleItems != null) {
                                    // The first ring item with the same position is used, whereas
                                    // toWatchFaceWrapper keeps the last one; with a single item
                                    // per position both agree.
                                    Iterator<RingStyleItem> iterator = ringStyleItems.iterator();
                                    while (iterator.hasNext()) {
                                        RingStyleItem next = iterator.next();
                                        if (Intrinsics.areEqual(next.getPosition(), "right")) {
                                            rightItem = next;
                                            break;
                                        }
                                    }
                                }
                                if (rightItem != null) {
                                    ImageCache imageCache = ImageCache.INSTANCE;
                                    String fileName = CacheUtil.getFileName(rightItem.getRingStyle().getData().getUrl());
                                    Intrinsics.checkExpressionValueIsNotNull(fileName, "StringHelper.fileNameFro\u2026Style.ringStyle.data.url)");
                                    // Once this is filled, a later "empty" setting for the same
                                    // position does not clear it.
                                    rightBackground = imageCache.readFileAsBase64(fileName);
                                }
                            }
                        } else if (position.equals("left") && !Intrinsics.areEqual(complicationId, "empty")) {
                            RingStyleItem leftItem = null;
                            List<RingStyleItem> ringStyleItems = watchFace.getRingStyleItems();
                            if (ringStyleItems != null) {
                                Iterator<RingStyleItem> iterator = ringStyleItems.iterator();
                                while (iterator.hasNext()) {
                                    RingStyleItem next = iterator.next();
                                    if (Intrinsics.areEqual(next.getPosition(), "left")) {
                                        leftItem = next;
                                        break;
                                    }
                                }
                            }
                            if (leftItem != null) {
                                ImageCache imageCache = ImageCache.INSTANCE;
                                String fileName = CacheUtil.getFileName(leftItem.getRingStyle().getData().getUrl());
                                Intrinsics.checkExpressionValueIsNotNull(fileName, "StringHelper.fileNameFro\u2026Style.ringStyle.data.url)");
                                leftBackground = imageCache.readFileAsBase64(fileName);
                            }
                        }
                    } else if (position.equals("top") && !Intrinsics.areEqual(complicationId, "empty")) {
                        RingStyleItem topItem = null;
                        List<RingStyleItem> ringStyleItems = watchFace.getRingStyleItems();
                        if (ringStyleItems != null) {
                            Iterator<RingStyleItem> iterator = ringStyleItems.iterator();
                            while (iterator.hasNext()) {
                                RingStyleItem next = iterator.next();
                                if (Intrinsics.areEqual(next.getPosition(), "top")) {
                                    topItem = next;
                                    break;
                                }
                            }
                        }
                        if (topItem != null) {
                            ImageCache imageCache = ImageCache.INSTANCE;
                            String fileName = CacheUtil.getFileName(topItem.getRingStyle().getData().getUrl());
                            Intrinsics.checkExpressionValueIsNotNull(fileName, "StringHelper.fileNameFro\u2026Style.ringStyle.data.url)");
                            topBackground = imageCache.readFileAsBase64(fileName);
                        }
                    }
                } else if (position.equals("bottom") && !Intrinsics.areEqual(complicationId, "empty")) {
                    RingStyleItem bottomItem = null;
                    List<RingStyleItem> ringStyleItems = watchFace.getRingStyleItems();
                    if (ringStyleItems != null) {
                        Iterator<RingStyleItem> iterator = ringStyleItems.iterator();
                        while (iterator.hasNext()) {
                            RingStyleItem next = iterator.next();
                            if (Intrinsics.areEqual(next.getPosition(), "bottom")) {
                                bottomItem = next;
                                break;
                            }
                        }
                    }
                    if (bottomItem != null) {
                        ImageCache imageCache = ImageCache.INSTANCE;
                        String fileName = CacheUtil.getFileName(bottomItem.getRingStyle().getData().getUrl());
                        Intrinsics.checkExpressionValueIsNotNull(fileName, "StringHelper.fileNameFro\u2026Style.ringStyle.data.url)");
                        bottomBackground = imageCache.readFileAsBase64(fileName);
                    }
                }
            }
        }
        // The timestamp is taken when the config is built, so two configs from the same unchanged
        // preset still differ in it; sides are passed top, right, bottom, left.
        return new BackgroundConfig(System.currentTimeMillis(), new BackgroundImgData("main_bg", mainBackground), new BackgroundImgData("top_bg", topBackground), new BackgroundImgData("right_bg", rightBackground), new BackgroundImgData("bottom_bg", bottomBackground), new BackgroundImgData("left_bg", leftBackground));
    }
}
