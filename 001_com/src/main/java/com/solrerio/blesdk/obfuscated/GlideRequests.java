/*
 * A Glide request manager that hands out GlideRequest builders and keeps its default options as
 * AppRequestOptions. The base load, asDrawable and asBitmap methods all build through as. Because
 * this class overrides as, every request they produce is a GlideRequest, which is what makes the
 * casts in this class hold.
 */
package com.solrerio.blesdk.obfuscated;

public class GlideRequests extends com.bumptech.glide.RequestManager {

    public GlideRequests(
            com.bumptech.glide.Glide glide,
            com.bumptech.glide.manager.Lifecycle lifecycle,
            com.bumptech.glide.manager.RequestManagerTreeNode treeNode,
            android.content.Context context
    ) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not AppRequestOptions are wrapped so every request uses the app's options type.
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof com.solrerio.blesdk.obfuscated.AppRequestOptions) {
            super.setRequestOptions(options);
            return;
        }
        // The given options are applied onto a new AppRequestOptions, so every setting carries
        // over and only the class changes.
        super.setRequestOptions(new com.solrerio.blesdk.obfuscated.AppRequestOptions().apply(options));
    }

    /**
     * Every load overload returns a Drawable request, because the base load goes through
     * asDrawable. For bitmap output, call asBitmap and then load on the result.
     */
    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.drawable.Drawable> load(java.lang.Object obj) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.load(obj);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.drawable.Drawable> load(java.lang.Integer num) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.load(num);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.drawable.Drawable> load(java.lang.String str) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.load(str);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.drawable.Drawable> load(byte[] bArr) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.load(bArr);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.drawable.Drawable> load(android.net.Uri uri) {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.load(uri);
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.drawable.Drawable> asDrawable() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.asDrawable();
    }

    public com.solrerio.blesdk.obfuscated.GlideRequest<android.graphics.Bitmap> asBitmap() {
        return (com.solrerio.blesdk.obfuscated.GlideRequest) super.asBitmap();
    }

    /**
     * Replacing this method also changes asDrawable and asBitmap, since both are built through it.
     */
    public <ResourceType> com.solrerio.blesdk.obfuscated.GlideRequest<ResourceType> as(Class<ResourceType> resourceTypeClass) {
        // Builds the request directly from this manager and its inherited glide and context fields,
        // for any resource type.
        return new com.solrerio.blesdk.obfuscated.GlideRequest<>(glide, this, resourceTypeClass, context);
    }
}
