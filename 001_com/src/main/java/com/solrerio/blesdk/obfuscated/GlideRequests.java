package com.solrerio.blesdk.obfuscated;

/**
 * Request manager whose load and as methods hand out GlideRequest builders.
 */
public class GlideRequests extends wr {

    public GlideRequests(
            wn glide,
            adh lifecycle,
            adm treeNode,
            android.content.Context context
    ) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not AppRequestOptions are wrapped so every request uses the app's options type.
    @Override
    protected void a(aej options) {
        if (options instanceof com.solrerio.blesdk.obfuscated.AppRequestOptions) {
            super.a(options);
            return;
        }
        // The incoming options are applied onto a fresh AppRequestOptions before they reach super.
        super.a(new com.solrerio.blesdk.obfuscated.AppRequestOptions().apply(options));
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.drawable.Drawable> load(java.lang.Object obj) {
        // Each load casts the superclass result to GlideRequest<Drawable>. The cast holds only
        // while the superclass returns GlideRequest instances.
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.aZ(obj);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.drawable.Drawable> load(java.lang.Integer num) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.a(num);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.drawable.Drawable> load(java.lang.String str) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.az(str);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.drawable.Drawable> load(byte[] bArr) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.i(bArr);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.drawable.Drawable> load(android.net.Uri uri) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.g(uri);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.drawable.Drawable> asDrawable() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.tu();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.Bitmap> asBitmap() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.tt();
    }

    public <ResourceType> com.solrerio.blesdk.obfuscated.GlideRequest<ResourceType> as(Class<ResourceType> resourceTypeClass) {
        // Builds the request directly from this manager and its inherited aAg and context fields,
        // for any resource type.
        return new com.solrerio.blesdk.obfuscated.GlideRequest<>(aAg, this, resourceTypeClass, context);
    }

    @Override
    public wq a(java.lang.Integer num) {
        return load(num);
    }

    @Override
    public wq aZ(java.lang.Object obj) {
        return load(obj);
    }

    @Override
    public wq az(java.lang.String str) {
        return load(str);
    }

    @Override
    public wq g(android.net.Uri uri) {
        return load(uri);
    }

    @Override
    public wq i(byte[] bArr) {
        return load(bArr);
    }

    @Override
    public wq tt() {
        return asBitmap();
    }

    @Override
    public wq tu() {
        return asDrawable();
    }

    @Override
    public wq w(Class resourceTypeClass) {
        // Routes w to as, so requests created through w are always GlideRequest.
        return as(resourceTypeClass);
    }
}
