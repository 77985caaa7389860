// Stand-in for ViewAnimator's AnimationListener.
package com.github.florent37.viewanimator;

public interface AnimationListener {
    interface Stop {
        void onStop();
    }
}
