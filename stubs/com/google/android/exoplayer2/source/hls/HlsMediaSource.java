// Stand-in for ExoPlayer 2.11's HlsMediaSource (HLS media).
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource {
    private HlsMediaSource() {
    }

    public static final class Factory extends MediaSource.Factory {
        /**
         * Opens the playlist Uri as plain data; no HLS parsing here.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
            super(dataSourceFactory);
        }
    }
}
