package com.renmelor.dogal.renmelor.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;

/**
 * Base of every screen. setContentView puts the screen's layout under a shared title bar (back
 * control, title, and a right-hand text view title_bar_close that is hidden by default). The bar
 * stays hidden until setTitleName is first called; setNoTitleBar removes it for good and lets the
 * content draw under a transparent status bar.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;

    private View mTitleBar;
    private TextView mTitleName;
    private boolean mNoTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first so the subclass's onCreate body can use both.
        mContext = this;
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        View root = getLayoutInflater().inflate(R.layout.activity_base, null);
        mTitleBar = root.findViewById(R.id.base_title_bar);
        mTitleName = root.findViewById(R.id.base_title_name);
        root.findViewById(R.id.base_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewGroup content = root.findViewById(R.id.base_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        super.setContentView(root);
    }

    /**
     * Sets the title and shows the title bar, unless setNoTitleBar has removed it.
     */
    protected void setTitleName(String title) {
        if (mTitleName == null) {
            return;
        }
        mTitleName.setText(title);
        if (!mNoTitleBar) {
            mTitleBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the title bar and makes the status bar transparent with the content drawn under it.
     * Screens that call this push their own header down by the status bar height.
     */
    protected void setNoTitleBar(Context context) {
        mNoTitleBar = true;
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }
        Window window = ((Activity) context).getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
