/*
 * Handles a tap on a row of the full offline song list. A tap from the row's button releases any
 * current player and loads that track into a new MediaPlayer on the activity. It then stretches
 * the range bar over the whole track, starts looping playback and fills the title, artist and time
 * labels. Any other tap hands the track's file path to the activity's CopyAudioTask.
 */
package app.songs.select;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.app.video.videoeffects.activity.Partically_SelectSongActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.music.list.MusicAdapter;

/**
 * Selection listener for the full list: positions index offlineSongs, not the filtered lists used
 * by SongSearchWatcher.
 */
public class SongListClickListener implements MusicAdapter.MusicSelectionListener {
    public final Partically_SelectSongActivity activity;

    public SongListClickListener(Partically_SelectSongActivity selectSongActivity) {
        this.activity=selectSongActivity;
    }

    @Override
    public void onSelectionChanged(int position, boolean fromButton) {
        if (fromButton == true) {
            // The labels are filled before loading, so they already name the chosen track even if
            // the player below fails to load it.
            this.activity.TVSongName.setText(this.activity.offlineSongs.get(position).title);
            this.activity.TVSongName.setSelected(true);
            this.activity.TVSongArtist.setText(this.activity.offlineSongs.get(position).singer);
            this.activity.TVSongArtist.setSelected(true);
            this.activity.TVSongDuration.setText(this.activity.formatTime(this.activity.offlineSongs.get(position).duration));
            this.activity.IVPlayPause.setImageResource(R.drawable.ic_song_play);
            try {
                if (this.activity.mediaPlayer != null) {
                    // The null check covers the case where no player has been created yet; the
                    // released instance is then replaced by a fresh one.
                    this.activity.mediaPlayer.release();
                }
                this.activity.mediaPlayer = new MediaPlayer();
                try {
                    this.activity.mediaPlayer.setDataSource(this.activity.offlineSongs.get(position).fileUrl);
                    // prepare() loads the file synchronously, and the getDuration() calls below
                    // depend on it having succeeded.
                    this.activity.mediaPlayer.prepare();
                    this.activity.SBSongSeek.setMaxValue(this.activity.mediaPlayer.getDuration());
                    this.activity.mediaPlayer.seekTo(0);
                    this.activity.SBSongSeek.setLeftProgress(0);
                    // The right thumb goes to the full duration, so the whole track starts
                    // selected; a 180000 ms track gives a range of 0 to 180000.
                    this.activity.SBSongSeek.setRightProgress(this.activity.mediaPlayer.getDuration());
                    this.activity.SBSongSeek.setProgressValue(this.activity.SBSongSeek.getLeftProgress());
                    this.activity.mediaPlayer.start();
                    // Playback is started first, then progressHandler.schedule() is called, the
                    // same order used by every other start in this package.
                    this.activity.progressHandler.schedule();
                    // The end and duration labels use the duration stored with the song entry, not
                    // the one reported by the player.
                    this.activity.TVSongEndTime.setText(this.activity.formatTime(this.activity.offlineSongs.get(position).duration));
                    this.activity.TVSongStartTime.setText("00:00");
                    this.activity.TVSongName.setText(this.activity.offlineSongs.get(position).title);
                    this.activity.TVSongName.setSelected(true);
                    this.activity.TVSongArtist.setText(this.activity.offlineSongs.get(position).singer);
                    this.activity.TVSongArtist.setSelected(true);
                    this.activity.TVSongDuration.setText(this.activity.formatTime(this.activity.offlineSongs.get(position).duration));
                    this.activity.IVPlayPause.setImageResource(R.drawable.ic_song_play);
                } catch (Exception e) {
                    // A load failure is printed and shown, and the listener setup below is skipped.
                    try {
                        e.printStackTrace();
                        Toast.makeText(this.activity.getApplicationContext(), "Video error", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (IllegalArgumentException e2) {
                        e2.printStackTrace();
                        return;
                    } catch (RuntimeException e3) {
                        e3.printStackTrace();
                        return;
                    } catch (Exception e32) {
                        Toast.makeText(this.activity.getApplicationContext(), "Video error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // This block runs only when loading succeeded, because every path in the catch
                // above returns.
                try {
                    this.activity.SBSongSeek.setMaxValue(this.activity.mediaPlayer.getDuration());
                    // Completion restarts the player, so the selected track loops until another
                    // one is chosen.
                    this.activity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
                    Toast.makeText(this.activity.getApplicationContext(), "Video error", Toast.LENGTH_SHORT).show();
                }
            } catch (IllegalArgumentException e42) {
                e42.printStackTrace();
            } catch (RuntimeException e52) {
                e52.printStackTrace();
            } catch (Exception e62) {
                Toast.makeText(this.activity.getApplicationContext(), "Video error", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The task starts only when position lies inside offlineSongs.
            for (int i = 0; i < this.activity.offlineSongs.size(); i++) {
                // The loop only checks that position is a valid index, then starts a single
                // CopyAudioTask for that entry and returns; an out-of-range position does nothing.
                if (i == position) {
                    String absolutePath = this.activity.offlineSongs.get(position).fileUrl;
                    this.activity.new CopyAudioTask(absolutePath).execute(new String[]{""});
                    return;
                }
            }
        }
    }
}
