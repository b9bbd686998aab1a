/*
 * Drives the phone-number registration screen: the user enters a phone number, asks the server for
 * a verification code, types it with a password twice, accepts the terms, and submits. Field
 * checks run locally and show errors on the matching TextInputLayout; each field's own text
 * watcher clears that error on the next edit. A successful code request stores the returned code
 * and the phone it was sent to, then starts a 60-second resend countdown. Registering compares the
 * typed code and phone with those stored values before calling the server. On success it saves the
 * account data to SPUtil, finishes the activities in PublicWay.activityList5 and opens
 * MainActivity.
 */
package com.renmelor.dogal.renmelor.view.acitvity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperButton;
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
import com.renmelor.dogal.renmelor.view.acitvity.other.WebActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * One onClick method serves all five clickable views (back, get code, submit, and the two
 * agreement links), switching on the view id.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    private ImageView mRegisterBack;//返回键
    private EditText mRegisterPhone;//手机号
    private TextInputLayout mRegisterPhoneTil;
    private EditText mRegisterVerify;//验证码
    private TextInputLayout mRegisterVerifyTil;
    private TextView mRegisterGetVerify;//获取验证码
    private EditText mRegisterNewPwd;//新密码
    private TextInputLayout mRegisterNewPwdTil;
    private EditText mRegisterAgainPwd;//再次输入密码
    private TextInputLayout mRegisterAgainPwdTil;
    private SuperButton mRegisterOkBtn;
    /**
     * Holds the most recent subscription: the phone check, the register request and the countdown
     * each replace it when they start, so it only refers to whichever of these ran last.
     */
    private Disposable mDisposable;//倒计时

    private String userPhone;//用户手机号
    private String userVerifyCode;//手机接收的验证码
    private String userNewPwd;//新密码
    private String userAgainPwd;//再次输入的密码
    /**
     * Verification code returned by the server in a successful code response (getCeode). It stays
     * null until that happens, and sendRegisterRequest refuses to register while it is empty.
     */
    private String getYanZhengMa;
    private String yanZhengMaPhone;//验证码发往的手机号，只有它能用这个验证码

    private CheckBox mRegisterCb;
    private TextView mRegisterFuwuXieyi;
    private TextView mRegisterYinsiTiaokuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Added to activityList5 so that a successful registration can finish this screen together
        // with the other activities in that list.
        PublicWay.activityList5.add(this);

        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        mRegisterBack = findViewById(R.id.register_back);
        mRegisterBack.setOnClickListener(this);
        mRegisterPhone = findViewById(R.id.register_phone);
        // Asks the server about the number as soon as the field holds exactly 11 characters. The
        // result arrives asynchronously and only shows an error when the server rejects the
        // number.
        mRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing the 11th digit sends the check once. Deleting back to 10
                // characters and typing one more digit sends it again.
                if (!TextUtils.isEmpty(s) && s.length() == 11) {
                    sendCheckPhoneRequest(s.toString());
                }
            }
        });
        mRegisterPhoneTil = findViewById(R.id.register_phone_til);
        mRegisterVerify = findViewById(R.id.register_verify);
        mRegisterVerifyTil = findViewById(R.id.register_verify_til);
        mRegisterGetVerify = findViewById(R.id.register_get_verify);
        mRegisterGetVerify.setOnClickListener(this);
        mRegisterNewPwd = findViewById(R.id.register_new_pwd);
        mRegisterNewPwdTil = findViewById(R.id.register_new_pwd_til);
        mRegisterAgainPwd = findViewById(R.id.register_again_pwd);
        mRegisterAgainPwdTil = findViewById(R.id.register_again_pwd_til);
        mRegisterFuwuXieyi = findViewById(R.id.register_fuwu_xieyi);
        mRegisterFuwuXieyi.setOnClickListener(this);
        mRegisterOkBtn = findViewById(R.id.register_ok_btn);
        mRegisterOkBtn.setOnClickListener(this);
        //注册提示信息监听
        mRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                mRegisterPhoneTil.setErrorEnabled(false);
            }
        });
        mRegisterVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mRegisterVerifyTil.setErrorEnabled(false);

            }
        });
        mRegisterNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mRegisterNewPwdTil.setErrorEnabled(false);
            }
        });
        mRegisterAgainPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mRegisterAgainPwdTil.setErrorEnabled(false);
            }
        });
        mRegisterCb = findViewById(R.id.register_cb);
        mRegisterYinsiTiaokuan = findViewById(R.id.register_yinsi_tiaokuan);
        mRegisterYinsiTiaokuan.setOnClickListener(this);
    }

    private void sendCheckPhoneRequest(String phone) {
        // All three requests in this screen use this same base address from HttpManager.
        Api apiService = HttpManager.getInstence().getApiService("http://www.register-app.example/system/");
        Observable<YanZhengMaBean> dataStream = apiService.getCheckPhoneData(phone);
        dataStream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(YanZhengMaBean dataBean) {
                        // A non-zero status means the server rejected the number, and its message
                        // is shown under the phone field. Status 0 leaves the field untouched.
                        if (dataBean.getStatus() != 0) {
                            mRegisterPhoneTil.setError(dataBean.getMsg());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_back:
                Intent loginagain = new Intent(RegisterActivity.this, LoginActivity.class);
                loginagain.putExtra("", "");
                startActivity(loginagain);
                finish();
                break;
            case R.id.register_get_verify:
                // ChaeckPhone must run first: it sets userPhone, which sendgetYanZhengMa sends. If
                // the number fails validation, no request is made.
                if (ChaeckPhone()) {
                    sendgetYanZhengMa();
                }
                break;
            case R.id.register_ok_btn:
                // checkData also fills userPhone and userNewPwd, which sendRegisterRequest uses.
                // Field errors are therefore reported before the unchecked-agreement toast.
                if (checkData()) {
                    if(mRegisterCb.isChecked()){
                        sendRegisterRequest();
                    }else {
                        Toast.makeText(mContext,"请同意用户协议和使用政策",Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.register_fuwu_xieyi:
                Intent fuwuXieyiIntent = new Intent(RegisterActivity.this, WebActivity.class);
                fuwuXieyiIntent.putExtra("url","http://www.register-app.example/home/index/yonghu");
                fuwuXieyiIntent.putExtra("type","1");
                startActivity(fuwuXieyiIntent);
                break;
            case R.id.register_yinsi_tiaokuan:
                Intent yinsiTiaokuanIntent = new Intent(RegisterActivity.this, WebActivity.class);
                yinsiTiaokuanIntent.putExtra("url","http://www.register-app.example/home/index/yinsi");
                yinsiTiaokuanIntent.putExtra("type","2");
                startActivity(yinsiTiaokuanIntent);
                break;
        }
    }

    //发起注册请求
    private void sendRegisterRequest() {
        String yanZhengMa = mRegisterVerify.getText().toString();
        String device_token = SPUtil.GetShareString(mContext, "deviceToken");
        // Three gates in order: a code must have been received, the typed code must equal it, and
        // the current phone must be the one the code was sent to.
        if (!TextUtils.isEmpty(getYanZhengMa)) {
            // userPhone comes from the latest checkData, while yanZhengMaPhone was fixed when the
            // code arrived. For example, if a code was sent to 13800000000 and the field is then
            // changed to 13900000000, the request is blocked with the wrong-code toast.
            if (getYanZhengMa.equals(yanZhengMa) && userPhone.equals(yanZhengMaPhone)) {
                Api apiService = HttpManager.getInstence().getApiService("http://www.register-app.example/system/");
                // Only the phone, the password and the device token saved under "deviceToken" are
                // sent. The code itself is checked only on the device.
                Observable<YanZhengMaBean2> dataStream = apiService.getRegisterData(userPhone,userNewPwd,device_token);
                dataStream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<YanZhengMaBean2>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(YanZhengMaBean2 dataBean) {
                                if (dataBean.getStatus() == 0) {
                                    // Finishes every non-null entry in the shared list, including
                                    // this activity, which added itself in onCreate.
                                    for (int i = 0; i < PublicWay.activityList5.size(); i++) {
                                        if (null != PublicWay.activityList5.get(i)) {
                                            PublicWay.activityList5.get(i).finish();
                                        }
                                    }
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    // Saves the server-returned id, state, type and messaging
                                    // token, along with the phone and two login flags, so other
                                    // screens can read the logged-in user from SPUtil.
                                    SPUtil.SetShareString(mContext, "uid", dataBean.getData().getId());
                                    SPUtil.SetShareString(mContext, "userPhone", userPhone);
                                    SPUtil.SetShareString(mContext, "userStatus", dataBean.getData().getState1());
                                    SPUtil.SetShareBoolean(mContext, "loginType", true);
                                    SPUtil.SetShareBoolean(mContext, "loginType2", true);
                                    SPUtil.SetShareString(mContext, "userType", dataBean.getData().getType1());
                                    SPUtil.SetShareString(mContext, "RongYunToken", dataBean.getData().getRong_token());
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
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

    //获取验证码
    private void sendgetYanZhengMa() {
        Api apiService = HttpManager.getInstence().getApiService("http://www.register-app.example/system/");
        Observable<YanZhengMaBean> dataStream = apiService.getVerifyData(userPhone);
        dataStream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(YanZhengMaBean yanZhengMaBean) {
                        // Status 0 means the code was sent. Any other status shows the server
                        // message and leaves the previous code and the button state unchanged.
                        if (yanZhengMaBean.getStatus() == 0) {
                            getYanZhengMa = yanZhengMaBean.getCeode();
                            // Binds the code to the phone it was requested for, so a later change
                            // to the phone field cannot reuse it.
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

    private void DaoJiShi() {
        mRegisterGetVerify.setTextColor(getResources().getColor(R.color.text_color_0));
        // interval emits 0 immediately and then once per second on the main thread, so the label
        // shows 60s at tick 0 and 1s at tick 59. At tick 60 the time is 0, which disposes the
        // timer and restores the button.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        final long time = 60 - aLong;
                        // Disabled on every tick so the user cannot request another code during
                        // the countdown. It is re-enabled only in the branch where the time runs
                        // out.
                        mRegisterGetVerify.setEnabled(false);
                        if (time <= 0) {
                            // mDisposable was assigned from this interval's subscribe before the
                            // first tick could reach zero, so here it refers to the countdown,
                            // unless another request has replaced it since.
                            mDisposable.dispose();
                            mRegisterGetVerify.setTextColor(Color.parseColor("#ff5555"));
                            mRegisterGetVerify.setText("重新获取");
                            mRegisterGetVerify.setEnabled(true);
                        } else {
                            mRegisterGetVerify.setText(time + "s");
                        }
                    }
                });
    }

    //检测手机号的合法性
    private boolean ChaeckPhone() {
        boolean isOk = false;
        // Stores the trimmed number in userPhone, which is the value sendgetYanZhengMa sends and
        // later binds to the code.
        userPhone = mRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone.trim())) {
            mRegisterPhoneTil.setError("手机号不能为空");
        } else {
            // Number format rules live in PhoneUtils.isPhoneNum. checkData applies only an
            // 11-character length rule to the same field.
            boolean phoneNum = PhoneUtils.isPhoneNum(userPhone);
            if (!phoneNum) {
                mRegisterPhoneTil.setError("请输入正确的手机号");
            } else {
                isOk = true;
            }
        }
        return isOk;
    }

    private boolean checkData() {//判断用户填写内容是否正确
        boolean isOk = false;
        // Re-reads and trims all four fields on each submit, so the fields always reflect the
        // latest input when sendRegisterRequest runs.
        userPhone = mRegisterPhone.getText().toString().trim();
        userVerifyCode = mRegisterVerify.getText().toString().trim();
        userNewPwd = mRegisterNewPwd.getText().toString().trim();
        userAgainPwd = mRegisterAgainPwd.getText().toString().trim();
        // Only the first failing rule is reported, in field order. For example, an empty code with
        // a 5-character password shows only the code error.
        if (TextUtils.isEmpty(userPhone.trim())) {
            mRegisterPhoneTil.setError("手机号不能为空");
        } else if (userPhone.trim().length() != 11) {
            mRegisterPhoneTil.setError("请输入正确的手机号");
        } else if (TextUtils.isEmpty(userVerifyCode)) {
            mRegisterVerifyTil.setError("验证码不能为空");
        } else if (userVerifyCode.trim().length() != 6) {
            mRegisterVerifyTil.setError("请输入正确的验证码");
        } else if (TextUtils.isEmpty(userNewPwd)) {
            mRegisterNewPwdTil.setError("密码不能为空");
        } else if (userNewPwd.trim().length() < 6) {
            mRegisterNewPwdTil.setError("密码长度不低于6");
        } else if (TextUtils.isEmpty(userAgainPwd)) {
            mRegisterAgainPwdTil.setError("密码不能为空");
        } else if (userAgainPwd.trim().length() < 6) {
            mRegisterAgainPwdTil.setError("密码长度不低于6");
        } else if (!userNewPwd.trim().equals(userAgainPwd.trim())) {
            mRegisterAgainPwdTil.setError("两次密码输入不一致");
        } else {
            isOk = true;
        }
        return isOk;
    }
}
