package com.example.ztb.base.activitys;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ztb.R;

/**
 * A screen whose layout includes the toolbar: the title shows setTitle(...), the back arrow
 * closes the screen.
 */
public abstract class ToolbarActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle = null;

    @OnClick(R.id.iv_toolbar_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        mTvToolbarTitle.setText(title);
    }
}
