/*
 * Application object that stores itself in a static field at startup and sets the default Realm
 * configuration to a file named "myrealm.realm". It also holds a shared list of chosen images:
 * each add raises the image's imageCount and each removal lowers it.
 */
package com.app.video.videoeffects;

import android.app.Application;

import app.gallery.data.ImageData;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;

public class BaseApplication extends Application {

    /**
     * Set in onCreate and null before the application starts.
     */
    public static BaseApplication instance;

    public boolean initialized;
    public boolean resultPending;

    public final ArrayList<ImageData> images = new ArrayList<>();
    public static ArrayList<String> selectedPaths=new ArrayList<>();

    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    public ArrayList<ImageData> getImages() {
        return images;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance =this;
        Realm.init(this);

        RealmConfiguration.Builder realmConfiguration = new RealmConfiguration.Builder();
        realmConfiguration.name("myrealm.realm");
        Realm.setDefaultConfiguration(realmConfiguration.build());
    }

    public void addImage(ImageData image) {
        images.add(image);
        // The count is kept per image object, so adding the same image twice lists it twice and
        // leaves imageCount at 2.
        image.imageCount++;
    }

    public void removeImage(int position) {
        // Positions at or past the end are ignored without error, but a negative position still
        // reaches remove and throws.
        if (position < images.size()) {
            ImageData image = images.remove(position);
            image.imageCount--;
        }
    }
}
