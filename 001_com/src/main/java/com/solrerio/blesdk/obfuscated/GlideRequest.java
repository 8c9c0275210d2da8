package com.solrerio.blesdk.obfuscated;

/**
 * Request builder whose chained methods keep returning GlideRequest with the same TranscodeType.
 */
public class GlideRequest<TranscodeType> extends wq implements java.lang.Cloneable {

    /**
     * Package-private; GlideRequests.as creates instances with its own manager.
     */
    GlideRequest(
            wn glide,
            wr requestManager,
            java.lang.Class cls,
            android.content.Context context
    ) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public Object clone() throws java.lang.CloneNotSupportedException {
        // clone(), to() and tq() all end in super.to().
        return cloneRequest();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> downsample(
            com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy
    ) {
        // As in AppRequestOptions, typed methods call super and the overrides below call the typed
        // methods. An unqualified call here would recurse until the stack overflows.
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.a(strategy);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> apply(
            aec<?> options
    ) {
        // Ends in super.a(aec). Both a(aec) and b(aec) route here, so the two entry points behave
        // the same and b(aec) never reaches super.b.
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.a(options);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> addListener(
            aei<TranscodeType> requestListener
    ) {
        // addListener goes through super.b, while listener goes through super.a; the two stay on
        // different superclass methods.
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.b(requestListener);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> priority(
            com.bumptech.glide.Priority priority
    ) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.b(priority);
    }

    public <Y> com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> set(
            xe<Y> option, Y y
    ) {
        // Unchecked: the override b(xe, Object) passes any value regardless of Y.
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.b(option, y);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> cloneRequest() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.to();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> diskCacheStrategy(
            yj strategy
    ) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.a(strategy);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> skipMemoryCache(boolean b) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.aP(b);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> transform(xi<android.graphics.Bitmap> transformation) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.a(transformation);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> decode(java.lang.Class<?> cls) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.J(cls);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean b) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.aQ(b);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> load(Object obj) {
        // Overloads are chosen at compile time. A String held in an Object variable goes to aZ
        // here, not to az.
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.aZ(obj);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> load(java.lang.String str) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.az(str);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> load(byte[] bArr) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.i(bArr);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> override(int override, int override2) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.bG(override, override2);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> load(android.net.Uri uri) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.g(uri);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> signature(xd key) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.i(key);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> placeholder(int i) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.fi(i);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> load(java.lang.Integer num) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.a(num);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> centerCrop() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.wP();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> centerInside() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.wQ();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> circleCrop() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.wR();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> fitCenter() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.wS();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> dontTransform() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.wT();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> sizeMultiplier(float f) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.G(f);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<TranscodeType> listener(aei<TranscodeType> requestListener) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.a(requestListener);
    }

    /**
     * Base-type entry points, each routed to the typed method so chained results keep the
     * GlideRequest type.
     */
    @Override
    public aec G(float f) {
        return sizeMultiplier(f);
    }

    @Override
    public aec J(java.lang.Class cls) {
        return decode(cls);
    }

    @Override
    public aec a(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return downsample(strategy);
    }

    @Override
    public aec a(xi transformation) {
        return transform(transformation);
    }

    @Override
    public aec a(yj strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public wq a(aec options) {
        return apply(options);
    }

    @Override
    public wq a(aei requestListener) {
        return listener(requestListener);
    }

    @Override
    public wq a(java.lang.Integer num) {
        return load(num);
    }

    @Override
    public aec aP(boolean b) {
        return skipMemoryCache(b);
    }

    @Override
    public aec aQ(boolean b) {
        return onlyRetrieveFromCache(b);
    }

    @Override
    public wq aZ(Object obj) {
        return load(obj);
    }

    @Override
    public wq az(java.lang.String str) {
        return load(str);
    }

    @Override
    public aec b(com.bumptech.glide.Priority priority) {
        return priority(priority);
    }

    @Override
    public aec b(aec options) {
        return apply(options);
    }

    @Override
    public aec b(xe option, Object value) {
        return set(option, value);
    }

    @Override
    public wq b(aei requestListener) {
        return addListener(requestListener);
    }

    @Override
    public aec bG(int override, int override2) {
        return override(override, override2);
    }

    @Override
    public aec fi(int i) {
        return placeholder(i);
    }

    @Override
    public wq g(android.net.Uri uri) {
        return load(uri);
    }

    @Override
    public aec i(xd key) {
        return signature(key);
    }

    @Override
    public wq i(byte[] bArr) {
        return load(bArr);
    }

    @Override
    public wq to() {
        return cloneRequest();
    }

    @Override
    public aec tq() {
        return cloneRequest();
    }

    @Override
    public aec wP() {
        return centerCrop();
    }

    @Override
    public aec wQ() {
        return centerInside();
    }

    @Override
    public aec wR() {
        return circleCrop();
    }

    @Override
    public aec wS() {
        return fitCenter();
    }

    @Override
    public aec wT() {
        return dontTransform();
    }
}
