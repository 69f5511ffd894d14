/*
 * Builds a video in up to three asynchronous mobile-ffmpeg passes. createVideoFromImages encodes
 * numbered PNGs from the SelectedImage folder into a temporary video and, on success, calls
 * overlayVideo to combine it with a second input. With save set, that success chains into
 * addWatermark; otherwise the result path is stored and the next ad is shown. The overlay and
 * watermark passes delete their main input after success, and every pass hides the shared static
 * progress dialog and shows a toast on failure. The passes share the static ffmpeg log callback
 * and the watermarking flag.
 */
package app.video;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.gallery.data.StorageDirs;
import app.songs.select.VideoAdActivity;
import app.util.TimeUtils;
import app.video.share.VideoFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FFmpegHandler {

    /**
     * Set by overlayVideo's success path just before addWatermark runs, and cleared when the
     * watermark run succeeds or fails. Listener reads it to show a waiting message instead of a
     * percentage.
     */
    public boolean watermarking = false;

    public interface ProcessListener {

    }

    public FFmpegHandler(ProcessListener processListener) {
    }

    /**
     * Encodes the images named by the pattern %04d.png (four-digit zero-padded names such as
     * 0001.png) into a temporary video, then passes that video and outputName to overlayVideo.
     * Each image lasts 30/frame seconds.
     */
    public void createVideoFromImages(final Activity activity, final String outputName, int frame, final boolean save) {
        if (checkStoragePermission(activity)) {
            final String videoPath = VideoFileUtils.getTempVideoPath(activity, true);
            File file = new File(StorageDirs.baseDir, "SelectedImage");
            // Without the image folder there is no ffmpeg run and no callback, so the progress
            // dialog is left as it is.
            if (!file.exists()) {
                return;
            }
            Log.e("FFmpegHandler", "***************************************************  imageToVideo: ***************************************************");
            String imageToVideo = VideoFileUtils.imageToVideoKey;
            // Float division, so frame 10 gives 3.0 and the command's -framerate 1/3.0, which
            // means one image every three seconds; frame 0 gives Infinity instead of throwing.
            float _frame = (float) 30 / (float) frame;
            String workingDirectory = new File(file.getPath()).getAbsolutePath() + File.separator;
            // The pattern, imageToVideoKey and the output path are joined with no added spaces, so
            // that key has to supply its own leading and trailing separators.
            FFmpeg.executeAsync(
                    "-framerate 1/" + (_frame) + " -i " + workingDirectory + "%04d.png" + imageToVideo + videoPath,
                    new ExecuteCallback() {
                        @Override
                        public void apply(long executionId, int returnCode) {
                            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                                dismissProgress(activity);
                                Log.i("mobile-ffmpeg", "Async command execution completed successfully.");
                                // The temporary video becomes the main input and outputName the
                                // second input; false keeps -shortest out of the overlay command.
                                overlayVideo(activity, videoPath, outputName, save, false);
                            } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                                Log.i("mobile-ffmpeg", "Async command execution cancelled by user.");
                            } else {
                                Toast.makeText(activity, "oops, Something Went Wrong,Please Try later", Toast.LENGTH_LONG).show();
                                dismissProgress(activity);
                                Log.i("mobile-ffmpeg", String.format("Async command execution failed with returnCode=%d.", returnCode));
                            }
                        }
                    }
            );
            // Replaces the single static ffmpeg log callback that all passes share; here each line
            // is only echoed to logcat.
            Config.logCallbackFunction = new LogCallback() {
                @Override
                public void apply(LogMessage ffmpegLogMessage) {
                    Log.e("mobile-ffmpeg", ffmpegLogMessage.text);
                    if (ffmpegLogMessage.text.contains("time=")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            };
        }
    }

    /**
     * Hiding is posted to the UI thread because it touches views. progressDialogHelper is static and may be
     * null.
     */
    public void dismissProgress(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (VideoAdActivity.progressDialogHelper != null) {
                    VideoAdActivity.progressDialogHelper.hideProgress();
                }
            }
        });
    }

    /**
     * Combines path (main input) with imagePath (second input) through overlayVideoKey. The key is
     * followed directly by -b, so it has to end with a space. When isDateVideo is set, -shortest
     * stops encoding at the end of the shorter input.
     */
    public void overlayVideo(final Activity activity, final String path, final String imagePath, final boolean save, final boolean isDateVideo) {
        if (checkStoragePermission(activity)) {
            // With save, this output is an intermediate file that addWatermark reads and then
            // deletes, writing its own result to getVideoOutputPath.
            final String outputPath = save ? VideoFileUtils.createVideoFilePath() : VideoFileUtils.getVideoOutputPath();
            Log.e("FFmpegHandler", "***************************************************  overlyVideo: ***************************************************");
            String overlay = VideoFileUtils.overlayVideoKey;
            String cmd = "-i " + path + " -i " + imagePath + overlay + "-b 48000k " + outputPath;

            if (isDateVideo) {
                cmd = "-i " + path + " -i " + imagePath + overlay + "-shortest -b 48000k " + outputPath;
            }
            // Holds the duration of imagePath in milliseconds, as METADATA_KEY_DURATION reports.
            // It stays 0 if the source can't be read or the value can't be parsed.
            long timeInSeconds = 0;
            Uri u = Uri.parse(imagePath);
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(activity, u);
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever.release();
                timeInSeconds = Long.parseLong(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final long finalTimeInSeconds = timeInSeconds;
            FFmpeg.executeAsync(cmd, new ExecuteCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    if (returnCode == Config.RETURN_CODE_SUCCESS) {
                        dismissProgress(activity);
                        Log.i(Config.TAG, "Async command execution completed successfully.");
                        // Only the main input is deleted; the file at imagePath is kept.
                        VideoFileUtils.deleteFileIfExists(new File(path));
                        if (save) {
                            // Set before addWatermark because that pass installs no log callback
                            // of its own. The Listener from this pass keeps receiving lines and
                            // must show a waiting message, since its duration belongs to the
                            // overlay input.
                            watermarking = true;
                            addWatermark(outputPath, activity);
                        } else {
                            if (VideoAdActivity.progressDialogHelper != null) {
                                VideoAdActivity.progressDialogHelper.hideProgress();
                            }
                            // The finished file is recorded in the static lastPath before the ad
                            // is shown.
                            VideoFileUtils.lastPath = outputPath;
                            AdsConfig.currentScreen = "Partically_ShareVideoActivity";
                            AdsManager.showNextAd(activity);
                        }
                    } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                        Log.i(Config.TAG, "Async command execution cancelled by user.");
                    } else {
                        Toast.makeText(activity, "oops, Something Went Wrong,Please Try later", Toast.LENGTH_LONG).show();
                        dismissProgress(activity);
                        Log.i(Config.TAG, String.format("Async command execution failed with returnCode=%d.", returnCode));
                    }
                }
            });
            // Installed after the job starts and replaces the shared callback; it stays in effect
            // through any following addWatermark run.
            Config.logCallbackFunction = new Listener(this, activity, finalTimeInSeconds);
        }
    }

    /**
     * Turns ffmpeg log lines into progress text, posting each update to the activity's UI thread.
     * It keeps the handler so watermarking is read when the update runs, not when the line
     * arrived.
     */
    private static class Listener implements LogCallback {
        private final FFmpegHandler handler;
        private final Activity activity;
        private final long duration;

        Listener(FFmpegHandler handler, Activity activity, long duration) {
            this.handler = handler;
            this.activity = activity;
            this.duration = duration;
        }

        @Override
        public void apply(LogMessage ffmpegLogMessage) {
            Log.e("mobile-ffmpeg", ffmpegLogMessage.text);
            CharSequence logLine = ffmpegLogMessage.text;
            // Only lines that contain time= carry an encoding position; all other lines are just
            // logged.
            if (ffmpegLogMessage.text.contains("time=")) {
                activity.runOnUiThread(new Listener.ProgressUpdater(this, logLine.toString()));
            }
        }

        private static class ProgressUpdater implements Runnable {
            private final Listener parent;
            private final String line;

            ProgressUpdater(Listener parent, String line) {
                this.parent = parent;
                this.line = line;
            }

            @Override
            public void run() {
                // position reported by ffmpeg, relative to the media duration, in percent
                double convertedTimeInSeconds = Double.valueOf
                        (TimeUtils.parseTime(line.substring(line.lastIndexOf("time=") + 5, line.lastIndexOf("time=") + 16)));
                // The position is the 11 characters after the last time=, for example 00:01:05.50;
                // a line with fewer characters there throws on substring. If duration is 0, the
                // double division gives Infinity, which is cast to Integer.MAX_VALUE and shown as
                // 100%, or NaN at time zero, which is cast to 0.
                int progress = (int) ((convertedTimeInSeconds / (double) parent.duration) * 100);
                if (VideoAdActivity.progressDialogHelper != null) {
                    // During the watermark pass a fixed message replaces the percentage.
                    if (parent.handler.watermarking) {
                        if (VideoAdActivity.progressDialogHelper.progressText != null) {
                            VideoAdActivity.progressDialogHelper.progressText.setText("wait a moment.");
                        }
                    } else {
                        // Values at or above 100 are shown as exactly 100%.
                        if (progress >= 100) {
                            if (VideoAdActivity.progressDialogHelper.progressText != null) {
                                VideoAdActivity.progressDialogHelper.progressText.setText("100%");
                            }
                        } else {
                            // Shows the same percentage as progress, recomputed from the line with
                            // the same formula, followed by a percent sign.
                            VideoAdActivity.progressDialogHelper.setProgressText("" + (int) ((Double.valueOf
                                    (TimeUtils.parseTime(line.substring(line.lastIndexOf("time=") + 5, line.lastIndexOf("time=") + 16))) / (double) parent.duration) * 100) + "%");
                        }
                    }
                }
            }
        }
    }

    /**
     * Last pass: overlays the watermark image 5 px from the right and top edges of videoPath and
     * copies the audio stream unchanged. It writes to getVideoOutputPath, with -y overwriting any
     * earlier result. On success it deletes videoPath and hands off lastPath and the next ad, as
     * overlayVideo does when save is false.
     */
    public void addWatermark(final String videoPath, final Activity activity) {
        final String outputPath = VideoFileUtils.getVideoOutputPath();
        AssetManager assetManager = activity.getAssets();
        File file = new File(VideoFileUtils.getWatermarkPath(activity));

        // copy the watermark image out of the assets once
        if (!file.exists()) {
            // A copy error is only logged; the ffmpeg run below still starts and reaches its error
            // branch if it cannot read the watermark file.
            try {
                InputStream in = assetManager.open("logo/watermark_logo.png");
                OutputStream out = new FileOutputStream(file.getPath());
                // Copies in 1 KB chunks; read can return fewer bytes than the buffer holds, so
                // only the bytes read are written, and it returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.flush();
                out.close();
            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: ", e);
            }
        }
        Log.e("FFmpegHandler", "***************************************************  addWatermark: ***************************************************");
        String overlay = " -filter_complex overlay=main_w-overlay_w-5:5 ";
        // The command is split on single spaces into arguments, so neither videoPath, the
        // watermark path nor outputPath may contain a space.
        String cmd = "-y -i " + videoPath + " -i " + VideoFileUtils.getWatermarkPath(activity) +
                overlay + "-preset ultrafast -pix_fmt yuv420p -c:a copy -b 48000k " + outputPath;
        FFmpeg.executeAsync(cmd.split(" "), new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    dismissProgress(activity);
                    Log.i(Config.TAG, "Async command execution completed successfully.");
                    VideoFileUtils.deleteFileIfExists(new File(videoPath));
                    watermarking = false;
                    if (VideoAdActivity.progressDialogHelper != null) {
                        VideoAdActivity.progressDialogHelper.hideProgress();
                    }
                    VideoFileUtils.lastPath = outputPath;
                    AdsConfig.currentScreen = "Partically_ShareVideoActivity";
                    AdsManager.showNextAd(activity);
                } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                    Log.i(Config.TAG, "Async command execution cancelled by user.");
                } else {
                    watermarking = false;
                    Toast.makeText(activity, "oops, Something Went Wrong,Please Try later", Toast.LENGTH_LONG).show();
                    dismissProgress(activity);
                    Log.i(Config.TAG, String.format("Async command execution failed with returnCode=%d.", returnCode));
                }
            }
        });
    }

    /**
     * Returns true below API 23, or when read or write storage access is already granted. Only
     * when both are denied does it request both with code 1111 and return false, so the calling
     * pass is skipped and nothing in this class resumes it.
     */
    public boolean checkStoragePermission(Activity activity) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                int MY_PERMISSIONS_STORAGE_READ_WRITE = 1111;
                int REQUEST_EXTERNAL_STORAGE = MY_PERMISSIONS_STORAGE_READ_WRITE;
                activity.requestPermissions(PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                return false;
            }
        }
        return true;
    }
}
