/* Stand-in for ExoPlayer: the default data source factory. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    /**
     * Context and user agent are ignored; ExoPlayer's factory builds its data sources from them.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
