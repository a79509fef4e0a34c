/*
 * Sets up a connected WiFi link named Home and two scan results through the Wifi helpers, starts
 * MainActivity, and broadcasts that WiFi is enabled. It then clicks the chosen tab, lets the main
 * looper run for about two seconds, and lays out and draws the whole window into a bitmap.
 */
package com.garnevik.prevent;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.view.View;

import com.garnevik.prevent.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowScanResult;

import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the app under Robolectric, its host here, and writes a PNG of the screen to
 * target/screen.png (-Dtab=0..3 picks the tab). Not part of the test run: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Wifi.grantAll();
        Wifi.connect("Home");
        // Home is open at -45 dBm and Cafe is WPA2 at -80 dBm, both at 2412 MHz.
        shadowOf(Wifi.manager()).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Home", "b1", "", -45, 2412),
                ShadowScanResult.newInstance("Cafe", "b2", "[WPA2-PSK]", -80, 2412)));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        int[] tabs = {R.id.tab_home, R.id.tab_prevent, R.id.tab_speed, R.id.tab_set};
        // Integer.getInteger falls back to 0 when the property is missing or not a number, and a
        // value outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        activity.findViewById(tabs[Integer.getInteger("tab", 0)]).performClick();
        // The condition is never true, so this always idles the main looper for the full two
        // seconds, letting posted work land before drawing.
        Wifi.await(() -> false, 2000);
        View screen = activity.getWindow().getDecorView();
        // The exact 480 by 800 size matches the bitmap below, so the drawn view fills it.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or this throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }
}
