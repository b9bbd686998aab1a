/*
 * Shows the 优质商家 screen. initView looks up the refresh view and the head image, and registers this
 * activity as the click handler of the head image only; onClick then opens CarDetailActivity when
 * that image is tapped.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;

/*
* 优质商家
* */
public class MoreMerchantActivity extends BaseActivity implements View.OnClickListener {

    private CustomRefreshView mMoreMerchantCrv;
    private ImageView mItemCarBrandDetailHead;

    /**
     * 重写oncreate方法，加载布局
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_merchant);
        setTitleName("优质商家");
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
    }

    /**
     * 初始化view
     */
    private void initView() {
        mItemCarBrandDetailHead = findViewById(R.id.item_car_brand_detail_head);
        mItemCarBrandDetailHead.setOnClickListener(this);
        mMoreMerchantCrv = findViewById(R.id.more_merchant_crv);
    }

    /**
     * 监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the head image is registered with this listener, so the switch has a single case
        // and any other id falls through with no action.
        switch (v.getId()) {
            case R.id.item_car_brand_detail_head:
                Intent intent = new Intent(MoreMerchantActivity.this, CarDetailActivity.class);
                intent.putExtra("", "");
                startActivity(intent);
                break;
        }
    }
}
