/*
 * Lets the user send a piece of feedback text. Tapping the button runs checkData, which trims the
 * input into fanKuiContent and rejects an empty result with a toast. Only after that check passes
 * does sendFanKuiRequest post the stored uid and the text. The server's message is toasted for any
 * reply, and the screen closes only when the reply status is 0.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FanKuiActivity extends BaseActivity implements View.OnClickListener {

    private EditText mFankuiContentEt;
    private TextView mFankuiBtn;
    /**
     * Set by checkData and read by sendFanKuiRequest, so the check has to run before each send.
     */
    private String fanKuiContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_kui);
        setTitleName("反馈");
        initView();
    }

    private void initView() {
        mFankuiContentEt = findViewById(R.id.fankui_content_et);
        mFankuiBtn = findViewById(R.id.fankui_btn);
        mFankuiBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fankui_btn:
                if (checkData()) {
                    sendFanKuiRequest();
                }
                break;
        }
    }

    private void sendFanKuiRequest() {
        String uid = SPUtil.GetShareString(mContext, "uid");
        Api api = HttpManager.getInstence().getApiService("http://api.vehicle-hub.example/system/");
        api.getFanKuiData(uid, fanKuiContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YanZhengMaBean yanZhengMaBean) {
                        // The message is shown whatever the status, so a rejected submission still
                        // tells the user why.
                        Toast.makeText(mContext, yanZhengMaBean.getMsg(), Toast.LENGTH_SHORT).show();
                        if (yanZhengMaBean.getStatus() == 0) {
                            // Only status 0 closes the screen; otherwise the typed text stays for
                            // another try.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private boolean checkData() {
        boolean boo = false;
        // Trimming makes input of only spaces count as empty; for example, "   " becomes "" and
        // fails the check.
        fanKuiContent = mFankuiContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(fanKuiContent)) {
            Toast.makeText(mContext, "请填写您的反馈内容", Toast.LENGTH_SHORT).show();
        } else {
            boo = true;
        }

        // True only when the trimmed text is non-empty.
        return boo;
    }
}
