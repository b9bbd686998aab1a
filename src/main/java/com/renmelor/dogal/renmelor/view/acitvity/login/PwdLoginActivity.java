/*
 * Password sign-in screen: it fills in the phone number saved from an earlier login, checks the
 * typed phone and password on the device, and only then sends them with the stored device token to
 * the login API through an RxJava call that runs on an IO thread. On a success status it closes
 * every screen registered in PublicWay.activityList5, including this one, saves the returned
 * account fields to shared preferences and opens MainActivity. Any other status shows the server's
 * message. Text watchers clear validation errors as the user types, and the other buttons open the
 * register, forgot-password or login-choice screens.
 */
package com.renmelor.dogal.renmelor.view.acitvity.login;

import android.content.Intent;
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
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean2;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.publicway.PublicWay;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PwdLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Loaded from shared preferences in initData, but the login request sends only the phone, the
     * password and the device token.
     */
    private String uid;
    private ImageView mPwdLoginBack;
    private EditText mPwdLoginPhone;
    private EditText mPwdLoginPwd;
    private SuperButton mPwdLoginLoginBtn;
    private TextView mPwdLoginForgetPwd;
    private TextInputLayout mPwdLoginPhoneTil;
    private TextInputLayout mPwdLoginPwdTil;
    /**
     * checkData fills both from the trimmed fields just before each request, so sendLoginRequest
     * depends on checkData having passed first. userPhone is also pre-filled from preferences at
     * startup.
     */
    private String userPhone, userPwd;
    private TextView mLoginNewRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_login);
        // Adding this screen to the shared list lets a successful login finish it together with
        // the other screens in the list.
        PublicWay.activityList5.add(this);
        // initView must run before initData because initData writes into the phone field that
        // initView looks up.
        initView();
        initData();
    }

    private void initData() {
        uid = SPUtil.GetShareString(mContext, "uid");
        userPhone = SPUtil.GetShareString(mContext, "userPhone");
        // Only a previously saved number is shown, and the password field is never pre-filled.
        if (!TextUtils.isEmpty(userPhone)) {
            mPwdLoginPhone.setText(userPhone);
        }
    }

    private void initView() {
        mPwdLoginBack = findViewById(R.id.pwd_login_back);
        mPwdLoginBack.setOnClickListener(this);
        mPwdLoginPhone = findViewById(R.id.pwd_login_phone);
        mPwdLoginPhoneTil = findViewById(R.id.pwd_login_phone_til);
        mPwdLoginPwd = findViewById(R.id.pwd_login_pwd);
        mPwdLoginPwdTil = findViewById(R.id.pwd_login_pwd_til);
        mPwdLoginLoginBtn = findViewById(R.id.pwd_login_login_btn);
        mPwdLoginLoginBtn.setOnClickListener(this);
        mPwdLoginForgetPwd = findViewById(R.id.pwd_login_forget_pwd);
        mPwdLoginForgetPwd.setOnClickListener(this);
        mLoginNewRegister = findViewById(R.id.login_new_register);
        mLoginNewRegister.setOnClickListener(this);
        //有一个EditText值改变，隐藏对应的错误提示
        mPwdLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit turns the phone error off, which hides the message checkData set until
                // the next failed check.
                mPwdLoginPhoneTil.setErrorEnabled(false);
            }
        });
        mPwdLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit hides the password error in the same way as the phone watcher does.
                mPwdLoginPwdTil.setErrorEnabled(false);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_new_register:
                //新用户注册
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                registerIntent.putExtra("", "");
                startActivity(registerIntent);
                break;
            case R.id.pwd_login_back:
                //返回上一页
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("", "");
                startActivity(intent);
                finish();
                break;
            case R.id.pwd_login_login_btn:
                //登录
                if (checkData()) {
                    sendLoginRequest();
                }
                break;
            case R.id.pwd_login_forget_pwd:
                Intent forgetPwdIntent = new Intent(this, ForgetPwdActivity.class);
                forgetPwdIntent.putExtra("", "");
                startActivity(forgetPwdIntent);

                break;
            default:
                break;
        }
    }

    private void sendLoginRequest() {
        // This raw, untrimmed text is used only for the emptiness test. The request itself sends
        // userPwd, which checkData trimmed.
        String pwd = mPwdLoginPwd.getText().toString();
        // Read from preferences and passed as the third login argument. It is whatever was stored
        // under that key, possibly nothing.
        String device_token = SPUtil.GetShareString(mContext, "deviceToken");
        if (!TextUtils.isEmpty(pwd)) {
            if (pwd.equals(pwd)) {

                Api api = HttpManager.getInstence().getApiService("http://www.app.example/system/");
                api.getLoginPwdData(userPhone, userPwd, device_token)
                        .subscribeOn(Schedulers.io())//请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                        .subscribe(new Observer<YanZhengMaBean2>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull YanZhengMaBean2 loginBean) {
                                // Status 0 is the only success case. Any other value shows the
                                // server's message and leaves the user on this screen.
                                if (loginBean.getStatus() == 0) {


                                    //先退出所有已登录界面
                                    for (int i = 0; i < PublicWay.activityList5.size(); i++) {
                                        if (PublicWay.activityList5.get(i) != null) {
                                            PublicWay.activityList5.get(i).finish();
                                        }
                                    }
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    //将电话号码、uid等存入SP文件中
                                    SPUtil.SetShareString(mContext, "uid", loginBean.getData().getId());
                                    SPUtil.SetShareString(mContext, "userPhone", userPhone);
                                    SPUtil.SetShareString(mContext, "userStatus", loginBean.getData().getState1());
                                    // Both login flags are set to true here, and nothing on this
                                    // screen reads them back.
                                    SPUtil.SetShareBoolean(mContext, "loginType", true);
                                    SPUtil.SetShareBoolean(mContext, "loginType2", true);
                                    SPUtil.SetShareString(mContext, "userType", loginBean.getData().getType1());
                                    SPUtil.SetShareString(mContext, "RongYunToken", loginBean.getData().getRong_token());

                                    // MainActivity is started from this activity before it
                                    // finishes, so it becomes the screen the user lands on.
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(mContext, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                // Any failure in the call, such as a transport or parsing error,
                                // ends up here and shows a generic network message. The request is
                                // not retried.
                                Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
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


    /**
     * Checks run in a fixed order and stop at the first failure, which sets its error on the
     * matching layout. For example, a 10-digit phone fails the length test and the password is
     * never checked. An 11-digit phone with a 5-character password sets the password error. An
     * 11-digit phone with the 6-character password abc123 returns true. The phone is checked only
     * for length, not for being all digits.
     */
    private boolean checkData() {
        boolean flag = false;

        userPhone = mPwdLoginPhone.getText().toString().trim();
        userPwd = mPwdLoginPwd.getText().toString().trim();

        // userPhone has already been trimmed above, so the extra trim calls here and below do not
        // change the result.
        if (TextUtils.isEmpty(userPhone.trim())) {
            //输入的手机号为空
            mPwdLoginPhoneTil.setError("手机号不能为空");
        } else if (userPhone.trim().length() != 11) {
            //手机号长度不是11位
            mPwdLoginPhoneTil.setError("请正确输入手机号");
        } else if (TextUtils.isEmpty(userPwd)) {
            //输入的密码为空
            mPwdLoginPwdTil.setError("密码不能为空");
        } else if (userPwd.trim().length() < 6) {
            //密码长度小于6
            mPwdLoginPwdTil.setError("请输入6位以上密码");
        } else {
            flag = true;
        }
        return flag;
    }
}
