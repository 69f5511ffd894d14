/*
 * Tests for the song picker: the offline list read from the media store, playback of a tapped
 * song, the two-thumb range bar that loops playback, search across both lists, merging a song into
 * the video, and online songs played from disk or downloaded. picker adds two songs and a 3 s
 * clip, gives the shared progress helper a new instance and launches the screen, so every test
 * calls it first. The controller field is kept to drive pause and resume; song and known make
 * files playable by registering a 5 s length with the player and the metadata reader.
 */
package com.app.video.videoeffects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FileEntry;
import app.songs.select.VideoAdActivity;
import app.ui.widgets.ProgressDialogHelper;
import app.video.share.VideoFileUtils;

import com.app.video.videoeffects.AppTestSupport;
import com.app.video.videoeffects.MediaStoreProvider;
import com.app.video.videoeffects.view.SongCustomeSeekbar;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SongPickerTest extends AppTestSupport {
    /**
     * Video handed to the picker; the merge test checks that it is deleted afterwards.
     */
    File clip;
    ActivityController<Partically_SelectSongActivity> controller;

    /** A 5 s song on the device, in the media store and known to the player. */
    static File song(String name, String title, String artist) throws Exception {
        // ffmpeg makes a real 5 s sine tone encoded as MP3.
        File file = ffmpeg(new File(Environment.getExternalStorageDirectory(), "Music/" + name), "-f", "lavfi", "-i", "sine=duration=5", "-c:a", "libmp3lame");
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("artist", artist);
        values.put("album", "Album");
        values.put("duration", 5000);
        values.put("mime_type", "audio/mpeg");
        values.put("_size", file.length());
        values.put("album_id", 1);
        // Adds a row to the fake media-store provider with the columns the picker lists, including
        // _size taken from the real file.
        MediaStoreProvider.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file, values);
        known(file);
        return file;
    }

    /** Tells the player and the metadata reader that the file holds 5 s of sound. */
    static void known(File file) {
        // Both shadows are keyed by the absolute path string, and both report 5000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getAbsolutePath()), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
    }

    private Partically_SelectSongActivity picker() throws Exception {
        song("alpha.mp3", "Alpha Song", "Ann");
        song("beta.mp3", "Beta Tune", "Bob");
        clip = clip(new File(Environment.getExternalStorageDirectory(), "Snack_Video/Temp/trimmed.mp4"), 320, 240, 3);
        // A new helper replaces the static one, so no dialog from an earlier test is reused.
        VideoAdActivity.progressDialogHelper = new ProgressDialogHelper();
        controller = Robolectric.buildActivity(Partically_SelectSongActivity.class, new Intent().putExtra(VideoFileUtils.videoPathKey, clip.getPath())).setup();
        return controller.get();
    }


    /**
     * Presses at fraction from of the bar width, drags to fraction to and releases. On a 5000 ms
     * song, drag(bar, 1f, 0.6f) pulls the right thumb from the end to about 3000 ms.
     */
    private static void drag(SongCustomeSeekbar bar, float from, float to) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * from, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, bar.getWidth() * to, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, bar.getWidth() * to, 5, 0));
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void songsListFirstLoadedTapPlaysToggleAndRangeLoopsPlayback() throws Exception {
        Partically_SelectSongActivity picker = picker();
        assertEquals(2, picker.offlineRecycler.getAdapter().getItemCount());
        assertEquals("alpha.mp3", text(picker, R.id.TVSongName));
        // The 5000 ms length is shown as 00:00:05, and the right thumb starts at the full length.
        assertEquals("00:00:05", text(picker, R.id.TVSongDuration));
        assertEquals(5000, picker.SBSongSeek.getRightProgress());
        // sizeBytes holds the file length on disk.
        assertEquals(new File(picker.offlineSongs.get(0).fileUrl).length(), picker.offlineSongs.get(0).sizeBytes);

        MediaPlayer first = picker.mediaPlayer;
        row(picker.offlineRecycler, 1).performClick();
        // Tapping another row releases the old player, which then sits in END, and a new one
        // starts on the chosen song.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals("Beta Tune", text(picker, R.id.TVSongName));
        assertEquals("Bob", text(picker, R.id.TVSongArtist));
        assertTrue(picker.mediaPlayer.isPlaying());
        picker.IVPlayPause.performClick();
        assertFalse(picker.mediaPlayer.isPlaying());
        picker.IVPlayPause.performClick();
        assertTrue(picker.mediaPlayer.isPlaying());
        // Going through pause and resume leaves the song paused until the button is pressed again.
        controller.pause().resume();
        assertFalse(picker.mediaPlayer.isPlaying());
        picker.IVPlayPause.performClick();
        assertTrue(picker.mediaPlayer.isPlaying());

        assertTrue(picker.SBSongSeek.getWidth() > 0);
        // The left thumb goes to 40 % (5000 × 0.4 = 2000 ms) and the right one to 60 % (3000 ms).
        drag(picker.SBSongSeek, 0f, 0.4f);
        drag(picker.SBSongSeek, 1f, 0.6f);
        assertEquals(picker.formatTime(picker.SBSongSeek.getLeftProgress()), text(picker, R.id.TVSongStartTime));
        assertEquals(picker.formatTime(picker.SBSongSeek.getRightProgress()), text(picker, R.id.TVSongEndTime));
        // Moving the range switches loopMode to 1 and sets startPosition to the left thumb, 2000
        // ms within 100.
        assertEquals(1, picker.loopMode);
        assertEquals(2000, picker.startPosition, 100);
        // Over 3 s of looper time the position never leaves the range; it may run up to 100 ms
        // past the right thumb before it jumps back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            int position = picker.mediaPlayer.getCurrentPosition();
            assertTrue("at " + position, position >= picker.startPosition && position <= picker.SBSongSeek.getRightProgress() + 100);
        }

        // Makes preparing the first song throw an IOException, which the picker reports with the
        // "Video error" toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(picker.offlineSongs.get(0).fileUrl), new IOException("unreadable"));
        row(picker.offlineRecycler, 0).performClick();
        assertEquals("Video error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersBothListsByNameInAnyCase() throws Exception {
        Partically_SelectSongActivity picker = picker();
        for (String name : new String[]{"beats.mp3", "calm.mp3"}) {
            FileEntry entry = new FileEntry();
            // The full URL goes in name, while path holds the bare file name that the filter and
            // the assertions use.
            entry.name = "http://adserver.example/Ads/songs/" + name;
            entry.path = name;
            entry.album = "online" + name;
            entry.file = new File(VideoFileUtils.getOnlineSongDir(picker), name);
            picker.onlineFiles.add(entry);
        }
        // Builds the online adapter from onlineFiles, which the search also filters.
        picker.setupOnlineList();
        // "BE" matches beta.mp3 offline and beats.mp3 online with case ignored; alpha.mp3 and
        // calm.mp3 drop out.
        picker.searchEdit.setText("BE");
        assertEquals(1, picker.filteredMusicTracks.size());
        assertEquals("beta.mp3", picker.filteredMusicTracks.get(0).fileName);
        assertEquals(1, picker.offlineAdapter.getItemCount());
        assertEquals(1, picker.onlineAdapter.getItemCount());
        assertEquals("beats.mp3", picker.onlineAdapter.items.get(0).path);
    }

    @Test
    public void useCopiesCutsAndMergesTheSongWithTheVideo() throws Exception {
        Partically_SelectSongActivity picker = picker();
        // Use copies the song, cuts it, merges it with the clip, then finishes with RESULT_OK and
        // the merged path.
        row(picker.offlineRecycler, 0).findViewById(R.id.IVUse).performClick();
        waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        File merged = new File(shadowOf(picker).getResultIntent().getStringExtra(VideoFileUtils.videoPathKey));
        // probe gives width,height and duration; the regex cuts any digits after a trailing ".0",
        // turning 3.0123 into 3.0, so the merged video keeps 320x240 and the clip's 3 s.
        assertEquals("320,240 3.0", probe(merged).replaceAll("(\\.0)\\d*$", "$1"));
        assertFalse(clip.exists());

        // Copying from a file that does not exist ends in the failure toast.
        picker.new CopyAudioTask(new File(clip.getParent(), "gone.mp3").getPath()).execute("");
        waitFor(() -> "oops,Somethng Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlineSongsPlayFromDiskOrDownloadAndTheHiddenListFails() throws Exception {
        Partically_SelectSongActivity picker = picker();
        // After one pass of waitFor the online adapter is still null, so the online list is filled
        // by hand below.
        waitFor(() -> true);
        assertNull(picker.onlineAdapter);
        File onDisk = song("onDisk.mp3", "On Disk", "Dee");
        File missing = new File(VideoFileUtils.getOnlineSongDir(picker), "missing.mp3");
        // The missing file has a registered length but nothing on disk, so tapping its download
        // button goes to the server.
        known(missing);
        // No duration is registered for this file, so its row shows 00:00.
        File noLength = ffmpeg(new File(VideoFileUtils.getOnlineSongDir(picker), "noLength.mp3"), "-f", "lavfi", "-i", "sine=duration=1");
        for (File file : new File[]{onDisk, missing, noLength}) {
            FileEntry entry = new FileEntry();
            entry.name = "http://adserver.example/Ads/songs/" + file.getName();
            entry.path = file.getName();
            entry.album = "online" + file.getName();
            entry.file = file;
            picker.onlineFiles.add(entry);
        }
        picker.setupOnlineList();
        picker.findViewById(R.id.selectOnline).performClick();
        assertEquals(View.VISIBLE, picker.LLOnlineLayout.getVisibility());
        assertEquals(View.GONE, picker.LLOfflineLayout.getVisibility());

        // A file already on disk plays at once; online songs show "Unknown" as artist.
        row(picker.onlineRecycler, 0).performClick();
        assertEquals("onDisk.mp3", text(picker, R.id.TVSongName));
        assertEquals("Unknown", text(picker, R.id.TVSongArtist));
        assertEquals("00:00", ((android.widget.TextView) row(picker.onlineRecycler, 2).findViewById(R.id.song_duration)).getText().toString());

        // With the server refusing the path, the download closes its progress dialog, shows the
        // failure toast and leaves no file behind.
        StandInServer.refuse("/Ads/songs/missing.mp3");
        row(picker.onlineRecycler, 1).findViewById(R.id.iv_Download).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals("oops,Somethng Went Wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(missing.exists());

        // Once the server returns the song bytes, the download writes the file and the picker
        // plays it by name.
        StandInServer.serve("/Ads/songs/missing.mp3", Files.readAllBytes(onDisk.toPath()));
        row(picker.onlineRecycler, 1).findViewById(R.id.iv_Download).performClick();
        waitFor(() -> "missing.mp3".equals(text(picker, R.id.TVSongName)));
        assertTrue(missing.exists());
    }
}
