/*
 * Runs a network speed test on demand and shows the latency, a live gauge, and the average and
 * peak speeds. A click needs a WiFi connection and both external storage permissions. Only then
 * does start build a SpeedManager whose callbacks update the views and collect each intermediate
 * speed in the Speed list. finishSpeed turns that list into an average and a maximum and
 * re-enables the button, and onDestroyView stops a test that is still running.
 */
package com.garnevik.prevent.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tools.speedlib.SpeedManager;
import com.tools.speedlib.listener.NetDelayListener;
import com.tools.speedlib.listener.SpeedListener;
import com.tools.speedlib.utils.ConverUtil;
import com.tools.speedlib.views.AwesomeSpeedView;
import com.garnevik.prevent.R;
import com.garnevik.prevent.utils.WifiUtils;
import com.garnevik.prevent.utils.qx;

import java.util.ArrayList;
import java.util.List;

public class SpeedTestFragment extends Fragment {

    @BindView(R.id.speed_name)
    TextView speedName;
    @BindView(R.id.speed_ms_tv)
    TextView speedMsTv;
    @BindView(R.id.speed_average_tv)
    TextView speedAverageTv;
    @BindView(R.id.speed_max_tv)
    TextView speedMaxTv;
    @BindView(R.id.speed_panView)
    AwesomeSpeedView speedPanView;
    @BindView(R.id.speed_start_btn)
    Button speedStartBtn;
    /**
     * Null until the first test starts, and replaced by each new test.
     */
    private SpeedManager speedManager;
    /**
     * Holds the samples from speeding for the current run. It is cleared when each run starts, and
     * finishSpeed reads it.
     */
    private List<Long> Speed = new ArrayList<>();

    public SpeedTestFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speed_test, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.speed_start_btn)
    public void onViewClicked() {
        boolean isWifiConnect = WifiUtils.getInstance(getContext()).getWifiConnectState();
        if (isWifiConnect) {
            String [] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            int readExternal = ContextCompat.checkSelfPermission(getContext(), permissions[0]);
            int writeExternal = ContextCompat.checkSelfPermission(getContext(), permissions[1]);
            // Both permissions must be granted. If either one is missing, no test starts and the
            // request is left to qx.PermissionUtils with code 1.
            if (readExternal == PackageManager.PERMISSION_GRANTED && writeExternal == PackageManager.PERMISSION_GRANTED) {
                start();
            } else {
                qx.PermissionUtils.isGrantExternalRW(getActivity(), 1);
            }
        } else {
            Toast.makeText(getContext(),"",Toast.LENGTH_LONG).show();
        }
    }

    private void start() {
        // Clearing first keeps an earlier run's samples out of this run's average and maximum.
        Speed.clear();
        speedStartBtn.setText("");
        // The button stays disabled until finishSpeed, so a second run cannot be started on top of
        // this one.
        speedStartBtn.setEnabled(false);
        speedManager = new SpeedManager.Builder()
                .setNetDelayListener(new NetDelayListener() {//获取网络延迟测试回调
                    @Override
                    public void result(String content) {
                        // Drops the last two characters of the result, so a result of "35ms" would
                        // be shown as "35". A result shorter than two characters would throw
                        // StringIndexOutOfBoundsException.
                        speedMsTv.setText(content.substring(0, content.length() - 2));
                    }
                }).setSpeedListener(new SpeedListener() {//获取网速测试回调
                    @Override
                    public void speeding(final long speed, final long percent) {
                        //转换网络速度和单位
                        String[] MbpsMdsEntity = ConverUtil.fomartSpeed(speed);
                        //设置速度...
                        speedPanView(speed, MbpsMdsEntity);
                        //将测试速度加入集合
                        Speed.add(speed);
                    }

                    @Override
                    public void finishSpeed(final long speed, final long percent) {
                        //转换网络速度和单位
                        String[] MbpsMdsEntity = ConverUtil.fomartSpeed(speed);
                        //设置速度...
                        speedPanView(speed, MbpsMdsEntity);
                        // The check stops Speed.get(0) from throwing on an empty list. The final
                        // speed passed to this method is shown but never added to the list.
                        if (Speed.size() != 0) {
                            long all = 0;
                            long Max = Speed.get(0);
                            for (int i = 0; i < Speed.size(); i++) {
                                all = all + Speed.get(i);
                                if (Max < Speed.get(i)) {
                                    Max = Speed.get(i);
                                }
                            }
                            // The sum is a long and the division is done in double, so no fraction
                            // is lost. For samples 1024, 2048 and 3072 the sum is 6144, which
                            // gives 6144 / 3 / 1024 = 2.0, and the maximum shows 3072 / 1024 =
                            // 3.0.
                            speedAverageTv.setText("" + ((double) all / Speed.size() / 1024));
                            speedMaxTv.setText("" + ((double) Max / 1024));
                            Log.v("DDD====>", Max+Speed.toString());
                        }
                        speedStartBtn.setText("");
                        speedStartBtn.setEnabled(true);
                        Toast.makeText(getContext(),"",Toast.LENGTH_LONG).show();
                    }
                })
                .setPindCmd("")
                .setSpeedCount(10)
                .setSpeedTimeOut(5000)
                .builder();
        speedManager.startSpeed();
    }

    //离开页面时停止测速, 回调不再触及已销毁的页面
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // speedManager is still null if start never ran.
        if (speedManager != null) {
            speedManager.stopSpeed();
        }
    }

    private void speedPanView(long speed, String[] MbpsMdsEntity) {
        // Only a two-part result, a value followed by a unit, updates the gauge; any other result
        // leaves it as it was.
        if (MbpsMdsEntity != null && 2 == MbpsMdsEntity.length) {
            speedPanView.setCurrentSpeed(MbpsMdsEntity[0]);
            speedPanView.setUnit(MbpsMdsEntity[1]);
            speedPanView.speedPercentTo(ConverUtil.getSpeedPercent(speed));
        }
    }

}
