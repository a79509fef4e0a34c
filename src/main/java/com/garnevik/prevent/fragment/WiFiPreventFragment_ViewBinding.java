/*
 * Attaches the views of a WiFiPreventFragment layout to the fragment. Two image views, preventImg
 * and refreshImg, send their clicks to onViewClicked(View), while a text view, a RecyclerView and
 * a RelativeLayout are only assigned. A missing view or a wrong type stops the constructor with an
 * exception that names the field. unbind nulls the fragment fields, detaches both listeners, and
 * throws if it is called again.
 */
package com.garnevik.prevent.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevik.prevent.R;

public class WiFiPreventFragment_ViewBinding implements Unbinder {
    private WiFiPreventFragment target;

    /**
     * This field and the next hold the two clickable image views, so unbind can remove their
     * listeners.
     */
    private View view7f0700ee;

    private View view7f0700fb;

    public WiFiPreventFragment_ViewBinding(final WiFiPreventFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.prevent_img, "field 'preventImg' and method 'onViewClicked'");
        target.preventImg = Utils.castView(view, R.id.prevent_img, "field 'preventImg'", ImageView.class);
        view7f0700ee = view;
        // Both listeners pass the clicked view on, so onViewClicked has to branch on its id, and
        // clicks repeated in quick succession are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_img, "field 'refreshImg' and method 'onViewClicked'");
        target.refreshImg = Utils.castView(view, R.id.refresh_img, "field 'refreshImg'", ImageView.class);
        view7f0700fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.preventNumTv = Utils.findRequiredViewAsType(source, R.id.prevent_num_tv, "field 'preventNumTv'", TextView.class);
        target.preventRv = Utils.findRequiredViewAsType(source, R.id.prevent_rv, "field 'preventRv'", RecyclerView.class);
        target.preventRl = Utils.findRequiredViewAsType(source, R.id.prevent_rl, "field 'preventRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WiFiPreventFragment target = this.target;
        // target is set to null right after this check, so only the first call gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preventImg = null;
        target.refreshImg = null;
        target.preventNumTv = null;
        target.preventRv = null;
        target.preventRl = null;

        view7f0700ee.setOnClickListener(null);
        view7f0700ee = null;
        view7f0700fb.setOnClickListener(null);
        view7f0700fb = null;
    }
}
