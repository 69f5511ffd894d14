/*
 * Click handler that opens the Play Store details page named by the link of the item at position
 * in holder's items.
 */
package app.ads;

import android.view.View;

public class AdClickListener implements View.OnClickListener {

    public final SplashAdapter holder;
    public final int position;

    public AdClickListener(SplashAdapter holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AdsConfig.openPlayStore(holder.activity, holder.items.get(position).link);
    }
}
