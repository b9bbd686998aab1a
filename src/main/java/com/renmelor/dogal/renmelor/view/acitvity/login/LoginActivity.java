/*
 * Signs a user in by phone number and verification code. A phone number that passes validation is
 * sent to request a code, and a 60-second countdown locks the request button. On login, the
 * entered code and phone are checked against the server's code and the number it went to. Then the
 * phone and a stored device token are submitted. On success, every page in PublicWay.activityList5
 * is finished, and the user id, login flags, phone, status, type and a messaging token are saved
 * to shared preferences. MainActivity is then opened. Other buttons open registration, switch to
 * password login or close the page.
 */
package com.renmelor.dogal.renmelor.view.acitvity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean2;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.publicway.PublicWay;
import com.renmelor.dogal.renmelor.utils.PhoneUtils;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mLoginChahaoImg;
    private EditText mLoginPhone;
    private TextInputLayout mLoginPhoneTil;
    private EditText mLoginPwd;
    private TextInputLayout mLoginPwdTil;
    private Button mLoginLoginBtn;
    private TextView mLoginNewRegister;
    private TextView mLoginWeixin;
    /**
     * Written by initData, ChaeckPhone and checkData; sendYanZhengMa and sendLoginRequest read it,
     * so the number used is the one from the latest check.
     */
    private String userPhone;
    private TextView mLoginGetVerify;
    private TextView mLoginPwdLogin;
    /**
     * Code returned by a successful send; it stays null until then, which sendLoginRequest reports
     * as no code requested yet.
     */
    private String getYanZhengMa;
    private String yanZhengMaPhone;//验证码发往的手机号，只有它能用这个验证码
    private String userVerify;
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registers this page so a successful login can finish it along with the other registered
        // pages.
        PublicWay.activityList5.add(this);

        initView();
        initData();

    }

    private void initData() {
        //如果已经存储过手机号  直接显示
        userPhone = SPUtil.GetShareString(mContext, "userPhone");
        if (!TextUtils.isEmpty(userPhone)) {
            mLoginPhone.setText(userPhone);
        }
    }

    private void initView() {

        mLoginPhone = findViewById(R.id.login_phone);

        mLoginPhoneTil = findViewById(R.id.login_phone_til);
        mLoginPwd = findViewById(R.id.login_pwd);
        mLoginPwdTil = findViewById(R.id.login_pwd_til);
        mLoginLoginBtn = findViewById(R.id.login_login_btn);
        mLoginLoginBtn.setOnClickListener(this);
        mLoginNewRegister = findViewById(R.id.login_new_register);
        mLoginNewRegister.setOnClickListener(this);
        mLoginWeixin = findViewById(R.id.login_weixin);
        mLoginWeixin.setOnClickListener(this);

        //输入手机号时错误提示消失
        mLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框内容改变时 错误提示消失
                mLoginPhoneTil.setErrorEnabled(false);
            }
        });

        //输入验证码时错误提示消失
        mLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框内容改变时 错误提示消失
                mLoginPwdTil.setErrorEnabled(false);
            }
        });

        mLoginGetVerify = findViewById(R.id.login_get_verify);
        mLoginGetVerify.setOnClickListener(this);
        mLoginPwdLogin = findViewById(R.id.login_pwd_login);
        mLoginPwdLogin.setOnClickListener(this);
        mLoginChahaoImg = findViewById(R.id.login_chahao_img);
        mLoginChahaoImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to login, registration, the switch to password login, sending a
        // code, or closing the page.
        switch (v.getId()) {
            //登录按钮
            case R.id.login_login_btn:
                //检查数据是否正常输入
                if (checkData()) {
                    sendLoginRequest();
                }
                break;
            case R.id.login_new_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("", "");
                startActivity(intent);
                break;
            //手机登录和密码跳转
            case R.id.login_pwd_login:
                //跳转到密码登录
                Intent pwdLoginIntent = new Intent(this, PwdLoginActivity.class);
                pwdLoginIntent.putExtra("", "");
                startActivity(pwdLoginIntent);
                //销毁当前页面
                finish();
                break;
            //发送验证码
            case R.id.login_get_verify:
                // Only the phone number is checked before requesting a code; the code field is
                // checked on login.
                if (ChaeckPhone()) {
                    sendYanZhengMa();
                }
                break;
            //关闭页面
            case R.id.login_chahao_img:
                finish();
                break;
        }
    }

    //检查电话号码
    private boolean ChaeckPhone() {

        // Stays false unless the trimmed phone is non-empty and passes PhoneUtils.isPhoneNum;
        // userPhone is updated either way.
        boolean isOk = false;
        //获取填写的手机号
        userPhone = mLoginPhone.getText().toString().trim();

        if (TextUtils.isEmpty(userPhone.trim())) {
            mLoginPhoneTil.setError("手机号不能为空");
        } else {
            boolean result = PhoneUtils.isPhoneNum(userPhone);
            if (!result) {
                mLoginPhoneTil.setError("请输入正确的手机号");
            } else {
                isOk = true;
            }
        }
        return isOk;
    }

    //发送验证码
    private void sendYanZhengMa() {
        // userPhone was just trimmed by ChaeckPhone, so the yanZhengMaPhone stored below matches
        // it exactly.
        Api api = HttpManager.getInstence().getApiService("http://www.backend.example/system/");
        api.getVerifyData(userPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(YanZhengMaBean yanZhengMaBean) {
                        // Status 0 stores the code and its target phone and starts the countdown;
                        // any other status shows the server message and leaves the button enabled.
                        if (yanZhengMaBean.getStatus() == 0) {
                            getYanZhengMa = yanZhengMaBean.getCeode();
                            yanZhengMaPhone = userPhone;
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

    //验证码倒计时
    private void DaoJiShi() {
        //开始倒计时
        mLoginGetVerify.setTextColor(getResources().getColor(R.color.text_color_3));

        // Ticks 0, 1, 2, … arrive once a second on the main thread; remaining time is 60 minus the
        // tick, so tick 0 shows 60s and tick 60 ends the countdown.
        mDisposable = io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //计算剩余秒数
                        long time = 60 - aLong;
                        //倒计时期间不可被点击
                        mLoginGetVerify.setEnabled(false);
                        // At zero, the subscription is disposed before the button is restored, so
                        // no further ticks arrive.
                        if (time <= 0) {
                            mDisposable.dispose();
                            mLoginGetVerify.setTextColor(getResources().getColor(R.color.text_color_r));
                            mLoginGetVerify.setText("重新获取");
                            //倒计时结束 可以被点击
                            mLoginGetVerify.setEnabled(true);
                        } else {
                            mLoginGetVerify.setText(time + "s");
                        }
                    }
                });
    }

    //发起登录请求
    private void sendLoginRequest() {

        // The code is compared untrimmed here, while checkData checked its trimmed length.
        String yanZhengMa = mLoginPwd.getText().toString();

        // The device token is read from shared preferences under the key deviceToken and submitted
        // with the phone.
        String device_token = SPUtil.GetShareString(mContext, "deviceToken");

        if (!TextUtils.isEmpty(getYanZhengMa)) {
            // Both the code and the phone must match what the send recorded. Example: a code sent
            // to 13800000000 is refused if userPhone is now 13900000000, and the toast for a wrong
            // code is shown.
            if (getYanZhengMa.equals(yanZhengMa) && userPhone.equals(yanZhengMaPhone)) {
                //提交手机号和设备标识
                Api api = HttpManager.getInstence().getApiService("http://www.backend.example/system/");
                api.getLoginData(userPhone, device_token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<YanZhengMaBean2>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }


                            @Override
                            public void onNext(YanZhengMaBean2 loginBean) {
                                //登录成功时关闭相关页面并保存登录信息
                                if (loginBean.getStatus() == 0) {
                                    // Finishes each non-null registered page, this one included,
                                    // before MainActivity is started.
                                    for (int i = 0; i < PublicWay.activityList5.size(); i++) {

                                        if (PublicWay.activityList5.get(i) != null) {
                                            PublicWay.activityList5.get(i).finish();
                                        }
                                    }
                                    //跳转到主页面
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    //拿到uid和保存登录状态
                                    SPUtil.SetShareString(mContext, "uid", loginBean.getData().getId());
                                    SPUtil.SetShareBoolean(mContext, "loginType", true);
                                    SPUtil.SetShareBoolean(mContext, "loginType2", true);

                                    SPUtil.SetShareString(mContext, "userPhone", userPhone);
                                    SPUtil.SetShareString(mContext, "userStatus", loginBean.getData().getState1());
                                    SPUtil.SetShareString(mContext, "userType", loginBean.getData().getType1());

                                    SPUtil.SetShareString(mContext, "RongYunToken", loginBean.getData().getRong_token());


                                    // The main page is started and this page is finished, so back
                                    // does not return to the login form.
                                    startActivity(intent);
                                    finish();

                                } else {
                                    //失败提示信息
                                    Toast.makeText(mContext, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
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

    //检查数据是否正常输入
    private boolean checkData() {
        // Checks run in order and the first failure sets its error and stops. The phone must be
        // non-empty with length 11, and the code must be non-empty with at least 6 characters
        // after trimming.
        boolean isOk = false;
        //获取填写的手机号
        userPhone = mLoginPhone.getText().toString().trim();
        //获取验证码
        userVerify = mLoginPwd.getText().toString().trim();

        if (TextUtils.isEmpty(userPhone.trim())) {
            mLoginPhoneTil.setError("手机号不能为空");

        } else if (userPhone.trim().length() != 11) {
            mLoginPhoneTil.setError("请正确输入手机号");

        } else if (TextUtils.isEmpty(userVerify)) {
            mLoginPwdTil.setError("请输入验证码");

        } else if (userVerify.trim().length() < 6) {
            mLoginPwdTil.setError("验证码格式有误");

        } else {
            isOk = true;
        }
        return isOk;
    }
}
