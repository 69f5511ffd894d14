/*
 * Click handler for a video row that stores the tapped video's path and a screen tag in shared
 * statics, then hands control to the ad manager.
 */
package app.gallery.tab;

import android.view.View;

import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Fragment.Partically_TabActivity;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.video.share.VideoFileUtils;

public class TabVideoClickListener implements View.OnClickListener {

    public final Partically_TabActivity.VideoListAdapter owner;
    public final int position;

    public TabVideoClickListener(Partically_TabActivity.VideoListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view)  {
        try {
            // The statics are set before showNextAd is called.
            VideoFileUtils.lastName = owner.videoPaths.get(position);
            AdsConfig.currentScreen = "gallery_videoclick";
            AdsManager.showNextAd(owner.tabActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
