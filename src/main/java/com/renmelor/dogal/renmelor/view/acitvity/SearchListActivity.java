/*
 * Runs a search entry screen with two modes, car search (searchType 0) and merchant search (any
 * other value), picked by an intent extra or by a drop-down popup. Past searches for each mode
 * live in their own preference list and are shown in mSearchLv while the box is empty. Typing
 * sends each new text to the suggestion API, and the answer is shown in mSearchLianxiangLv.
 * Submitting by keyboard action or by the button appends the term to the current mode's history,
 * saves it, opens SearchCarActivity or SearchMerchantActivity with the term and finishes this
 * screen; tapping a history or suggestion row does the same without saving. onCreate must run
 * initView before initData, because initData writes to the views that initView looks up.
 */
package com.renmelor.dogal.renmelor.view.acitvity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperButton;
import com.example.refreshview.CustomRefreshView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment1.LianXiangBean;
import com.renmelor.dogal.renmelor.bean.fragment1.LianXiangBenDIBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.IPreference;
import com.renmelor.dogal.renmelor.utils.PreferenceImpl;
import com.renmelor.dogal.renmelor.view.adapter.search.SearchAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends BaseActivity implements View.OnClickListener {

    private TextView mSearchBack;
    private EditText mSearchEt;
    private TextView mSearchBtn;
    private ListView mSearchLv;
    private SuperButton mSearchClearBtn;
    private TextView mSearchLishiText;
    private LinearLayout mSearchLl;
    private CustomRefreshView mSearchRv;
    /**
     * Mode switch: every branch tests only searchType == 0 for car search, so any other value
     * means merchant search.
     */
    private int searchType = 0;
    private SearchAdapter mAdapter;
    private int page;
    /**
     * Car history is stored under the key "searchContentCar"; mPreUtils2 holds merchant history
     * under "searchContentMerchant".
     */
    private PreferenceImpl mPreUtils;
    private String searchContent;
    /**
     * Persisted car history: a new term is appended and the whole list is written back, so a
     * repeated term is stored again.
     */
    private List<String> carHistory;
    private PreferenceImpl mPreUtils2;
    private List<String> merchantHistory;
    private String uid;
    private TextView mSearchType;
    private ListView mSearchLianxiangLv;
    /**
     * Replaced by the brand list of the latest accepted suggestion answer; dataBeans2 gets its
     * chexi list.
     */
    private List<LianXiangBean.DataBean.BrandBean> dataBeans;
    private List<LianXiangBean.DataBean.ChexiBean> dataBeans2;
    /**
     * Kept index-aligned with contentList, so the position of a suggestion row picks the ids for
     * that row.
     */
    List<LianXiangBenDIBean.CarBean> dataBeanCars;
    private ArrayList<String> contentList;

    /**
     * 弹出
     */
    class CustomPartShadowPopupView extends PartShadowPopupView {
        public CustomPartShadowPopupView(@android.support.annotation.NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_fragment2;
        }

        // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
        @Override
        protected void initPopupContent() {
            super.initPopupContent();
            TextView text = findViewById(R.id.popup_fragment2_car);
            text.setText("优质现车");
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchType.setText("优质现车");
                    // setText("") fires afterTextChanged before searchType changes on the next
                    // lines, so the watcher checks the old mode's history; the visibility set
                    // below then decides mSearchLl for the new mode.
                    mSearchEt.setText("");
                    SpannableString s = new SpannableString(getResources().getString(R.string.search_title));
                    mSearchEt.setHint(s);
                    searchType = 0;
                    if (carHistory != null && carHistory.size() > 0) {
                        mSearchLl.setVisibility(View.VISIBLE);
                        // ArrayAdapter wraps carHistory itself, so the rows shown are the entries
                        // of the live list.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
                                android.R.layout.simple_list_item_1, carHistory);
                        mSearchLv.setAdapter(adapter);
                    } else {
                        mSearchLl.setVisibility(View.GONE);
                    }
                    CustomPartShadowPopupView.this.dismiss();
                }
            });
            TextView textMerchant = findViewById(R.id.popup_fragment2_car_merchant);
            textMerchant.setText("诚信车商");
            textMerchant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the car option, searchType changes before the text is cleared, so the
                    // watcher already sees the merchant mode.
                    searchType = 1;
                    mSearchType.setText("诚信车商");
                    mSearchEt.setText("");
                    SpannableString s = new SpannableString("搜索诚信车商");
                    mSearchEt.setHint(s);
                    if (merchantHistory != null && merchantHistory.size() > 0) {
                        mSearchLl.setVisibility(View.VISIBLE);
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
                                android.R.layout.simple_list_item_1, merchantHistory);
                        mSearchLv.setAdapter(adapter);
                    } else {
                        mSearchLl.setVisibility(View.GONE);
                    }
                    CustomPartShadowPopupView.this.dismiss();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with requestFocus in initView, this makes the keyboard appear as soon as the
        // screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.activity_search);
        // Must come before initData, which sets text, hints and adapters on the views found here.
        initView();
        initData();
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        dataBeans2 = new ArrayList<>();
        dataBeanCars = new ArrayList<>();
        contentList = new ArrayList<>();
        carHistory = new ArrayList<>();
        merchantHistory = new ArrayList<>();
        searchContent = getIntent().getStringExtra("searchContent");
        // A missing extra gives 0, so the screen opens in car mode.
        searchType = getIntent().getIntExtra("searchType", 0);
        mPreUtils = (PreferenceImpl) IPreference.prefHolder.getPreference(mContext, "searchContentCar");
        mPreUtils2 = (PreferenceImpl) IPreference.prefHolder.getPreference(mContext, "searchContentMerchant");
        // A null result keeps the empty ArrayList from above so later add calls work; otherwise
        // the field becomes the returned list, and later submits append to that object.
        if (mPreUtils.getAll("searchContentCar") != null) {
            carHistory = mPreUtils.getAll("searchContentCar");
        }
        if (mPreUtils2.getAll("searchContentMerchant") != null) {
            merchantHistory = mPreUtils2.getAll("searchContentMerchant");
        }
        // The history list is shown only when non-empty; otherwise mSearchLl keeps its layout
        // visibility. In car mode the hint is set only inside the non-empty branch, while the
        // merchant hint is always set.
        if (searchType == 0) {
            mSearchType.setText("优质现车");
            if (carHistory != null && carHistory.size() > 0) {
                //设置hint
                SpannableString s = new SpannableString(getResources().getString(R.string.search_title));
                mSearchEt.setHint(s);
                mSearchLl.setVisibility(View.VISIBLE);
                mSearchLianxiangLv.setVisibility(View.GONE);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                        android.R.layout.simple_list_item_1, carHistory);
                mSearchLv.setAdapter(adapter);
            }
        } else {
            mSearchType.setText("诚信车商");
            SpannableString s = new SpannableString("搜索诚信车商");
            mSearchEt.setHint(s);
            if (merchantHistory != null && merchantHistory.size() > 0) {
                mSearchLl.setVisibility(View.VISIBLE);
                mSearchLianxiangLv.setVisibility(View.GONE);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                        android.R.layout.simple_list_item_1, merchantHistory);
                mSearchLv.setAdapter(adapter);
            }
        }
    }

    /**
     * Fetches suggestions for the current text. It is called on every text change. A failed
     * request, a status other than 0, or an answer for text that has changed since, leaves the
     * current suggestions unchanged.
     */
    private void sendSearchRequest(String content) {
        // The request runs on the io scheduler and the answer arrives on the main thread, so
        // onNext may touch the views directly.
        Api api = HttpManager.getInstence().getApiService("http://www.demo-host.example/system/");
        api.getLianXiangData(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LianXiangBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull LianXiangBean dataBean) {
                        if (dataBean.getStatus() == 0 && content.equals(mSearchEt.getText().toString())) {
                            // Brands come first, then chexi entries, each appended to contentList
                            // (row text) and dataBeanCars (ids) in the same order. Example: 2
                            // brands and 3 chexi give 5 rows; rows 0–1 are brand names, rows 2–4
                            // read "brand  chexi" with two spaces, and row 3 maps to
                            // dataBeanCars.get(3), the second chexi.
                            dataBeans = dataBean.getData().getBrand();
                            dataBeans2 = dataBean.getData().getChexi();
                            // Both lists are emptied first so rows from an earlier answer do not
                            // stay mixed in.
                            contentList.clear();
                            dataBeanCars.clear();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                // Brand rows fill only the brand name and id; their CarBean has no
                                // chexi fields set.
                                LianXiangBenDIBean.CarBean carBean = new LianXiangBenDIBean.CarBean();
                                carBean.setP_pinpai(dataBeans.get(i).getP_pinpai());
                                carBean.setP_pinpai_id(dataBeans.get(i).getP_pinpai_id());
                                contentList.add(dataBeans.get(i).getP_pinpai());
                                dataBeanCars.add(carBean);
                            }
                            for (int i = 0; i < dataBeans2.size(); i++) {
                                LianXiangBenDIBean.CarBean carBean = new LianXiangBenDIBean.CarBean();
                                contentList.add(dataBeans2.get(i).getP_pinpai() + "  " + dataBeans2.get(i).getP_chexi());
                                carBean.setP_pinpai(dataBeans2.get(i).getP_pinpai());
                                carBean.setP_pinpai_id(dataBeans2.get(i).getP_pinpai_id());
                                carBean.setP_chexi(dataBeans2.get(i).getP_chexi());
                                carBean.setP_chexi_id(dataBeans2.get(i).getP_chexi_id());
                                dataBeanCars.add(carBean);
                            }
                            // A fresh adapter is built for every accepted answer; whether the list
                            // is visible is decided by the text watcher, not here.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                                    android.R.layout.simple_list_item_1, contentList);
                            mSearchLianxiangLv.setAdapter(adapter);
                        }
                    }

                    // Errors are dropped, so the suggestions shown before stay in place.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initView() {
        mSearchEt = findViewById(R.id.search_et);
        mSearchEt.setEnabled(true);
        mSearchEt.setFocusable(true);
        mSearchEt.requestFocus();
        //edittext添加监听
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty is true only for null or zero length, so a single space still
                // sends a request. When the box is empty and the current mode's history is also
                // empty, both lists keep their current visibility, so the last suggestions can
                // remain shown.
                if (!TextUtils.isEmpty(s)) {
                    sendSearchRequest(s.toString());
                    mSearchLl.setVisibility(View.GONE);
                    mSearchLianxiangLv.setVisibility(View.VISIBLE);
                } else {
                    List<String> history = searchType == 0 ? carHistory : merchantHistory;
                    if (history != null && history.size() > 0) {
                        mSearchLl.setVisibility(View.VISIBLE);
                        mSearchLianxiangLv.setVisibility(View.GONE);
                    }
                }
            }
        });
        //点击软键盘搜索按钮监听
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the send IME action or to any key event carrying the Enter key code;
                // returning true consumes it, and false leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 搜索框中的内容
                    searchContent = mSearchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchContent)) {
                        // 搜索跳转
                        if (searchType == 0) {
                            // Appended even if already present, and the whole list is rewritten
                            // under its key before the next screen starts.
                            carHistory.add(searchContent);
                            mPreUtils.putAll("searchContentCar", carHistory);
                            Intent intent = new Intent(mContext, SearchCarActivity.class);
                            intent.putExtra("searchContent", searchContent);
                            startActivity(intent);
                        } else {
                            merchantHistory.add(searchContent);
                            mPreUtils2.putAll("searchContentMerchant", merchantHistory);
                            Intent intent = new Intent(mContext, SearchMerchantActivity.class);
                            intent.putExtra("searchContent", searchContent);
                            startActivity(intent);
                        }
                        // Finishing means Back from the results screen skips this search screen.
                        SearchListActivity.this.finish();
                    } else {
                        Toast.makeText(mContext, "请输入关键字进行搜索", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        mSearchBtn = findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(this);
        mSearchLv = findViewById(R.id.search_lv);
        mSearchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history row is opened by its text as it is, and is not added to history again.
                String clickSearch = (String) mSearchLv.getItemAtPosition(position);
                if (searchType == 0) {
                    Intent intent = new Intent(mContext, SearchCarActivity.class);
                    intent.putExtra("searchContent", clickSearch);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SearchMerchantActivity.class);
                    intent.putExtra("searchContent", clickSearch);
                    startActivity(intent);
                }

                SearchListActivity.this.finish();
            }
        });
        mSearchBack = findViewById(R.id.search_back);
        mSearchBack.setOnClickListener(this);
        mSearchClearBtn = findViewById(R.id.search_clear_btn);
        mSearchClearBtn.setOnClickListener(this);
        mSearchLishiText = findViewById(R.id.search_lishi_text);
        mSearchType = findViewById(R.id.search_type);
        mSearchType.setOnClickListener(this);
        mSearchLianxiangLv = findViewById(R.id.search_lianxiang_lv);
        mSearchLianxiangLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In car mode the ids come from dataBeanCars at the same position, which only
                // works because contentList and dataBeanCars were filled in the same order.
                String content = (String) mSearchLianxiangLv.getItemAtPosition(position);
                if (searchType == 0) {
                    Intent intent = new Intent(mContext, SearchCarActivity.class);
                    intent.putExtra("searchContent", content);
                    intent.putExtra("pinPaiID", dataBeanCars.get(position).getP_pinpai_id());
                    // For a brand row the bean's chexi id was never set, so this extra carries its
                    // unset value.
                    intent.putExtra("cheXiID", dataBeanCars.get(position).getP_chexi_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SearchMerchantActivity.class);
                    intent.putExtra("searchContent", content);
                    startActivity(intent);
                }
                SearchListActivity.this.finish();
            }
        });
        // Looked up last; the listeners above only use mSearchLl when they fire, which is after
        // initView returns.
        mSearchLl = findViewById(R.id.search_ll);
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the four views given this listener in initView.
        switch (v.getId()) {
            case R.id.search_back:
                SearchListActivity.this.finish();
                break;
            case R.id.search_clear_btn:
                // Only the current mode's history is cleared: the stored key is removed and the
                // in-memory list emptied, so later submits start a new list.
                if (searchType == 0) {
                    mPreUtils.remove("searchContentCar");
                    carHistory.clear();
                } else {
                    mPreUtils2.remove("searchContentMerchant");
                    merchantHistory.clear();
                }
                // Hides both lists but leaves the typed text unchanged.
                mSearchLl.setVisibility(View.GONE);
                mSearchLianxiangLv.setVisibility(View.GONE);
                break;
            case R.id.search_btn:
                // Same steps as the keyboard submit in initView: trim, reject empty, save to the
                // mode's history, open the results screen and finish.
                searchContent = mSearchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)) {
                    // 搜索跳转
                    if (searchType == 0) {
                        carHistory.add(searchContent);
                        mPreUtils.putAll("searchContentCar", carHistory);
                        Intent intent = new Intent(mContext, SearchCarActivity.class);
                        intent.putExtra("searchContent", searchContent);
                        startActivity(intent);
                    } else {
                        merchantHistory.add(searchContent);
                        mPreUtils2.putAll("searchContentMerchant", merchantHistory);
                        Intent intent = new Intent(mContext, SearchMerchantActivity.class);
                        intent.putExtra("searchContent", searchContent);
                        startActivity(intent);
                    }
                    SearchListActivity.this.finish();
                } else {
                    Toast.makeText(mContext, "请输入关键字进行搜索", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.search_type:
                // The popup is anchored to the clicked mode label.
                XPopup.Builder xPopup = new XPopup.Builder(mContext);
                xPopup.atView(v) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .asCustom(new CustomPartShadowPopupView(mContext))
                        .show();
                break;
            default:
                break;
        }
    }
}
