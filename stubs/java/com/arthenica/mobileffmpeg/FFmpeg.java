/*
 * Stand-in for mobile-ffmpeg: hands each command to this machine's ffmpeg (Debian's package) on a
 * background thread, gives every output line to Config.logCallbackFunction, and calls the
 * callback on the main thread with ffmpeg's exit code.
 */
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong executions = new AtomicLong(3000);

    private FFmpeg() {
    }

    public static long executeAsync(String command, ExecuteCallback callback) {
        return executeAsync(parseArguments(command), callback);
    }

    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long executionId = executions.incrementAndGet();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int returnCode = run(executionId, arguments);
            main.post(() -> callback.apply(executionId, returnCode));
        }, "ffmpeg-" + executionId).start();
        return executionId;
    }

    private static int run(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        // Unlike the library, which runs ffmpeg inside the app's own process through native code,
        // this stub starts an ffmpeg child process and always puts -nostdin and -hide_banner ahead
        // of the caller's arguments.
        command.add("-nostdin");
        command.add("-hide_banner");
        for (String argument : arguments) {
            command.add(argument);
        }
        StringBuilder output = new StringBuilder();
        int returnCode;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                StringBuilder line = new StringBuilder();
                int c;
                // ffmpeg ends its progress lines with a carriage return, the others with a newline.
                while ((c = reader.read()) != -1) {
                    output.append((char) c);
                    if (c == '\n' || c == '\r') {
                        deliver(executionId, line);
                    } else {
                        line.append((char) c);
                    }
                }
                deliver(executionId, line);
            }
            returnCode = process.waitFor();
        } catch (IOException e) {
            output.append(e.getMessage());
            // When the ffmpeg binary cannot be started or read, this stub gives return code 1 and
            // keeps the exception message as the last command output.
            returnCode = 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            returnCode = Config.RETURN_CODE_CANCEL;
        }
        Config.lastCommandOutput = output.toString();
        return returnCode;
    }

    private static void deliver(long executionId, StringBuilder line) {
        LogCallback logCallback = Config.logCallbackFunction;
        if (line.length() > 0 && logCallback != null) {
            logCallback.apply(new LogMessage(executionId, line.toString()));
        }
        line.setLength(0);
    }

    /** Splits a one-string command at spaces; single or double quotes keep a part whole. */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        boolean inArgument = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                inArgument = true;
            } else if (c == ' ') {
                if (inArgument) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
