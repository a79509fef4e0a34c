/*
 * Looks up the views of a HomeFragment layout inside the given root view, stores them in the
 * fragment's fields, and routes clicks on the switch image, the switch button and the scan image
 * to the fragment's one onViewClicked(View) method. The constructor does every lookup at once, so
 * a missing or mistyped view fails right there with an IllegalStateException naming the field. The
 * three clickable views are also kept in this object so that unbind can later detach their
 * listeners. unbind can run only once, and after it both the fragment fields and these references
 * are null.
 */
package com.garnevik.prevent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevik.prevent.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the marker that the bindings are already gone.
     */
    private HomeFragment target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the next two fields
     * follow the same pattern.
     */
    private View view7f070173;

    private View view7f070172;

    private View view7f07016e;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name_tv, "field 'wifiNameTv'", TextView.class);
        // findRequiredView followed by castView keeps the untyped View at hand, so it can be
        // stored for unbind and given a listener as well as assigned to the typed field.
        view = Utils.findRequiredView(source, R.id.wifi_switch_img, "field 'wifiSwitchImg' and method 'onViewClicked'");
        target.wifiSwitchImg = Utils.castView(view, R.id.wifi_switch_img, "field 'wifiSwitchImg'", ImageView.class);
        view7f070173 = view;
        // DebouncingOnClickListener drops a click that comes right after another one, and it
        // passes the clicked view on so onViewClicked can tell the three sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.homeWifiScoreRl = Utils.findRequiredViewAsType(source, R.id.home_wifi_score_rl, "field 'homeWifiScoreRl'", RelativeLayout.class);
        target.wifiRv = Utils.findRequiredViewAsType(source, R.id.wifi_rv, "field 'wifiRv'", RecyclerView.class);
        target.wifiLbRl = Utils.findRequiredViewAsType(source, R.id.wifi_lb_rl, "field 'wifiLbRl'", RelativeLayout.class);
        target.homeBgRl = Utils.findRequiredViewAsType(source, R.id.home_bg_rl, "field 'homeBgRl'", RelativeLayout.class);
        target.wifiScoreShapeRv = Utils.findRequiredViewAsType(source, R.id.wifi_score_shape_rv, "field 'wifiScoreShapeRv'", RelativeLayout.class);
        target.wifiScoreImg = Utils.findRequiredViewAsType(source, R.id.wifi_score_img, "field 'wifiScoreImg'", ImageView.class);
        target.wifiScoreTv = Utils.findRequiredViewAsType(source, R.id.wifi_score_tv, "field 'wifiScoreTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wifi_switch_btn, "field 'wifiSwitchBtn' and method 'onViewClicked'");
        target.wifiSwitchBtn = Utils.castView(view, R.id.wifi_switch_btn, "field 'wifiSwitchBtn'", Button.class);
        view7f070172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wifi_scan_img, "field 'wifiScanImg' and method 'onViewClicked'");
        target.wifiScanImg = Utils.castView(view, R.id.wifi_scan_img, "field 'wifiScanImg'", ImageView.class);
        view7f07016e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wifiNameTv = null;
        target.wifiSwitchImg = null;
        target.homeWifiScoreRl = null;
        target.wifiRv = null;
        target.wifiLbRl = null;
        target.homeBgRl = null;
        target.wifiScoreShapeRv = null;
        target.wifiScoreImg = null;
        target.wifiScoreTv = null;
        target.wifiSwitchBtn = null;
        target.wifiScanImg = null;

        // Removing the listeners breaks the link from each view back to its anonymous listener,
        // which holds the fragment through target.
        view7f070173.setOnClickListener(null);
        view7f070173 = null;
        view7f070172.setOnClickListener(null);
        view7f070172 = null;
        view7f07016e.setOnClickListener(null);
        view7f07016e = null;
    }
}
