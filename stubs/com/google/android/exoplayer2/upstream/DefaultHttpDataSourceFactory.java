// Stand-in for ExoPlayer 2.11's DefaultHttpDataSourceFactory: opens a Uri over HTTP with the given user agent.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> {
            URLConnection connection = new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                // Only codes of 400 and above fail here; ExoPlayer rejects any code outside 200 to
                // 299.
                if (code >= 400) throw new IOException("Response code: " + code);
            }
            return connection.getInputStream();
        };
    }
}
