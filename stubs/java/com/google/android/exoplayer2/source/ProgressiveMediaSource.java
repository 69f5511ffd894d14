/* Stand-in for ExoPlayer: a progressive media source; only an existing local file can be opened. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;

public class ProgressiveMediaSource implements MediaSource {
    private final Uri uri;

    private ProgressiveMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public boolean canOpen() {
        String scheme = uri.getScheme();
        return (scheme == null || scheme.equals("file")) && uri.getPath() != null && new File(uri.getPath()).isFile();
    }

    public static class Factory {
        /**
         * The data source factory is ignored here; ExoPlayer reads the media through it.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri);
        }
    }
}
