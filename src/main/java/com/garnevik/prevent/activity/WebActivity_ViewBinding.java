/*
 * Connects WebActivity's layout to its fields. The constructor looks up the web view, progress
 * bar, fh layout and a404 image by id, stores them on the target, and wires fh clicks to
 * onViewClicked. unbind reverses this a single time by nulling those fields and detaching the
 * click listener.
 */
package com.garnevik.prevent.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevik.prevent.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View fhView;

  public WebActivity_ViewBinding(WebActivity target) {
    // With no explicit root, lookups search the activity window's decor view, so the layout must
    // already be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fh, "field 'fh' and method 'onViewClicked'");
    target.fh = Utils.castView(view, R.id.fh, "field 'fh'", RelativeLayout.class);
    // The view is kept here so unbind can still remove its listener after the target's fh field
    // has been cleared.
    fhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.a404Img = Utils.findRequiredViewAsType(source, R.id.a404_img, "field 'a404Img'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progress = null;
    target.fh = null;
    target.a404Img = null;

    fhView.setOnClickListener(null);
    fhView = null;
  }
}
