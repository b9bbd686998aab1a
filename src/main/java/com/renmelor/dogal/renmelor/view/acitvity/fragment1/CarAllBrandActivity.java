/*
 * Sets up a brand-picking screen with a list, a letter side bar and a dialog text view, and
 * prepares a pinyin parser and comparator. filledData turns brand records into SortModel rows.
 * Each row is keyed by the first letter of the pinyin of its brand name, or by "#" when that
 * character is not a letter A to Z.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.CarBrandBean;
import com.renmelor.dogal.renmelor.bean.other.CarAllBrandBean;
import com.renmelor.dogal.renmelor.pinyinpaixu.CharacterParser;
import com.renmelor.dogal.renmelor.pinyinpaixu.PinyinComparator;
import com.renmelor.dogal.renmelor.pinyinpaixu.SideBar;
import com.renmelor.dogal.renmelor.pinyinpaixu.SortModel;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.CarModelAdapter1;

import java.util.ArrayList;
import java.util.List;

public class CarAllBrandActivity extends BaseActivity {

    List<CarAllBrandBean.ResultBean> dataBeanZongs;
    private ListView mCarBrandLv;
    private TextView mCarBrandDialog;
    private SideBar mCarBrandRightSb;
    private List<SortModel> SourceDateList;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    List<CarBrandBean> dataBeans;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private CarModelAdapter1 adapter;
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_all_brand);
        setTitleName("选车");
        initView();
        initData();
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        dataBeanZongs = new ArrayList<>();
        // filledData calls this parser, so it must be set before any call to filledData.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

    }

    private void initView() {
        mCarBrandLv = findViewById(R.id.car_brand_lv);
        mCarBrandDialog = findViewById(R.id.car_brand_dialog);
        mCarBrandRightSb = findViewById(R.id.car_brand_right_sb);

    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<CarBrandBean.DataBean> date) {
        // Builds one SortModel per input entry and keeps the input order, so an empty input gives
        // an empty list; sorting is left to the caller.
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            // The entry's id, brand name, logo and parent brand id are copied one to one into the
            // row.
            sortModel.setId(date.get(i).getId());
            sortModel.setName(date.get(i).getP_pinpai());
            sortModel.setLogo(date.get(i).getP_pinpai_logo());
            sortModel.setParentid(date.get(i).getP_pinpai_id());

            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getP_pinpai());
            // Requires a non-empty pinyin, because substring(0, 1) needs at least one character.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }
}
