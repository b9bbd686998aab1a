/*
 * Edits the user's nickname. The current name arrives in the "nickname" extra and prefills the
 * input. The button sends the stored uid together with the edited, trimmed text. When the reply
 * has status 0, the server message is toasted and the screen closes. Any other status, or an
 * error, leaves the screen open with no feedback.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.allen.library.SuperButton;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.FileBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FixPersonActivity extends BaseActivity implements View.OnClickListener {

    private EditText mFixNickname;
    private SuperButton mFixBtn;
    private String uid;
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_person);
        setTitleName("修改昵称");
        initView();
        initData();
    }

    private void initData() {
        uid = SPUtil.GetShareString(mContext, "uid");
        // The field is prefilled only when the extra is non-empty, so a missing nickname leaves
        // the input blank.
        nickname = getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname))
            mFixNickname.setText(nickname);
    }

    private void initView() {
        mFixNickname = findViewById(R.id.fix_nickname);
        mFixBtn = findViewById(R.id.fix_btn);
        mFixBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fix_btn:
                sendNicknameRequest();
                break;
        }
    }

    private void sendNicknameRequest() {
        // This local reads the edited text at click time and shadows the field that holds the
        // original extra, so the request sends what the user typed.
        String nickname = mFixNickname.getText().toString().trim();
        Api api = HttpManager.getInstence().getApiService("http://api.vehicle-hub.example/system/");
        api.getFixNicknameData(uid, nickname).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FileBean dataBean) {
                        // Only status 0 shows the server message and closes the screen; other
                        // statuses do nothing visible.
                        if (dataBean.getStatus() == 0) {
                            Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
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
}
