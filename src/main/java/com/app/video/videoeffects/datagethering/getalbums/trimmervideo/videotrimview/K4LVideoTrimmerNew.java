/*
 * Builds its children in code: a video view that takes the spare height, the range bar, the
 * position bar, an info line, and cancel and save buttons. Once the clip is prepared, the range
 * runs from 0 to the clip length or maxDuration, whichever is shorter. A 100 ms loop keeps
 * playback inside the range and redraws the position, and thumb moves update startMs and endMs,
 * pulling the other thumb to hold the maximum length. Save pauses and reports the range; cancel
 * stops playback and reports.
 */
package com.app.video.videoeffects.datagethering.getalbums.trimmervideo.videotrimview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.video.core.main.editor.gallery.trimmer.listener.RangeSeekBarListener;
import app.video.core.main.editor.gallery.trimmer.listener.TrimVideoListener;

import java.util.Locale;

/**
 * The trim screen's view: plays the clip, lets the user choose a range of at most maxDuration
 * seconds on a RangeSeekBarView, shows the range and the play position on K4LProgressBarViewK4L,
 * and hands the range to the TrimVideoListener on save.
 */
public class K4LVideoTrimmerNew extends LinearLayout implements RangeSeekBarListener {
    public final VideoView videoView;
    public final RangeSeekBarView rangeSeekBar;
    public final K4LProgressBarViewK4L progressBar;
    public final TextView infoText;
    public final Button saveButton;
    public final Button cancelButton;
    public TrimVideoListener trimVideoListener;
    /**
     * A value of 0 means no limit: the prepare step and both thumb handlers then skip every
     * maximum check.
     */
    public int maxDurationMs;
    public int durationMs;
    public int startMs;
    public int endMs;
    /** Set while one thumb pulls the other, so the pulled thumb does not pull back. */
    private boolean pulling;
    /**
     * A single Runnable kept in a field, which updateProgress reposts itself.
     */
    private final Runnable progressTask = this::updateProgress;

    public K4LVideoTrimmerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        // Height 0 with weight 1 lets the video fill whatever height the other rows leave.
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        rangeSeekBar = new RangeSeekBarView(context, null);
        addView(rangeSeekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96));
        progressBar = new K4LProgressBarViewK4L(context, null);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        infoText = new TextView(context);
        addView(infoText);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText("Cancel");
        buttons.addView(cancelButton);
        saveButton = new Button(context);
        saveButton.setText("Save");
        buttons.addView(saveButton);
        addView(buttons);
        rangeSeekBar.addOnRangeSeekBarListener(this);
        // Both this view and the progress bar listen to the thumbs.
        rangeSeekBar.addOnRangeSeekBarListener(progressBar);
        saveButton.setOnClickListener(v -> {
            if (trimVideoListener != null) {
                // This is read before pause, which would make isPlaying return false.
                boolean playing = videoView.isPlaying();
                videoView.pause();
                // The start report always comes before the range.
                trimVideoListener.onTrimStarted();
                trimVideoListener.onTrimVideo(startMs, endMs, playing);
            }
        });
        cancelButton.setOnClickListener(v -> {
            videoView.stopPlayback();
            if (trimVideoListener != null) {
                trimVideoListener.onTrimCancelled();
            }
        });
    }

    public void setMaxDuration(int seconds) {
        maxDurationMs = seconds * 1000;
    }

    public void setOnTrimVideoListener(TrimVideoListener listener) {
        trimVideoListener = listener;
    }

    public void setVideoInformationVisibility(boolean visible) {
        infoText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Plays the clip; once prepared, the range starts at 0 and is at most maxDuration long. */
    public void setVideoUri(Uri uri, Context context) {
        videoView.setOnPreparedListener(this::onVideoPrepared);
        // At the end of the clip, the position returns to the range start.
        videoView.setOnCompletionListener(player -> videoView.seekTo(startMs));
        videoView.setVideoURI(uri);
    }

    public void onVideoPrepared(MediaPlayer player) {
        durationMs = player.getDuration();
        startMs = 0;
        // For a 90000 ms clip with maxDuration 30 s, endMs is 30000 and the end thumb sits at 33.3
        // %.
        endMs = maxDurationMs > 0 ? Math.min(durationMs, maxDurationMs) : durationMs;
        rangeSeekBar.setThumbValue(0, 0);
        rangeSeekBar.setThumbValue(1, percentOf(endMs));
        updateInfo();
        videoView.start();
        // Starts the progress loop, which runs until the view leaves its window.
        post(progressTask);
    }

    private float percentOf(int ms) {
        // Guards the division while the duration is 0.
        return durationMs > 0 ? 100f * ms / durationMs : 0;
    }

    /** Follows the play position and keeps playback inside the chosen range. */
    public void updateProgress() {
        int position = videoView.getCurrentPosition();
        // A position at or past endMs, or before startMs, jumps back to startMs, which loops
        // playback inside the range.
        if (position >= endMs || position < startMs) {
            videoView.seekTo(startMs);
            position = startMs;
        }
        progressBar.updateRightRect(position, durationMs, percentOf(position));
        updateInfo();
        if (isAttachedToWindow()) {
            // Stops reposting once the view is detached, so a removed view does not keep polling
            // the player.
            postDelayed(progressTask, 100);
        }
    }

    private void updateInfo() {
        infoText.setText(String.format(Locale.US, "%s - %s (%s)", time(startMs), time(endMs), time(videoView.getCurrentPosition())));
    }

    private static String time(int ms) {
        // Minutes are not capped: 3725000 ms shows as 62:05.
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    /** Moves the start and pulls the end along when the range would pass the maximum. */
    @Override
    public void onStartThumbChanged(RangeSeekBarView view, int thumbIndex, float thumbValue) {
        // For a 120000 ms clip with the thumb at 20 %, startMs is 24000.
        startMs = Math.round(durationMs * thumbValue / 100f);
        // With endMs 60000 and a maximum of 30000, the range is 36000, so the end thumb is set to
        // percentOf(54000), which is 45 %.
        if (maxDurationMs > 0 && endMs - startMs > maxDurationMs && !pulling) {
            pulling = true;
            view.setThumbValue(1, percentOf(startMs + maxDurationMs));
            pulling = false;
        }
        // Seeks so the picture shows the new start; moving the end thumb does not seek.
        videoView.seekTo(startMs);
        updateInfo();
    }

    /** Moves the end and pulls the start along when the range would pass the maximum. */
    @Override
    public void onEndThumbChanged(RangeSeekBarView view, int thumbIndex, float thumbValue) {
        endMs = Math.round(durationMs * thumbValue / 100f);
        if (maxDurationMs > 0 && endMs - startMs > maxDurationMs && !pulling) {
            pulling = true;
            // The same rule in reverse: the start thumb goes to endMs minus the maximum.
            view.setThumbValue(0, percentOf(endMs - maxDurationMs));
            pulling = false;
        }
        updateInfo();
    }

    @Override
    public void onStartThumbReleased(RangeSeekBarView view, int thumbIndex, float thumbValue) {
    }

    @Override
    public void onEndThumbReleased(RangeSeekBarView view, int thumbIndex, float thumbValue) {
    }
}
