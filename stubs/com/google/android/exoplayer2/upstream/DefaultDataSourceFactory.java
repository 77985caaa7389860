// Stand-in for ExoPlayer 2.11's DefaultDataSourceFactory: http(s) through the given factory, other Uris through the content resolver.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> {
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) return baseDataSourceFactory.createDataSource().open(uri);
            // All non-http Uris go to the content resolver here, unlike ExoPlayer's per-scheme
            // sources.
            return context.getContentResolver().openInputStream(uri);
        };
    }
}
