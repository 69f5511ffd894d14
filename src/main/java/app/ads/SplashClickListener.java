/*
 * Handles a click on a trending row: the item at the stored position in the adapter's list
 * supplies the link that AdsConfig.openPlayStore receives with the adapter's activity.
 */
package app.ads;

import android.view.View;

public class SplashClickListener implements View.OnClickListener {
    public final TrendingAdapter adapter;
    public final int position;

    public SplashClickListener(TrendingAdapter trendingAdapter, int position2) {
        this.adapter = trendingAdapter;
        this.position = position2;
    }

    @Override
    public void onClick(View view) {
        AdsConfig.openPlayStore(this.adapter.activity, this.adapter.items.get(this.position).link);
    }
}
