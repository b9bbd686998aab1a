/*
 * Shows the user's avatar and nickname and lets both be changed. Values from the starting Intent
 * are drawn at once. sendMeRequest then replaces them with the server's copy on each onResume and
 * after each successful avatar upload. Tapping the avatar opens a single-pick gallery whose result
 * sendHeadRequest uploads, and the nickname row opens FixPersonActivity with the current nickname.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.FileBean;
import com.renmelor.dogal.renmelor.bean.fragment4.MeBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息: avatar and nickname. The nickname row opens FixPersonActivity; the nickname and avatar
 * are reloaded from auth/myInfo on every onResume so a saved change shows. Tapping the avatar picks
 * a new one and uploads it.
 */
public class PersonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the avatar pick, matched in onActivityResult.
     */
    public static final int HEAD_PIC = 1;

    private ImageView mPersonHead;
    private LinearLayout mPersonNicknameLl;
    private TextView mPersonNickname;
    private String uid;
    /**
     * Hold the values last shown; nickName is what the edit screen receives.
     */
    private String head;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        setTitleName("个人信息");
        initView();
        initData();
    }

    private void initData() {
        uid = SPUtil.GetShareString(mContext, "uid");
        // These extras fill the screen before any request returns.
        head = getIntent().getStringExtra("head");
        nickName = getIntent().getStringExtra("nickName");
        showHead(head);
        mPersonNickname.setText(nickName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so uid has already been read here; with no uid, no request is
        // made.
        if (!TextUtils.isEmpty(uid)) {
            sendMeRequest();
        }
    }

    private void showHead(String url) {
        // circleCrop draws the avatar as a circle whatever the source shape.
        RequestOptions options = new RequestOptions()
                .circleCrop();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(mPersonHead);
    }

    private void initView() {
        mPersonHead = findViewById(R.id.person_head);
        mPersonHead.setOnClickListener(this);
        mPersonNicknameLl = findViewById(R.id.person_nickname_ll);
        mPersonNicknameLl.setOnClickListener(this);
        mPersonNickname = findViewById(R.id.person_nickname);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_head:
                // Single selection with compression; onActivityResult picks the compressed copy
                // when there is one.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .forResult(HEAD_PIC);//结果回调onActivityResult code
                break;
            case R.id.person_nickname_ll:
                Intent intent = new Intent(mContext, FixPersonActivity.class);
                // The edit screen receives the current nickname under the key nickname.
                intent.putExtra("nickname", nickName);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == HEAD_PIC) {
            String path = null;
            List<LocalMedia> selList = PictureSelector.obtainMultipleResult(data);
            // Keeps the last item's path, which in single mode is the only one.
            for (LocalMedia media : selList) {
                path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            }
            if (!TextUtils.isEmpty(path)) {
                sendHeadRequest(path);
            }
        }
    }

    /**
     * 上传头像
     */
    private void sendHeadRequest(String path) {
        Map<String, RequestBody> map = new HashMap<>();
        // The file goes under pic_portrait with the user id as a plain part, and is typed
        // image/png whatever its real format.
        map.put("user_id", RequestBody.create(null, uid));
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic_portrait", file.getName(), requestFile);
        // This host differs from the one the merchant forms use; sendMeRequest uses the same host
        // as here.
        Api api = HttpManager.getInstence().getApiService("http://api.vehicle-hub.example/system/");
        api.getupLoadPicData(map, part).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FileBean dataBean) {
                        Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                        // The server message is shown either way. On status 0 the profile is
                        // reloaded, so the new avatar appears from the server's URL rather than
                        // the local file.
                        if (dataBean.getStatus() == 0) {
                            sendMeRequest();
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
     * 获取个人信息
     */
    private void sendMeRequest() {
        Api api = HttpManager.getInstence().getApiService("http://api.vehicle-hub.example/system/");
        api.getMeData(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeBean dataBean) {
                        // A non-zero status or missing data leaves the current avatar and nickname
                        // as they are.
                        if (dataBean.getStatus() == 0 && dataBean.getData() != null) {
                            nickName = dataBean.getData().getUsername();
                            mPersonNickname.setText(nickName);
                            head = dataBean.getData().getPic_portrait();
                            showHead(head);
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
