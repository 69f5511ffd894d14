/*
 * Describes one gallery image: its path, folder, selection count and image count, with a text dump
 * for logging.
 */
package app.gallery.data;

import android.text.TextUtils;

import common.helper.LayoutHelper;

public class ImageData {

    public String imagePath;
    public String folderName;
    public int selectedCount;
    public int imageCount = 0;

    @Override
    public String toString() {
        // TextUtils.isEmpty treats null and "" alike, and both fall back to the default identity
        // string.
        if (TextUtils.isEmpty(this.imagePath)) {
            return super.toString();
        }
        StringBuilder sb = LayoutHelper.newBuilder("ImageData { imagePath=");
        sb.append(this.imagePath);
        sb.append(",folderName=");
        sb.append(this.folderName);
        sb.append(",imageCount=");
        return LayoutHelper.appendAndBuild(sb, this.imageCount, " }");
    }
}
