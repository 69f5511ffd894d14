package com.app.video.videoeffects;

import android.app.Application;

import app.gallery.data.ImageData;

import f.a.t;
import f.a.x;

import java.util.ArrayList;

/**
 * Application subclass whose onCreate stores itself in the static instance and owns the shared
 * image list.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    public boolean initialized;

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
        // Set before the library setup below, so getInstance returns this object from then on.
        instance =this;
        t.b(this);

        x.a_2 realmConfiguration = new x.a_2();
        realmConfiguration.a("myrealm.realm");
        t.a(realmConfiguration.a());
    }

    public void addImage(ImageData image) {
        // Each add increments the image's own imageCount, so adding the same image twice counts it
        // twice.
        images.add(image);
        image.imageCount++;
    }

    public void removeImage(int position) {
        // Positions at or past the end are ignored; a removal decrements imageCount.
        if (position < images.size()) {
            ImageData image = images.remove(position);
            image.imageCount--;
        }
    }
}
