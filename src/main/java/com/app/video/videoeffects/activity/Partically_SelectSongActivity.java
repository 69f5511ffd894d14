/*
 * Lets the user pick a song from the device's MP3 and WMA library or from a list fetched over
 * HTTP, preview a range of it, and put it under the video named in the starting intent. onCreate
 * fills the offline list from MediaStore, loads the first song into the MediaPlayer and starts
 * ProgressHandler, which keeps the range seek bar in step with playback and, when loopMode is
 * nonzero, jumps back to the range start. fetchOnlineList asks a server for category names and
 * calls requestFiles once per category, and every reply is added to onlineFiles. CopyAudioTask
 * copies a song to a temp file and then calls runFFmpeg with stage set to 1. The FFmpeg callback
 * reads the shared stage field to chain the audio cut into a merge with the video, and on success
 * it returns the merged path as the activity result.
 */
package com.app.video.videoeffects.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.list.MusicAdapter;
import app.music.list.OnlineMusicAdapter;

import app.songs.select.LoopCompletionListener;
import app.songs.select.RangeSeekListener;
import app.songs.select.SelectSongBackListener;
import app.songs.select.ShowPlayerListener;
import app.songs.select.ShowSongListListener;
import app.songs.select.SongListClickListener;
import app.songs.select.SongPlayToggleListener;
import app.songs.select.SongSearchWatcher;
import app.songs.select.SongSelectHandler;

import app.model.EmptyModel;
import app.model.FileEntry;
import app.model.MediaInfo;

import app.video.share.VideoFileUtils;

import com.app.video.videoeffects.view.SongCustomeSeekbar;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.kenny.lyricalvideomaker.videoforstatus.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the player, the views, the song lists and the FFmpeg state in public fields, and the
 * nested handler and task reach them through the outer instance.
 */
public class Partically_SelectSongActivity extends AppCompatActivity {
    public MediaPlayer mediaPlayer;
    public SongCustomeSeekbar SBSongSeek;
    public ImageView IVPlayPause;
    public TextView TVSongDuration;
    public TextView TVSongArtist;
    public TextView TVSongName;
    public TextView TVSongEndTime;
    public TextView TVSongStartTime;
    public LinearLayout selectOnline;
    public LinearLayout selectOffilne;
    public LinearLayout LLOnlineLayout;
    public LinearLayout LLOfflineLayout;
    public View songListIndicator;
    public View playerIndicator;
    public ImageView back;
    public ArrayList<FileEntry> fileEntries;

    /**
     * A player exists from construction on, so onPause and onDestroy always find one even when the
     * library is empty. onCreate releases it and makes a new one when there is a first song to
     * load.
     */
    public Partically_SelectSongActivity() {
        this.mediaPlayer = new MediaPlayer();
        this.fileEntries = new ArrayList<>();
    }

    /** Moves the seek bar with playback and loops playback inside the selected range. */
    public class ProgressHandler extends Handler {
        /**
         * Set when a message is sent and cleared when handleMessage runs, so any number of
         * schedule calls in that window queue a single message.
         */
        public boolean scheduled;
        public Runnable updateTask;

        /**
         * Posted with a 50 ms delay after a tick. Running it goes back through schedule, and that
         * is what turns single ticks into a polling loop.
         */
        final class UpdateRunnable implements Runnable {
            UpdateRunnable() {
            }

            public void run() {
                ProgressHandler.this.schedule();
            }
        }

        public ProgressHandler() {
            this.scheduled = false;
            this.updateTask = new UpdateRunnable();
        }

        public void schedule() {
            if (!this.scheduled) {
                this.scheduled = true;
                sendEmptyMessage(0);
            }
        }

