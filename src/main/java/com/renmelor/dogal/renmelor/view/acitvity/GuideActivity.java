/*
 * Shows the guide layout without a title bar and waits for the enter button. Pressing it stores
 * firstLogin as true in the app settings, opens MainActivity and finishes this activity, so back
 * does not return here.
 */
package com.renmelor.dogal.renmelor.view.acitvity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.utils.SPUtil;

/**
 * The first-run guide; once it is left, later launches go straight to the countdown.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setNoTitleBar(mContext);
        findViewById(R.id.guide_enter_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written with apply through SPUtil, so the write finishes in the background while
                // MainActivity starts.
                SPUtil.SetShareBoolean(mContext, "firstLogin", true);
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        });
    }
}
