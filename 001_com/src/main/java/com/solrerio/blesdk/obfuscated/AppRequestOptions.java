/*
 * Glide request options whose chainable methods return AppRequestOptions instead of the base
 * options type, so chained calls keep the subtype. Each method calls the superclass method of the
 * same name and casts the result. The cast holds only while the superclass returns an object of
 * this class, which is the case for this or for a copy made through clone. GlideRequests relies on
 * this type: it wraps any other options in an AppRequestOptions before storing them.
 */
package com.solrerio.blesdk.obfuscated;

public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements java.lang.Cloneable {

    @Override
    public com.solrerio.blesdk.obfuscated.AppRequestOptions clone() {
        // clone() and cloneOptions() both end in super.clone().
        return cloneOptions();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions downsample(
            com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy
    ) {
        // Each method overrides the base method of its name and must call it on super, or it would
        // recurse until the stack overflows.
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.downsample(strategy);
    }

    /**
     * apply merges the given options into these, and settings in the argument take precedence.
     */
    public com.solrerio.blesdk.obfuscated.AppRequestOptions apply(
            com.bumptech.glide.request.BaseRequestOptions<?> options
    ) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.apply(options);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions priority(
            com.bumptech.glide.Priority priority
    ) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.priority(priority);
    }

    /**
     * Sets one typed option. The value's type Y must match the option's type parameter.
     */
    public <Y> com.solrerio.blesdk.obfuscated.AppRequestOptions set(
            com.bumptech.glide.load.Option<Y> option, Y y
    ) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.set(option, y);
    }

    /**
     * super.clone() copies the options, so changes to the copy leave this object unchanged.
     */
    public com.solrerio.blesdk.obfuscated.AppRequestOptions cloneOptions() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.clone();
    }

    /**
     * Chooses which decoded or source data goes into the disk cache for the load.
     */
    public com.solrerio.blesdk.obfuscated.AppRequestOptions diskCacheStrategy(
            com.bumptech.glide.load.engine.DiskCacheStrategy strategy
    ) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * Passing true bypasses the memory cache for the load, while the disk cache still follows
     * diskCacheStrategy.
     */
    public com.solrerio.blesdk.obfuscated.AppRequestOptions skipMemoryCache(boolean b) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.skipMemoryCache(b);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions transform(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.transform(transformation);
    }

    /**
     * Sets the resource class used for decoding, which becomes part of how the load is keyed.
     */
    public com.solrerio.blesdk.obfuscated.AppRequestOptions decode(java.lang.Class<?> cls) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.decode(cls);
    }

    /**
     * Passing true makes a load fail, instead of fetching, when its result is not already cached.
     */
    public com.solrerio.blesdk.obfuscated.AppRequestOptions onlyRetrieveFromCache(boolean b) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.onlyRetrieveFromCache(b);
    }

    /**
     * Fixes the target width and height in pixels instead of taking them from the view.
     */
    public com.solrerio.blesdk.obfuscated.AppRequestOptions override(int override, int override2) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.override(override, override2);
    }

    /**
     * Adds a key to the cache key, so a changed signature makes earlier cached results miss.
     */
    public com.solrerio.blesdk.obfuscated.AppRequestOptions signature(com.bumptech.glide.load.Key key) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.signature(key);
    }

    /**
     * The int is a drawable resource id, shown while the load runs.
     */
    public com.solrerio.blesdk.obfuscated.AppRequestOptions placeholder(int i) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.placeholder(i);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions centerCrop() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.centerCrop();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions centerInside() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.centerInside();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions circleCrop() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.circleCrop();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions fitCenter() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.fitCenter();
    }

    /**
     * Removes any transformation set earlier on these options.
     */
    public com.solrerio.blesdk.obfuscated.AppRequestOptions dontTransform() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.dontTransform();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions dontAnimate() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.dontAnimate();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions disallowHardwareConfig() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.disallowHardwareConfig();
    }

    /**
     * Scales the target size by the factor, which must lie between 0 and 1.
     */
    public com.solrerio.blesdk.obfuscated.AppRequestOptions sizeMultiplier(float f) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.sizeMultiplier(f);
    }
}
