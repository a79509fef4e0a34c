/*
 * Finds the three LinearLayout rows yjfk, yszc and yhxy of a SetFragment layout, assigns them to
 * the fragment, and sends clicks on each one to onViewClicked(View), which tells them apart by id.
 * The constructor throws if a row is missing or is not a LinearLayout. unbind reverses all of this
 * and can run only once.
 */
package com.garnevik.prevent.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevik.prevent.R;

public class SetFragment_ViewBinding implements Unbinder {
    private SetFragment target;

    private View view7f070178;

    private View view7f07017e;

    private View view7f070177;

    public SetFragment_ViewBinding(final SetFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.yjfk, "field 'yjfk' and method 'onViewClicked'");
        target.yjfk = Utils.castView(view, R.id.yjfk, "", LinearLayout.class);
        // Each clickable row is held in its own field here so unbind can clear its listener; the
        // other two rows follow the same pattern.
        view7f070178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yszc, "field 'yszc' and method 'onViewClicked'");
        target.yszc = Utils.castView(view, R.id.yszc, "", LinearLayout.class);
        view7f07017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yhxy, "field 'yhxy' and method 'onViewClicked'");
        target.yhxy = Utils.castView(view, R.id.yhxy, "", LinearLayout.class);
        view7f070177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetFragment target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yjfk = null;
        target.yszc = null;
        target.yhxy = null;

        // Detaching the listeners after clearing the fields ends the chain from the views to the
        // listeners to the fragment.
        view7f070178.setOnClickListener(null);
        view7f070178 = null;
        view7f07017e.setOnClickListener(null);
        view7f07017e = null;
        view7f070177.setOnClickListener(null);
        view7f070177 = null;
    }
}
