package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import com.renmelor.dogal.renmelor.base.BaseActivity;

/*
* 金融分期列表
* */
public class JinRongListActivity extends BaseActivity {

}
