/*
 * Entry points that return Glide's request manager for a context, fragment or view, cast to
 * GlideRequests. The cast succeeds only when Glide has been set up to create GlideRequests
 * managers; otherwise it throws ClassCastException.
 */
package com.solrerio.blesdk.obfuscated;

public final class GlideHelper {

    public static final com.solrerio.blesdk.obfuscated.GlideRequests with(android.content.Context context) {
        return (com.solrerio.blesdk.obfuscated.GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    public static final com.solrerio.blesdk.obfuscated.GlideRequests with(androidx.fragment.app.Fragment fragment) {
        return (com.solrerio.blesdk.obfuscated.GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

    public static final com.solrerio.blesdk.obfuscated.GlideRequests with(android.view.View view) {
        return (com.solrerio.blesdk.obfuscated.GlideRequests) com.bumptech.glide.Glide.with(view);
    }
}