        /**
         * Each tick first moves the bar to the player position. With loopMode 0 it simply polls
         * again in 50 ms. Otherwise it keeps polling while the player is playing and still before
         * the right edge. Past the right edge it restarts at startPosition. When the player is not
         * playing it posts nothing more, so polling resumes only on a new schedule call.
         */
        public void handleMessage(Message msg) {
            try {
                this.scheduled = false;
                Partically_SelectSongActivity.this.SBSongSeek.setProgressValue(Partically_SelectSongActivity.this.mediaPlayer.getCurrentPosition());
                if (Partically_SelectSongActivity.this.loopMode == 0) {
                    postDelayed(this.updateTask, 50);
                } else if (!Partically_SelectSongActivity.this.mediaPlayer.isPlaying() || Partically_SelectSongActivity.this.mediaPlayer.getCurrentPosition() >= Partically_SelectSongActivity.this.SBSongSeek.getRightProgress()) {
                    if (Partically_SelectSongActivity.this.mediaPlayer.isPlaying()) {
                        Partically_SelectSongActivity.this.mediaPlayer.pause();
                        // The pause, seek and start sequence restarts from the range start, and
                        // the bar is set to the left edge so it doesn't wait for the next tick to
                        // jump back.
                        Partically_SelectSongActivity.this.mediaPlayer.seekTo(Partically_SelectSongActivity.this.startPosition);
                        Partically_SelectSongActivity.this.SBSongSeek.setProgressValue(Partically_SelectSongActivity.this.SBSongSeek.getLeftProgress());
                        Partically_SelectSongActivity.this.mediaPlayer.start();
                        Partically_SelectSongActivity.this.progressHandler.schedule();
                    }
                    // Also reached when playback has stopped, so the slice can be moved again and
                    // the bar is redrawn with its new state.
                    Partically_SelectSongActivity.this.SBSongSeek.setSliceBlocked(false);
                    Partically_SelectSongActivity.this.SBSongSeek.refreshSeekBar();
                } else {
                    postDelayed(this.updateTask, 50);
                }
            } catch (Exception e) {
                // A tick that throws is only printed and posts no new update, so the polling loop
                // ends there.
                e.printStackTrace();
            }
        }
    }

    /** Copies the chosen song to a temp file, then cuts it from the selected start with FFmpeg. */
    public class CopyAudioTask extends AsyncTask<String, Void, Boolean> {
        public String copiedPath;
        public String sourcePath;
        public ProgressDialog progressDialog;


        /**
         * Runs on the thread that creates the task, so playback is paused and the dialog is
         * showing before the copy starts. doInBackground reads the path stored here and ignores
         * its own arguments.
         */
        public CopyAudioTask(String sourcePath) {
            copiedPath = null;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                IVPlayPause.setImageResource(R.drawable.ic_song_pause);
            }
            this.sourcePath = sourcePath;
            progressDialog = new ProgressDialog(Partically_SelectSongActivity.this);
            progressDialog.setMessage("Please Wait");
            progressDialog.show();

        }

