/*
 * Stand-in for the speedlib speed-test library (com.tools.speedlib): no package registry
 * reachable here serves it. Speeds are in bytes per second, percent is 0-100.
 */
package com.tools.speedlib.listener;

public interface SpeedListener {
    void speeding(long speed, long percent);

    void finishSpeed(long speed, long percent);
}
