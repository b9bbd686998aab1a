/*
 * Shows a fixed list of six filter labels. Tapping a row opens MerchantCarListActivity and passes
 * that row's label as the "searchContent" extra.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShaiXuanActivity extends BaseActivity {

    private List<String> shaiXuanString;
    private ListView mShaixuanLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shai_xuan);
        setTitleName("筛选");
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        // The order of these strings is the order of the rows, so a tapped position maps straight
        // back to the string added at that index.
        shaiXuanString = new ArrayList<>();
        shaiXuanString.add("全部");
        shaiXuanString.add("奥迪");
        shaiXuanString.add("奔驰");
        shaiXuanString.add("丰田");
        shaiXuanString.add("大众");
        shaiXuanString.add("五菱");

        mShaixuanLv = findViewById(R.id.shaixuan_lv);
        // simple_list_item_1 draws each string as a single text row, and the adapter takes the
        // list built above, so the list has to be filled before this call.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, shaiXuanString);
        mShaixuanLv.setAdapter(adapter);
        mShaixuanLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's String at the tapped row; for example,
                // position 0 gives the first label added above.
                String searchContent = (String) mShaixuanLv.getItemAtPosition(position);

                Intent intent = new Intent(mContext,MerchantCarListActivity.class);
                // "searchContent" is the key the started activity must use to read the chosen
                // label back.
                intent.putExtra("searchContent",searchContent);
                startActivity(intent);
            }
        });
    }
}
