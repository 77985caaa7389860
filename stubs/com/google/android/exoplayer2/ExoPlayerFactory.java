// Stand-in for ExoPlayer 2.11's ExoPlayerFactory.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /**
     * Ignores the context, which the real factory uses to build a SimpleExoPlayer.
     */
    public static ExoPlayer newSimpleInstance(Context context) {
        return new ExoPlayer();
    }
}
