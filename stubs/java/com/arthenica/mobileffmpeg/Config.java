/* Stand-in for mobile-ffmpeg: return codes, the log callback and the last run's output. */
package com.arthenica.mobileffmpeg;

public class Config {
    public static final String TAG = "mobile-ffmpeg";
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    /** Hears every output line of every run while it is set. */
    public static volatile LogCallback logCallbackFunction;

    static volatile String lastCommandOutput;

    private Config() {
    }

    public static String getNativeLastCommandOutput() {
        return lastCommandOutput;
    }
}
