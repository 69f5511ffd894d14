/*
 * Base class for the Robolectric tests. startCleanly runs before each test: it starts
 * StandInServer, resets the static ad state, installs MediaStoreProvider and gives FileProvider
 * and StorageDirs fresh storage paths. Static helpers serve an edited ad configuration, make and
 * inspect real media files with the host's ffmpeg and ffprobe, lay out a list to reach a row, and
 * run the main looper until a condition holds. Tests that make media need ffmpeg and ffprobe on
 * the PATH.
 */
package com.app.video.videoeffects;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsConfig;
import app.gallery.data.StorageDirs;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/** Shared set-up: the stand-in server runs, the app's static state starts clean. */
public abstract class AppTestSupport {
    public static final String CONFIG_PATH = "/Ads/Services/app_services.php";

    /** The stand-in server's ad configuration with one text replaced. */
    public static void serveConfig(String text, String replacement) throws IOException {
        // Reads the configuration from the directory named by the stubs.www system property; the
        // edited copy is served at the same path, and the file on disk stays as it was.
        String config = new String(Files.readAllBytes(Paths.get(System.getProperty("stubs.www"), CONFIG_PATH)), StandardCharsets.UTF_8);
        // Failing when the text is absent stops a test from running quietly against an unedited
        // configuration.
        if (!config.contains(text)) {
            throw new AssertionError("configuration has no " + text);
        }
        StandInServer.serve(CONFIG_PATH, config.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void startCleanly() throws Exception {
        StandInServer.start();
        StandInServer.forget();
        // These statics outlive a single test in the same process, so each goes back to its start
        // value: no groups, no screen, ad index -1 and place 0.
        AdsConfig.adGroups = new ArrayList<>();
        AdsConfig.currentScreen = "";
        AdsConfig.adIndex = -1;
        AdsConfig.placeIndex = 0;
        MediaStoreProvider.install();
        // Each test has its own storage folders: paths worked out for an earlier test are dropped.
        Field pathStrategies = FileProvider.class.getDeclaredField("sCache");
        pathStrategies.setAccessible(true);
        ((Map<?, ?>) pathStrategies.get(null)).clear();
        // Points the app's folder into this test's external storage directory.
        StorageDirs.baseDir = new File(Environment.getExternalStorageDirectory(), "Snack_Video");
    }

    /** Makes a media file with this machine's ffmpeg from the given lavfi sources and options. */
    public static File ffmpeg(File file, String... arguments) throws Exception {
        file.getParentFile().mkdirs();
        // -nostdin keeps ffmpeg from reading input, -loglevel error limits its output to errors,
        // and -y overwrites a file left by an earlier run. The output path goes last, after the
        // caller's arguments.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error", "-y"));
        command.addAll(Arrays.asList(arguments));
        command.add(file.getAbsolutePath());
        // inheritIO sends ffmpeg's errors to the test output, and a non-zero exit fails the test.
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
            throw new AssertionError("ffmpeg could not make " + file);
        }
        return file;
    }

    /** A clip of the given size and length with a tone, as a device would hold it. */
    public static File clip(File file, int width, int height, int seconds) throws Exception {
        // testsrc gives a test pattern at 10 frames per second and sine gives a tone; -t cuts both
        // to the given seconds, encoded as mpeg4 video and aac audio.
        return ffmpeg(file, "-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=10", "-f", "lavfi", "-i", "sine",
                "-t", String.valueOf(seconds), "-pix_fmt", "yuv420p", "-c:v", "mpeg4", "-c:a", "aac");
    }

    /** What ffprobe says of a file's first video stream: "width,height" and then its duration. */
    public static String probe(File file) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height:format=duration", "-of", "csv=p=0", file.getAbsolutePath()).redirectErrorStream(true).start();
        // ffprobe prints the stream line and then the format line; joining them gives e.g.
        // "640,480 3.000000" for a 640×480 clip of three seconds.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim().replace('\n', ' ');
        process.waitFor();
        return output;
    }

    /** The row at position, after laying the list out large enough to hold every row. */
    public static View row(RecyclerView list, int position) {
        // 2000 by 20000 px lets every row be laid out so its holder can be found. A position past
        // the adapter gives no holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until condition holds, letting background work go on meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        // A 20-second limit measured in wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 20000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs only the tasks already due on the main looper; the 20 ms sleep gives
            // background threads time to post more.
            main.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass runs whatever the step that made the condition true has posted. It also
        // runs when the condition held from the start.
        main.idle();
    }
}
