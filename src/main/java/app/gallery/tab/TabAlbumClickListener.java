package app.gallery.tab;

import android.view.View;

import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Fragment.Partically_TabActivity;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.video.share.VideoFileUtils;

public class TabAlbumClickListener implements View.OnClickListener {

    public final Partically_TabActivity.AlbumAdapter owner;
    public final int position;

    public TabAlbumClickListener(Partically_TabActivity.AlbumAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // Same flow as a video tap, but the file comes from the album's paths. Both statics must be
            // set before showNextAd runs.
            VideoFileUtils.lastName = owner.paths.get(position);
            AdsConfig.currentScreen = "gallery_videoclick";
            AdsManager.showNextAd(owner.tabActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
