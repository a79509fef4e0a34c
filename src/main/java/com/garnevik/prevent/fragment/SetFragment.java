/*
 * Shows a settings screen with three rows: one opens a fixed agreement web page in whatever app
 * handles web links, one opens yjfkActivity, and one opens a privacy page whose query parameter is
 * built with StringUtil.encode. ButterKnife.bind in onCreateView wires the rows to onViewClicked.
 */
package com.garnevik.prevent.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevik.prevent.R;
import com.garnevik.prevent.activity.yjfkActivity;
import com.garnevik.prevent.utils.StringUtil;

public class SetFragment extends Fragment {

    @BindView(R.id.yjfk)
    LinearLayout yjfk;
    @BindView(R.id.yszc)
    LinearLayout yszc;
    @BindView(R.id.yhxy)
    LinearLayout yhxy;
    /**
     * Shared by every branch of onViewClicked and replaced on each click.
     */
    Intent intent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @OnClick({R.id.yhxy, R.id.yjfk, R.id.yszc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yhxy:
                Uri uri = Uri.parse("http://203.0.113.10:8888/app/agreement/v1/user");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.yjfk:
                intent = new Intent(getContext(), yjfkActivity.class);
                startActivity(intent);
                break;
            case R.id.yszc:
                // uri is the variable declared in the yhxy case: a switch body is one scope, so it
                // can be reused here, and this path assigns it before use.
                String pkgName = "";
                uri = Uri.parse("http://203.0.113.10:8888/app/agreement/v1/privacy?an="+ StringUtil.encode(pkgName));
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }
}
