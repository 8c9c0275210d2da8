/*
 * Shows a blurred copy of whatever the Activity's decor view draws behind this view, tinted with
 * an overlay color. Before each frame, the pre-draw listener registered in onAttachedToWindow
 * calls prepareBlur to size the downsampled bitmaps and RenderScript objects, draws the decor into
 * inputCanvas, and blurs the result into blurredBitmap with renderBlur; onDraw then stretches that
 * bitmap over the view. While capturing, draw throws the shared StopException when the decor
 * reaches this view, and the static renderDepth makes every other BlurView draw nothing during any
 * capture. onDetachedFromWindow removes the listener and frees all native resources.
 */
package com.portfolio.platform.view.blur;

import com.portfolio.platform.R;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;

import com.solrerio.blesdk.obfuscated.BlurScript;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.StringUtils;

public final class BlurView extends View {
    public static final Companion companion = new Companion(null);
    /**
     * Cached from the application flags by Companion.isDebuggable; null until first checked.
     */
    private static Boolean debuggable;
    /**
     * Number of captures in progress across all instances; draw renders nothing while it is above
     * zero.
     */
    private static int renderDepth;
    /**
     * A single preallocated instance, thrown by draw to cut the capture short.
     */
    private static final StopException stopException;
    private final ViewTreeObserver.OnPreDrawListener preDrawListener;
    private final float blurRadius;
    private final float downsampleFactor;
    private final Rect srcRect;
    private final Rect dstRect;
    private RenderScript renderScript;
    private BlurScript blurScript;
    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private Bitmap inputBitmap;
    private Bitmap blurredBitmap;
    private Canvas inputCanvas;
    private int overlayColor;
    private boolean dirty;
    private View decorView;
    /**
     * Set in onAttachedToWindow; when true, every completed blur invalidates this view.
     */
    private boolean isDifferentRoot;
    /**
     * True only while this instance is drawing the decor into inputCanvas.
     */
    private boolean isCapturing;

