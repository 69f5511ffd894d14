/*
 * Filters the offline and online song lists as the search text changes and rebinds both adapters
 * to the filtered results. On each change it refills the activity's two filtered lists and points
 * the adapters at them. It also installs fresh selection listeners, so a tapped position is read
 * from the filtered lists. A button tap on an offline row previews it in a new looping
 * MediaPlayer, and other offline taps go to CopyAudioTask. An online button tap plays the file if
 * it is already on disk; otherwise it downloads it behind a progress dialog and then plays it.
 */
package app.songs.select;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import at.grabner.circleprogress.CircleProgressView;

import com.app.video.videoeffects.activity.Partically_SelectSongActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.music.list.MusicAdapter;
import app.music.list.OnlineMusicAdapter;

import app.download.error.DownloadException;
import app.download.listener.DownloadCallback;
import app.download.listener.DownloadProgressListener;
import app.download.queue.DownloadManager;
import app.download.request.Downloader;

import java.io.File;

public class SongSearchWatcher implements TextWatcher {
    public final Partically_SelectSongActivity activity;

    public SongSearchWatcher(Partically_SelectSongActivity selectSongActivity) {
        this.activity=selectSongActivity;
    }

    /**
     * Unused; all the work happens in afterTextChanged, once the edit has been applied.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both lists are cleared in place, so the same list objects stay shared with the adapters,
        // which are pointed at them again below.
        this.activity.filteredMusicTracks.clear();
        this.activity.filteredFileSongs.clear();

        // Filtering runs whenever searchEdit is non-null, and an empty query matches every
        // name because contains("") is true.
        if (activity.searchEdit != null || activity.searchEdit.getText().toString().length() > 0 || !activity.searchEdit.getText().toString().equals("")) {
            for (int i = 0; i < activity.offlineSongs.size(); i++) {
                // The match is a case-insensitive substring test on fileName rather than title;
                // for example, the query "Love" matches a fileName of "my_love_song.mp3".
                if (activity.offlineSongs.get(i).fileName.toLowerCase().contains(s.toString().toLowerCase())) {
                    activity.filteredMusicTracks.add(activity.offlineSongs.get(i));
                }
            }
            for (int i = 0; i < activity.onlineFiles.size(); i++) {
                // Online entries are matched on name, which is also the value used as the download
                // URL below, so the query is tested against that whole string.
                if (activity.onlineFiles.get(i).name.toLowerCase().contains(s.toString().toLowerCase())) {
                    activity.filteredFileSongs.add(activity.onlineFiles.get(i));
                }

            }
        }
        else {
            activity.filteredMusicTracks = activity.offlineSongs;
            activity.filteredFileSongs = activity.onlineFiles;
        }
        // The adapter is given the filtered list and told to redraw, so the rows shown line up
        // with the positions the listener below reads.
        activity.offlineAdapter.tracks=activity.filteredMusicTracks;
        activity.offlineAdapter.notifyDataSetChanged();
        // Replaced on every keystroke so a tapped position indexes filteredMusicTracks, the list
        // the adapter now shows, rather than the full offlineSongs.
        this.activity.offlineAdapter.selectionListener = new MusicAdapter.MusicSelectionListener() {
            @Override
            public void onSelectionChanged(int position, boolean fromButton) {
                // A button tap previews the track here; any other selection hands its path to
                // CopyAudioTask.
                if (fromButton) {
                    try {
                        // The old player is released, then a new instance takes its place.
                        if (SongSearchWatcher.this.activity.mediaPlayer != null) {
                            SongSearchWatcher.this.activity.mediaPlayer.release();
                        }
                        SongSearchWatcher.this.activity.mediaPlayer = new MediaPlayer();
                        try {
                            // position is read against filteredMusicTracks as it stands at tap
                            // time; a later keystroke refills that list and this listener is
                            // replaced.
                            SongSearchWatcher.this.activity.mediaPlayer.setDataSource(SongSearchWatcher.this.activity.filteredMusicTracks.get(position).fileUrl);
                            SongSearchWatcher.this.activity.mediaPlayer.prepare();
                            // getDuration() is only valid after the synchronous prepare() above,
                            // so the bar range is set here rather than before loading.
                            SongSearchWatcher.this.activity.SBSongSeek.setMaxValue(SongSearchWatcher.this.activity.mediaPlayer.getDuration());
                            SongSearchWatcher.this.activity.mediaPlayer.seekTo(0);
                            SongSearchWatcher.this.activity.SBSongSeek.setLeftProgress(0);
                            // The range spans the whole track, from 0 to the full duration in
                            // milliseconds.
                            SongSearchWatcher.this.activity.SBSongSeek.setRightProgress(SongSearchWatcher.this.activity.mediaPlayer.getDuration());
                            SongSearchWatcher.this.activity.SBSongSeek.setProgressValue(SongSearchWatcher.this.activity.SBSongSeek.getLeftProgress());
                            SongSearchWatcher.this.activity.mediaPlayer.start();
                            SongSearchWatcher.this.activity.progressHandler.schedule();
                            SongSearchWatcher.this.activity.TVSongStartTime.setText("00:00");
                            // The end label uses the player's duration, while the duration label
                            // below uses the value stored with the track.
                            SongSearchWatcher.this.activity.TVSongEndTime.setText(SongSearchWatcher.this.activity.formatTime(SongSearchWatcher.this.activity.mediaPlayer.getDuration()));
                            SongSearchWatcher.this.activity.TVSongName.setText(SongSearchWatcher.this.activity.filteredMusicTracks.get(position).title);
                            SongSearchWatcher.this.activity.TVSongName.setSelected(true);
                            SongSearchWatcher.this.activity.TVSongArtist.setText(SongSearchWatcher.this.activity.filteredMusicTracks.get(position).singer);
                            SongSearchWatcher.this.activity.TVSongArtist.setSelected(true);
                            SongSearchWatcher.this.activity.TVSongDuration.setText(SongSearchWatcher.this.activity.formatTime(SongSearchWatcher.this.activity.filteredMusicTracks.get(position).duration));
                            SongSearchWatcher.this.activity.IVPlayPause.setImageResource(R.drawable.ic_song_play);
                        } catch (Exception e) {
                            // A load failure is printed and shown, and the block below is skipped.
                            try {
                                e.printStackTrace();
                                Toast.makeText(SongSearchWatcher.this.activity.getApplicationContext(), "Video error", Toast.LENGTH_SHORT).show();
                                return;
                            } catch (IllegalArgumentException e2) {
                                e2.printStackTrace();
                                return;
                            } catch (RuntimeException e3) {
                                e3.printStackTrace();
                                return;
                            } catch (Exception e32) {
                                Toast.makeText(SongSearchWatcher.this.activity.getApplicationContext(), "Video error", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Reached only after a successful load, since each path in the catch above
                        // returns.
                        try {
                            SongSearchWatcher.this.activity.SBSongSeek.setMaxValue(SongSearchWatcher.this.activity.mediaPlayer.getDuration());
                            // Completion restarts the player, so the previewed track loops.
                            SongSearchWatcher.this.activity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.start();
                                }
                            });
                        } catch (IllegalArgumentException e4) {
                            e4.printStackTrace();
                        } catch (RuntimeException e5) {
                            e5.printStackTrace();
                        } catch (Exception e6) {
                            Toast.makeText(SongSearchWatcher.this.activity.getApplicationContext(), "Video error", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IllegalArgumentException e42) {
                        e42.printStackTrace();
                    } catch (RuntimeException e52) {
                        e52.printStackTrace();
                    } catch (Exception e62) {
                        Toast.makeText(SongSearchWatcher.this.activity.getApplicationContext(), "Video error", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // As with the full list, only a valid position starts a copy, and it starts
                    // exactly one.
                    for (int i = 0; i < SongSearchWatcher.this.activity.filteredMusicTracks.size(); i++) {
                        if (i == position) {
                            String absolutePath = SongSearchWatcher.this.activity.filteredMusicTracks.get(position).fileUrl;
                            SongSearchWatcher.this.activity.new CopyAudioTask(absolutePath).execute(new String[]{""});
                            return;
                        }
                    }
                }
            }
        };
        // The online adapter gets the filtered online list on the same keystroke, so both lists
        // reflect the same query.
        this.activity.onlineAdapter.items = this.activity.filteredFileSongs;
        this.activity.onlineAdapter.notifyDataSetChanged();
        this.activity.onlineAdapter.selectionListener = new OnlineMusicAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int position, boolean fromButton) {
                // The dialog is built on every tap but is shown only on the download path; it
                // cannot be cancelled, so it stays until the download callback dismisses it.
                Dialog dialog = new Dialog(SongSearchWatcher.this.activity);
                dialog.setContentView(R.layout.rounded_progressbar);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(SongSearchWatcher.this.activity.getResources().getColor(R.color.transparentblack1)));
                dialog.setCancelable(false);
                // The progress view comes from the dialog's layout and is captured by the progress
                // listener below.
                CircleProgressView progressBar = (CircleProgressView) dialog.findViewById(R.id.progress);
                // file is the local destination, and name is the remote address it is fetched
                // from.
                final File file = SongSearchWatcher.this.activity.filteredFileSongs.get(position).file;
                String downloadUrl = SongSearchWatcher.this.activity.filteredFileSongs.get(position).name;
                // A non-button tap sends the local path straight to CopyAudioTask.
                if (!fromButton) {
                    String path = file.getPath();
                    SongSearchWatcher.this.activity.new CopyAudioTask(path).execute(new String[]{""});
                } else if (file.exists()) {
                    try {
                        if (SongSearchWatcher.this.activity.mediaPlayer != null) {
                            SongSearchWatcher.this.activity.mediaPlayer.release();
                        }
                        SongSearchWatcher.this.activity.mediaPlayer = new MediaPlayer();
                        try {
                            SongSearchWatcher.this.activity.mediaPlayer.setDataSource(file.getPath());
                            SongSearchWatcher.this.activity.mediaPlayer.prepare();
                            SongSearchWatcher.this.activity.SBSongSeek.setMaxValue(SongSearchWatcher.this.activity.mediaPlayer.getDuration());
                            SongSearchWatcher.this.activity.mediaPlayer.seekTo(0);
                            SongSearchWatcher.this.activity.SBSongSeek.setLeftProgress(0);
                            SongSearchWatcher.this.activity.SBSongSeek.setRightProgress(SongSearchWatcher.this.activity.mediaPlayer.getDuration());
                            SongSearchWatcher.this.activity.SBSongSeek.setProgressValue(SongSearchWatcher.this.activity.SBSongSeek.getLeftProgress());
                            SongSearchWatcher.this.activity.mediaPlayer.start();
                            SongSearchWatcher.this.activity.progressHandler.schedule();
                            SongSearchWatcher.this.activity.TVSongStartTime.setText("00:00");
                            SongSearchWatcher.this.activity.TVSongEndTime.setText(SongSearchWatcher.this.activity.formatTime(SongSearchWatcher.this.activity.mediaPlayer.getDuration()));
                            // Online entries have no stored title or artist here, so the file name
                            // and a fixed "Unknown" are shown.
                            SongSearchWatcher.this.activity.TVSongName.setText(file.getName());
                            SongSearchWatcher.this.activity.TVSongName.setSelected(true);
                            SongSearchWatcher.this.activity.TVSongArtist.setText("Unknown");
                            SongSearchWatcher.this.activity.TVSongArtist.setSelected(true);
                            SongSearchWatcher.this.activity.TVSongDuration.setText(SongSearchWatcher.this.activity.formatTime(SongSearchWatcher.this.activity.mediaPlayer.getDuration()));
                            SongSearchWatcher.this.activity.IVPlayPause.setImageResource(R.drawable.ic_song_play);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(SongSearchWatcher.this.activity.getApplicationContext(), "Video error", Toast.LENGTH_SHORT).show();
                            // Returning on a load failure skips the loop setup below.
                            return;
                        }
                        SongSearchWatcher.this.activity.SBSongSeek.setMaxValue(SongSearchWatcher.this.activity.mediaPlayer.getDuration());
                        SongSearchWatcher.this.activity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mediaPlayer.start();
                            }
                        });
                    } catch (Exception e3) {
                        Log.i("SelectSongActivity", "Exception:--" + e3.getMessage());
                    }
                } else {
                    // Not on disk yet: download it with a progress dialog, then play it
                    dialog.show();
                    // The request saves to the file's own directory and name, so on success the
                    // same file object that onSuccess checks points at the download.
                    Downloader downloader = new Downloader<>(new Downloader.DownloadRequest<>(downloadUrl, file.getParent(), file.getName()));
                    downloader.progressListener = new DownloadProgressListener() {
                        @Override
                        public void onProgress(long downloadedBytes, long totalBytes) {
                            // The max is reset on each callback with the total size; for example,
                            // 2,000,000 of 4,000,000 bytes fills the circle halfway.
                            progressBar.setMaxValue(totalBytes);
                            progressBar.setValue(downloadedBytes);
                        }
                    };
                    downloader.downloadCallback = new DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            // Playback starts only if the downloaded file is present at the
                            // expected path.
                            if (file.exists()) {
                                try {
                                    if (SongSearchWatcher.this.activity.mediaPlayer != null) {
                                        SongSearchWatcher.this.activity.mediaPlayer.release();
                                    }
                                    SongSearchWatcher.this.activity.mediaPlayer = new MediaPlayer();
                                    try {
                                        SongSearchWatcher.this.activity.mediaPlayer.setDataSource(file.getPath());
                                        SongSearchWatcher.this.activity.mediaPlayer.prepare();
                                        SongSearchWatcher.this.activity.SBSongSeek.setMaxValue(SongSearchWatcher.this.activity.mediaPlayer.getDuration());
                                        SongSearchWatcher.this.activity.mediaPlayer.seekTo(0);
                                        SongSearchWatcher.this.activity.SBSongSeek.setLeftProgress(0);
                                        SongSearchWatcher.this.activity.SBSongSeek.setRightProgress(SongSearchWatcher.this.activity.mediaPlayer.getDuration());
                                        SongSearchWatcher.this.activity.SBSongSeek.setProgressValue(SongSearchWatcher.this.activity.SBSongSeek.getLeftProgress());
                                        SongSearchWatcher.this.activity.mediaPlayer.start();
                                        SongSearchWatcher.this.activity.progressHandler.schedule();
                                        SongSearchWatcher.this.activity.TVSongStartTime.setText("00:00");
                                        SongSearchWatcher.this.activity.TVSongEndTime.setText(SongSearchWatcher.this.activity.formatTime(SongSearchWatcher.this.activity.mediaPlayer.getDuration()));
                                        SongSearchWatcher.this.activity.TVSongName.setText(file.getName());
                                        SongSearchWatcher.this.activity.TVSongName.setSelected(true);
                                        SongSearchWatcher.this.activity.TVSongArtist.setText("Unknown");
                                        SongSearchWatcher.this.activity.TVSongArtist.setSelected(true);
                                        SongSearchWatcher.this.activity.TVSongDuration.setText(SongSearchWatcher.this.activity.formatTime(SongSearchWatcher.this.activity.mediaPlayer.getDuration()));
                                        SongSearchWatcher.this.activity.IVPlayPause.setImageResource(R.drawable.ic_song_play);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(SongSearchWatcher.this.activity.getApplicationContext(), "Video error", Toast.LENGTH_SHORT).show();
                                    }
                                    SongSearchWatcher.this.activity.SBSongSeek.setMaxValue(SongSearchWatcher.this.activity.mediaPlayer.getDuration());
                                    SongSearchWatcher.this.activity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            mediaPlayer.start();
                                        }
                                    });
                                } catch (Exception e3) {
                                    Log.i("SelectSongActivity", "Exception:--" + e3.getMessage());
                                }
                            }
                            // The online list is redrawn after every successful download, whether
                            // or not playback started.
                            SongSearchWatcher.this.activity.onlineAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(DownloadException e) {
                            // The dialog is dismissed first so the screen is usable again even if
                            // the cleanup below fails.
                            dialog.dismiss();
                            if (file.exists()) {
                                // Any partial file is deleted so that a later button tap fails the
                                // exists() check and downloads again, instead of playing an
                                // incomplete file.
                                file.delete();
                            }
                            Toast.makeText(SongSearchWatcher.this.activity, "oops,Somethng Went Wrong", Toast.LENGTH_LONG).show();
                        }
                    };
                    // The downloader is queued on the shared DownloadManager; onProgress,
                    // onSuccess and onError fire from there after this method has returned.
                    DownloadManager.getInstance().enqueue(downloader);
                }
            }
        };
    }
}
