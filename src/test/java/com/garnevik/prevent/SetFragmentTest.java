/*
 * Checks the settings tab's rows. The two agreement rows open WebActivity with a web address. The
 * feedback row opens a screen that rejects an empty submission, accepts typed text and closes from
 * its back button. tap starts a fresh MainActivity on each call, switches to the settings tab,
 * taps the given row and returns the intent it started.
 */
package com.garnevik.prevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.garnevik.prevent.activity.MainActivity;
import com.garnevik.prevent.activity.WebActivity;
import com.garnevik.prevent.activity.yjfkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetFragmentTest {

    private Intent tap(int row) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tab_set).performClick();
        activity.findViewById(row).performClick();
        // getNextStartedActivity hands back the started intent without launching it, so each test
        // builds the target activity itself.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void agreementRowsOpenInTheWebScreen() {
        for (int row : new int[]{R.id.yhxy, R.id.yszc}) {
            Intent intent = tap(row);
            // Resolving through the package manager confirms the intent reaches WebActivity
            // however it names its target.
            assertEquals(WebActivity.class.getName(), intent.resolveActivity(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            WebView webView = web.findViewById(R.id.web_view);
            assertEquals(intent.getDataString(), shadowOf(webView).getLastLoadedUrl());
            assertTrue(intent.getDataString().startsWith("http://203.0.113.10:8888/app/agreement/v1/"));

            // The WebView's clients are called directly: progress 100 hides the bar, and an error
            // hides the page and shows the 404 image.
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
            assertEquals(View.GONE, web.findViewById(R.id.progress).getVisibility());
            shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "unreachable", intent.getDataString());
            assertEquals(View.GONE, webView.getVisibility());
            assertEquals(View.VISIBLE, web.findViewById(R.id.a404_img).getVisibility());
            // Tapping the back area must finish the screen.
            web.findViewById(R.id.fh).performClick();
            Wifi.idle();
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void feedbackSubmitsTypedTextRefusesAnEmptyBoxAndGoesBack() {
        Intent intent = tap(R.id.yjfk);
        assertEquals(yjfkActivity.class.getName(), intent.getComponent().getClassName());
        Activity feedback = Robolectric.buildActivity(yjfkActivity.class, intent).setup().get();
        // An empty box shows a toast and keeps the screen open.
        feedback.findViewById(R.id.yjfk_tj).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.yjfk_edt)).setText("信号不好");
        // With text typed, submitting shows a success toast and finishes the screen.
        feedback.findViewById(R.id.yjfk_tj).performClick();
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        // A second instance is built from the same intent to check the back button on its own.
        feedback = Robolectric.buildActivity(yjfkActivity.class, intent).setup().get();
        feedback.findViewById(R.id.yjfk_fh).performClick();
        Wifi.idle();
        assertTrue(feedback.isFinishing());
    }
}
