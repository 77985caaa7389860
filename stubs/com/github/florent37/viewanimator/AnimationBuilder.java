// Stand-in for ViewAnimator's AnimationBuilder: the animations of one view in a chain.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = -1;

    AnimationBuilder(ViewAnimator viewAnimator, View view) {
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    /**
     * Sets the duration for this builder's own animators only, whereas ViewAnimator's builder
     * hands it to the whole chain.
     */
    public AnimationBuilder duration(long millis) {
        duration = millis;
        return this;
    }

    public AnimationBuilder translationY(float... y) {
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, y));
        return this;
    }

    public AnimationBuilder andAnimate(View view) {
        return viewAnimator.addAnimationBuilder(view);
    }

    public ViewAnimator onStop(AnimationListener.Stop listener) {
        return viewAnimator.onStop(listener);
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }

    List<Animator> createAnimators() {
        if (duration >= 0) for (Animator animator : animators) animator.setDuration(duration);
        return animators;
    }
}
