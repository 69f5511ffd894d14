/*
 * Mutable holder for a File together with path, album and name strings.
 */
package app.model;

import java.io.File;

public class FileEntry {

    public File file;

    public String path;

    public String album;

    public String name;

    public String getPath() {
        return path;
    }

}
