/*
 * Serializable pair of long start and end values, set together at construction and publicly
 * mutable afterwards.
 */
package app.storage;

import java.io.Serializable;

public class TimeRange implements Serializable {

    public long start;
    public long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end   = end;
    }

}
