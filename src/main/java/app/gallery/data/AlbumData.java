/*
 * A named album together with the images it contains.
 */
package app.gallery.data;

import java.util.ArrayList;

public class AlbumData {
    public String name;
    public ArrayList<ImageData> images;
}
