/*
 * A Glide request builder whose chainable methods return GlideRequest instead of the base
 * RequestBuilder, so chained calls keep the subtype. Each method calls the superclass method of
 * the same name and casts the result. The cast holds only while the superclass returns an object
 * of this class. GlideRequests.as creates every instance that manager hands out, using the
 * manager's own glide and context.
 */
package com.solrerio.blesdk.obfuscated;

public class GlideRequest<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements java.lang.Cloneable {

    /**
     * Package-private, so only code in this package, such as GlideRequests.as, constructs
     * requests. cls is the resource type the request decodes to.
     */
    GlideRequest(
            com.bumptech.glide.Glide glide,
            com.bumptech.glide.RequestManager requestManager,
            java.lang.Class cls,
            android.content.Context context
    ) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> clone() {
        // clone() and cloneRequest() both end in super.clone().
        return cloneRequest();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> downsample(
            com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy
    ) {
        // As in AppRequestOptions, each method overrides the base method of its name and calls it on
        // super. An unqualified call here would recurse until the stack overflows.
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.downsample(strategy);
    }

    /**
     * apply merges the given options into this request's options, and settings in the argument
     * take precedence.
     */
    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> apply(
            com.bumptech.glide.request.BaseRequestOptions<?> options
    ) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.apply(options);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> addListener(
            com.bumptech.glide.request.RequestListener<TranscodeType> requestListener
    ) {
        // addListener adds to the listeners, while listener replaces them; the two stay on
        // different superclass methods.
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.addListener(requestListener);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> priority(
            com.bumptech.glide.Priority priority
    ) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.priority(priority);
    }

    /**
     * Sets one typed option. The value's type Y must match the option's type parameter.
     */
    public <Y> com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> set(
            com.bumptech.glide.load.Option<Y> option, Y y
    ) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.set(option, y);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> cloneRequest() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.clone();
    }

    /**
     * Chooses which decoded or source data goes into the disk cache for this load.
     */
    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> diskCacheStrategy(
            com.bumptech.glide.load.engine.DiskCacheStrategy strategy
    ) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.diskCacheStrategy(strategy);
    }

    /**
     * Passing true bypasses the memory cache for this load, while the disk cache still follows
     * diskCacheStrategy.
     */
    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> skipMemoryCache(boolean b) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.skipMemoryCache(b);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> transform(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.transform(transformation);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> decode(java.lang.Class<?> cls) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.decode(cls);
    }

    /**
     * Passing true makes the load fail, instead of fetching, when its result is not already
     * cached.
     */
    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean b) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.onlyRetrieveFromCache(b);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> load(Object obj) {
        // Overloads are chosen at compile time. A String held in an Object variable comes here,
        // not to load(String).
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.load(obj);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> load(java.lang.String str) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.load(str);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> load(byte[] bArr) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.load(bArr);
    }

    /**
     * Fixes the target width and height in pixels instead of taking them from the view.
     */
    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> override(int override, int override2) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.override(override, override2);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> load(android.net.Uri uri) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.load(uri);
    }

    /**
     * Adds a key to the cache key, so a changed signature makes earlier cached results miss.
     */
    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> signature(com.bumptech.glide.load.Key key) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.signature(key);
    }

    /**
     * The int is a drawable resource id, shown while the load runs.
     */
    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> placeholder(int i) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.placeholder(i);
    }

    /**
     * An Integer model is treated as a resource id.
     */
    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> load(java.lang.Integer num) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.load(num);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> centerCrop() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.centerCrop();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> centerInside() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.centerInside();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> circleCrop() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.circleCrop();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> fitCenter() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.fitCenter();
    }

    /**
     * Removes any transformation set earlier on this request.
     */
    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> dontTransform() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.dontTransform();
    }

    /**
     * Scales the target size by the factor, which must lie between 0 and 1.
     */
    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> sizeMultiplier(float f) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.sizeMultiplier(f);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.listener(requestListener);
    }
}
