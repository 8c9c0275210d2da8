package com.solrerio.blesdk.obfuscated;

/**
 * Options subclass whose builder methods return AppRequestOptions, so chained calls keep this
 * type. Every cast holds only while the superclass returns an instance of this class.
 */
public final class AppRequestOptions extends aej implements java.lang.Cloneable {

    @Override
    public Object clone() throws java.lang.CloneNotSupportedException {
        // clone() and tq() both end in super.tq().
        return cloneOptions();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions downsample(
            com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy
    ) {
        // Each typed method must call super explicitly. The overrides below route the base entry
        // points back to these methods, so an unqualified call such as a(strategy) would recurse
        // until the stack overflows.
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.a(strategy);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions apply(
            aec<?> options
    ) {
        // b(aec) is routed here and ends in super.b(aec); the raw override accepts any aec.
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.b(options);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions priority(
            com.bumptech.glide.Priority priority
    ) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.b(priority);
    }

    public <Y> com.solrerio.blesdk.obfuscated.AppRequestOptions set(
            xe<Y> option, Y y
    ) {
        // Unchecked: the override b(xe, Object) passes any value regardless of Y.
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.b(option, y);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions cloneOptions() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.tq();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions diskCacheStrategy(
            yj strategy
    ) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.a(strategy);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions skipMemoryCache(boolean b) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.aP(b);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions transform(xi<android.graphics.Bitmap> transformation) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.a(transformation);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions decode(java.lang.Class<?> cls) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.J(cls);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions onlyRetrieveFromCache(boolean b) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.aQ(b);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions override(int override, int override2) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.bG(override, override2);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions signature(xd key) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.i(key);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions placeholder(int i) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.fi(i);
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions centerCrop() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.wP();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions centerInside() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.wQ();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions circleCrop() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.wR();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions fitCenter() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.wS();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions dontTransform() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.wT();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions dontAnimate() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.wU();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions disallowHardwareConfig() {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.wV();
    }

    public com.solrerio.blesdk.obfuscated.AppRequestOptions sizeMultiplier(float f) {
        return (com.solrerio.blesdk.obfuscated.AppRequestOptions) super.G(f);
    }

    /**
     * Base-type entry points, each routed to the typed method above, so callers holding an aec get
     * the same behaviour as typed callers.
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
    public aec aP(boolean b) {
        return skipMemoryCache(b);
    }

    @Override
    public aec aQ(boolean b) {
        return onlyRetrieveFromCache(b);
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
    public aec bG(int override, int override2) {
        return override(override, override2);
    }

    @Override
    public aec fi(int i) {
        return placeholder(i);
    }

    @Override
    public aec i(xd key) {
        return signature(key);
    }

    @Override
    public aec tq() {
        return cloneOptions();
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

    @Override
    public aec wU() {
        return dontAnimate();
    }

    @Override
    public aec wV() {
        return disallowHardwareConfig();
    }
}
