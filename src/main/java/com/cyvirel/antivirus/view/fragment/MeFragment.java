/*
 * Settings-style page whose public handlers each take the tapped view and open an outside or
 * in-app destination: a rating dialog leading to the app's market page, the in-app document screen
 * for terms or privacy, a market page for a fixed package id, and a mail composer. initFragment
 * must run before any handler, because it caches the host activity that the dialog and toasts use,
 * and it fills the own-ads text view. Failures to start an activity are caught; the market paths
 * show a toast, the others only log.
 */
package com.cyvirel.antivirus.view.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.cyvirel.antivirus.AdsView;
import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.ShowPrivacyActivity;
import com.cyvirel.antivirus.databinding.FragmentMeBinding;
import com.cyvirel.antivirus.view.activity.MainActivity;
import com.cyvirel.base_module.base_class.BaseFragment;
import com.cyvirel.base_module.base_utils.ToastUtils;

public class MeFragment extends BaseFragment<FragmentMeBinding> {


    private MainActivity mActivity;


    @Override
    protected boolean enabledEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        mViewBinding.setVariable(15, this);
        // The cast ties this fragment to MainActivity as host; any other host throws
        // ClassCastException here.
        mActivity = (MainActivity) getActivity();
        AdsView.showMyads(mViewBinding.tvMyads);
    }

    @Override
    protected void setListener() {

    }


    /**
     * 好评界面
     */
    public void rateStars(View view) {
        new AlertDialog.Builder(mActivity)
                .setTitle("应用评分")
                .setMessage("如果喜欢我们的应用，欢迎给我们一个评价，您的支持就是我们前进的动力")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the running app's own package name, so this always opens this app's
                        // details page.
                        Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(mActivity,getResources().getString(R.string.no_market));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    // Left empty because a dialog button dismisses the dialog by default.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }


    public void feedbackOpinions(View view) {
        try {
            Intent intent_user_terms = new Intent(getActivity(),ShowPrivacyActivity.class);
            // The two document handlers differ only in this flag extra: "u" here and "p" in
            // termsService.
            intent_user_terms.putExtra("flag","u");
            startActivity(intent_user_terms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //服务条款
    public void termsService(View view) {
        try {
            Intent intent_privacy = new Intent(getActivity(),ShowPrivacyActivity.class);
            intent_privacy.putExtra("flag","p");
            startActivity(intent_privacy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 在应用市场中打开应用详情页
     */
    public void shareApp(View view) {
        // As in rateStars, a device without a market app gets a toast.
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Unlike rateStars, the package id here is a fixed string, not getPackageName().
        i.setData(Uri.parse("market://details?id=" + "com.example.app"));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast(mActivity,getResources().getString(R.string.no_market));
        }
    }

    /**
     * 发送反馈邮件
     */
    public void feedback(View view) {
        try {
            // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email; if none
            // exists, the exception is only logged and no toast is shown.
            Intent data=new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:support@feedback.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, "邮件标题");
            data.putExtra(Intent.EXTRA_TEXT, "邮件内容");
            startActivity(data);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

}
