/*
 * Stand-in for the speedlib speed-test library (com.tools.speedlib): no package registry
 * reachable here serves it. It measures for real: the TCP connect time to a host, then the
 * bytes per second read from a download URL. The URL is the system property "speedlib.url"
 * (default http://127.0.0.1:8080/speedtest.bin, on this machine). Callbacks run on the main thread,
 * until stopSpeed.
 */
package com.tools.speedlib;

import android.os.Handler;
import android.os.Looper;

import com.tools.speedlib.listener.NetDelayListener;
import com.tools.speedlib.listener.SpeedListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class SpeedManager {

    private static final String URL_PROPERTY = "speedlib.url";
    private static final String DEFAULT_URL = "http://127.0.0.1:8080/speedtest.bin";

    private final NetDelayListener delayListener;
    private final SpeedListener speedListener;
    private final String pingHost;
    private final int speedCount;
    private final int timeOut;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;

    private SpeedManager(Builder builder) {
        this.delayListener = builder.delayListener;
        this.speedListener = builder.speedListener;
        this.pingHost = builder.pingHost;
        this.speedCount = Math.max(1, builder.speedCount);
        this.timeOut = Math.max(1, builder.timeOut);
    }

    public void startSpeed() {
        final String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                measureDelay(url);
                download(url);
            }
        }, "speedlib").start();
    }

    // Stops the test: the download ends at its next chunk and no further callback runs.
    public void stopSpeed() {
        stopped = true;
    }

    // Times a TCP connect to the host (the ping host, or else the URL's) on the URL's port.
    private void measureDelay(String url) {
        try {
            URL u = new URL(url);
            String host = pingHost == null || pingHost.isEmpty() ? u.getHost() : pingHost;
            int port = u.getPort() == -1 ? u.getDefaultPort() : u.getPort();
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), timeOut);
            }
            final long ms = (System.nanoTime() - start) / 1_000_000;
            post(new Runnable() {
                @Override
                public void run() {
                    if (delayListener != null) {
                        delayListener.result(ms + "ms");
                    }
                }
            });
        } catch (IOException e) {
            // No delay to report; the download below fails too and finishes with 0.
        }
    }

    // Reads the URL in chunks until it ends or the time-out passes, reporting the speed so far
    // at most speedCount times, then the speed over the whole download.
    private void download(String url) {
        long total = 0;
        long start = System.nanoTime();
        long end = start;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeOut);
            conn.setReadTimeout(timeOut);
            long length = conn.getContentLengthLong();
            long stepMs = Math.max(1, timeOut / speedCount);
            long stepBytes = length > 0 ? Math.max(1, length / speedCount) : Long.MAX_VALUE;
            long nextMs = stepMs;
            long nextBytes = stepBytes;
            int calls = 0;
            byte[] buffer = new byte[8192];
            start = System.nanoTime();
            end = start;
            try (InputStream in = conn.getInputStream()) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    total += read;
                    end = System.nanoTime();
                    long elapsedMs = (end - start) / 1_000_000;
                    if (calls < speedCount && (elapsedMs >= nextMs || total >= nextBytes)) {
                        calls++;
                        while (nextMs <= elapsedMs) {
                            nextMs += stepMs;
                        }
                        while (nextBytes <= total) {
                            nextBytes += stepBytes;
                        }
                        long percent = length > 0 ? total * 100 / length : elapsedMs * 100 / timeOut;
                        postSpeeding(speed(total, start, end), Math.min(100, percent));
                    }
                    if (elapsedMs >= timeOut || stopped) {
                        break;
                    }
                }
            }
            if (calls == 0 && total > 0) {
                postSpeeding(speed(total, start, end), 100);
            }
            postFinish(speed(total, start, end));
        } catch (IOException e) {
            postFinish(total > 0 ? speed(total, start, end) : 0);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    // Bytes per second between the start and the last chunk read.
    private static long speed(long bytes, long startNanos, long endNanos) {
        long nanos = Math.max(1, endNanos - startNanos);
        return (long) (bytes * 1_000_000_000.0 / nanos);
    }

    private void postSpeeding(final long speed, final long percent) {
        post(new Runnable() {
            @Override
            public void run() {
                if (speedListener != null) {
                    speedListener.speeding(speed, percent);
                }
            }
        });
    }

    private void postFinish(final long speed) {
        post(new Runnable() {
            @Override
            public void run() {
                if (speedListener != null) {
                    speedListener.finishSpeed(speed, 100);
                }
            }
        });
    }

    private void post(final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    runnable.run();
                }
            }
        });
    }

    public static class Builder {
        private NetDelayListener delayListener;
        private SpeedListener speedListener;
        private String pingHost = "";
        private int speedCount = 10;
        private int timeOut = 5000;

        public Builder setNetDelayListener(NetDelayListener listener) {
            this.delayListener = listener;
            return this;
        }

        public Builder setSpeedListener(SpeedListener listener) {
            this.speedListener = listener;
            return this;
        }

        // The host to ping; empty means the download URL's host.
        public Builder setPindCmd(String host) {
            this.pingHost = host;
            return this;
        }

        public Builder setSpeedCount(int count) {
            this.speedCount = count;
            return this;
        }

        public Builder setSpeedTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public SpeedManager builder() {
            return new SpeedManager(this);
        }
    }
}
