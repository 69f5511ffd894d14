/*
 * Static holder for gallery images, shared without needing an instance.
 */
package app.gallery.cache;

import app.gallery.data.ImageData;

import java.util.ArrayList;

public class GalleryCache {

    public static ArrayList<ImageData> galleryItems;

    static {
        new ArrayList<>();
    }
}
