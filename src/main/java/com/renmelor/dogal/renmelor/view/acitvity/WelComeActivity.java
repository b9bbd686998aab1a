/*
 * Launch screen that chooses between the guide and the main screen. A stored firstLogin flag set
 * to true starts a one-second countdown shown on screen that then opens MainActivity; otherwise
 * GuideActivity opens at once. Either way this screen finishes itself.
 */
package com.renmelor.dogal.renmelor.view.acitvity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WelComeActivity extends BaseActivity {

    /**
     * Seconds left. From 1, the first tick after one second drops it to 0 and triggers navigation.
     */
    private int mTime = 1;
    private TextView mTvTime;
    private Disposable mDisposable;//倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come);
        setNoTitleBar(mContext);

        boolean firstLogin = SPUtil.GetShareBoolean(mContext, "firstLogin");
        if (firstLogin) {
            daojishi();
        } else {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        }
    }


    private void daojishi() {
        mTvTime = findViewById(R.id.tv_guide_time);
        mTvTime.setText(mTime + " s");
        // timer emits once after a second and repeat resubscribes, giving one tick per second
        // until disposed. The ticks are moved to the main looper because the handler updates a
        // TextView.
        mDisposable = Observable.timer(1, TimeUnit.SECONDS)
                .repeat()
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mTime--;
                        mTvTime.setText(mTime + " s");
                        if (mTime == 0) {
                            startActivity(new Intent(mContext, MainActivity.class));
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown repeats until it is disposed, so it ends with the screen.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}
