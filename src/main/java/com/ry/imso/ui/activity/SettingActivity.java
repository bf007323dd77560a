/*
 * Shows the settings screen: a blue toolbar, a version label and an information-flow ad in
 * mFrameAdLayout. Its rows open the help page, or WebActivity for the user agreement or the
 * privacy statement. The ad helper is set up in initData and destroyed in onDestroy.
 */
package com.ry.imso.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ry.imso.R;
import com.ry.imso.ad.helper.InformationFlowHelper;
import com.ry.imso.ad.util.Tool;
import com.ry.imso.ui.base.BaseActivity;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.toolbar_onBack)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.frame_ad)
    FrameLayout mFrameAdLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The screen width from Tool.getScreenWidth is converted with Tool.px2dip and then passed
        // to showInfoAd less 20, together with 0 and this activity.
        int screenWidthDp = Tool.px2dip(this, Tool.getScreenWidth(this));
        InformationFlowHelper.create(this).showInfoAd(mFrameAdLayout, screenWidthDp - 20, 0, this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolLayout.setBackgroundResource(R.color.colorBlue1);
        mToolbarTitle.setText(R.string.setting);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setImageResource(R.drawable.icon_back_white);
        // The result of Tool.getVersionName goes straight into setText.
        mTvVersionCode.setText(Tool.getVersionName(this));
    }

    @OnClick({R.id.toolbar_onBack, R.id.ll_issue, R.id.ll_user, R.id.ll_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.ll_issue:
                startActivity(new Intent(this, IssueHelpActivity.class));
                break;
            case R.id.ll_user:
                // WebActivity receives a title and a flg extra: 2 for the user agreement and 1 for
                // the privacy statement.
                Intent it = new Intent(this, WebActivity.class);
                it.putExtra("title", "用户协议");
                it.putExtra("flg", 2);
                startActivity(it);
                break;
            case R.id.ll_yinsi:
                Intent it1 = new Intent(this, WebActivity.class);
                it1.putExtra("title", "隐私声明");
                it1.putExtra("flg", 1);
                startActivity(it1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad through a helper created for this activity, after super.onDestroy has
        // run.
        InformationFlowHelper.create(this).destroy();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_setting;
    }
}
