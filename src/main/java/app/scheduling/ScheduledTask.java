/*
 * Runnable carrying a start delay, period and timeout plus a repeating flag, all final and fixed
 * when the object is constructed.
 */
package app.scheduling;

public final class ScheduledTask implements Runnable {

    public final boolean repeating;

    public final long delayMillis;
    public final long periodMillis;
    public final long timeoutMillis;

    public ScheduledTask(long delayMillis, long periodMillis, long timeoutMillis, boolean repeating) {
        this.delayMillis   = delayMillis;
        this.periodMillis  = periodMillis;
        this.timeoutMillis = timeoutMillis;
        this.repeating     = repeating;
    }

    @Override
    public void run() {
    }

}
