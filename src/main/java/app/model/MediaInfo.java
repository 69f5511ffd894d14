/*
 * Mutable record of one media file's metadata, whose toString renders each field as a labeled
 * line.
 */
package app.model;

public class MediaInfo {
    public String fileName;
    public String title;
    /**
     * Milliseconds, since toString divides by 1000 to get seconds.
     */
    public int duration;

    public long sizeBytes;
    public String sizeText;
    public String type;
    public String year;
    public String album;
    public String singer;
    public String fileUrl;

    public void setType(String s) {
        type = s;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setSizeText(String s) {
        sizeText = s;
    }

    @Override
    public String toString() {
        // Integer division splits duration into whole minutes and leftover seconds; for example
        // 125000 ms gives 2 and 5.
        return "file name：" + fileName + "\n" +
                "title：" + title + "\n" +
                "duration：" + (duration / 1000) / 60 + " \n" +
                "Minute " + (duration / 1000) % 60 + " second\n" +
                "singer：" + singer + "\n" +
                "album：" + album + "\n" +
                "year：" + year + "\n" +
                "type：" + type + "\n" +
                "size：" + sizeText + "\n" +
                "fileUrl：" + fileUrl + "\n";
    }
}
