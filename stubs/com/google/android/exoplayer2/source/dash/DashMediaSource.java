// Stand-in for ExoPlayer 2.11's DashMediaSource (DASH media).
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource {
    private DashMediaSource() {
    }

    public static final class Factory extends MediaSource.Factory {
        /**
         * Opens the manifest Uri as plain data; no DASH parsing here.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
            super(dataSourceFactory);
        }
    }
}
