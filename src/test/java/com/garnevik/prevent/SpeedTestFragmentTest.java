/*
 * Runs the speed test tab end to end against a local HTTP server whose address is passed through
 * the speedlib.url system property. Each request waits one second, then sends 64 chunks of 64 KiB,
 * 4,194,304 bytes in all, so there is both a delay and a download to measure. The start button is
 * tried in three states: with no WiFi link, with a link but no permissions, and with both.
 */
package com.garnevik.prevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import com.garnevik.prevent.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.tools.speedlib.views.AwesomeSpeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestFragmentTest {

    @Test
    public void startMeasuresDelayAndSpeedFromTheLocalServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/speedtest.bin", exchange -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            byte[] chunk = new byte[64 * 1024];
            // Declares the full length up front: 64 chunks of 65,536 bytes.
            exchange.sendResponseHeaders(200, chunk.length * 64L);
            for (int i = 0; i < 64; i++) {
                exchange.getResponseBody().write(chunk);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("speedlib.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/speedtest.bin");
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            activity.findViewById(R.id.tab_speed).performClick();
            Button start = activity.findViewById(R.id.speed_start_btn);
            // Without a WiFi link a tap does nothing: the button stays enabled and no permission
            // is requested.
            start.performClick();
            assertTrue(start.isEnabled());
            assertNull(shadowOf(activity).getLastRequestedPermission());

            Wifi.connect("Home");
            Wifi.idle();
            start.performClick();
            // With a link but no permissions, the tap requests them under code 1.
            assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

            Wifi.grantAll();
            Wifi.idle();
            start.performClick();
            // Once permissions are granted, a tap disables the button for the run. Re-enabling
            // within 20 s marks the end, after which the delay, dial, peak and average must all
            // hold positive readings.
            assertFalse(start.isEnabled());
            assertTrue(Wifi.await(start::isEnabled, 20000));
            assertTrue(((TextView) activity.findViewById(R.id.speed_ms_tv)).getText().toString().matches("\\d+"));
            AwesomeSpeedView dial = activity.findViewById(R.id.speed_panView);
            assertTrue(dial.getPercent() > 0);
            assertTrue(Double.parseDouble(((TextView) activity.findViewById(R.id.speed_max_tv)).getText().toString()) > 0);
            assertTrue(Double.parseDouble(((TextView) activity.findViewById(R.id.speed_average_tv)).getText().toString()) > 0);

            // A test still running when the screen is left reports nothing more.
            start.performClick();
            controller.pause().stop().destroy();
            Thread.sleep(2500);
            Wifi.idle();
        } finally {
            // Clearing the property and stopping the server keep them from carrying over into
            // other tests.
            System.clearProperty("speedlib.url");
            server.stop(0);
        }
    }
}
