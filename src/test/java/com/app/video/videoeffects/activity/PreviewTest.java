/*
 * Robolectric tests for the two preview screens, which lay a template clip over a background clip
 * or an image slideshow, take a song from the picker and then save. Each test builds real clip
 * files and registers their lengths with the shadow player. It then grants storage permissions and
 * launches the screen with the template path as an extra. The video screen reads its background
 * path from the static VideoFileUtils.lastUrl, so that field must be set before the activity is
 * built. The watermark tests let the save flow reach its failure toast, then call
 * ffmpegHandler.addWatermark directly and follow the result to the share screen.
 */
package com.app.video.videoeffects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.gallery.data.ImageData;
import app.gallery.data.StorageDirs;
import app.songs.select.VideoAdActivity;
import app.video.share.VideoFileUtils;

import com.app.video.videoeffects.AppTestSupport;
import com.app.video.videoeffects.BaseApplication;
import com.app.video.videoeffects.transpretvideooverlyactivity.AlphaMovieView;
import com.app.video.videoeffects.transpretvideooverlyactivity.Partically_ImagePreviewActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest extends AppTestSupport {
    /**
     * Exact toast text the preview screens show when a processing step fails; tests poll
     * ShadowToast for an equal string, so any change in spacing or punctuation makes those waits
     * time out.
     */
    static final String FAILED = "oops, Something Went Wrong,Please Try later";

    /** A clip the overlay view can play: a real file, known to the player by its length. */
    static File playable(String name, int seconds) throws Exception {
        File file = clip(new File(Environment.getExternalStorageDirectory(), "Snack_Video/" + name), 320, 240, seconds);
        // Registers the length in milliseconds (2 s becomes 2000) under a data source built from
        // Uri.parse of the plain path, so a player given that same path string gets a known
        // duration from ShadowMediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(file.getPath())),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return file;
    }

    private static Partically_VideoPreviewActivity videoPreview(File template, File background) {
        // The background clip is not passed in the intent; the screen reads this static field, so
        // it has to be set before buildActivity, and it stays set for later code in the same test.
        VideoFileUtils.lastUrl = background.getPath();
        // Permissions are granted before setup so the checks made while the activity is created
        // already see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() drives create, start and resume, so both players are already running when the
        // activity is returned.
        return Robolectric.buildActivity(Partically_VideoPreviewActivity.class, new Intent().putExtra("videoPath", template.getPath())).setup().get();
    }

    private static Intent startedForResult(Activity activity, int requestCode) {
        // Blocks until the screen has started something for a result, then checks its request code
        // before taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(requestCode, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        // get rather than peek removes the entry, so a later call in the same test sees the next
        // started activity.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void videoPreviewPlaysBothClipsTogglesAndTakesTheChosenSong() throws Exception {
        File template = playable("template.mp4", 2);
        File song = playable("with_song.mp4", 2);
        Partically_VideoPreviewActivity preview = videoPreview(template, playable("trimmed.mp4", 2));
        // Both the background video view and the overlay view start playing as part of setup.
        assertTrue(preview.videoView.isPlaying());
        assertTrue(preview.alphaMovieView.isPlaying());
        // Tapping the overlay pauses it and shows the play/pause button; tapping that button
        // resumes playback.
        preview.alphaMovieView.performClick();
        assertFalse(preview.alphaMovieView.isPlaying());
        assertEquals(View.VISIBLE, preview.playPauseButton.getVisibility());
        preview.playPauseButton.performClick();
        assertTrue(preview.alphaMovieView.isPlaying());

        preview.addMusicButton.performClick();
        // 101 is the request code the video screen uses for the song picker; the picker is handed
        // the template path under videoPathKey.
        Intent picker = startedForResult(preview, 101);
        assertEquals(Partically_SelectSongActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(template.getPath(), picker.getStringExtra(VideoFileUtils.videoPathKey));
        // receiveResult feeds onActivityResult; the chosen path is stored in videoPath2 and the
        // overlay is prepared again with the new clip, which leaves it in PREPARED rather than
        // playing.
        shadowOf(preview).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(VideoFileUtils.videoPathKey, song.getPath()));
        assertEquals(song.getPath(), preview.videoPath2);
        assertEquals(AlphaMovieView.PlaybackState.PREPARED, preview.alphaMovieView.state);
    }

    @Test
    public void keepingTheWatermarkRunsTheHiddenOverlayStepWhichFails() throws Exception {
        Partically_VideoPreviewActivity preview = videoPreview(playable("template.mp4", 2), playable("trimmed.mp4", 2));
        // Save opens a choice dialog; picking keep-watermark starts the overlay render, which ends
        // in the failure toast here.
        preview.saveButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IVKeepWaterMark).performClick();
        waitFor(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The watermark step, given its arguments, as the overlay step starts it on success. */
    private static File watermarked(Partically_VideoPreviewActivity preview, boolean waiting) throws Exception {
        File clip = playable("overlaid.mp4", 2);
        // Gives the background clip a 4000 ms duration; with the 2 s overlaid clip the last
        // reported progress comes to about 2000 / 4000 = 50 %, which the progress test accepts
        // within 45 to 55 %.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(preview, Uri.parse(VideoFileUtils.lastUrl)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // The save flow is first run to its failure toast so the screen is in the state a save
        // leaves it in before addWatermark is called directly.
        preview.saveButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IVKeepWaterMark).performClick();
        waitFor(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog lives on a static helper shared by the screens; it is shown here
        // because addWatermark writes its status into progressText.
        VideoAdActivity.progressDialogHelper.showProgress(preview);
        // The caller picks the flag: true leads the progress text to read "wait a moment.", false
        // leads it to a percentage.
        preview.ffmpegHandler.watermarking = waiting;
        preview.ffmpegHandler.addWatermark(clip.getPath(), preview);
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(Partically_ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        // On success the input clip is removed and the share screen receives the new file through
        // the videoOutputPath extra.
        assertFalse(clip.exists());
        return new File(share.getStringExtra("videoOutputPath"));
    }

    @Test
    public void watermarkGoesTopRightWhileTheProgressSaysWaitAndTheShareScreenOpens() throws Exception {
        Partically_VideoPreviewActivity preview = videoPreview(playable("template.mp4", 2), playable("trimmed.mp4", 2));
        File output = watermarked(preview, true);
        assertEquals("wait a moment.", VideoAdActivity.progressDialogHelper.progressText.getText().toString());
        // Pulls the first frame of the output as a PNG so pixels can be checked with ImageIO.
        File frame = ffmpeg(new File(output.getParent(), "frame.png"), "-i", output.getPath(), "-frames:v", "1");
        BufferedImage image = ImageIO.read(frame);
        // The mask keeps the top four bits of each channel and the OR sets the bottom four, so any
        // pixel whose channels are all 0xF0 or above turns into 0xFFFFFF. The pixel checked sits
        // 37 px in from the top-right corner, where the watermark has to be.
        assertEquals(0xFFFFFF, image.getRGB(image.getWidth() - 37, 37) & 0xF0F0F0 | 0x0F0F0F);
        // The matching pixel near the bottom-left corner must not be pure white, so the mark is
        // not also there.
        assertTrue((image.getRGB(37, image.getHeight() - 37) & 0xFFFFFF) != 0xFFFFFF);
    }

    @Test
    public void aFailedWatermarkSaysSoAndClosesTheProgress() throws Exception {
        Partically_VideoPreviewActivity preview = videoPreview(playable("template.mp4", 2), playable("trimmed.mp4", 2));
        VideoAdActivity.progressDialogHelper.showProgress(preview);
        preview.ffmpegHandler.watermarking = true;
        // A path that does not exist makes the watermark step fail; the handler must then show the
        // failure toast, dismiss the progress dialog and clear its watermarking flag.
        preview.ffmpegHandler.addWatermark(new File(preview.getCacheDir(), "missing.mp4").getPath(), preview);
        waitFor(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !VideoAdActivity.progressDialogHelper.dialog.isShowing());
        assertFalse(preview.ffmpegHandler.watermarking);
    }

    @Test
    public void progressIsTheTimeOverTheClipsDurationInPercent() throws Exception {
        Partically_VideoPreviewActivity preview = videoPreview(playable("template.mp4", 2), playable("trimmed.mp4", 2));
        watermarked(preview, false);
        String progress = VideoAdActivity.progressDialogHelper.progressText.getText().toString();
        // Accepts 45 % to 55 % followed by a percent sign, around the 50 % that 2 s over 4 s
        // gives.
        assertTrue(progress, progress.matches("(4[5-9]|5[0-5])%"));
    }

    @Test
    public void imagePreviewCyclesTheImagesAndWritesTheListBeforeTheHiddenRender() throws Exception {
        // The image list belongs to the application and persists, so it is cleared first to leave
        // only the two images added below.
        BaseApplication.getInstance().getImages().clear();
        for (String name : new String[]{"0001.png", "0002.png"}) {
            // ffmpeg writes a single 72x128 blue frame as each PNG in the SelectedImage folder the
            // screen reads.
            File image = ffmpeg(new File(StorageDirs.baseDir, "SelectedImage/" + name), "-f", "lavfi", "-i", "color=c=blue:s=72x128", "-frames:v", "1");
            ImageData data = new ImageData();
            data.imagePath = image.getPath();
            BaseApplication.getInstance().addImage(data);
        }
        File template = playable("template.mp4", 2);
        File song = playable("with_song.mp4", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Partically_ImagePreviewActivity preview = Robolectric.buildActivity(Partically_ImagePreviewActivity.class,
                new Intent().putExtra(VideoFileUtils.videoPathKey, template.getPath())).setup().get();
        // The first image is shown as a bitmap as soon as the screen is set up.
        assertTrue(preview.backgroundImage.getDrawable() instanceof BitmapDrawable);
        assertTrue(preview.isPlaying());
        // Running the posted main-looper tasks moves the slideshow to the second image.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, preview.selectedIndex);
        // After 15 s of looper time the index has wrapped back to 0, since there are only two
        // images.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(0, preview.selectedIndex);

        preview.addMusicButton.performClick();
        // The image screen uses request code 103 for the picker and keeps the returned song path
        // in outputFile.
        Intent picker = startedForResult(preview, 103);
        shadowOf(preview).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(VideoFileUtils.videoPathKey, song.getPath()));
        assertEquals(song.getPath(), preview.outputFile.getPath());

        preview.saveButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IVKeepWaterMark).performClick();
        // The concat list is written during the click, before the render runs: one "file '<path>'"
        // line per image, in order, split by a bare newline.
        String list = new String(Files.readAllBytes(new File(VideoFileUtils.tempDir, "video.txt").toPath()), StandardCharsets.UTF_8);
        assertEquals(Arrays.asList("file '" + new File(StorageDirs.baseDir, "SelectedImage/0001.png") + "'",
                "file '" + new File(StorageDirs.baseDir, "SelectedImage/0002.png") + "'"), Arrays.asList(list.split("\n")));
        // The render that follows the list ends in the failure toast.
        waitFor(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
    }
}
