/*
 * Shows nearby Wi-Fi networks, turns Wi-Fi on and off, and runs a connection check that ends in a
 * signal score. onCreateView sets up the list adapter, the password dialog and a Wi-Fi state
 * listener. That listener calls isWiFiOpen, which restyles the screen and calls wifiScan to
 * rebuild listBeans. Tapping a list row either opens the password dialog or connects to a saved
 * network, and both paths rescan afterwards. detection starts a worker thread that posts numbered
 * messages to handler, which updates the dialog labels on the main thread; ltx, wlsz, dy, dns,
 * detectionImg and detectionDialog are only assigned in detection, so messages 2, 22, 222, 2222
 * and 3 depend on it having run first.
 */
package com.garnevik.prevent.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garnevik.prevent.R;
import com.garnevik.prevent.adapter.WifiAdapter;
import com.garnevik.prevent.bean.WiFiListBean;
import com.garnevik.prevent.utils.SpUtil;
import com.garnevik.prevent.utils.WifiReceiver;
import com.garnevik.prevent.utils.WifiUtils;
import com.garnevik.prevent.utils.qx;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends Fragment {


    @BindView(R.id.wifi_score_img)
    ImageView wifiScoreImg;
    @BindView(R.id.wifi_score_tv)
    TextView wifiScoreTv;
    @BindView(R.id.wifi_score_shape_rv)
    RelativeLayout wifiScoreShapeRv;
    @BindView(R.id.wifi_lb_rl)
    RelativeLayout wifiLbRl;
    @BindView(R.id.home_wifi_score_rl)
    RelativeLayout homeWifiScoreRl;
    @BindView(R.id.wifi_switch_btn)
    Button wifiSwitchBtn;
    @BindView(R.id.home_bg_rl)
    RelativeLayout homeBgRl;
    @BindView(R.id.wifi_scan_img)
    ImageView wifiScanImg;
    @BindView(R.id.wifi_rv)
    RecyclerView wifiRv;
    @BindView(R.id.wifi_switch_img)
    ImageView wifiSwitchImg;
    @BindView(R.id.wifi_name_tv)
    TextView wifiNameTv;

    Dialog pwDialog;
    /**
     * These four views come from the password_dialog layout inflated in onCreateView and are shown
     * inside dialog; pwName holds the SSID that pwTrue later passes to connectWifiPws.
     */
    EditText pwEdit;
    Button pwFalse;
    TextView pwName;
    Button pwTrue;

    /**
     * Holds the permission dialog built last; both builders assign this field before show, and the
     * button listeners dismiss through it.
     */
    private AlertDialog adPermission;
    /**
     * The password dialog; it is not cancelable, so it closes only through pwFalse or through
     * pwTrue with a non-empty password.
     */
    private AlertDialog dialog;
    private ImageView detectionImg;
    /**
     * Status labels of the detection dialog, replaced on every detection call; handler writes to
     * whichever set was inflated last.
     */
    private TextView ltx,wlsz,dy,dns;
    /**
     * Written by the detection thread with the reachability result and read right after on that
     * same thread.
     */
    private boolean isOk;
    WifiAdapter adapter;
    private AlertDialog detectionDialog;

    /**
     * Passed to the WifiAdapter constructor; wifiScan clears and refills this instance without
     * reassigning it and then notifies the adapter, and the item click listener looks rows up in
     * it by position.
     */
    private List<WiFiListBean> listBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before the adapter setup below, because wifiRv is null until this call
        // fills it.
        ButterKnife.bind(this, inflate);
        adapter = new WifiAdapter(R.layout.wifi_list_rv,listBeans);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        wifiRv.setLayoutManager(manager);
        wifiRv.setAdapter(adapter);

        // Checked once per view creation and used only for the first-launch prompt below; the scan
        // image repeats the check on each tap.
        int permission = ContextCompat.checkSelfPermission(getContext(),Manifest.permission.ACCESS_FINE_LOCATION);
        adPermission = new AlertDialog.Builder(getContext()).setTitle("权限申请").setMessage("第一次打开应用需要权限进行扫描周边WiFi是否开启?").setIcon(R.mipmap.app_icon).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Request code 109 is the value onRequestPermissionsResult matches before it
                // rescans.
                qx.PermissionUtils.isGrantExternalRW(getActivity(), 109);
                adPermission.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                adPermission.dismiss();
            }
        }).create();
        // Any value other than PERMISSION_GRANTED means ACCESS_FINE_LOCATION is not granted. The
        // "qx" key only has to be non-empty, and it is written before the dialog opens. This way
        // the first-launch prompt is shown once, even if the user cancels it.
        if (permission!=PackageManager.PERMISSION_GRANTED&& SpUtil.getString(getContext(),"qx").length()<=0){
            SpUtil.putString(getContext(),"qx","123456");
            adPermission.show();
        }
        pwDialog = new Dialog(getContext(), R.style.DialogTheme);
        // Inflated with no parent and handed to builder.setView below, so the password fields are
        // looked up from this view rather than from the fragment layout.
        View view = View.inflate(getContext(), R.layout.password_dialog, null);
        pwEdit = view.findViewById(R.id.pw_edit);
        pwFalse = view.findViewById(R.id.pw_false_btn);
        pwTrue = view.findViewById(R.id.pw_true_btn);
        pwName = view.findViewById(R.id.pw_name_tv);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setView(view);
        // Back press and outside touches leave this dialog open, so pwFalse is the way to close it
        // without connecting.
        builder.setCancelable(false);
        builder.setTitle("");
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_white_bg));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A result of -1 sends the row to the password dialog; any other value connects
                // with the stored configuration. For example, an unsaved row named Cafe sets
                // pwName to Cafe and opens the dialog.
                if (WifiUtils.getInstance(getContext()).getWifiConfigurated(listBeans.get(position).getName()) == -1) {
                    pwName.setText(listBeans.get(position).getName());
                    dialog.show();
                } else {
                    Toast.makeText(getContext(), "正在连接", Toast.LENGTH_LONG).show();
                    WifiUtils.getInstance(getContext()).connectConfiguratedWifi(listBeans.get(position).getName());
                    // Rescans right after the connect call so the list statuses and the
                    // connected-name label are rebuilt.
                    wifiScan();
                }
            }
        });
        pwFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pwTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the dialog open with a toast; the text is not trimmed, so a
                // single space counts as a password.
                if (pwEdit.getText().toString().length()==0){
                    Toast.makeText(getContext(), "请先输入密码", Toast.LENGTH_LONG).show();
                }else {
                    // The SSID is read back from pwName, which the item listener set before
                    // opening the dialog; pwEdit is not cleared, so its text is still there the
                    // next time the dialog opens.
                    WifiUtils.getInstance(getContext()).connectWifiPws(pwName.getText().toString(),pwEdit.getText().toString());
                    dialog.dismiss();
                    wifiScan();
                }

            }
        });
        //注册广播监听WIFI是否打开
        WifiUtils.getInstance(getContext()).registerWifiBroadcast(new WifiReceiver.WifiStateListener() {
            @Override
            public void onWifiOpen() {
                isWiFiOpen(true);
                Log.v("DDD===11", "onWifiOpen");
            }

            @Override
            public void onWifiClose() {
                isWiFiOpen(false);
                Log.v("DDD===11", "onWifiClose");
            }

            @Override
            public void onHotpotOpen() {
            }

            @Override
            public void onHotpotClose() {
            }

            @Override
            public void onHotpotOpenError() {
            }
        });
        return inflate;
    }

    /**
     * Static, so the 500 ms window is shared by every HomeFragment instance in the process and
     * outlives a single view.
     */
    private static long mLastClickTime;
    /**
     * 是否快速点击
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        long timeInterval = curClickTime - mLastClickTime;
        // Example: taps at 1000 and 1300 ms give an interval of 300, so the second is rejected and
        // mLastClickTime stays 1000; a tap at 1600 gives 600 and is accepted. A rejected tap does
        // not move the time, so repeated taps cannot stretch the window, and a negative interval
        // from a clock moved back is accepted.
        if (0 < timeInterval && timeInterval < 500) {
            return true;
        }
        mLastClickTime = curClickTime;
        return false;
    }

    @OnClick({R.id.wifi_switch_btn, R.id.wifi_scan_img, R.id.wifi_switch_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wifi_scan_img:
                // No stored flag guards this prompt, so while the permission is missing a new
                // dialog is built and shown on every tap.
                int permission = ContextCompat.checkSelfPermission(getContext(),Manifest.permission.ACCESS_FINE_LOCATION);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    adPermission = new AlertDialog.Builder(getContext()).setTitle("权限申请").setMessage("应用需要权限进行扫描周边WiFi是否开启?").setIcon(R.mipmap.app_icon).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            qx.PermissionUtils.isGrantExternalRW(getActivity(), 109);
                            adPermission.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            adPermission.dismiss();
                        }
                    }).create();
                    adPermission.show();
                } else {
                    wifiScan();
                }
                break;
            case R.id.wifi_switch_btn:
                // One button serves two roles: it opens Wi-Fi when Wi-Fi is off, and runs
                // detection when Wi-Fi is on and connected; isWiFiOpen sets its label to match.
                if (!WifiUtils.getInstance(getContext()).isWifiEnable()) {
                    WifiUtils.getInstance(getContext()).openWifi();
                } else {
                    if (!WifiUtils.getInstance(getContext()).getWifiConnectState()) {
                        Toast.makeText(getContext(), "请先连接WiFi再检测", Toast.LENGTH_LONG).show();
                    } else {
                        detection();
                    }
                }
                break;
            case R.id.wifi_switch_img:
                try {
                    if (isFastClick()) {
                        Toast.makeText(getContext(), "1111", Toast.LENGTH_LONG).show();
                    } else {
                        if (!WifiUtils.getInstance(getContext()).isWifiEnable()) {
                            WifiUtils.getInstance(getContext()).openWifi();
                        } else {
                            // isWiFiOpen(false) does not touch wifiNameTv, so the network name is
                            // cleared here.
                            WifiUtils.getInstance(getContext()).closeWifi();
                            wifiNameTv.setText("");
                        }
                    }
                } catch (Exception e) {
                    Log.v("DDD", e.toString());
                }
                break;
        }
    }

    //判断网络连接状态
    public boolean isWifiConnected(Context context) {
        // Looks only at the Wi-Fi network type, so a mobile-data connection alone gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifiNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Both branches set the score text to 0 points; the open branch pairs it with the 75-level
     * images and colours and then rescans, and the closed branch uses the 0-level styling.
     */
    private void isWiFiOpen(boolean isWiFiOpen) {
        if (isWiFiOpen) {
            wifiLbRl.setVisibility(View.VISIBLE);
            wifiSwitchImg.setImageDrawable(getResources().getDrawable(R.mipmap.wifi_open));
            wifiScoreShapeRv.setBackground(getResources().getDrawable(R.mipmap.home_round_75));
            wifiScoreImg.setImageDrawable(getResources().getDrawable(R.mipmap.home_wifi_75));
            wifiScoreTv.setTextColor(getResources().getColor(R.color.wifiScore_75));
            wifiSwitchBtn.setBackground(getResources().getDrawable(R.drawable.btn_75));
            wifiScoreTv.setText("0分");
            wifiSwitchBtn.setText("一键检测");
            wifiScan();
        } else {
            // INVISIBLE rather than GONE, so the list area keeps its space in the layout while
            // hidden.
            wifiLbRl.setVisibility(View.INVISIBLE);
            wifiSwitchImg.setImageDrawable(getResources().getDrawable(R.mipmap.wifi_close));
            wifiScoreShapeRv.setBackground(getResources().getDrawable(R.mipmap.home_round_0));
            wifiScoreImg.setImageDrawable(getResources().getDrawable(R.mipmap.home_wifi_0));
            wifiScoreTv.setTextColor(getResources().getColor(R.color.wifiScore_0));
            wifiSwitchBtn.setBackground(getResources().getDrawable(R.drawable.btn_0));
            wifiScoreTv.setText("0分");
            wifiSwitchBtn.setText("打开WIFI");
        }
    }

    /**
     * Built with the no-argument Handler constructor during field setup, so it uses the Looper of
     * the thread creating the fragment, normally the main thread; the worker threads in wifiScan
     * and detection post here so views are changed only on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            //离开页面后检测线程发来的消息不再处理
            if (!isAdded()) {
                return;
            }
            // Codes: 1 stops the scan spinner; 2, 22, 222 and 2222 mark the four checks passed in
            // that order, with 2222 also closing the dialog and scoring from getSignal; 3 marks
            // all four failed and scores 0.
            if (msg.what == 1) {
                wifiScanImg.clearAnimation();
            } else if (msg.what == 2) {
                ltx.setText("检测正常");
                ltx.setTextColor(getResources().getColor(R.color.wifiScore_75));
            } else if (msg.what == 22) {
                wlsz.setText("检测正常");
                wlsz.setTextColor(getResources().getColor(R.color.wifiScore_75));
            } else if (msg.what == 222) {
                dy.setText("检测正常");
                dy.setTextColor(getResources().getColor(R.color.wifiScore_75));
            } else if (msg.what == 2222) {
                dns.setText("检测正常");
                dns.setTextColor(getResources().getColor(R.color.wifiScore_75));
                detectionImg.clearAnimation();
                detectionDialog.dismiss();
                Toast.makeText(getContext(), "检测完成", Toast.LENGTH_LONG).show();
                // The signal value goes straight to wifiScore, which changes the display only for
                // 0, 25, 50, 75 or 100.
                wifiScore(WifiUtils.getInstance(getContext()).getSignal());
            } else if (msg.what == 3) {
                    ltx.setText("检测失败");
                    ltx.setTextColor(getResources().getColor(R.color.wifiScore_25));
                    wlsz.setText("检测失败");
                    wlsz.setTextColor(getResources().getColor(R.color.wifiScore_25));
                    dy.setText("检测失败");
                    dy.setTextColor(getResources().getColor(R.color.wifiScore_25));
                    dns.setText("检测失败");
                    dns.setTextColor(getResources().getColor(R.color.wifiScore_25));
                    Toast.makeText(getContext(), "检测失败，请检查WiFi是否连接完好", Toast.LENGTH_LONG).show();
                    detectionDialog.dismiss();
                    detectionImg.clearAnimation();
                    wifiScore(0);
            }
        }
    };

    private void wifiScan() {
        // Start time of the scan, compared below to decide whether the spinner should stop at
        // once.
        long start = Calendar.getInstance().getTimeInMillis();
        List<ScanResult> scanResults = WifiUtils.getInstance(getContext()).getWifiList();//获取wifi列表
        List<String> wifiList = WifiUtils.getInstance(getContext()).getWifiHold();//获取已保存的wifi列表
        listBeans.clear();//清空已显示的列表 进行刷新
        Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);//开启旋转动画
        if (rotateAnim != null) {
            wifiScanImg.startAnimation(rotateAnim);
        } else {
            wifiScanImg.setAnimation(rotateAnim);
            wifiScanImg.startAnimation(rotateAnim);
        }
        // Scan results with the same SSID are not merged, so each gets its own row. Saved entries
        // are compared with the SSID in double quotes: SSID Office matches the saved entry
        // "Office", and it shows as connected only if the quoted form also equals getCurrentSSID.
        for (int i = 0; i < scanResults.size(); i++) {
            boolean isSave = false;
            for (int j = 0; j < wifiList.size(); j++) {
                if (("\"" + scanResults.get(i).SSID + "\"").equals(wifiList.get(j))) {
                    isSave = true;
                    break;
                }
            }

            if (isSave) {
                if (("\"" + scanResults.get(i).SSID + "\"").equals(WifiUtils.getInstance(getContext()).getCurrentSSID())) {
                    listBeans.add(new WiFiListBean(getResources().getDrawable(R.mipmap.hone_lb_ylj), true, "已连接", scanResults.get(i).level, scanResults.get(i).SSID));
                } else {
                    listBeans.add(new WiFiListBean(getResources().getDrawable(R.mipmap.hone_lb_ylj), true, "已保存", scanResults.get(i).level, scanResults.get(i).SSID));
                }
            } else {
                // Unsaved networks get a blank status text and the not-connected icon.
                listBeans.add(new WiFiListBean(getResources().getDrawable(R.mipmap.home_lb_wlj), false, "      ", scanResults.get(i).level, scanResults.get(i).SSID));
            }
        }
        // Sorted with WiFiListBean's natural ordering, so list positions differ from the scan
        // order and the click listener must index the sorted listBeans.
        Collections.sort(listBeans);
        adapter.notifyDataSetChanged();
        // If building the list took over 3000 ms the spinner stops now; otherwise a worker waits
        // 1500 ms and posts message 1. Example: a 200 ms scan keeps the spinner turning about 1.5
        // s after the list appears.
        if (Calendar.getInstance().getTimeInMillis() - start > 3000) {
            wifiScanImg.clearAnimation();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    handler.sendEmptyMessage(1);
                }
            }).start();
        }
        // The name label is only updated when connected; when not, it keeps its previous text.
        if (WifiUtils.getInstance(getContext()).getWifiConnectState()) {
            wifiNameTv.setText(WifiUtils.getInstance(getContext()).getCurrentSSID());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        Log.v("DDD",requestCode+"==>"+permissions+"==>"+grantResults);
        if (requestCode==109){
            int permission = ContextCompat.checkSelfPermission(getContext(),Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                wifiScan();
            }
        }
    }

    //判断wifi强度进行打分
    private void wifiScore(int wifiScore) {

        // Only these five exact values change the display; for example, 60 matches no case and the
        // previous score styling stays.
        switch (wifiScore) {
            case 0:
                wifiScoreShapeRv.setBackground(getResources().getDrawable(R.mipmap.home_round_0));
                wifiScoreImg.setImageDrawable(getResources().getDrawable(R.mipmap.home_wifi_0));
                wifiScoreTv.setTextColor(getResources().getColor(R.color.wifiScore_0));
                wifiSwitchBtn.setBackground(getResources().getDrawable(R.drawable.btn_0));
                wifiScoreTv.setText("0分");
                break;
            case 25:
                wifiScoreShapeRv.setBackground(getResources().getDrawable(R.mipmap.home_round_25));
                wifiScoreImg.setImageDrawable(getResources().getDrawable(R.mipmap.home_wifi_25));
                wifiScoreTv.setTextColor(getResources().getColor(R.color.wifiScore_25));
                wifiSwitchBtn.setBackground(getResources().getDrawable(R.drawable.btn_25));
                wifiScoreTv.setText("25分");
                break;
            case 50:
                wifiScoreShapeRv.setBackground(getResources().getDrawable(R.mipmap.home_round_50));
                wifiScoreImg.setImageDrawable(getResources().getDrawable(R.mipmap.home_wifi_50));
                wifiScoreTv.setTextColor(getResources().getColor(R.color.wifiScore_50));
                wifiSwitchBtn.setBackground(getResources().getDrawable(R.drawable.btn_50));
                wifiScoreTv.setText("50分");
                break;
            case 75:
                wifiScoreShapeRv.setBackground(getResources().getDrawable(R.mipmap.home_round_75));
                wifiScoreImg.setImageDrawable(getResources().getDrawable(R.mipmap.home_wifi_75));
                wifiScoreTv.setTextColor(getResources().getColor(R.color.wifiScore_75));
                wifiSwitchBtn.setBackground(getResources().getDrawable(R.drawable.btn_75));
                wifiScoreTv.setText("75分");
                break;
            case 100:
                wifiScoreShapeRv.setBackground(getResources().getDrawable(R.mipmap.home_round_100));
                wifiScoreImg.setImageDrawable(getResources().getDrawable(R.mipmap.home_wifi_100));
                wifiScoreTv.setTextColor(getResources().getColor(R.color.wifiScore_100));
                wifiSwitchBtn.setBackground(getResources().getDrawable(R.drawable.btn_100));
                wifiScoreTv.setText("100分");
                break;
        }
    }

    /**
     * Each call inflates a new dialog and repoints ltx, wlsz, dy, dns, detectionImg and
     * detectionDialog at it, which is the state the handler's messages 2 to 3 work on.
     */
    private void detection() {
        View viewDialog = View.inflate(getContext(), R.layout.detection_dialog, null);
        ltx = viewDialog.findViewById(R.id.detection_ltx_tv);
        wlsz = viewDialog.findViewById(R.id.detection_wlsz_tv);
        dy = viewDialog.findViewById(R.id.detection_dy_tv);
        dns = viewDialog.findViewById(R.id.detection_dns_tv);
        //链路通讯
        ltx.setTextColor(getResources().getColor(R.color.wifiScore_100));
        wlsz.setTextColor(getResources().getColor(R.color.wifiScore_100));
        dy.setTextColor(getResources().getColor(R.color.wifiScore_100));
        dns.setTextColor(getResources().getColor(R.color.wifiScore_100));
        ltx.setText("正在检测");
        wlsz.setText("正在检测");
        dy.setText("正在检测");
        dns.setText("正在检测");
        detectionImg = viewDialog.findViewById(R.id.detection_img);
        Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);//开启旋转动画
        if (rotateAnim != null) {
            detectionImg.startAnimation(rotateAnim);
        } else {
            detectionImg.setAnimation(rotateAnim);
            detectionImg.startAnimation(rotateAnim);
        }
        AlertDialog.Builder detectionBuilder = new AlertDialog.Builder(getContext()).setView(viewDialog);
        // Not cancelable, so it closes only when handler gets message 2222 or 3.
        detectionBuilder.setCancelable(false);
        detectionBuilder.setTitle("");
        detectionDialog = detectionBuilder.create();
        detectionDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_white_bg));
        detectionDialog.show();

        // The host gets 5000 ms to answer. On success, the four passed messages follow 2 s apart,
        // so the dialog stays open about 6 s after the reply. A negative reply or a failed lookup posts
        // message 3.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both the name lookup and isReachable block, which is why they run on this
                    // worker thread and not in the click handler.
                    InetAddress address = InetAddress.getByName("www.baidu.com");
                    isOk = address.isReachable(5000);
                    if (isOk) {
                        handler.sendEmptyMessage(2);
                        // The sleeps only pace the on-screen labels; all four checks are marked
                        // passed from the single reachability result.
                        Thread.sleep(2000);
                        handler.sendEmptyMessage(22);
                        Thread.sleep(2000);
                        handler.sendEmptyMessage(222);
                        Thread.sleep(2000);
                        handler.sendEmptyMessage(2222);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                } catch (Exception e) {
                    // An exception after some success messages still posts 3, which overwrites
                    // every label with the failure text and scores 0.
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }
}
