/*
 * Lets a user reset a password by phone number and verification code. A phone number that passes
 * validation is sent to request a code, and a 60-second countdown locks the request button. On
 * submit, the form is validated, and the entered code and phone are compared with the code the
 * server returned and the number it was sent to. Only then are the phone and new password sent.
 * The fields filled by ChaeckPhone and checkData are shared state read by
 * sendChangePasswordRequest, so validation must run first. A successful reset finishes every page
 * registered in PublicWay.activityList5, this one included.
 */
package com.renmelor.dogal.renmelor.view.acitvity.login;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mForgetBack;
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
     * Handle for the countdown interval; the tick callback disposes it itself once the remaining
     * time reaches zero.
     */
    private Disposable mDisposable;
    /**
     * Filled from the inputs by checkData (and userPhone also by ChaeckPhone);
     * sendChangePasswordRequest reads these snapshots rather than the live field text.
     */
    private String userPhone;
    private String userVerify;
    private String userNewPwd;
    private String userAgainPwd;
    /**
     * Code returned by the server on a successful send; it stays null until then, which
     * sendChangePasswordRequest reports as no code requested yet.
     */
    private String getYanZhengMa;
    private String yanZhengMaPhone;//验证码发往的手机号，只有它能用这个验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Registers this page in the shared list so a successful reset can finish it together with
        // the other pages in that list.
        PublicWay.activityList5.add(this);

        // initView must run before initData, because initData writes into mForgetPhone, which is
        // only assigned in initView.
        initView();
        initData();

    }

    private void initData() {
        //如果已经存储过手机号  直接显示
        String phone= SPUtil.GetShareString(mContext,"userPhone");
        if(!TextUtils.isEmpty(phone)){
            mForgetPhone.setText(phone);
        }
    }

    private void initView() {

        mForgetPhone = findViewById(R.id.forget_phone);
        mForgetPhone.setOnClickListener(this);
        mForgetPhoneTil = findViewById(R.id.forget_phone_til);
        mForgetVerify = findViewById(R.id.forget_verify);
        mForgetVerifyTil = findViewById(R.id.forget_verify_til);
        mForgetGetVerify = findViewById(R.id.forget_get_verify);
        mForgetGetVerify.setOnClickListener(this);
        mForgetNewPwd = findViewById(R.id.forget_new_pwd);
        mForgetNewPwdTil = findViewById(R.id.forget_new_pwd_til);
        mForgetAgainPwd = findViewById(R.id.forget_again_pwd);
        mForgetAgainPwdTil = findViewById(R.id.forget_again_pwd_til);
        mForgetOkBtn = findViewById(R.id.forget_ok_btn);
        mForgetOkBtn.setOnClickListener(this);

        //输入手机号时错误提示消失
        mForgetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框内容改变时 错误提示消失
                mForgetPhoneTil.setErrorEnabled(false);
            }
        });

        //输入验证码时错误提示消失
        mForgetVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框内容改变时 错误提示消失
                mForgetVerifyTil.setErrorEnabled(false);
            }
        });

        //输入新密码时错误提示消失
        mForgetNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框内容改变时 错误提示消失
                mForgetNewPwdTil.setErrorEnabled(false);
            }
        });

        //确认密码输入时错误提示消失
        mForgetAgainPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框内容改变时 错误提示消失
                mForgetAgainPwdTil.setErrorEnabled(false);
            }
        });
        mForgetBack = findViewById(R.id.forget_back);
        mForgetBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the back button closes the page, the code button sends a code,
        // and the OK button validates and submits.
        switch (v.getId()) {
            //返回按钮
            case R.id.forget_back:
                finish();
                break;
            //获取验证码
            case R.id.forget_get_verify:
                // Only the phone number is checked here, because requesting a code needs nothing
                // else; the full form is checked on submit.
                if (ChaeckPhone()) {
                    sendYanZhengMa();
                }
                break;
            case R.id.forget_ok_btn:
                //检查数据是否正常输入
                if (checkData()) {
                    sendChangePasswordRequest();
                }
                break;


        }
    }

    //发起修改密码请求
    private void sendChangePasswordRequest() {

        // A null or empty cached code means no send has succeeded yet, so no reset request is
        // made.
        if (!TextUtils.isEmpty(getYanZhengMa)) {
            // Both conditions must hold: the entered code equals the server's code, and the
            // trimmed phone equals the number the code went to. Example: a code sent to
            // 13800000000 is rejected once the field is edited to 13900000000.
            if (getYanZhengMa.equals(userVerify) && userPhone.equals(yanZhengMaPhone)) {
                //提交手机号和新密码


                Api api = HttpManager.getInstence().getApiService("http://www.backend.example/system/");
                // The network call runs on the io scheduler and results arrive on the main thread,
                // so the callback can show toasts and finish activities.
                api.getForPasswordData(userPhone, userNewPwd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<YanZhengMaBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }


                            @Override
                            public void onNext(YanZhengMaBean loginBean) {
                                //修改成功时关闭相关页面
                                Toast.makeText(mContext, loginBean.getMsg(), Toast.LENGTH_SHORT).show();

                                // The server message is shown in every case; only status 0 goes on
                                // to close pages.
                                if (loginBean.getStatus() == 0) {
                                    // Finishes each non-null page in the shared list; this page is
                                    // one of them, having been added in onCreate.
                                    for (int i = 0; i < PublicWay.activityList5.size(); i++) {

                                        if (PublicWay.activityList5.get(i) != null) {
                                            PublicWay.activityList5.get(i).finish();
                                        }
                                    }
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
            } else {
                Toast.makeText(mContext, "验证码输入有误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "尚未获取验证码", Toast.LENGTH_SHORT).show();
        }
    }

    //发送验证码
    private void sendYanZhengMa() {
        //获取手机号的值
        String pohoe = mForgetPhone.getText().toString();

        Api api = HttpManager.getInstence().getApiService("http://www.backend.example/system/");
        api.getVerifyData(pohoe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(YanZhengMaBean yanZhengMaBean) {
                        if (yanZhengMaBean.getStatus() == 0) {
                            // Remembers the issued code and its target phone for the later
                            // equality check in sendChangePasswordRequest.
                            getYanZhengMa = yanZhengMaBean.getCeode();
                            yanZhengMaPhone = pohoe.trim();
                            // The countdown starts only on success; on failure the server message
                            // is shown and the button stays enabled.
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
        mForgetGetVerify.setTextColor(getResources().getColor(R.color.text_color_3));

        // interval emits 0 at once and then 1, 2, … each second on the main thread; remaining time
        // is 60 minus the tick. Tick 0 shows 60s, tick 59 shows 1s, and tick 60 gives 0, which
        // ends the countdown.
        mDisposable = io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //计算剩余秒数
                        long time = 60 - aLong;
                        //倒计时期间不可被点击
                        mForgetGetVerify.setEnabled(false);
                        // At zero, the subscription is disposed first so no further ticks arrive,
                        // then the button is re-enabled with retry text.
                        if (time <= 0) {
                            mDisposable.dispose();
                            mForgetGetVerify.setTextColor(getResources().getColor(R.color.text_color_r));
                            mForgetGetVerify.setText("重新获取");
                            //倒计时结束 可以被点击
                            mForgetGetVerify.setEnabled(true);
                        } else {
                            mForgetGetVerify.setText(time + "s");
                        }
                    }
                });
    }

    private boolean ChaeckPhone() {

        // Stays false unless the trimmed phone is non-empty and passes PhoneUtils.isPhoneNum; as a
        // side effect it updates userPhone.
        boolean isOk = false;

        //获取填写的手机号
        userPhone = mForgetPhone.getText().toString().trim();

        if (TextUtils.isEmpty(userPhone.trim())) {
            mForgetPhoneTil.setError("手机号不能为空");
        } else {
            boolean result = PhoneUtils.isPhoneNum(userPhone);
            if (!result) {
                mForgetPhoneTil.setError("请输入正确的手机号");
            } else {
                isOk = true;
            }
        }
        return isOk;
    }

    //检查数据是否正常输入
    private boolean checkData() {
        // Checks run in order (phone, code, new password, confirmation, match) and the first
        // failure sets its error and stops. This means at most one error is shown per submit.
        boolean isOk = false;
        //获取填写的手机号
        userPhone = mForgetPhone.getText().toString().trim();
        //获取验证码
        userVerify = mForgetVerify.getText().toString().trim();

        //获取新密码
        userNewPwd = mForgetNewPwd.getText().toString().trim();
        //确认密码
        userAgainPwd = mForgetAgainPwd.getText().toString().trim();

        if (TextUtils.isEmpty(userPhone.trim())) {
            mForgetPhoneTil.setError("手机号不能为空");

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
            isOk = true;
        }
        return isOk;
    }

}
