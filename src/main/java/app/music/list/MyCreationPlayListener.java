/*
 * Hands the tapped creation's file path to the activity's openShareVideo; the adapter's activity
 * must be a Partically_MyCreationActivity, or the cast throws.
 */
package app.music.list;

import android.view.View;

import com.app.video.videoeffects.activity.Partically_MyCreationActivity;

public class MyCreationPlayListener implements View.OnClickListener {
    public final MyCreationAdapter adapter;
    public final int position;

    public MyCreationPlayListener(MyCreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((Partically_MyCreationActivity) this.adapter.activity).openShareVideo(this.adapter.creations.get(this.position).label);
    }
}
