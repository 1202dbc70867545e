/*
 * Holds a start time and an end time in milliseconds as mutable public fields.
 */
package player.model;

public final class TimeRange {
    public long startMs;
    public long endMs;

    public TimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
