/*
 * Hosts four tab screens in one container and shows one at a time by hiding the others rather than
 * replacing them, so each fragment keeps its view and state while hidden. onCreate attaches the
 * fragments, each tagged "tab" plus its index. showTab then switches which one is visible and
 * which tab view is selected. Tab clicks map back to an index through TABS, and permission results
 * are passed on to every attached fragment.
 */
package com.garnevik.prevent.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.garnevik.prevent.R;
import com.garnevik.prevent.fragment.HomeFragment;
import com.garnevik.prevent.fragment.SetFragment;
import com.garnevik.prevent.fragment.SpeedTestFragment;
import com.garnevik.prevent.fragment.WiFiPreventFragment;

/*
 * 主页：首页、防蹭网、测速、设置四个tab
 * */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The order must match the fragment array built in onCreate: index i pairs a tab view with the
     * fragment shown for it.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_prevent, R.id.tab_speed, R.id.tab_set};
    private Fragment[] fragments = new Fragment[TABS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment[] created = {new HomeFragment(), new WiFiPreventFragment(), new SpeedTestFragment(), new SetFragment()};
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setOnClickListener(this);
            // After recreation the FragmentManager has already restored the tagged fragments.
            // Reusing them avoids adding a second copy to the container, and the freshly built
            // fragment for that index is dropped.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = created[i];
                transaction.add(R.id.main_container, fragments[i], "tab" + i);
            }
        }
        // Committed synchronously so the fragments are attached before showTab hides and shows
        // them in a new transaction.
        transaction.commitNow();
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TABS.length; i++) {
            // An id that matches no tab is ignored.
            if (TABS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // Synchronous, so the visibility change is complete when showTab returns.
        transaction.commitNow();
    }

    //Activity申请的权限结果交给各fragment处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // getFragments includes hidden fragments too, so each one receives every result and has to
        // check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
