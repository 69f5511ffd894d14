/*
 * Realm-persisted record of one media item: its local file path and URL, descriptive tags, a
 * thumbnail, and a zip download's URL and local path. Every field is public and has a plain getter
 * and setter, except createdAt, which only has a getter.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MediaItem extends RealmObject {

    /**
     * Year and sizeText are stored as free text, so nothing here checks their format or range.
     */
    public String year;
    public String filePath;
    public String fileUrl;
    public String title;
    public String genre;
    public String artistName;
    public String sizeText;
    public String albumName;
    public String thumb;
    public String zipUrl;
    public String zipPath;
    /**
     * createdAt is the Realm primary key, so each stored item needs its own value; it has no
     * setter here and is assigned through the public field.
     */
    @PrimaryKey
    public long createdAt;

    public String getSizeText() {
        return sizeText;
    }

    public String getGenre() {
        return genre;
    }

    public String getYear() {
        return year;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setSizeText(String str) {
        this.sizeText = str;
    }

    public void setGenre(String str) {
        this.genre = str;
    }

    public void setYear(String str) {
        this.year = str;
    }

    public void setArtistName(String str) {
        this.artistName = str;
    }

    public void setAlbumName(String str) {
        this.albumName = str;
    }

    public void setFileUrl(String str) {
        this.fileUrl = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setFilePath(String str) {
        this.filePath = str;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String str) {
        this.thumb = str;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String str) {
        this.zipUrl = str;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String str) {
        this.zipPath = str;
    }
}
