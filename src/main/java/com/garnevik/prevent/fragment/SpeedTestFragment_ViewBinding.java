/*
 * Binds the six views of a SpeedTestFragment layout to the fragment's fields and forwards clicks
 * on the start button to its onViewClicked method. Every lookup happens in the constructor and
 * throws if a view is missing or has the wrong type, and that includes the AwesomeSpeedView gauge.
 * unbind clears the fields and the button's listener, and it may run only once.
 */
package com.garnevik.prevent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tools.speedlib.views.AwesomeSpeedView;
import com.garnevik.prevent.R;

public class SpeedTestFragment_ViewBinding implements Unbinder {
    private SpeedTestFragment target;

    /**
     * The start button, held so unbind can detach its listener.
     */
    private View view7f07011d;

    public SpeedTestFragment_ViewBinding(final SpeedTestFragment target, View source) {
        this.target = target;

        View view;
        target.speedName = Utils.findRequiredViewAsType(source, R.id.speed_name, "field 'speedName'", TextView.class);
        target.speedMsTv = Utils.findRequiredViewAsType(source, R.id.speed_ms_tv, "field 'speedMsTv'", TextView.class);
        target.speedAverageTv = Utils.findRequiredViewAsType(source, R.id.speed_average_tv, "field 'speedAverageTv'", TextView.class);
        target.speedMaxTv = Utils.findRequiredViewAsType(source, R.id.speed_max_tv, "field 'speedMaxTv'", TextView.class);
        target.speedPanView = Utils.findRequiredViewAsType(source, R.id.speed_panView, "field 'speedPanView'", AwesomeSpeedView.class);
        view = Utils.findRequiredView(source, R.id.speed_start_btn, "field 'speedStartBtn' and method 'onViewClicked'");
        target.speedStartBtn = Utils.castView(view, R.id.speed_start_btn, "field 'speedStartBtn'", Button.class);
        view7f07011d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the clicked view p0 is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SpeedTestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.speedName = null;
        target.speedMsTv = null;
        target.speedAverageTv = null;
        target.speedMaxTv = null;
        target.speedPanView = null;
        target.speedStartBtn = null;

        // Clearing the listener stops the button from keeping the fragment reachable through it.
        view7f07011d.setOnClickListener(null);
        view7f07011d = null;
    }
}
