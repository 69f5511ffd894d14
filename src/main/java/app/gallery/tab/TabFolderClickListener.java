/*
 * Click handler for a folder row that asks the tab activity to load the videos in the folder whose
 * name sits at this row's position.
 */
package app.gallery.tab;

import android.view.View;

import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Fragment.Partically_TabActivity;

public class TabFolderClickListener implements View.OnClickListener {

    public final Partically_TabActivity.FolderAdapter owner;
    public final int position;

    public TabFolderClickListener(Partically_TabActivity.FolderAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.tabActivity.loadVideosInFolder(owner.names.get(position));
    }
}
