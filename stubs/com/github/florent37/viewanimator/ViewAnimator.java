// Stand-in for florent37 ViewAnimator: chained view animations played together with android.animation.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final List<AnimationBuilder> builders = new ArrayList<>();
    private AnimationListener.Stop stopListener;

    public static AnimationBuilder animate(View view) {
        return new ViewAnimator().addAnimationBuilder(view);
    }

    AnimationBuilder addAnimationBuilder(View view) {
        AnimationBuilder builder = new AnimationBuilder(this, view);
        builders.add(builder);
        return builder;
    }

    public ViewAnimator onStop(AnimationListener.Stop listener) {
        stopListener = listener;
        return this;
    }

    /**
     * Animators with no duration keep the 300 ms ObjectAnimator default, while ViewAnimator itself
     * defaults to 3000 ms.
     */
    public ViewAnimator start() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) animators.addAll(builder.createAnimators());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        if (stopListener != null) set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stopListener.onStop();
            }
        });
        set.start();
        return this;
    }
}