        /**
         * Copies in 1024-byte blocks to a new file in the temp directory and then deletes the
         * source, so after a successful copy only the temp copy remains.
         */
        public Boolean doInBackground(String... sourcePath) {
            File inputFile = new File(this.sourcePath);
            File directory = VideoFileUtils.getTempDirectory();
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // The time stamp in the name makes every copy a new file, so one selection after
            // another doesn't overwrite an earlier copy.
            copiedPath = directory.getAbsolutePath() + File.separator + "tempAudio" + System.currentTimeMillis() + ".mp3";
            File outputFile = new File(copiedPath);
            try {
                if (inputFile.exists()) {
                    // Both streams are closed on every path, an error included.
                    try (FileInputStream in = new FileInputStream(inputFile);
                         FileOutputStream out = new FileOutputStream(outputFile)) {
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    }
                    Log.v("SelectSongActivity", "Copy file successful.");
                    if (inputFile.exists()) {
                        inputFile.delete();
                    }
                } else {
                    Log.v("SelectSongActivity", "Copy file failed. Source file missing.");
                    copiedPath = "";
                }
            } catch (NullPointerException e) {
                // On any exception or a missing source the copied path is cleared.
                copiedPath = "";
                e.printStackTrace();
            } catch (Exception e) {
                copiedPath = "";
                e.printStackTrace();
            }
            // False when the copy failed, so onPostExecute says so instead of running the cut.
            return !copiedPath.isEmpty();
        }

        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!result) {
                progressDialog.dismiss();
                Toast.makeText(Partically_SelectSongActivity.this, "oops,Somethng Went Wrong", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                File directory = VideoFileUtils.getTempDirectory();
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The cut goes to a second time-stamped file. Its path is kept in audioPath
                // because the merge command in runFFmpeg reads it from there.
                audioPath = directory.getAbsolutePath() + File.separator + "tempCutAudio" + System.currentTimeMillis() + ".mp3";
                String startValue = formatTime(startPosition);
                // A start below one second formats as zero and is sent as one second instead. For
                // example, 800 ms gives 00:00:00, which becomes 00:00:01.
                if (startValue.equals("00:00:00")) {
                    startValue = "00:00:01";
                }
                // -ss comes after the input, so FFmpeg drops the audio before startValue while
                // writing the output, and -acodec copy keeps the audio stream without re-encoding
                // it.
                commandArgs = new String[]{"-y", "-i", copiedPath, "-strict", "experimental", "-acodec",
                        "copy", "-ss", startValue,  "-vcodec","mpeg4", "-b:v", "48000k", "-b:a", "48000", "-ac", "2", "-ar", "22050", audioPath};
                if (commandArgs.length != 0) {
                    // stage must be 1 before the call, because the FFmpeg callback reads it to
                    // decide that the merge comes next.
                    stage = 1;
                    runFFmpeg(commandArgs);
                } else {
                    Toast.makeText(Partically_SelectSongActivity.this, commandArgs.toString(), Toast.LENGTH_LONG).show();
                }
                // The dialog closes as soon as FFmpeg has been started. The cut and the merge
                // complete later, in the callback.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 0 before any cut, 1 while the audio cut runs and 2 while the merge runs. It is set here and
     * in the runFFmpeg callback, which also reads it.
     */
    public int stage = 0;
    /**
     * inputPath is the video from the starting intent, audioPath is the cut audio, and outputPath
     * is the merged video handed back as the result.
     */
    public String inputPath, audioPath, outputPath;
    /**
     * Created while the activity is being constructed, so it is bound to that thread's Looper, and
     * every tick and delayed update runs there.
     */
    public ProgressHandler progressHandler = new ProgressHandler();

    /**
     * In milliseconds. Looping seeks the player back here, and the FFmpeg cut starts here.
     */
    public int startPosition;
    public RecyclerView onlineRecycler;
    public RecyclerView offlineRecycler;
    /**
     * 0 makes ProgressHandler only follow playback. Any other value makes it keep playback inside
     * the seek bar's range.
     */
    public int loopMode;
    public EditText searchEdit;
    public String[] commandArgs = new String[]{"null"};
    public String commandString = "null";
    public List<MediaInfo> offlineSongs = new ArrayList();
    public MusicAdapter offlineAdapter;
    public List<MediaInfo> mediaList = new ArrayList();
    public OnlineMusicAdapter onlineAdapter;
    public ArrayList<EmptyModel> emptyItems = new ArrayList<>();
    public ArrayList<FileEntry> packageFiles = new ArrayList<>();
    public ArrayList<FileEntry> onlineFiles = new ArrayList<>();
    public List<MediaInfo> filteredMusicTracks = new ArrayList<>();
    public ArrayList<FileEntry> filteredFileSongs = new ArrayList<>();

    public void onCreate(Bundle onSaveInstance) {
        super.onCreate(onSaveInstance);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_song);
        if (getIntent() != null) {
            // Stays null when the intent has no such extra. The merge uses it as its video input,
            // and the file is deleted after a successful merge.
            inputPath = getIntent().getStringExtra(VideoFileUtils.videoPathKey);
        }
        this.SBSongSeek = (SongCustomeSeekbar) findViewById(R.id.SBSongSeek);
        this.IVPlayPause = (ImageView) findViewById(R.id.IVPlayPause);
        this.TVSongDuration = (TextView) findViewById(R.id.TVSongDuration);
        this.TVSongArtist = (TextView) findViewById(R.id.TVSongArtist);
        this.TVSongName = (TextView) findViewById(R.id.TVSongName);
        this.TVSongEndTime = (TextView) findViewById(R.id.TVSongEndTime);
        this.TVSongStartTime = (TextView) findViewById(R.id.TVSongStartTime);
        this.selectOnline = (LinearLayout) findViewById(R.id.selectOnline);
        this.selectOffilne = (LinearLayout) findViewById(R.id.selectOffilne);
        this.LLOnlineLayout = (LinearLayout) findViewById(R.id.LLOnlineLayout);
        this.LLOfflineLayout = (LinearLayout) findViewById(R.id.LLOfflineLayout);
        this.songListIndicator = findViewById(R.id.offlineIndicator);
        this.playerIndicator = findViewById(R.id.onlineIndicator);
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(new SelectSongBackListener(this));
        this.selectOffilne.setOnClickListener(new ShowSongListListener(this));
        this.selectOnline.setOnClickListener(new ShowPlayerListener(this));
        this.onlineRecycler = (RecyclerView) findViewById(R.id.rv_selectOnlinesong);
        this.offlineRecycler = (RecyclerView) findViewById(R.id.rv_selectOfflinesong);
        this.searchEdit = (EditText) findViewById(R.id.ET_search);
        this.searchEdit.addTextChangedListener(new SongSearchWatcher(this));
        this.IVPlayPause.setOnClickListener(new SongPlayToggleListener(this));
        this.TVSongName.setSelected(true);
        // Asks MediaStore only for MP3 and WMA rows. The numeric getString and getInt indexes
        // below depend on the column order in this projection, so the two must change together.
        Cursor cursor = getContentResolver().query( MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { BaseColumns._ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.TITLE , MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID },
                MediaStore.Audio.Media.MIME_TYPE + "=? or " + MediaStore.Audio.Media.MIME_TYPE + "=?",
                new String[] { "audio/mpeg", "audio/x-ms-wma" }, null);
        List<MediaInfo> tempList = new ArrayList();
        // On an empty result moveToFirst is false, so the list stays empty and the player setup
        // below is skipped.
        if (cursor.moveToFirst()) {
            do {
                MediaInfo m = new MediaInfo();
                m.fileName = cursor.getString(1);
                m.title = cursor.getString(2);
                m.duration = cursor.getInt(3);
                m.singer = cursor.getString(4);
                m.album = cursor.getString(5);
                m.sizeBytes = cursor.getLong(8);
                // A missing year is stored as unknown rather than left null.
                if (null != cursor.getString(6)) {
                    m.setYear(cursor.getString(6));
                } else {
                    m.setYear("unknown");
                }
                // Any other MIME type would leave the type unset, though the query only lets these
                // two through.
                if ("audio/mpeg".equals(cursor.getString(7).trim())) {
                    m.setType("mp3");
                } else if ("audio/x-ms-wma".equals(cursor.getString(7).trim())) {
                    m.setType("wma");
                }
                // The size in megabytes is cut to its first four characters. For example,
                // 4,000,000 bytes gives 3.8146973, which is shown as 3.81M.
                if (null != cursor.getString(8)) {
                    m.setSizeText((Float.valueOf(cursor.getInt(8)
                            / 1024f / 1024f).toString()).substring(0,
                            4)
                            + "M");
                } else {
                    m.setSizeText("unknown");
                }
                // The DATA column holds the file's path. It is only stored when present, and the
                // player loads from it.
                if (null != cursor.getString(9)) {
                    m.fileUrl = cursor.getString(9);
                }
                tempList.add(m);
            } while (cursor.moveToNext());
        }
        cursor.close();
        this.offlineSongs = tempList;
        this.offlineRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.offlineAdapter = new MusicAdapter(this, this.offlineSongs);
        this.offlineRecycler.setAdapter(this.offlineAdapter);
        // With at least one song, the first one is shown and loaded at once, so the player and the
        // bar are ready before the user picks anything.
        if (this.offlineSongs.size() > 0) {
            this.TVSongName.setText(this.offlineSongs.get(0).fileName);
            this.TVSongName.setSelected(true);
            this.TVSongArtist.setText(this.offlineSongs.get(0).singer);
            this.TVSongArtist.setSelected(true);
            this.TVSongDuration.setText(formatTime(this.offlineSongs.get(0).duration));
            this.IVPlayPause.setImageResource(R.drawable.ic_song_play);
            try {
                if (this.mediaPlayer != null) {
                    // The player made in the constructor is released before a new one replaces it,
                    // which frees its native resources.
                    this.mediaPlayer.release();
                }
                this.mediaPlayer = new MediaPlayer();
                try {
                    this.mediaPlayer.setDataSource(this.offlineSongs.get(0).fileUrl);
                    // prepare is synchronous, so getDuration is valid right after it. The range
                    // starts as the whole song, from 0 to its duration.
                    this.mediaPlayer.prepare();
                    this.SBSongSeek.setMaxValue(this.mediaPlayer.getDuration());
                    this.mediaPlayer.seekTo(0);
                    this.SBSongSeek.setLeftProgress(0);
                    this.SBSongSeek.setRightProgress(this.mediaPlayer.getDuration());
                    this.SBSongSeek.setProgressValue(this.SBSongSeek.getLeftProgress());
                    // Starts the tick loop that moves the bar with the player.
                    this.progressHandler.schedule();
                    this.TVSongEndTime.setText(formatTime(this.mediaPlayer.getDuration()));
                    this.TVSongStartTime.setText("00:00");
                    this.TVSongName.setText(this.offlineSongs.get(0).fileName);
                    this.TVSongName.setSelected(true);
                    this.TVSongArtist.setText(this.offlineSongs.get(0).singer);
                    this.TVSongArtist.setSelected(true);
                    this.TVSongDuration.setText(formatTime(this.offlineSongs.get(0).duration));
                    // Only reached when loading the first song succeeded. A failure above skips
                    // every view update in this block.
                    this.IVPlayPause.setImageResource(R.drawable.ic_song_pause);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not loading succeeded, and the completion listener is attached
                // to the new player either way.
                this.SBSongSeek.setMaxValue(this.mediaPlayer.getDuration());
                this.mediaPlayer.setOnCompletionListener(new LoopCompletionListener(this));
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            } catch (RuntimeException e3) {
                e3.printStackTrace();
            } catch (Exception e4) {
                Toast.makeText(getApplicationContext(), "Video error", Toast.LENGTH_SHORT).show();
            }
        }
        // The list and seek bar listeners are attached whether or not any song was found.
        this.offlineAdapter.setSelectionListener(new SongListClickListener(this));
        this.SBSongSeek.setSeekBarChangeListener(new RangeSeekListener(this));
        // The online list is requested last and fills in asynchronously after onCreate returns.
        fetchOnlineList();
    }

    /**
     * Posts the app package name and a value from VideoFileUtils to the server. Each returned
     * post's file_name, with its folder and .png removed, is used as a category, and requestFiles
     * starts one more request for it.
     */
    public void fetchOnlineList() {
        AsyncHttpClient client = new AsyncHttpClient();
        final RequestParams params = new RequestParams();
        // Replaced on every call, so entries from an earlier fetch are not shown again.
        this.onlineFiles = new ArrayList();
        params.put("package", VideoFileUtils.appPackageName);
        params.put("password", VideoFileUtils.adsBaseUrlSecure);
        client.post(VideoFileUtils.adsBaseUrl, params, new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                EmptyModel model = new EmptyModel();
                try {
                    JSONArray posts = new JSONObject(new String(responseBody)).getJSONObject("data").getJSONArray("posts");
                    for (int i = 0; i < posts.length(); i++) {
                        String part = (String) new JSONObject(posts.getString(i)).get("file_name");
                        // For example, a file_name of images/Pop.png gives the category Pop.
                        String categoryName = new File(part).getName().replace(".png", "");
                        Partically_SelectSongActivity.this.requestFiles(categoryName);
                        char[] categoryChars = categoryName.replace("Sample_Lyrical_VIdeo_Maker_", "").toCharArray();
                        String strSongName = "";
                        for (int j = 0; j < categoryChars.length; j++) {
                            if (!Character.isDigit(categoryChars[j])) {
                                strSongName = strSongName + categoryChars[j];
                            }
                        }
                        Partically_SelectSongActivity.this.emptyItems.add(model);
                    }
                    // Runs after every category request has been sent but usually before any
                    // reply, so the adapter is built on onlineFiles and each later reply notifies
                    // it.
                    Partically_SelectSongActivity.this.setupOnlineList();
                } catch (JSONException e) {
                    Log.d("SelectSongActivity", "onFail: " + e.getMessage());
                    e.printStackTrace();
                }
            }

            // A failed request leaves onlineAdapter null and the online list without entries.
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Can run before any category reply. onlineFiles is the list requestFiles appends to, and
     * selections go to a SongSelectHandler built with this activity.
     */
    public void setupOnlineList() {
        this.onlineRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.onlineAdapter = new OnlineMusicAdapter(this);
        this.onlineAdapter.setItems(this.onlineFiles);
        this.onlineRecycler.setAdapter(this.onlineAdapter);
        this.onlineAdapter.notifyDataSetChanged();
        this.onlineAdapter.setSelectionListener(new SongSelectHandler(this));
    }

    /**
     * Hours, minutes and seconds, with hours taken modulo 24. For example, 3,725,000 ms gives 1
     * hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so the result is 01:02:05.
     */
    public String formatTime(int ms) {
        String hms = null;
        try {
            hms = String.format("%02d:%02d:%02d",TimeUnit.MILLISECONDS.toHours(ms) % 24,TimeUnit.MILLISECONDS.toMinutes(ms) % 60,TimeUnit.MILLISECONDS.toSeconds(ms) % 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null only if formatting threw.
        return hms;
    }

    public void onPause() {
        super.onPause();
        // Pauses only a playing player, so the play button starts it again; onDestroy releases it.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null)
            this.mediaPlayer.release();
    }

    /**
     * Sends the category as the package parameter and returns packageFiles at once, before the
     * reply arrives. On success the entries are added to that returned list and also to
     * onlineFiles.
     */
    public final ArrayList<FileEntry> requestFiles(final String packageName) {
        AsyncHttpClient client = new AsyncHttpClient();
        // Each call replaces this field, so after several categories the field holds only the list
        // from the latest call, while onlineFiles collects the entries of every category.
        this.packageFiles = new ArrayList();
        RequestParams params = new RequestParams();
        params.put("package", packageName);
        params.put("token", "");
        params.put("password", VideoFileUtils.adsBaseUrlSecure);
        client.post(VideoFileUtils.adsBaseUrl, params, new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONArray posts = new JSONObject(new String(responseBody)).getJSONObject("data").getJSONArray("posts");
                    for (int i = 0; i < posts.length(); i++) {
                        FileEntry entry = new FileEntry();
                        String part = (String) new JSONObject(posts.getString(i)).get("file_name");
                        entry.name = part;
                        // For a file_name of songs/a.mp3 in category Pop, path is a.mp3, album is
                        // Popa.mp3, and file points to a.mp3 inside the online song directory.
                        entry.path = new File(part).getName();
                        entry.album = packageName + entry.path;
                        entry.file = new File(VideoFileUtils.getOnlineSongDir(Partically_SelectSongActivity.this) + File.separator + entry.path);
                        Partically_SelectSongActivity.this.packageFiles.add(entry);
                        Partically_SelectSongActivity.this.onlineFiles.add(entry);
                    }
                    // The list may already show onlineFiles, so it is told of the new entries.
                    if (Partically_SelectSongActivity.this.onlineAdapter != null)
                        Partically_SelectSongActivity.this.onlineAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // On a bad reply the field gets a new empty list. The list already returned to
                    // the caller is left as it was.
                    Partically_SelectSongActivity.this.packageFiles = new ArrayList();
                    Log.d("SelectSongActivity", "onFail: " + e.getMessage());
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request also replaces the field with a new empty list and adds nothing
                // to onlineFiles.
                Partically_SelectSongActivity.this.packageFiles = new ArrayList();
            }
        });
        return this.packageFiles;
    }

    /** Stage 1 cuts the audio, stage 2 merges it with the video and returns the result. */
    public final void runFFmpeg(String[] commandArray) {
        // Runs the command asynchronously and calls apply with the return code when FFmpeg is
        // done. On success, the stage field decides whether a merge follows or the activity
        // finishes.
        FFmpeg.executeAsync(commandArray, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                String command;
                File outputDir;
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    if (Partically_SelectSongActivity.this.stage == 1) {
                        // Advanced before the merge starts, so that when the merge succeeds this
                        // callback takes the stage 2 branch instead of merging again.
                        Partically_SelectSongActivity.this.stage = 2;
                        outputDir = VideoFileUtils.getTempDirectory();
                        if (!outputDir.exists()) {
                            outputDir.mkdirs();
                        }
                        // Time-stamped like the other temp files. When a file with this name
                        // already exists, it is deleted first and the merge starts only if that
                        // delete succeeds.
                        outputPath = outputDir.getAbsolutePath() + File.separator + "tempVideo" + System.currentTimeMillis() + ".mp4";
                        if (new File(outputPath).exists()) {
                            if (new File(outputPath).delete()) {
                                // -map 0:v:0 takes the video's first video stream and -map 1:a:0
                                // the cut audio's first audio stream. -c copy writes both without
                                // re-encoding, and -shortest ends the output with the shorter of
                                // the two.
                                commandString = "-i " + inputPath
                                        + " -i " + audioPath
                                        + " -strict experimental -vcodec mpeg4 -b 48000k "
                                        + "-c copy -map 0:v:0 -map 1:a:0 -shortest "
                                        + outputPath;
                                // The command string is split on spaces into the argument array
                                // that FFmpeg takes.
                                String[] splitCommand = commandString.split(" ");
                                if (splitCommand.length != 0) {
                                    runFFmpeg(splitCommand);
                                } else {
                                    Toast.makeText(Partically_SelectSongActivity.this, "null command", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            // The same merge command as above, used when no file exists yet at
                            // outputPath.
                            commandString = "-i " + inputPath
                                    + " -i " + audioPath
                                    + " -strict experimental -vcodec mpeg4 -b 48000k "
                                    + "-c copy -map 0:v:0 -map 1:a:0 -shortest "
                                    + outputPath;
                            String[] splitCommand = commandString.split(" ");
                            if (splitCommand.length != 0) {
                                runFFmpeg(splitCommand);
                            } else {
                                Toast.makeText(Partically_SelectSongActivity.this, "null command", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else if (Partically_SelectSongActivity.this.stage == 2) {
                        // Once the merge succeeds, the input video is deleted, and the merged path
                        // goes back to the caller under the same key the input arrived with.
                        File inputFile = new File(Partically_SelectSongActivity.this.inputPath);
                        if (inputFile.exists()) {
                            inputFile.delete();
                        }
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(VideoFileUtils.videoPathKey, outputPath);
                        setResult(RESULT_OK, returnIntent);
                        // The shared VideoFileUtils flag is set before finish, so it is in place
                        // when the calling screen receives the result.
                        VideoFileUtils.isEnabled = true;
                        finish();
                    }
                } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                    // A cancelled command is only logged. stage keeps its value and the activity
                    // stays open.
                    Log.i(Config.TAG, "Command execution cancelled by user.");
                } else {
                    // On failure the activity stays open, and FFmpeg's last output is written to
                    // the log.
                    Log.i(Config.TAG, String.format("Command execution failed with rc=%d and the output below.", returnCode));
                    command = Config.getNativeLastCommandOutput();
                    if (command != null) {
                        // Carriage returns become newlines, so the chunking below can split on
                        // them too.
                        command = command.replace('\r', '\n');
                    } else {
                        command = "";
                    }
                    do {
                        // The output is logged in pieces of at most 4000 characters, because the
                        // Android log cuts off longer entries.
                        if (command.length() <= 4000) {
                            Log.println(Log.INFO, Config.TAG, command);
                            command = "";
                        } else {
                            // Each chunk ends at the last newline within the first
                            // 4000 characters so lines stay whole; a 9000-character output with no
                            // newline is logged as 4000, 4000 and 1000 characters.
                            int newline = command.substring(0, 4000).lastIndexOf('\n');
                            if (newline < 0) {
                                Log.println(Log.INFO, Config.TAG, command.substring(0, 4000));
                                command = command.substring(4000);
                            } else {
                                Log.println(Log.INFO, Config.TAG, command.substring(0, newline));
                                // The next chunk starts after the newline, so each pass shortens
                                // the output.
                                command = command.substring(newline + 1);
                            }
                        }
                    } while (command.length() > 0);
                }
            }
        });
    }


}
