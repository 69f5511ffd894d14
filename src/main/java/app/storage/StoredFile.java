/*
 * Plain mutable holder pairing a File with a separate path string.
 */
package app.storage;

import java.io.File;

public class StoredFile {
    public File file;
    public String path;
}
