/*
 * Runs one step of the AnimationImageView loop: shows the preloaded bitmap, recycles the one it
 * replaced, promotes the preloaded one to current, decodes the following frame and reschedules
 * itself, wrapping from the last index back to 0.
 */
package com.portfolio.platform.view;

final class FrameRunnable implements Runnable {
    final AnimationImageView view;

    FrameRunnable(AnimationImageView animationImageView) {
        this.view = animationImageView;
    }

    @Override
    public final void run() {
        this.view.setImageBitmap(AnimationImageView.getNextBitmap(this.view));
        // Recycling only after setImageBitmap has switched away keeps the view from drawing a
        // recycled bitmap.
        AnimationImageView.recycleBitmap(this.view, AnimationImageView.getCurrentBitmap(this.view));
        AnimationImageView.setCurrentBitmap(this.view, AnimationImageView.getNextBitmap(this.view));
        if (AnimationImageView.getFrameNo(this.view) == AnimationImageView.getLastFrameNo(this.view)) {
            AnimationImageView.setNextBitmap(this.view, AnimationImageView.loadBitmap(this.view, (String) AnimationImageView.getImagePaths(this.view).get(0)));
            AnimationImageView.scheduleNextFrame(this.view, 0);
            return;
        }
        // E.g. with 4 frames and frame 1 now on screen, path 2 is decoded and scheduleNextFrame(2)
        // posts the next run.
        AnimationImageView.setNextBitmap(this.view, AnimationImageView.loadBitmap(this.view, (String) AnimationImageView.getImagePaths(this.view).get(AnimationImageView.getFrameNo(this.view) + 1)));
        AnimationImageView.scheduleNextFrame(this.view, AnimationImageView.getFrameNo(this.view) + 1);
    }
}
