// Stand-in for ExoPlayer 2.11's SsMediaSource (SmoothStreaming media).
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource {
    private SsMediaSource() {
    }

    public static final class Factory extends MediaSource.Factory {
        /**
         * Opens the manifest Uri as plain data; no SmoothStreaming parsing here.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
            super(dataSourceFactory);
        }
    }
}
