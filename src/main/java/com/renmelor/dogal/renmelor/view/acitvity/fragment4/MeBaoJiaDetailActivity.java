/*
 * A fixed quote-detail screen: it only inflates its layout and sets the title 报价详情, with no data
 * loading or click handling.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.os.Bundle;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;

public class MeBaoJiaDetailActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_bao_jia_detail);
        setTitleName("报价详情");
    }
}
