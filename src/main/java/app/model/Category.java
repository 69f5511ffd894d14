/*
 * A plain holder for one category's name, its image link and parallel per-video lists of links,
 * names and files; callers fill and read the lists directly.
 */
package app.model;

import java.io.File;
import java.util.ArrayList;

/**
 * One category of videos. The lists are parallel: index i describes the same video in each of
 * them. They start empty because entry 0, "All", collects the videos of every other category.
 */
public class Category {
    public String name;
    public String imageUrl;
    public ArrayList<String> thumbUrls = new ArrayList<>();
    public ArrayList<String> videoUrls = new ArrayList<>();
    public ArrayList<String> rufVideoUrls = new ArrayList<>();
    public ArrayList<String> videoNames = new ArrayList<>();
    public ArrayList<File> rufFiles = new ArrayList<>();
    public ArrayList<File> videoFiles = new ArrayList<>();

    public String getName() {
        return name;
    }
}
