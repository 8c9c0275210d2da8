/*
 * Builds Android transitions and a view animation from one shared singleton. createFadeTransition
 * and createSlideTransition return window-style transitions that leave the navigation and status
 * bar backgrounds out. slideInFromBottom animates a single view upward from below its laid-out
 * position. createSharedElementTransition assembles one set of six transitions that run together.
 * Each of the six targets views by transition names read from the application's string resources.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.portfolio.platform.PortfolioApp;

public final class TransitionFactory {
    /**
     * Single shared instance; the private constructor prevents any other from being created.
     */
    public static final TransitionFactory INSTANCE = new TransitionFactory();

    private TransitionFactory() {
    }

    public final Transition createFadeTransition() {
        Fade transition = new Fade();
        // The two system bar backgrounds are excluded so the navigation and status bars do not
        // fade with the content.
        transition.excludeTarget(android.R.id.navigationBarBackground, true);
        transition.excludeTarget(android.R.id.statusBarBackground, true);
        return transition;
    }

    /**
     * startDelay is passed to setDuration, so it sets how long the slide lasts in milliseconds.
     * The returned set holds only this one Slide.
     */
    public final TransitionSet createSlideTransition(long startDelay) {
        TransitionSet set = new TransitionSet();
        // Gravity.BOTTOM makes views enter and leave across the bottom edge. The interpolator is
        // loaded by resource id through the application context rather than an activity.
        Slide slide = new Slide(Gravity.BOTTOM);
        slide.setInterpolator(
                AnimationUtils.loadInterpolator(
                        PortfolioApp.Companion.getInstance(),
                        17563662));
        slide.setDuration(startDelay);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
        slide.excludeTarget(android.R.id.statusBarBackground, true);

        set.addTransition(slide);
        return set;
    }

    public final void slideInFromBottom(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final int animDuration = 500;
        view.setVisibility(View.VISIBLE);
        // Moves from a y offset equal to the view's height back to 0. A 200 px tall view starts
        // 200 px below its place and rises into it over 500 ms. If the view has not been laid out
        // yet, its height is 0 and nothing visibly moves.
        TranslateAnimation ta = new TranslateAnimation(
                0.0f, 0.0f, view.getHeight(), 0.0f);
        ta.setDuration(animDuration);
        // Keeps the view at the animation's end position once it finishes.
        ta.setFillAfter(true);
        view.startAnimation(ta);
    }

    public final Transition createSharedElementTransition(PortfolioApp app) {
        Intrinsics.checkNotNullParameter(app, "mApp");

        // Targets are the transition names held in string resources
        TransitionSet transitionSet = new TransitionSet();
        // All six child transitions run at the same time. The set's 500 ms duration is also pushed
        // onto each child as it is added.
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet.setDuration(500L);

        // Targets are matched by transition name. A view whose name appears in several of these
        // transitions gets image, bounds and transform changes in the same pass.
        ChangeImageTransform image = new ChangeImageTransform();
        image.addTarget(app.getString(2131821660));
        image.addTarget(app.getString(2131821661));
        transitionSet.addTransition(image);

        ChangeBounds bounds = new ChangeBounds();
        bounds.addTarget(app.getString(2131821660));
        bounds.addTarget(app.getString(2131821661));
        bounds.addTarget(app.getString(2131821666));

        bounds.addTarget(app.getString(2131821659));
        bounds.addTarget(app.getString(2131821656));
        bounds.addTarget(app.getString(2131821658));
        bounds.addTarget(app.getString(2131821657));
        bounds.addTarget(app.getString(2131821670));
        bounds.addTarget(app.getString(2131821669));
        bounds.addTarget(app.getString(2131821668));
        bounds.addTarget(app.getString(2131821664));
        bounds.addTarget(app.getString(2131821663));
        bounds.addTarget(app.getString(2131821665));
        bounds.addTarget(app.getString(2131821667));
        transitionSet.addTransition(bounds);

        ChangeTransform transform = new ChangeTransform();
        transform.addTarget(app.getString(2131821660));
        transform.addTarget(app.getString(2131821661));
        transform.addTarget(app.getString(2131821666));
        transform.addTarget(app.getString(2131821659));
        transform.addTarget(app.getString(2131821656));
        transform.addTarget(app.getString(2131821658));
        transform.addTarget(app.getString(2131821657));
        transform.addTarget(app.getString(2131821670));
        transform.addTarget(app.getString(2131821669));
        transform.addTarget(app.getString(2131821668));
        transform.addTarget(app.getString(2131821664));
        transform.addTarget(app.getString(2131821665));
        transform.addTarget(app.getString(2131821663));
        transform.addTarget(app.getString(2131821667));
        transitionSet.addTransition(transform);

        // The fade reaches two names, one of which is also animated by ChangeBounds and
        // ChangeTransform.
        Fade fade = new Fade();
        fade.addTarget(app.getString(2131821667));
        fade.addTarget(app.getString(2131821662));
        transitionSet.addTransition(fade);

        WidgetControlTransition widget = new WidgetControlTransition();
        widget.addTarget(app.getString(2131821659));
        widget.addTarget(app.getString(2131821659));
        widget.addTarget(app.getString(2131821656));
        widget.addTarget(app.getString(2131821658));
        widget.addTarget(app.getString(2131821657));
        widget.addTarget(app.getString(2131821670));
        widget.addTarget(app.getString(2131821669));
        widget.addTarget(app.getString(2131821668));
        transitionSet.addTransition(widget);

        TextResizeTransition textResizeTransition = new TextResizeTransition();
        textResizeTransition.addTarget(app.getString(2131821666));
        transitionSet.addTransition(textResizeTransition);
        // The set is returned typed as Transition, so a caller needs a cast before adding more
        // children.
        return transitionSet;
    }
}
