// Stand-in for ExoPlayer 2.11's DefaultExtractorsFactory.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
    private boolean constantBitrateSeekingEnabled;

    /**
     * Only stored here; ExoPlayer uses it for seeking in constant-bitrate streams.
     */
    public DefaultExtractorsFactory setConstantBitrateSeekingEnabled(boolean enabled) {
        constantBitrateSeekingEnabled = enabled;
        return this;
    }
}
