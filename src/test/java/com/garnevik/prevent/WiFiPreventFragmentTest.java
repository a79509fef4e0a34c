/*
 * Drives the prevent tab from start to end. With no WiFi, a tap only shows a toast and keeps the
 * list hidden. After Wifi.connect, the test waits up to 30 seconds for the device list, checks the
 * count and the first rows, then checks that refresh writes the count again. The text helper reads
 * a TextView's text by id under any parent view.
 */
package com.garnevik.prevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevik.prevent.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WiFiPreventFragmentTest {

    @Test
    public void tapListsTheDevicesOnTheNetworkAndRefreshFindsThemAgain() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tab_prevent).performClick();
        activity.findViewById(R.id.prevent_img).performClick();
        assertEquals("请先连接WiFi", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.prevent_rl).getVisibility());

        Wifi.connect("Home");
        // Runs the main-thread work queued so far before the second tap.
        Wifi.idle();
        activity.findViewById(R.id.prevent_img).performClick();
        View list = activity.findViewById(R.id.prevent_rl);
        assertTrue(Wifi.await(() -> list.getVisibility() == View.VISIBLE, 30000));
        // every loopback address answers: 127.0.0.1 to 127.0.0.254
        assertEquals("当前WiFi下共有254台设备", ((TextView) activity.findViewById(R.id.prevent_num_tv)).getText().toString());
        RecyclerView rv = activity.findViewById(R.id.prevent_rv);
        // RecyclerView only creates child views for rows it has laid out, so this tall layout pass
        // gives the rows read below, up to index 4, real children; with no scrolling, the child
        // index equals the list position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        assertEquals("路由器", text(rv.getChildAt(0), R.id.tool_sb_type_tv));
        assertEquals("127.0.0.1", text(rv.getChildAt(0), R.id.tool_sb_ip_tv));
        assertEquals("localhost", text(rv.getChildAt(0), R.id.tool_sb_name_tv));
        assertEquals("设备", text(rv.getChildAt(1), R.id.tool_sb_type_tv));
        assertEquals("本机", text(rv.getChildAt(4), R.id.tool_sb_type_tv));
        assertEquals("127.0.0.5", text(rv.getChildAt(4), R.id.tool_sb_ip_tv));

        ((TextView) activity.findViewById(R.id.prevent_num_tv)).setText("");
        // The count was cleared just above, so the wait below only passes once the refresh has
        // written it again; without clearing, the old text would pass at once.
        activity.findViewById(R.id.refresh_img).performClick();
        // Searches from the decor view because text needs a parent to look under.
        assertTrue(Wifi.await(() -> text(activity.getWindow().getDecorView(), R.id.prevent_num_tv).length() > 0, 30000));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
