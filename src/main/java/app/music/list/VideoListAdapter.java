/*
 * Shows one category's videos in a list with a native ad row inserted at a fixed interval, and
 * lets each video be marked or unmarked as a favourite in Realm. Row positions map to video
 * indexes by skipping the ad rows, and all per-video data is read from videoData's lists at that
 * index. Favourites are MediaItem records matched by thumb URL, and each bind queries Realm to
 * pick which of the two favourite buttons shows. Row taps go to clickCallback. The caller assigns
 * category, folder and clickCallback before rows are used.
 */
package app.music.list;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.video.videoeffects.view.CircleProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.ads.AdsConfig;
import app.ads.FacebookAdListener;
import app.callback.ResultCallback;
import app.model.Category;
import app.model.MediaItem;

import io.realm.Realm;

import java.util.Collections;

/**
 * Lists the videos of one Category. Rows come from parallel lists in videoData (videoNames,
 * thumbUrls, videoUrls, rufVideoUrls, videoFiles, rufFiles), all read at the same position, so they
 * must share length and order.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types: 1 for videos and 2 for ad rows, chosen by position alone in getItemViewType.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_AD = 2;

    public String category;
    public String folder;
    public Activity activity;
    /**
     * Realm.getDefaultInstance ties this instance to the thread that creates the adapter, so every
     * bind and button tap must run on that thread.
     */
    public Realm realm;
    public Category videoData;
    /**
     * The record created by the last add tap; each add replaces it.
     */
    public MediaItem favorite;
    /**
     * Receives the video index, not the row position, of a tapped row.
     */
    public ResultCallback<Integer> clickCallback;

    public VideoListAdapter(Activity activity, Category videoData) {
        this.activity = activity;
        this.videoData = videoData;
        this.realm = Realm.getDefaultInstance();
        notifyDataSetChanged();
    }

    /**
     * Worked sizes: 5 names give 5 + 4 / 4 = 6 rows with the ad row last, 4 names give 4 rows and
     * no ad, and 0 names give 0 + (-1) / 4 = 0, since Java integer division rounds toward zero.
     */
    @Override
    public int getItemCount() {
        // Ad rows are added to the videos: one after the first five videos, then one after every
        // four more.
        return videoData.videoNames.size() + (videoData.videoNames.size() - 1) / 4;
    }

    /**
     * Agrees with getItemCount for every size. With n names, write n - 1 = 4k + r with r < 4. That
     * gives n + k rows whose last index is 5k + r, so the non-zero multiples of 5 among them
     * number exactly k, one per ad row counted there.
     */
    @Override
    public int getItemViewType(int position) {
        // Every fifth row after the first one is an ad
        if (position != 0 && position % 5 == 0) {
            // With 12 names, positions 5 and 10 are ads, and 0 to 4, 6 to 9 and 11 to 13 are videos.
            return VIEW_TYPE_AD;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Any type other than the ad type falls back to a video row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case VIEW_TYPE_AD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_row, parent, false);
                return new NativeAdViewHolder(view);

            case VIEW_TYPE_ITEM:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_row1, parent, false);
                return new VideoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            // Subtracts the ads above this row, one per full five rows: row 6 gives video 5, row
            // 11 gives video 9 and row 13 gives video 11. Ad rows are not bound, so their holders
            // keep the ad loaded when they were created.
            bindVideoViewHolder((VideoViewHolder) holder, position - position / 5);
        }
    }

    private void bindVideoViewHolder(final VideoViewHolder holder, final int position) {
        VideoViewHolder myListViewHolder = holder;

        myListViewHolder.videoName.setText(videoData.videoNames.get(position));

        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_load);
        Glide.with(activity).load(videoData.thumbUrls.get(position)).apply(options).centerCrop().into(myListViewHolder.thumbnail);

        if (videoData.videoFiles.get(position).exists()) {
            myListViewHolder.progressBar.setVisibility(View.GONE);
        } else {
            myListViewHolder.progressBar.setVisibility(View.GONE);
        }

        // A favourite exists for this video when any MediaItem has exactly this thumb URL.
        MediaItem mediaItem = realm.where(MediaItem.class).equalTo("thumb", videoData.thumbUrls.get(position)).findFirst();
        Log.e("", "removeid: " + mediaItem);

        if (mediaItem != null) {
            myListViewHolder.addFavButton.setVisibility(View.GONE);
            myListViewHolder.addFavOkButton.setVisibility(View.VISIBLE);
        } else {
            myListViewHolder.addFavButton.setVisibility(View.VISIBLE);
            myListViewHolder.addFavOkButton.setVisibility(View.GONE);
        }

        // The listeners capture the video index from this bind, so a recycled holder gets new ones
        // on each bind and never acts on an old index.
        myListViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onResult(position);
            }
        });

        myListViewHolder.addFavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realm.beginTransaction();
                // The current time in milliseconds is passed as the primary key value. The fields
                // come from videoData at this index, with folder and category stored as album name
                // and genre, null if the caller never set them.
                favorite = realm.createObject(MediaItem.class, System.currentTimeMillis());
                favorite.setThumb(videoData.thumbUrls.get(position));
                favorite.setAlbumName(folder);
                favorite.setFileUrl(videoData.videoUrls.get(position));
                favorite.setTitle(videoData.videoNames.get(position));
                favorite.setGenre(category);
                favorite.setZipUrl(videoData.rufVideoUrls.get(position));
                favorite.setFilePath(videoData.videoFiles.get(position).getPath());
                favorite.setZipPath(videoData.rufFiles.get(position).getPath());
                realm.commitTransaction();

                // Flips the buttons in place instead of rebinding, so only this row changes; after
                // an add, addFavButton was visible, so the check mark now shows.
                if (holder.addFavButton.getVisibility() == View.VISIBLE) {
                    holder.addFavButton.setVisibility(View.GONE);
                    holder.addFavOkButton.setVisibility(View.VISIBLE);
                } else {
                    holder.addFavButton.setVisibility(View.VISIBLE);
                    holder.addFavOkButton.setVisibility(View.GONE);
                }

                // refresh makes the new record visible to later queries on this Realm, such as the
                // lookup on the next bind.
                realm.refresh();
                Toast.makeText(activity, "Added to Favourite list", Toast.LENGTH_SHORT).show();
            }
        });

        myListViewHolder.addFavOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realm.beginTransaction();
                // Removal looks the favourite up by thumb URL again, then deletes it by id. When
                // nothing matches, the transaction is cancelled and no toast shows.
                MediaItem mediaItem = realm.where(MediaItem.class).equalTo("thumb", videoData.thumbUrls.get(position)).findFirst();
                Log.e("", "removeid: " + mediaItem);

                if (mediaItem != null) {
                    // Every record sharing the found record's createdAt is removed in this one
                    // transaction.
                    realm.where(MediaItem.class).equalTo("createdAt", Long.valueOf(mediaItem.getCreatedAt())).findAll().deleteAllFromRealm();
                    realm.commitTransaction();

                    if (holder.addFavOkButton.getVisibility() == View.VISIBLE) {
                        holder.addFavButton.setVisibility(View.VISIBLE);
                        holder.addFavOkButton.setVisibility(View.GONE);
                    } else {
                        holder.addFavButton.setVisibility(View.GONE);
                        holder.addFavOkButton.setVisibility(View.VISIBLE);
                    }

                    realm.refresh();
                    Toast.makeText(activity, "Removed from Favourite list", Toast.LENGTH_SHORT).show();
                } else {
                    realm.cancelTransaction();
                }
            }
        });
    }

    /**
     * Keeps the six views a video row binds: thumbnail, name, the two favourite buttons, the
     * progress bar and the tappable main layout.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView videoName;
        public ImageView addFavButton;
        public ImageView addFavOkButton;
        public CircleProgressBar progressBar;
        public LinearLayout mainLayout;

        public VideoViewHolder(View view) {
            super(view);
            ImageView templateImage = view.findViewById(R.id.videoplayer);
            this.thumbnail = templateImage;
            ImageView btnPlay = view.findViewById(R.id.btnPlay);
            TextView txtVideoName = view.findViewById(R.id.txtVideoName);
            this.videoName = txtVideoName;
            TextView txtView = view.findViewById(R.id.txtView);
            TextView txtDownload = view.findViewById(R.id.txtDownload);
            this.progressBar = view.findViewById(R.id.seekbarShare);
            ImageView btnDownload = view.findViewById(R.id.btnDownload);
            ImageView btnShare = view.findViewById(R.id.btnShare);
            CircleProgressBar progressTemplate = view.findViewById(R.id.seekbarTemplateProgress);
            ImageView btnDownloadData = view.findViewById(R.id.btnDownlodData);
            ImageView btnUseTemplate = view.findViewById(R.id.btnUseEffect);
            this.addFavButton = view.findViewById(R.id.add_tofav);
            this.addFavOkButton = view.findViewById(R.id.add_tofavok);
            RelativeLayout relativeLayout = view.findViewById(R.id.frame);
            this.mainLayout = view.findViewById(R.id.main);
            CardView cardView = view.findViewById(R.id.cardmain);
            TextView textView = view.findViewById(R.id.TVText);
        }
    }

    /**
     * Builds and loads its ad as soon as the holder is created, since onBindViewHolder skips ad
     * rows.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdViewHolder(View view) {
            super(view);
            NativeAdLayout nativeAdLayout = view.findViewById(R.id.native_ad_layout);
            final Activity activity = VideoListAdapter.this.activity;

            // When the network is down, the ad container is hidden and no request is made.
            if (AdsConfig.isNetworkConnected(activity)) {
                // The ad unit id is read from the facebook_native string resource.
                final NativeAd nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.facebook_native));

                // The listener is given the layout, the ad and the activity to work with once the
                // load reports back.
                FacebookAdListener nativeAdListener = new FacebookAdListener(nativeAdLayout, nativeAd, activity);

                // Load the ad with the listener
                nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
            } else {
                nativeAdLayout.setVisibility(View.GONE);
            }
        }

    }
}
