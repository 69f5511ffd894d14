/*
 * Binds a list of AppItem entries into grid rows, one per item. Each row shows the title and a
 * blinking logo image that Glide loads by appending the item's image path to a fixed server
 * address. A click on the row creates a SplashClickListener, which reads that item's link from
 * this adapter's list when clicked.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import java.util.ArrayList;

public class TrendingAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Callers fill this list directly; getItemCount, onBindViewHolder and SplashClickListener all
     * read it by position.
     */
    public ArrayList<AppItem> items = new ArrayList<>();

    public TrendingAdapter(Activity activity) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    public class TrendingViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public RelativeLayout container;
        public TextView title;

        public TrendingViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.imgAppLogo);
            this.title = (TextView) view.findViewById(R.id.txtAppTitle);
            container = (RelativeLayout) view.findViewById(R.id.main);
            LinearLayout row = (LinearLayout) view.findViewById(R.id.rowbg);
            TextView adText = (TextView) view.findViewById(R.id.txtadhint);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrendingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trading_grid_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrendingViewHolder holder = (TrendingViewHolder) viewHolder;
        try {
            // Concatenating with "" turns a null title into the text "null" instead of throwing.
            holder.title.setText("" + items.get(position).getTitle());
            // TextView needs the selected state for marquee scrolling when its layout enables it.
            holder.title.setSelected(true);
            // load the app icon from the ad server into the logo view
            Glide.with(this.activity).load("http://appcatalog.example/Ads/" + items.get(position).getImagePath()).centerCrop().into(holder.logo);
            holder.logo.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.blink_animation));
        } catch (Exception e) {
            Log.e("mTrendingAppAdapter", "onBindViewHolder: ");
        }
        // Attached outside the try, so it is set even when binding failed; the position is fixed
        // at bind time and looked up again on click.
        holder.container.setOnClickListener(new SplashClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items rather than failing.
        ArrayList<AppItem> arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

}
