/*
 * Holds one promoted app's title, image path and link; the adapters read the title and image path
 * through getters and the link field directly.
 */
package app.ads;

public class AppItem {
    public String imagePath;
    public String link;
    public String title;

    public String getImagePath() {
        return this.imagePath;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }

    public void setImagePath(String imagePath2) {
        this.imagePath = imagePath2;
    }

    public void setLink(String link2) {
        this.link = link2;
    }
}
