/*
 * Home screen that shows the device's memory state on a boost widget and routes taps to the scan,
 * junk-file, CPU-cooler, memory-clean and app-lock screens. On setup it reads total and available
 * memory once, gives their ratio to the widget and starts its intro animation. When the widget
 * reports the end of its release animation, or the boost entry is tapped, those same two readings
 * go to the memory-clean screen. A MemCleanEvent delivered on the main thread updates the widget
 * ratio later, and on destroy the widget and the banner ad are torn down.
 */
package com.cyvirel.antivirus.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvirel.antivirus.AdsView;
import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.FragmentHomeBinding;
import com.cyvirel.antivirus.event.MemCleanEvent;
import com.cyvirel.antivirus.util.AppUtil;
import com.cyvirel.antivirus.view.activity.AntivirusActivity;
import com.cyvirel.antivirus.view.activity.AppLockActivity;
import com.cyvirel.antivirus.view.activity.CpuCoolerActivity;
import com.cyvirel.antivirus.view.activity.JunkFilesActivity;
import com.cyvirel.antivirus.view.activity.MemoryCleanActivity;
import com.cyvirel.antivirus.widget.ReleaseMemoryView;
import com.cyvirel.base_module.base_class.BaseFragment;
import com.cyvirel.base_module.base_utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements ReleaseMemoryView.OnMemoryReleaseListener{
    // 总共内存和可用内存大小
    private long total, avail;
    @Override
    protected boolean enabledEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        mViewBinding.setVariable(11, this);
        total = AppUtil.getTotalMemory(getActivity());
        avail = AppUtil.getAvailMemory(getActivity());
        // The 1.0f factor forces float division; with two longs the ratio would truncate to 0.
        // Example: 2 GB available of 8 GB total gives 0.25.
        mViewBinding.boost.setUsedRate(avail * 1.0f / total);
        mViewBinding.boost.startInitAnim();
        LogUtils.e("avail: " + avail);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Activity activity = getActivity();
        // The banner needs a host activity, so without one the ad is skipped.
        if (activity == null) {
            return;
        }
        LinearLayout llAd = view.findViewById(R.id.ll_ad);
        AdsView.showBanner2(llAd,activity);
    }

    @Override
    protected void setListener() {
        mViewBinding.boost.setOnMemoryReleaseListener(this);
    }
    @Override
    public void onStartRelease() {

    }

    @Override
    public void onEndRelease() {
        MemoryCleanActivity.startCleanUp(getActivity(),avail,total);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewBinding.boost.destroy();
        AdsView.destroyBanner2();
    }

    /**
     * 进入病毒查杀界面
     *
     * @param view 点击控件
     */
    public void toAntivirus(View view) {
        startActivity(new Intent(getActivity(), AntivirusActivity.class));
    }


    public void toJunkFiles(View view) {
        startActivity(new Intent(getActivity(), JunkFilesActivity.class));
    }


    public void toCpuCooler(View view) {
        startActivity(new Intent(getActivity(), CpuCoolerActivity.class));
    }

    public void phoneBoost(View view) {
        MemoryCleanActivity.startCleanUp(getActivity(),avail,total);
    }

    /**
     * 进入应用锁界面
     *
     * @param view 点击控件
     */
    public void toAppLock(View view) {
        startActivity(new Intent(getActivity(), AppLockActivity.class));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetRamFraction(MemCleanEvent event) {
        mViewBinding.boost.setUsedRate(event.getAvailFraction());
    }
}
