/*
 * Reacts to a song pick from the online music list by reading that entry's file and name from the
 * activity's onlineFiles. A pick that is not a preview starts the activity's copy task. A preview
 * either plays the local file at once or, when the file is absent, shows a progress dialog and
 * queues a Downloader that writes to that same file. The player is then built on success. Playback
 * state lives in the activity: its mediaPlayer, seek bar and text views are replaced or updated
 * here.
 */
package app.songs.select;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import at.grabner.circleprogress.CircleProgressView;

import com.app.video.videoeffects.activity.Partically_SelectSongActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.music.list.OnlineMusicAdapter;

import app.download.error.DownloadException;
import app.download.listener.DownloadCallback;
import app.download.listener.DownloadProgressListener;
import app.download.queue.DownloadManager;
import app.download.request.Downloader;

import java.io.File;

/**
 * Handles a song pick. With flag false, the file path goes to the activity's CopyAudioTask. With
 * flag true, the song is previewed: the local file plays if it exists, and otherwise it is
 * downloaded to that same path first.
 */
public class SongSelectHandler implements OnlineMusicAdapter.SelectionListener {
    /**
     * Source of onlineFiles and owner of the player, seek bar and labels this handler replaces or
     * rewrites.
     */
    public final Partically_SelectSongActivity activity;

