/*
 * Measures elapsed time with System.nanoTime and formats it for logging. A watcher is started,
 * either directly or through createAndStart, then stopped and formatted. finishAndLog combines the
 * stop, the formatting and an Android log entry. Stopping a watcher that was never started resets
 * it, so it reports zero.
 */
package com.belrobex.renren.ui.yjz;

import android.util.Log;

import java.text.NumberFormat;

public class TimeWatcher {
    private String name;

    private long startTime;
    private long stopTime;
    private long elapsedNanos;

    private NumberFormat numberFormat = NumberFormat.getNumberInstance();

    public TimeWatcher(String name) {
        this.name = name;
    }

    public static TimeWatcher createAndStart(String name) {
        TimeWatcher timeWatcher = new TimeWatcher(name);
        timeWatcher.start();
        return timeWatcher;
    }

    /**
     * Whole milliseconds are truncated, so 2,500,000 ns gives "2 ms". Below one millisecond, for
     * example 750,000 ns, the nanoseconds are printed with locale-dependent digit grouping.
     */
    public String formatElapsed() {
        long elapsedMills = elapsedNanos / 1000000;
        if (elapsedMills > 0) {
            return elapsedMills + " ms";
        }
        return numberFormat.format(elapsedNanos % 1000000) + " ns";
    }

    public void reset() {
        startTime = 0;
        stopTime = 0;
        elapsedNanos = 0;
    }

    /**
     * Resetting first clears any earlier stop time and elapsed value, so one watcher can be
     * reused.
     */
    public void start() {
        reset();
        startTime = System.nanoTime();
    }

    public void stop() {
        // A startTime of 0 marks a watcher that was never started. It is reset instead, so
        // formatElapsed reports "0 ns".
        if (startTime != 0) {
            stopTime = System.nanoTime();
            elapsedNanos = stopTime - startTime;
        } else {
            reset();
        }
    }

    public String finishAndLog() {
        stop();
        String result = name + " cost time:" + formatElapsed();
        Log.i("TimeWatcher", result);
        return result;
    }

}
