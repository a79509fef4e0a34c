/*
 * Shows a feedback form. The submit button reads the text box; if it holds any text, a success
 * toast appears and the screen closes, otherwise a prompt to enter content appears and the screen
 * stays open. Tapping the fh layout simply closes the screen.
 */
package com.garnevik.prevent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garnevik.prevent.R;
import com.garnevik.prevent.utils.TopWindows;

public class yjfkActivity extends Activity {

    private EditText edt;
    String nr;
    private Button tj;
    private LinearLayout fh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TopWindows(this);
        setContentView(R.layout.activity_yjfk);
        edt = findViewById(R.id.yjfk_edt);
        tj= findViewById(R.id.yjfk_tj);
        fh= findViewById(R.id.yjfk_fh);
        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nr=edt.getText().toString();
                // Only the length is checked, so text made only of spaces still counts as content
                // and is accepted.
                if (nr.length()>0){
                    Toast.makeText(yjfkActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(yjfkActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