    public SongSelectHandler(Partically_SelectSongActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSelectionChanged(int pos, boolean flag){
        // Built on every call but shown only when a download is needed; as it is not cancelable,
        // only the cancel icon or a download callback closes it.
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rounded_progressbar);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparentblack1)));
        dialog.setCancelable(false);
        final CircleProgressView progressView = (CircleProgressView) dialog.findViewById(R.id.progress);
        final ImageView cancel = (ImageView) dialog.findViewById(R.id.progress_cancel);
        ((TextView) dialog.findViewById(R.id.TV_Download)).setText("Download Audio");
        // The entry's file is both the playback source and the download target, and its name field
        // serves as the download URL.
        final File file = activity.onlineFiles.get(pos).file;
        String url = activity.onlineFiles.get(pos).name;

        if (!flag) {
            String path = file.getPath();
            // The copy task gets the path through its constructor and a single empty string as its
            // execute argument.
            activity.new CopyAudioTask(path).execute(new String[]{""});
        }
        else {
            // Cancel and onError delete the file, so a file that exists here is treated as a
            // finished download and played without fetching.
            if (file.exists()) {
                try {
                    // The current song is released before the field is replaced by a new player.
                    if (activity.mediaPlayer != null) {
                        activity.mediaPlayer.release();
                    }
                    activity.mediaPlayer = new MediaPlayer();
                    try {
                        activity.mediaPlayer.setDataSource(file.getPath());
                        // prepare blocks until the source is ready, so getDuration returns the
                        // real length for the seek bar and labels below.
                        activity.mediaPlayer.prepare();
                        // The seek range spans the whole song: for a 180000 ms file the max is
                        // 180000, the left handle 0, the right handle 180000, and progress starts
                        // at the left handle.
                        activity.SBSongSeek.setMaxValue(activity.mediaPlayer.getDuration());
                        activity.mediaPlayer.seekTo(0);
                        activity.SBSongSeek.setLeftProgress(0);
                        activity.SBSongSeek.setRightProgress(activity.mediaPlayer.getDuration());
                        activity.SBSongSeek.setProgressValue(activity.SBSongSeek.getLeftProgress());
                        activity.mediaPlayer.start();
                        activity.progressHandler.schedule();
                        activity.TVSongStartTime.setText("00:00");
                        activity.TVSongEndTime.setText(activity.formatTime(activity.mediaPlayer.getDuration()));
                        activity.TVSongName.setText(file.getName());
                        activity.TVSongName.setSelected(true);
                        activity.TVSongArtist.setText("Unknown");
                        activity.TVSongArtist.setSelected(true);
                        activity.TVSongDuration.setText(activity.formatTime(activity.mediaPlayer.getDuration()));
                        activity.IVPlayPause.setImageResource(R.drawable.ic_song_play);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Video error", Toast.LENGTH_SHORT).show();
                        // Returning here leaves the new player in activity.mediaPlayer without the
                        // looping listener.
                        return;
                    }
                    // The maximum is set again outside the inner try.
                    activity.SBSongSeek.setMaxValue(activity.mediaPlayer.getDuration());
                    // loop the song
                    activity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.start();
                        }
                    });
                } catch (Exception e2) {
                    Log.i("SelectSongActivity", "Exception:--" + e2.getMessage());
                }
            } else {
                dialog.show();
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The download is cancelled, and the partly written file is removed so
                        // the next selection downloads again instead of playing it.
                        DownloadManager.getInstance().cancelAll(true);
                        if (file.exists()) {
                            file.delete();
                        }
                        dialog.dismiss();
                    }
                });
                // Splitting the file into its parent folder and name makes the download write
                // exactly the path that the exists check reads.
                String dirPath = file.getParent();
                String fileName = file.getName();
                Downloader.DownloadRequest request = new Downloader.DownloadRequest<>(url, dirPath, fileName);
                Downloader downloader = new Downloader<>(request);
                // download progress
                downloader.progressListener = new DownloadProgressListener() {
                    @Override
                    public void onProgress(long downloadedBytes, long totalBytes){
                        // The maximum follows totalBytes on every update, so 2000000 of 5000000
                        // bytes gives value 2000000 against max 5000000.
                        progressView.setMaxValue(totalBytes);
                        progressView.setValue(downloadedBytes);

                    }
                } ;
                // download finished or failed
                downloader.downloadCallback = new DownloadCallback() {

                    @Override
                    public void onSuccess() {
                        // If the file is missing after success, no player is built and only the
                        // dialogs are closed.
                        if (file.exists()) {
                            try {
                                if (activity.mediaPlayer != null) {
                                    activity.mediaPlayer.release();
                                }
                                activity.mediaPlayer = new MediaPlayer();
                                try {
                                    // Same playback setup as the local case.
                                    activity.mediaPlayer.setDataSource(file.getPath());
                                    activity.mediaPlayer.prepare();
                                    activity.SBSongSeek.setMaxValue(activity.mediaPlayer.getDuration());
                                    activity.mediaPlayer.seekTo(0);
                                    activity.SBSongSeek.setLeftProgress(0);
                                    activity.SBSongSeek.setRightProgress(activity.mediaPlayer.getDuration());
                                    activity.SBSongSeek.setProgressValue(activity.SBSongSeek.getLeftProgress());
                                    activity.mediaPlayer.start();
                                    activity.progressHandler.schedule();
                                    activity.TVSongStartTime.setText("00:00");
                                    activity.TVSongEndTime.setText(activity.formatTime(activity.mediaPlayer.getDuration()));
                                    activity.TVSongName.setText(file.getName());
                                    activity.TVSongName.setSelected(true);
                                    activity.TVSongArtist.setText("Unknown");
                                    activity.TVSongArtist.setSelected(true);
                                    activity.TVSongDuration.setText(activity.formatTime(activity.mediaPlayer.getDuration()));
                                    activity.IVPlayPause.setImageResource(R.drawable.ic_song_play);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "Video error", Toast.LENGTH_SHORT).show();
                                }
                                activity.SBSongSeek.setMaxValue(activity.mediaPlayer.getDuration());
                                activity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        mediaPlayer.start();
                                    }
                                });
                            } catch (Exception e3) {
                                Log.i("SelectSongActivity", "Exception:--" + e3.getMessage());
                            }
                        }
                        // Uses the static helper that VideoAdActivity.onCreate creates, so such an
                        // activity must have been created before a download succeeds.
                        VideoAdActivity.progressDialogHelper.hideProgress();
                        dialog.dismiss();

                    }

                    @Override
                    public void onError(DownloadException e) {
                        // The partial file is removed so that the next selection downloads again
                        // instead of playing an incomplete file.
                        dialog.dismiss();
                        if (file.exists()) {
                            file.delete();
                        }
                        Toast.makeText(activity, "oops,Somethng Went Wrong", Toast.LENGTH_LONG).show();
                    }
                };
                // Both listeners are assigned before the request is handed to the manager.
                DownloadManager.getInstance().enqueue(downloader);
            }
        }
    }
}
