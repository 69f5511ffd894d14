/*
 * Click handler that takes one entry out of the gallery's selected images. It lowers the selection
 * count on the matching ImageData and refreshes the image grid only if that grid shows the same
 * folder. It then drops the entry and its path at the same index, updates the counter label and
 * redraws the selected strip.
 */
package app.gallery.data;

import android.view.View;
import android.widget.TextView;

import com.app.video.videoeffects.BaseApplication;
import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Partically_GalleryActivity;

public class ImageDeleteListener implements View.OnClickListener {
    public final Partically_GalleryActivity.SelectedImagesAdapter owner;
    public final int position;

    public ImageDeleteListener(Partically_GalleryActivity.SelectedImagesAdapter owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        try {
            // The entry's order picks the folder and its count picks the image within that folder.
            ImageData imageData = this.owner.activity.folders.get(Partically_GalleryActivity.selectedImages.get(this.position).order).images.get(Partically_GalleryActivity.selectedImages.get(this.position).count);
            imageData.selectedCount = imageData.selectedCount - 1;
                if (this.owner.activity.imageAdapter.activity.folderIndex == Partically_GalleryActivity.selectedImages.get(this.position).order) {
                    this.owner.activity.imageAdapter.notifyDataSetChanged();
                }
                Partically_GalleryActivity.selectedImages.remove(this.position);
                // Both lists are cut at the same position, so they must stay aligned index for
                // index.
                BaseApplication.selectedPaths.remove(this.position);
                TextView countText = this.owner.activity.countText;
                // The label reads, for example, "3/10" after this removal.
                countText.setText(Partically_GalleryActivity.selectedImages.size()+ "/10");
                this.owner.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
