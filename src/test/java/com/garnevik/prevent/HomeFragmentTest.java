/*
 * Drives the home tab of MainActivity under Robolectric against a shadowed WifiManager. It covers
 * the first-launch permission prompt, reaction to WiFi state broadcasts, the sorted network list,
 * the WiFi switch, connecting to saved and unsaved networks, and the one-key check with its score.
 * nearby seeds saved networks and scan results, list lays the RecyclerView out so rows exist, and
 * row reads a text view from one row.
 */
package com.garnevik.prevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevik.prevent.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity activity;

    private void start() {
        // setupActivity runs the activity through create, start and resume, so the home fragment's
        // views exist on return.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Wifi.idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Saved: Office and Home; connected: Home; in the air: Office -70, Home -40, Cafe -85. */
    private void nearby() {
        WifiManager wm = Wifi.manager();
        for (String ssid : new String[]{"Office", "Home"}) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + ssid + "\"";
            // Office is added before Home, so it is entry 0 of the configured networks, which the
            // connect test relies on.
            wm.addNetwork(config);
        }
        shadowOf(wm).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Office", "b1", "", -70, 2412),
                ShadowScanResult.newInstance("Home", "b2", "", -40, 2412), ShadowScanResult.newInstance("Cafe", "b3", "[WPA2-PSK]", -85, 2412)));
        Wifi.connect("Home");
    }

    private RecyclerView list() {
        RecyclerView rv = activity.findViewById(R.id.wifi_rv);
        // A RecyclerView creates no child rows until it is measured and laid out, so this 480 by
        // 800 pass is needed before getChildAt can return rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private String row(int i, int id) {
        // Lays the list out again on each call, so rows reflect the adapter's current data.
        return ((TextView) list().getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchPromptShowsOnceAndAGrantScans() {
        // Networks are seeded before start because the scan that follows the grant reads them.
        nearby();
        start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wifi.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The expected request code is the one the home screen uses for its permission request.
        assertEquals(109, request.requestCode);
        Wifi.grantAll();
        // A fresh int array is all zeros and PERMISSION_GRANTED is 0, so this reports every
        // permission as granted.
        activity.onRequestPermissionsResult(109, request.requestedPermissions, new int[request.requestedPermissions.length]);
        // Three rows means all seeded networks, Office, Home and Cafe, were listed.
        assertEquals(3, list().getAdapter().getItemCount());

        // Resetting clears the recorded dialogs, and location is denied again before the second
        // launch. A null dialog then shows that the prompt is not repeated even with a permission
        // outstanding.
        ShadowAlertDialog.reset();
        activity.finish();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void stateBroadcastSwitchesBetweenOpenAndClosedLooks() {
        start();
        // A disabled-state broadcast turns the main button into the open-WiFi label and hides the
        // list area.
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        Wifi.idle();
        assertEquals("打开WIFI", text(R.id.wifi_switch_btn));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.wifi_lb_rl).getVisibility());
        Wifi.grantAll();
        nearby();
        // After the grant and seeding, the enabled broadcast restores the check label and the list
        // area, and the list holds all three networks.
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        Wifi.idle();
        assertEquals("一键检测", text(R.id.wifi_switch_btn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wifi_lb_rl).getVisibility());
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void scanListsStrongestFirstWithSavedAndConnected() {
        nearby();
        start();
        ShadowAlertDialog.reset();
        // Without permissions, a scan tap shows a dialog and leaves the list empty.
        click(R.id.wifi_scan_img);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, list().getAdapter().getItemCount());

        Wifi.grantAll();
        click(R.id.wifi_scan_img);
        // Rows follow signal strength: Home at -40, Office at -70, Cafe at -85. The connected and
        // saved labels follow nearby, and Cafe has neither.
        assertEquals("Home", row(0, R.id.wifi_list_name_tv));
        assertEquals("已连接", row(0, R.id.wifi_list_hold_tv));
        assertEquals("Office", row(1, R.id.wifi_list_name_tv));
        assertEquals("已保存", row(1, R.id.wifi_list_hold_tv));
        assertEquals("Cafe", row(2, R.id.wifi_list_name_tv));
        assertEquals("", row(2, R.id.wifi_list_hold_tv).trim());
        // The header shows the connected SSID with its surrounding quotes.
        assertEquals("\"Home\"", text(R.id.wifi_name_tv));
    }

    @Test
    public void switchImageTurnsWifiOffAndOnIgnoringAFastSecondTap() throws Exception {
        start();
        assertTrue(Wifi.manager().isWifiEnabled());
        click(R.id.wifi_switch_img);
        assertFalse(Wifi.manager().isWifiEnabled());
        // A second tap straight after the first is ignored, so WiFi stays off; after a 600 ms
        // pause the third tap turns it back on.
        click(R.id.wifi_switch_img);
        assertFalse(Wifi.manager().isWifiEnabled());
        Thread.sleep(600);
        click(R.id.wifi_switch_img);
        assertTrue(Wifi.manager().isWifiEnabled());
    }

    @Test
    public void savedNetworkConnectsAndUnsavedOneAsksForItsPassword() {
        nearby();
        Wifi.grantAll();
        start();
        click(R.id.wifi_scan_img);
        // Row 1 is Office, the first configured network, so the last enabled network id must be
        // that entry's.
        list().getChildAt(1).performClick();
        assertEquals(Wifi.manager().getConfiguredNetworks().get(0).networkId, (int) shadowOf(Wifi.manager()).getLastEnabledNetwork().first);

        // Row 2 is Cafe, which is not saved, so a password dialog opens; an empty confirm shows a
        // toast and leaves the dialog open.
        list().getChildAt(2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.pw_true_btn).performClick();
        assertEquals("请先输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.pw_edit)).setText("secret12");
        dialog.findViewById(R.id.pw_true_btn).performClick();
        assertFalse(dialog.isShowing());
        // The new Cafe configuration is the third saved entry, after Office and Home. It is stored
        // with a quoted SSID and then enabled.
        WifiConfiguration added = Wifi.manager().getConfiguredNetworks().get(2);
        assertEquals("\"Cafe\"", added.SSID);
        assertEquals(added.networkId, (int) shadowOf(Wifi.manager()).getLastEnabledNetwork().first);
    }

    @Test
    public void oneKeyCheckOpensWifiThenAsksForALinkThenScoresBySignal() throws Exception {
        // WiFi starts disabled, so the first tap of the main button only turns it on, and the
        // second, with no connection yet, only shows a toast.
        Wifi.manager().setWifiEnabled(false);
        start();
        click(R.id.wifi_switch_btn);
        assertTrue(Wifi.manager().isWifiEnabled());
        click(R.id.wifi_switch_btn);
        assertEquals("请先连接WiFi再检测", ShadowToast.getTextOfLatestToast());

        Wifi.connect("Home");
        // With a link at 75 percent signal, the third tap opens the check dialog. The test waits
        // up to 15 s for it to close, then expects the DNS row to pass and a score of 75.
        ShadowWifiManager.setSignalLevelInPercent(0.75f);
        click(R.id.wifi_switch_btn);
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Wifi.await(() -> !check.isShowing(), 15000));
        assertEquals("检测正常", ((TextView) check.findViewById(R.id.detection_dns_tv)).getText().toString());
        assertEquals("75分", text(R.id.wifi_score_tv));
    }

    @Test
    public void messagesFromACheckStillRunningWhenTheScreenIsLeftAreDropped() throws Exception {
        Wifi.connect("Home");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.wifi_switch_btn).performClick();
        // There are no assertions: the test passes when destroying the screen mid-check, waiting
        // 2.5 s and draining pending work raise nothing.
        controller.pause().stop().destroy();
        Thread.sleep(2500);
        Wifi.idle();
    }

    @Test
    public void aFailedLookupMarksTheCheckFailedAndScoresZero() throws Exception {
        // The JDK resolves host names from the file named by jdk.net.hosts.file when that property
        // is set, so leaving only localhost in it makes other lookups fail.
        Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file"));
        String saved = Files.readString(hosts);
        Files.writeString(hosts, "127.0.0.1 localhost\n");
        try {
            Wifi.connect("Home");
            start();
            click(R.id.wifi_switch_btn);
            AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(Wifi.await(() -> !check.isShowing(), 15000));
            assertEquals("检测失败", ((TextView) check.findViewById(R.id.detection_ltx_tv)).getText().toString());
            assertEquals("0分", text(R.id.wifi_score_tv));
        } finally {
            // Restores the hosts file so later tests resolve names again.
            Files.writeString(hosts, saved);
        }
    }
}
