/*
 * Shows the agreement text under a toolbar title taken from the launching intent's "activityTitle"
 * extra, so one screen serves any title the caller passes.
 */
package com.example.ztb.sign;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity;
import com.example.ztb.utils.StatusBarUtil;

/**
 * 用户协议 / 隐私政策：标题由 activityTitle 传入
 */
public class AgreementActivity extends ToolbarActivity {

    /**
     * Bound by AgreementActivity_ViewBinding.
     */
    @BindView(R.id.tv_agreement_info)
    TextView mTvInfo;

    @Override
    public Object setLayout() {
        return R.layout.activity_mine_agreement;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle(getIntent().getStringExtra("activityTitle"));
        // The body is always agreement_text, whatever title the caller passes.
        mTvInfo.setText(R.string.agreement_text);
    }
}
