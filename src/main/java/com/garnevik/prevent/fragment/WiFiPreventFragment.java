/*
 * Scans the /24 subnet of the connected WiFi for devices that answer and lists them. A tap on
 * either image checks the connection, starts a spinning animation and reads the DHCP info on the
 * main thread. A plain thread then runs scan, which probes every host address in parallel. The
 * result is posted back through the main-looper handler, which refills listBeans (the same list
 * the adapter was given) and updates the count text and visibility.
 */
package com.garnevik.prevent.fragment;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevik.prevent.R;
import com.garnevik.prevent.adapter.SbAdapter;
import com.garnevik.prevent.bean.SbListBean;
import com.garnevik.prevent.utils.WifiUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/*
 * 防蹭网：扫描当前WiFi下的设备
 * */
public class WiFiPreventFragment extends Fragment {

    @BindView(R.id.prevent_img)
    ImageView preventImg;
    @BindView(R.id.refresh_img)
    ImageView refreshImg;
    @BindView(R.id.prevent_num_tv)
    TextView preventNumTv;
    @BindView(R.id.prevent_rv)
    RecyclerView preventRv;
    @BindView(R.id.prevent_rl)
    RelativeLayout preventRl;

    SbAdapter adapter;
    private List<SbListBean> listBeans = new ArrayList<>();
    /**
     * Bound to the main looper so the list and view updates from the scan thread run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_prevent, container, false);
        ButterKnife.bind(this, view);
        adapter = new SbAdapter(R.layout.sb_list_rv, listBeans);
        preventRv.setLayoutManager(new LinearLayoutManager(getContext()));
        preventRv.setAdapter(adapter);
        return view;
    }

    @OnClick({R.id.prevent_img, R.id.refresh_img})
    public void onViewClicked(View view) {
        if (!WifiUtils.getInstance(getContext()).getWifiConnectState()) {
            Toast.makeText(getContext(), "请先连接WiFi", Toast.LENGTH_LONG).show();
            return;
        }
        preventImg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim));
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Read here, before the scan thread starts, so the worker uses only this snapshot.
        final DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<SbListBean> found = scan(dhcpInfo);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and refilling in place keeps the adapter's list reference
                        // valid; a new list assigned to the field would not reach the adapter.
                        listBeans.clear();
                        listBeans.addAll(found);
                        adapter.notifyDataSetChanged();
                        preventNumTv.setText("当前WiFi下共有" + found.size() + "台设备");
                        preventRl.setVisibility(View.VISIBLE);
                        preventImg.clearAnimation();
                    }
                });
            }
        }).start();
    }

    //并行探测本网段(/24)的每个地址
    private List<SbListBean> scan(final DhcpInfo dhcpInfo) {
        // Up to 32 probes run at once. An unreachable address costs two 300 ms timeouts, so 254
        // addresses take about eight rounds of roughly 600 ms each at most, plus name lookups.
        ExecutorService pool = Executors.newFixedThreadPool(32);
        List<Future<SbListBean>> futures = new ArrayList<>();
        for (int i = 1; i < 255; i++) {
            final int ip = (dhcpInfo.ipAddress & 0x00ffffff) | (i << 24);
            futures.add(pool.submit(new Callable<SbListBean>() {
                @Override
                public SbListBean call() throws Exception {
                    InetAddress address = InetAddress.getByName(toIp(ip));
                    //一次探测的应答可能丢失, 未应答的地址再探测一次
                    if (!address.isReachable(300) && !address.isReachable(300)) {
                        return null;
                    }
                    // Labels come from comparing raw ints, which share the byte order of
                    // dhcpInfo.gateway and ipAddress; a host that is neither gets the plain device
                    // label.
                    String devices = ip == dhcpInfo.gateway ? "路由器" : ip == dhcpInfo.ipAddress ? "本机" : "设备";
                    // getHostName may do a reverse lookup and falls back to the textual address
                    // when none is found.
                    return new SbListBean(address.getHostName(), devices, toIp(ip));
                }
            }));
        }
        List<SbListBean> found = new ArrayList<>();
        // Futures are read in submission order, so devices come out sorted by last octet, and get
        // blocks until each probe finishes.
        for (Future<SbListBean> future : futures) {
            try {
                SbListBean bean = future.get();
                if (bean != null) {
                    found.add(bean);
                }
            } catch (Exception e) {
                // A probe that threw, for example on a failed lookup, just leaves that address out
                // of the list.
                e.printStackTrace();
            }
        }
        // Called only after every future has been read, so no task is still pending.
        pool.shutdown();
        return found;
    }

    /**
     * Prints the low byte first to match DhcpInfo. Masking each shift with 0xff cancels sign
     * extension, so a last octet of 200, which makes the int negative, still prints as 200.
     */
    private static String toIp(int ip) {
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
