/*
 * Loads the page whose address is the starting intent's data into a WebView. A progress bar shows
 * while the page loads, and an error image replaces the page if loading fails. Tapping the back
 * area closes the screen.
 */
package com.garnevik.prevent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevik.prevent.R;
import com.garnevik.prevent.utils.TopWindows;

/*
 * 协议网页
 * */
public class WebActivity extends Activity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.fh)
    RelativeLayout fh;
    @BindView(R.id.a404_img)
    ImageView a404Img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours the status bar before the layout is set.
        new TopWindows(this);
        setContentView(R.layout.activity_web);
        // Must follow setContentView, since binding looks up the views in the inflated layout.
        ButterKnife.bind(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // For example, a progress of 40 keeps the bar visible and 100 hides it.
                progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Once hidden here, nothing in this screen shows the web view again.
                webView.setVisibility(View.GONE);
                a404Img.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getDataString());
    }

    @OnClick(R.id.fh)
    public void onViewClicked() {
        finish();
    }
}
