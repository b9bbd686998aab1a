/*
 * Lets a user change their password by phone verification. The phone field is prefilled from
 * shared preferences. Requesting a code sends the phone number to the server, stores the returned
 * code and the trimmed phone, and starts a 60-second countdown on the request button. On submit,
 * checkData fills the user* fields. sendChangePasswordRequest then compares the entered code and
 * phone with the stored pair locally before sending the phone and new password, and closes the
 * screen when the server reports status 0.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperButton;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.publicway.PublicWay;
import com.renmelor.dogal.renmelor.utils.PhoneUtils;
import com.renmelor.dogal.renmelor.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FixPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText mForgetPhone;
    private TextInputLayout mForgetPhoneTil;
    private EditText mForgetVerify;
    private TextInputLayout mForgetVerifyTil;
    private TextView mForgetGetVerify;
    private EditText mForgetNewPwd;
    private TextInputLayout mForgetNewPwdTil;
    private EditText mForgetAgainPwd;
    private TextInputLayout mForgetAgainPwdTil;
    private SuperButton mForgetOkBtn;
    /**
     * Code returned by the server on a successful request; null until then, which
     * sendChangePasswordRequest reports as no code obtained yet.
     */
    private String getYanZhengMa;
    private String yanZhengMaPhone;//验证码发往的手机号，只有它能用这个验证码
    /**
     * Countdown subscription created in DaoJiShi; disposed by its own tick when the count reaches
     * zero.
     */
    private Disposable mDisposable;
    /**
     * These four are filled by checkData (userPhone also by ChaeckPhone) and read later by
     * sendChangePasswordRequest.
     */
    private String userPhone;
    private String userVerify;
    private String userNewPwd;
    private String userAgainPwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_pwd);
        PublicWay.activityList1.add(this);
        setTitleName("修改密码");
        // initView must run first, since initData writes into mForgetPhone, which is only found
        // there.
        initView();
        initData();
    }

    private void initData() {
        // An absent or empty stored "userPhone" leaves the field blank for the user to fill.
        String phone = SPUtil.GetShareString(mContext, "userPhone");
        if (!TextUtils.isEmpty(phone)) {
            mForgetPhone.setText(phone);
        }
    }

    // 拿到控件绑定事件
    private void initView() {
        mForgetPhone = findViewById(R.id.forget_phone1);
        // 点击事件
        mForgetPhone.setOnClickListener(this);
        mForgetPhoneTil = findViewById(R.id.forget_phone_til1);
        mForgetVerify = findViewById(R.id.forget_verify1);
        mForgetVerifyTil = findViewById(R.id.forget_verify_til1);
        mForgetGetVerify = findViewById(R.id.forget_get_verify1);
        // 点击事件
        mForgetGetVerify.setOnClickListener(this);
        mForgetNewPwd = findViewById(R.id.forget_new_pwd1);
        mForgetNewPwdTil = findViewById(R.id.forget_new_pwd_til1);
        mForgetAgainPwd = findViewById(R.id.forget_again_pwd1);
        mForgetAgainPwdTil = findViewById(R.id.forget_again_pwd_til1);
        mForgetOkBtn = findViewById(R.id.forget_ok_btn1);
        // 点击事件
        mForgetOkBtn.setOnClickListener(this);

        // Each watcher clears the error its TextInputLayout got from validation as soon as that
        // field's text changes; only afterTextChanged does work.
        mForgetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //响应文字变化，清除之前的提示
                mForgetPhoneTil.setErrorEnabled(false);
            }
        });
        mForgetVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //响应文字变化，清除之前的提示
                mForgetVerifyTil.setErrorEnabled(false);
            }
        });
        mForgetNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //响应文字变化，清除之前的提示
                mForgetNewPwdTil.setErrorEnabled(false);
            }
        });
        mForgetAgainPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //响应文字变化，清除之前的提示
                mForgetAgainPwdTil.setErrorEnabled(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.forget_get_verify1: //获取验证码
                if (ChaeckPhone()) {
                    sendYanZhengMa();
                }
                break;
            case R.id.forget_ok_btn1://提交按钮
                // checkData must run first because it sets userPhone, userVerify and userNewPwd,
                // which the request reads.
                if (checkData()) {
                    sendChangePasswordRequest();
                }
                break;
        }
    }

    private void sendChangePasswordRequest() {
        if (!TextUtils.isEmpty(getYanZhengMa)) {
            // Both must match. For example, if a code was sent to one number and the phone field
            // was then edited to another, userPhone no longer equals yanZhengMaPhone and the error
            // toast is shown. Both sides are trimmed values.
            if (getYanZhengMa.equals(userVerify) && userPhone.equals(yanZhengMaPhone)) {
//                请求
                HttpManager httpManager = HttpManager.getInstence();
                Api api = httpManager.getApiService("http://www.backend-service.example/system/");
                // Network work runs on the io scheduler; results are delivered on the main thread
                // so the toast and finish can touch the UI.
                api.getForPasswordData(userPhone,userNewPwd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<YanZhengMaBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(YanZhengMaBean loginBean) {
                                // The server message is shown whatever the status; only status 0
                                // closes the activity.
                                Toast.makeText(mContext,loginBean.getMsg(),Toast.LENGTH_SHORT).show();
                                if (loginBean.getStatus()==0){
                                    FixPwdActivity.this.finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                Toast.makeText(mContext, "验证码输入有误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "尚未获取验证码", Toast.LENGTH_SHORT).show();
        }

    }

    private void sendYanZhengMa() {
        // The raw, untrimmed text is sent; only the trimmed form is stored as yanZhengMaPhone.
        String pohoe = mForgetPhone.getText().toString();
        HttpManager httpManager = HttpManager.getInstence();
        Api api = httpManager.getApiService("http://www.backend-service.example/system/");
        api.getVerifyData(pohoe).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YanZhengMaBean yanZhengMaBean) {
                        // Status 0 means the code was issued: keep it with its phone and start the
                        // countdown. Any other status only shows the server's message, leaving
                        // earlier stored values untouched.
                        if (yanZhengMaBean.getStatus() == 0) {
                            getYanZhengMa = yanZhengMaBean.getCeode();//获取回来的验证码
                            yanZhengMaPhone = pohoe.trim();
                            DaoJiShi();
                        } else {
                            Toast.makeText(mContext, yanZhengMaBean.getMsg(), Toast.LENGTH_SHORT).show();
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

    /**
     * 做一个倒计时
     */
    private void DaoJiShi() {
        // During the countdown the button uses text_color_3; text_color_r is restored when it
        // ends.
        mForgetGetVerify.setTextColor(getResources().getColor(R.color.text_color_3));
        // interval emits tick 0 right away and then one tick per second on the main thread, so UI
        // updates in accept are allowed.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Remaining seconds = 60 - tick: tick 0 shows "60s", tick 59 shows "1s",
                        // and tick 60 gives 0, which ends the countdown.
                        long time = 60 - aLong;
                        // The button stays disabled on every tick, so taps cannot start a second
                        // request or a second timer while counting.
                        mForgetGetVerify.setEnabled(false);
                        if (time <= 0) {
                            // Reached only at tick 60, long after mDisposable was assigned;
                            // disposing stops further ticks before the button is re-enabled.
                            mDisposable.dispose();
                            mForgetGetVerify.setTextColor(getResources().getColor(R.color.text_color_r));
                            mForgetGetVerify.setText("重新获取");
                            mForgetGetVerify.setEnabled(true);
                        } else {
                            mForgetGetVerify.setText(time + "s");
                        }
                    }
                });
    }

    // 从EditText中取出文字判断是否符合要求
    private boolean ChaeckPhone() {
        // The trimmed phone is kept in userPhone; checkData overwrites it again on submit.
        userPhone = mForgetPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone.trim())) {
            mForgetPhoneTil.setError("手机号不能为空");// 弹出提示
        } else {
//            验证是否是正确的手机号
            boolean phoneNum = PhoneUtils.isPhoneNum(userPhone);
            if (!phoneNum) {
                mForgetPhoneTil.setError("请输入正确的手机号");
            } else {
                return true;
            }
        }
        // False whenever an error was set above; the error stays until the phone text changes.
        return false;
    }

    // 从EditText中取出文字判断是否符合要求
    private boolean checkData() {
        // All four inputs are trimmed before checking, so the stored values and the comparisons
        // use trimmed text.
        userPhone = mForgetPhone.getText().toString().trim();
        userVerify = mForgetVerify.getText().toString().trim();
        userNewPwd = mForgetNewPwd.getText().toString().trim();
        userAgainPwd = mForgetAgainPwd.getText().toString().trim();
        // In this else-if chain only the first failing rule shows an error. For example, an empty
        // code together with a short password reports just the code error.
        if (TextUtils.isEmpty(userPhone.trim())) {
            mForgetPhoneTil.setError("手机号不能为空");// 弹出提示
        } else if (userPhone.trim().length() != 11) {
            mForgetPhoneTil.setError("请输入正确的手机号");
        } else if (TextUtils.isEmpty(userVerify)) {
            mForgetVerifyTil.setError("验证码不能为空");
        } else if (userVerify.trim().length() != 6) {
            mForgetVerifyTil.setError("请输入正确的验证码");
        } else if (TextUtils.isEmpty(userNewPwd)) {
            mForgetNewPwdTil.setError("密码不能为空");
        } else if (userNewPwd.trim().length() < 6) {
            mForgetNewPwdTil.setError("密码长度不低于6");
        } else if (TextUtils.isEmpty(userAgainPwd)) {
            mForgetAgainPwdTil.setError("密码不能为空");
        } else if (userAgainPwd.trim().length() < 6) {
            mForgetAgainPwdTil.setError("密码长度不低于6");
        } else if (!userAgainPwd.equals(userNewPwd)) {
            mForgetAgainPwdTil.setError("两次密码输入不一致");
        } else {
            // True only when every rule above passed.
            return true;
        }
        return false;
    }
}
