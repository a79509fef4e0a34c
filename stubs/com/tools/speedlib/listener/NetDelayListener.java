/*
 * Stand-in for the speedlib speed-test library (com.tools.speedlib): no package registry
 * reachable here serves it. Receives the measured delay, like "12ms".
 */
package com.tools.speedlib.listener;

public interface NetDelayListener {
    void result(String content);
}
