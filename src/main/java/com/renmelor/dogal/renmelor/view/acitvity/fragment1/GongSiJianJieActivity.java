/*
 * Shows a company picture and description passed in as intent extras, and opens a licence image in
 * a full-screen viewer when its thumbnail is tapped. onCreate looks up the views before initData
 * fills them. The XPopup viewer receives the licence url together with the nested ImageLoader,
 * which uses Glide both to draw each image and to download it to a file.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;

import java.io.File;

public class GongSiJianJieActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mGongsiJianjieZhizhaoImg;
    private TextView mGongsiJianjieContent;
    private String gongSiPic;
    private String gongSiContent;
    private String gongSiZhiZhao;
    private ImageView mGongsiJianjieImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_si_jian_jie);
        setTitleName("公司简介");
        initView();
        initData();

    }

    private void initData() {
        gongSiPic = getIntent().getStringExtra("gongSiPic");
        gongSiContent = getIntent().getStringExtra("gongSiContent");
        gongSiZhiZhao = getIntent().getStringExtra("gongSiZhiZhao");

        // The picture and text are set only when both extras are non-empty. If either one is
        // missing, both views keep their layout defaults.
        if (!TextUtils.isEmpty(gongSiPic) && !TextUtils.isEmpty(gongSiContent)) {
            Glide.with(mContext).load(gongSiPic).into(mGongsiJianjieImg);
            mGongsiJianjieContent.setText(gongSiContent);
        }

    }

    private void initView() {
        mGongsiJianjieZhizhaoImg = findViewById(R.id.gongsi_jianjie_zhizhao_img);
        mGongsiJianjieContent = findViewById(R.id.gongsi_jianjie_content);
        mGongsiJianjieImg = findViewById(R.id.gongsi_jianjie_img);

        mGongsiJianjieZhizhaoImg.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gongsi_jianjie_zhizhao_img:
                // The tapped thumbnail is the viewer's source view, and gongSiZhiZhao is the url
                // shown. That url is loaded only inside the viewer, never into the thumbnail by
                // this class.
                new XPopup.Builder(mContext)
                        .asImageViewer(mGongsiJianjieZhizhaoImg, gongSiZhiZhao, new ImageLoader())
                        .show();
                break;
        }
    }

    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
            // Target.SIZE_ORIGINAL makes Glide load the full-resolution image rather than one
            // scaled to the view. The launcher icon shows while loading.
            Glide.with(imageView).load(url).apply(new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher_round)
                    .override(Target.SIZE_ORIGINAL)
            )
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                // submit().get() blocks the calling thread until the download finishes. Any
                // failure is printed and null is returned in place of a file.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }
}