    public BlurView(Context context,
            AttributeSet attributeSet) {
        super(context, attributeSet);
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        this.preDrawListener =
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public final boolean onPreDraw() {
                        int[] locations = new int[2];
                        Bitmap oldBitmap = BlurView.this.blurredBitmap;
                        View decor = BlurView.this.decorView;
                        if (decor != null && BlurView.this.isShown() && BlurView.this.prepareBlur()) {
                            Bitmap newBitmap = BlurView.this.blurredBitmap;
                            // True when prepareBlur kept the same blurredBitmap object, false when
                            // it reallocated it.
                            boolean isDifferentHash = newBitmap == null ? oldBitmap == null : newBitmap.equals(oldBitmap);
                            decor.getLocationOnScreen(locations);
                            // The offset is this view's screen position minus the decor's; for
                            // example, a decor at (0, 0) and a view at (0, 300) give (0, 300).
                            int offsetX = -locations[0];
                            int offsetY = -locations[1];
                            BlurView.this.getLocationOnScreen(locations);
                            offsetX += locations[0];
                            offsetY += locations[1];
                            // Masking with 0xFFFFFF clears the alpha byte, so the input starts
                            // fully transparent before the decor is drawn into it.
                            BlurView.this.inputBitmap.eraseColor(BlurView.this.overlayColor & 16777215);
                            int restoreCount = BlurView.this.inputCanvas.save();
                            BlurView.this.isCapturing = true;
                            // Raised before the decor is drawn, so any other BlurView reached
                            // during the capture draws nothing into the input.
                            renderDepth++;

                            try {
                                // The scale maps view-sized coordinates onto the downsampled
                                // bitmap, and the translation then shifts the decor so the region
                                // behind this view lands at the bitmap's origin.
                                float scaleFactor = BlurView.this.inputBitmap.getWidth() * 1.0f / BlurView.this.getWidth();
                                BlurView.this.inputCanvas.scale(scaleFactor,
                                        1.0f * BlurView.this.inputBitmap.getHeight() / BlurView.this.getHeight());
                                BlurView.this.inputCanvas.translate((float) (-offsetX), (float) (-offsetY));
                                if (decor.getBackground() != null) {
                                    decor.getBackground().draw(BlurView.this.inputCanvas);
                                }
                                decor.draw(BlurView.this.inputCanvas);
                            } catch (StopException e) {
                                // Thrown when this view itself is reached while capturing; the capture ends here.
                            } catch (Throwable th) {
                                // On any other failure, the flag, the depth and the canvas state
                                // are restored before rethrowing, as on the normal path below.
                                BlurView.this.isCapturing = false;
                                renderDepth--;
                                BlurView.this.inputCanvas.restoreToCount(restoreCount);
                                throw th;
                            }
                            BlurView.this.isCapturing = false;
                            renderDepth--;
                            BlurView.this.inputCanvas.restoreToCount(restoreCount);
                            // The blur runs only after the canvas is restored and the capture
                            // state is cleared.
                            BlurView.this.renderBlur(BlurView.this.inputBitmap, BlurView.this.blurredBitmap);
                            // Invalidates when the blurred bitmap was reallocated, or when this
                            // view sits under a different root from the decor.
                            if (!isDifferentHash || BlurView.this.isDifferentRoot) {
                                BlurView.this.invalidate();
                            }
                        }
                        // Always true, so the pending frame is never cancelled.
                        return true;
                    }
                };
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BlurView);
        Resources resources = context.getResources();
        // The blur radius defaults to 10 dp converted to pixels; unit 1 is
        // TypedValue.COMPLEX_UNIT_DIP.
        this.blurRadius = typedArray.getDimension(2, TypedValue.applyDimension(1, 10.0f, resources.getDisplayMetrics()));
        this.downsampleFactor = typedArray.getFloat(0, 4.0f);
        this.overlayColor = typedArray.getColor(1, Color.TRANSPARENT);
        typedArray.recycle();
    }


    private final View getActivityDecorView() {
        Object ctx;
        int i = 0;
        View view = null;
        // Unwraps at most four ContextWrapper layers looking for an Activity; any other context
        // yields null, and then no blur is captured.
        for (ctx = this.getContext(); i < 4 && ctx != null && !(ctx instanceof Activity) && ctx instanceof ContextWrapper; i++) {
            ctx = (Context) ((ContextWrapper) ctx).getBaseContext();
        }
        if (ctx instanceof Activity) {
            view = ((Activity) ctx).getWindow().getDecorView();
        }
        return view;
    }

    private final void drawWithOverlay(Canvas c,
            Bitmap bitmap,
            int color) {
        if (bitmap != null) {
            // The left and top of both rects stay 0, so the whole bitmap is stretched over the
            // whole view.
            this.srcRect.right = bitmap.getWidth();
            this.srcRect.bottom = bitmap.getHeight();
            this.dstRect.right = this.getWidth();
            this.dstRect.bottom = this.getHeight();
            c.drawBitmap(bitmap, this.srcRect, this.dstRect, (Paint) null);
        }
        // The overlay color is drawn even when there is no blurred bitmap.
        c.drawColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // While this instance captures, reaching its own draw aborts the decor draw through
        // StopException; otherwise it draws only when no capture is running.
        if (!isCapturing) {
            if (renderDepth <= 0) {
                super.draw(canvas);
            }
        } else {
            throw stopException;
        }
    }

    private final boolean prepareBlur() {
        if (blurRadius == 0.0f) {
            this.release();
            return false;
        } else {
            float scaledDownFactor = this.downsampleFactor;
            // The RenderScript radius applies to the downsampled bitmap; for example, 30 px with a
            // factor of 4 gives 7.5.
            float radius = this.blurRadius / scaledDownFactor;
            // Radius is capped at 25; anything beyond that is reached by downsampling further.
            if (radius > 25.0f) {
                // Example: 120 px with a factor of 4 gives 30, so the factor becomes 4 * 30 / 25 =
                // 4.8 and the radius 25, since 120 / 4.8 = 25.
                scaledDownFactor = this.downsampleFactor * radius / 25.0f;
                radius = 25.0f;
            }
            // RenderScript and the blur script are created on first use; the radius is applied
            // only when they are created or when dirty is set.
            if (dirty || renderScript == null) {
                if (renderScript == null) {
                    try {
                        renderScript = RenderScript
                                .create(getContext());
                        blurScript = BlurScript.create(renderScript, Element.g(renderScript));
                    } catch (RSRuntimeException e) {
                        // Non-debuggable apps silently disable blurring; debuggable ones rethrow,
                        // with the native library load failure replaced by a more descriptive
                        // message.
                        if (!BlurView.companion.isDebuggable(getContext())) {
                            this.releaseRenderScript();
                            return false;
                        } else if (e.getMessage() != null) {
                            String message = e.getMessage();
                            if (StringUtils.startsWith(message, "Error networkLoading RS jni library: java.lang.UnsatisfiedLinkError:", false, 2, null)) {
                                throw new RuntimeException("Error networkLoading RS jni library, Upgrade buildToolsVersion=\"24.0.2\" or higher may solve this issue");
                            }
                            throw e;
                        } else {
                            throw e;
                        }
                    }
                }
                this.dirty = false;
                this.blurScript.setRadius(radius);
            }
            int width = this.getWidth();
            int height = this.getHeight();
            // Each side is at least 1 pixel; for example, a view 1080 wide at a factor of 4.8
            // gives 225.
            int scaledWidth = Math.max(1, (int) ((float) width / scaledDownFactor));
            int scaledHeight = Math.max(1, (int) ((float) height / scaledDownFactor));
            // Existing buffers are reused when their size already matches, so reallocation happens
            // only on the first frame or after a size or factor change.
            if (this.inputCanvas != null && this.blurredBitmap != null) {
                if (this.blurredBitmap.getWidth() == scaledWidth) {
                    if (this.blurredBitmap.getHeight() == scaledHeight) {
                        return true;
                    }
                }
            }
            this.releaseBitmaps();
            try {
                this.inputBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                if (this.inputBitmap == null) {
                    releaseBitmaps();
                    return false;
                }
                this.inputCanvas = new Canvas(this.inputBitmap);
                // The output allocation shares the input's type, so both match the bitmap size
                // that renderBlur copies between.
                inputAllocation = Allocation.createFromBitmap(renderScript, this.inputBitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
                outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
                blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                this.releaseBitmaps();
                return false;
            } catch (Throwable e) {
                this.releaseBitmaps();
                return false;
            }
            if (blurredBitmap != null) {
                return true;
            }
            this.releaseBitmaps();
            return false;
        }
    }

    /**
     * Requires a successful prepareBlur: copies the captured pixels into inputAllocation, runs the
     * blur into outputAllocation, and copies the result into output.
     */
    private final void renderBlur(Bitmap input, Bitmap output) {
        this.inputAllocation.copyFrom(input);
        this.blurScript.setInput(this.inputAllocation);
        this.blurScript.forEach(this.outputAllocation);
        this.outputAllocation.copyTo(output);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWithOverlay(canvas, this.blurredBitmap, this.overlayColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.decorView = this.getActivityDecorView();
        if (this.decorView != null) {
            this.decorView.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
            // A different root means this view is not drawn as part of the decor; the decor is
            // then invalidated so the pre-draw listener runs and produces a first blur.
            this.isDifferentRoot = this.decorView.getRootView() != this.getRootView();
            if (this.isDifferentRoot) {
                this.decorView.postInvalidate();
            }
        } else {
            this.isDifferentRoot = false;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.decorView != null) {
            this.decorView.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        }

        // Frees the bitmaps and RenderScript; prepareBlur recreates them if the view is attached
        // again.
        this.release();
        super.onDetachedFromWindow();
    }

    private final void release() {
        this.releaseBitmaps();
        this.releaseRenderScript();
    }

    /**
     * Each step checks for null and clears its field, so repeated calls are harmless.
     */
    private final void releaseBitmaps() {
        if (this.inputAllocation != null) {
            this.inputAllocation.destroy();
            this.inputAllocation = (Allocation) null;
        }

        if (this.outputAllocation != null) {
            this.outputAllocation.destroy();
            this.outputAllocation = (Allocation) null;
        }

        if (this.inputBitmap != null) {
            this.inputBitmap.recycle();
            this.inputBitmap = (Bitmap) null;
        }

        if (this.blurredBitmap != null) {
            this.blurredBitmap.recycle();
            this.blurredBitmap = (Bitmap) null;
        }

    }

    private final void releaseRenderScript() {
        if (this.renderScript != null) {
            this.renderScript.destroy();
            this.renderScript = (RenderScript) null;
        }

        if (this.blurScript != null) {
            this.blurScript.destroy();
            this.blurScript = (BlurScript) null;
        }

    }

    /**
     * Carries no data; only its type is used to recognise the capture stop.
     */
    static final class StopException extends RuntimeException {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Boolean getDebuggable() {
            return BlurView.debuggable;
        }

        /**
         * The flag is read from the application once and cached in the static field; with a null
         * context and nothing cached, this returns false.
         */
        public final boolean isDebuggable(Context context) {
            if (this.getDebuggable() == null && context != null) {
                // flag 2 marks a debuggable application
                this.setDebuggable((context.getApplicationInfo().flags & 2) != 0);
            }

            return this.getDebuggable() == Boolean.TRUE;
        }

        public final void setDebuggable(Boolean value) {
            BlurView.debuggable = value;
        }
    }

    static {
        // Fails class initialisation with a build-setup message when the RenderScript support
        // classes are absent.
        stopException = new StopException();
        try {
            BlurView.class.getClassLoader().loadClass("androidx.renderscript.RenderScript");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("RenderScript support not enabled. Add \"android { defaultConfig { renderscriptSupportModeEnabled true }}\" in your build.gradle");
        }
        debuggable = (Boolean) null;
    }


}
