/*
 * Answers the media-store authority with an in-memory SQLite database holding three tables, one
 * each for images, video and audio. Every query, insert, update and delete picks its table from
 * the second path segment of the URI. install() must run before add(), because add() inserts
 * through the application's resolver, which only routes back here once the provider is registered.
 * A static reference keeps the newest database so that each new provider instance closes the one
 * before it.
 */
package com.app.video.videoeffects;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.Robolectric;

/** The device's media store for tests: images, videos and songs in one SQLite table each. */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Holds the database made by the latest onCreate, so the next instance can close it and start
     * from empty tables.
     */
    private static SQLiteDatabase open;
    private SQLiteDatabase db;

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Registers a file as the screens query it: its folder is its bucket. */
    public static Uri add(Uri table, File file, ContentValues extra) {
        // The caller's extra values are copied first, and the columns the screens read are added
        // on top. The bucket is the parent folder's name, so a file with no parent folder throws a
        // NullPointerException. date_added is in seconds: a lastModified of 1500 ms is stored as
        // 1.
        ContentValues values = new ContentValues(extra);
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("date_added", file.lastModified() / 1000);
        return org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /**
     * Creating the table from inside a loop gives all three tables the same columns, so one add()
     * call suits any of them.
     */
    @Override
    public boolean onCreate() {
        if (open != null) {
            open.close();
        }
        // A null path makes SQLiteDatabase.create open an in-memory database that disappears when
        // it is closed.
        db = open = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video", "audio"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, _data TEXT,"
                    + " date_added INTEGER, bucket_display_name TEXT, title TEXT, duration INTEGER, artist TEXT, album TEXT,"
                    + " year TEXT, mime_type TEXT, _size INTEGER, album_id INTEGER)");
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // An empty sort order is passed as null, so the query gets no ORDER BY clause instead of
        // an empty one.
        return db.query(table(uri), projection, selection, args, null, null, sortOrder == null || sortOrder.isEmpty() ? null : sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the table URI. If the insert fails, db.insert returns -1
        // and the URI ends in -1.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // A row URI such as .../images/media/5 has four segments, so it deletes by the id in its
        // last segment. A table URI instead uses the caller's selection.
        if (uri.getPathSegments().size() > 3) {
            return db.delete(table(uri), "_id = ?", new String[]{uri.getLastPathSegment()});
        }
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
