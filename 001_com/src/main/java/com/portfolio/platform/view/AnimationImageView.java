/*
 * Image view that plays a looping frame animation from a numbered sequence of asset images.
 * setImages formats the asset paths, stores the timings and decodes the first two frames. play
 * then posts a FrameRunnable, which swaps in the preloaded bitmap, recycles the old one, decodes
 * the following frame and calls scheduleNextFrame to post itself again. The view keeps two decoded
 * bitmaps at a time, mCurrentBitmap on screen and mNextBitmap waiting, however many frames there
 * are.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrerio.blesdk.obfuscated.BitmapUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public final class AnimationImageView extends AppCompatImageView {

    /**
     * Read once from the display metrics at construction; loadBitmap passes the full screen width
     * and half the screen height as the decode size.
     */
    private final int mScreenHeight;
    private final int mScreenWidth;
    private int mDuration;
    private int mFirstFrameDuration;
    private int mLastFrameDuration;
    /**
     * Index of the last path in the list; reaching it makes the runnable wrap back to index 0.
     */
    private int mLastFrameNo;
    /**
     * Index of the frame the pending run will show, and after that run the index of the frame on
     * screen.
     */
    private int mFrameNo;
    private final ArrayList<String> mListImagesPathFromAssets = new ArrayList<>();
    private Bitmap mCurrentBitmap;
    private Bitmap mNextBitmap;
    private boolean mIsPlaying;
    private Runnable mRunnable;

    public AnimationImageView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = getContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        this.mScreenHeight = resources.getDisplayMetrics().heightPixels;
        this.mScreenWidth = resources.getDisplayMetrics().widthPixels;
        this.mRunnable = new com.portfolio.platform.view.FrameRunnable(this);
    }

    /**
     * A missing or unreadable asset prints the stack trace and returns null, which setImageBitmap
     * shows as an empty view. The stream is closed in finally, and an IOException from close is
     * rethrown unchecked through sneakyThrow.
     */
    private final Bitmap loadBitmap(String str) {
        try {
            Bitmap bitmap = (Bitmap) null;
            InputStream inputStream = (InputStream) null;
            try {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                inputStream = context.getAssets().open(str);
                bitmap = BitmapUtils.decodeBitmap(inputStream, this.mScreenWidth, this.mScreenHeight / 2);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            return bitmap;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * frameNo is the index the next run will display, and the delay is how long the frame now on
     * screen stays before it. With 4 frames and duration 100, first 500 and last 800, the waits are:
     * frame 0 for 500 ms, frame 1 for 100, frame 2 for 800, and frame 3 for 100 before the loop
     * returns to 0.
     */
    private void scheduleNextFrame(int frameNo) {
        if (this.mIsPlaying) {
            // The last frame and frame 1 may use their own delay instead of the default one
            int delay = this.mDuration;
            if (frameNo == this.mLastFrameNo && this.mLastFrameDuration > 0) {
                delay = this.mLastFrameDuration;
            } else if (frameNo == 1 && this.mFirstFrameDuration > 0) {
                delay = this.mFirstFrameDuration;
            }
            this.mFrameNo = frameNo;
            try {
                // Posted on the view's message queue, so the frame swap and the next decode run on
                // the UI thread; a failure to post is swallowed, leaving nothing scheduled.
                postDelayed(this.mRunnable, (long) delay);
            } catch (Exception e) {
            }
        }
    }

    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                bitmap.recycle();
            } catch (Exception e) {
            }
        }
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        Resources resources = getContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        this.mScreenHeight = resources.getDisplayMetrics().heightPixels;
        this.mScreenWidth = resources.getDisplayMetrics().widthPixels;
        this.mRunnable = new com.portfolio.platform.view.FrameRunnable(this);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        Resources resources = getContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        this.mScreenHeight = resources.getDisplayMetrics().heightPixels;
        this.mScreenWidth = resources.getDisplayMetrics().widthPixels;
        this.mRunnable = new com.portfolio.platform.view.FrameRunnable(this);
    }

    /**
     * Static accessors that let FrameRunnable, a separate class, read and write this view's
     * private state.
     */
    public static final Bitmap getNextBitmap(AnimationImageView animationImageView) {
        return animationImageView.mNextBitmap;
    }

    public static final Bitmap loadBitmap(AnimationImageView animationImageView, String str) {
        return animationImageView.loadBitmap(str);
    }

    public static final void scheduleNextFrame(AnimationImageView animationImageView, int i) {
        animationImageView.scheduleNextFrame(i);
    }

    public static final void setNextBitmap(AnimationImageView animationImageView, Bitmap bitmap) {
        animationImageView.mNextBitmap = bitmap;
    }

    public static final Bitmap getCurrentBitmap(AnimationImageView animationImageView) {
        return animationImageView.mCurrentBitmap;
    }

    public static final void recycleBitmap(AnimationImageView animationImageView, Bitmap bitmap) {
        recycleBitmap(bitmap);
    }

    public static final int getFrameNo(AnimationImageView animationImageView) {
        return animationImageView.mFrameNo;
    }

    public static final void setCurrentBitmap(AnimationImageView animationImageView, Bitmap bitmap) {
        animationImageView.mCurrentBitmap = bitmap;
    }

    public static final int getLastFrameNo(AnimationImageView animationImageView) {
        return animationImageView.mLastFrameNo;
    }

    public static final ArrayList<String> getImagePaths(AnimationImageView animationImageView) {
        return animationImageView.mListImagesPathFromAssets;
    }

    /**
     * Builds one path per index from startIndex to endIndex inclusive by formatting the pattern
     * with the index, e.g. pattern frame_%02d.png with 3 to 5 gives frame_03.png, frame_04.png and
     * frame_05.png. Any previous list is cleared first; startIndex greater than endIndex leaves it
     * empty.
     */
    public final void setImages(String imagesPathFromAssets, int startIndex, int endIndex, int duration, int firstFrameDuration, int lastFrameDuration) {
        Intrinsics.checkNotNullParameter(imagesPathFromAssets, "imagesPathFromAssets");
        this.mListImagesPathFromAssets.clear();
        if (startIndex <= endIndex) {
            while (true) {
                ArrayList arrayList = this.mListImagesPathFromAssets;
                StringCompanionObject instance = StringCompanionObject.INSTANCE;
                Object[] os = new Object[1];
                os[0] = Integer.valueOf(startIndex);
                String format = String.format(imagesPathFromAssets, Arrays.copyOf(os, os.length));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                arrayList.add(format);
                // Testing equality before incrementing ends the loop without overflow even when
                // endIndex is Integer.MAX_VALUE.
                if (startIndex == endIndex) {
                    break;
                }
                startIndex++;
            }
        }
        // A loop needs at least two frames; with zero or one path the timings and bitmaps are left
        // as they were and the image is not changed.
        if (this.mListImagesPathFromAssets.size() > 1) {
            this.mDuration = duration;
            this.mFirstFrameDuration = firstFrameDuration;
            this.mLastFrameDuration = lastFrameDuration;
            // With 4 paths the last index is 3; the first two frames are decoded now so frame 0
            // appears at once and frame 1 is ready for the first run.
            this.mLastFrameNo = this.mListImagesPathFromAssets.size() - 1;
            this.mCurrentBitmap = loadBitmap((String) this.mListImagesPathFromAssets.get(0));
            this.mNextBitmap = loadBitmap((String) this.mListImagesPathFromAssets.get(1));
            setImageBitmap(this.mCurrentBitmap);
        }
    }

    public final void play() {
        // When already playing, only the counter is rewound; the pending post stays, and its run
        // then continues loading from index 1.
        if (this.mIsPlaying) {
            this.mFrameNo = 0;
            return;
        }
        this.mIsPlaying = true;
        // Clearing any stale post keeps a single callback queued; frame 0 is already on screen
        // from setImages, so the first post targets frame 1.
        removeCallbacks(this.mRunnable);
        scheduleNextFrame(1);
    }

    public final void stop() {
        // Removing the post alone would not stop a run already executing; clearing mIsPlaying
        // makes its scheduleNextFrame call post nothing.
        removeCallbacks(this.mRunnable);
        this.mIsPlaying = false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
