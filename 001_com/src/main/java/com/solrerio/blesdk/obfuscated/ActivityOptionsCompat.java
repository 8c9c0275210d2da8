/*
 * Wraps platform scene-transition options behind one type: makeSceneTransitionAnimation returns
 * the nested subclass on API 21 (Lollipop) and later and the plain base class below it. Callers
 * then read the options through toBundle, which returns null for the base class.
 */
package com.solrerio.blesdk.obfuscated;

public class ActivityOptionsCompat {

    static class ActivityOptionsCompatImpl extends com.solrerio.blesdk.obfuscated.ActivityOptionsCompat {
        private final android.app.ActivityOptions mActivityOptions;

        ActivityOptionsCompatImpl(android.app.ActivityOptions options) {
            super();
            this.mActivityOptions = options;
        }

        @java.lang.Override()
        public android.os.Bundle toBundle() {
            return mActivityOptions.toBundle();
        }
    }

    protected ActivityOptionsCompat() {
    }

    public static com.solrerio.blesdk.obfuscated.ActivityOptionsCompat makeSceneTransitionAnimation(android.app.Activity activity, final androidx.core.util.Pair<android.view.View, java.lang.String>... sharedElements) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The androidx pairs are copied one by one into platform android.util.Pair objects
            // because the platform call accepts only that type. A null varargs array stays null,
            // and two shared elements give a two-slot array.
            final android.util.Pair[] pairs = sharedElements == null ? null : new android.util.Pair[sharedElements.length];
            if (pairs != null) {
                for (int index = 0; index < pairs.length; index++) {
                    pairs[index] = android.util.Pair.create(sharedElements[index].first, sharedElements[index].second);
                }
            }

            return new ActivityOptionsCompatImpl(android.app.ActivityOptions.makeSceneTransitionAnimation(activity, pairs));
        } else {
            return new ActivityOptionsCompat();
        }
    }

    /**
     * This is the result on releases before API 21, where no options exist; the nested subclass
     * overrides it.
     */
    public android.os.Bundle toBundle() {
        return null;
    }
}
