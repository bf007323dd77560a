/*
 * Result page shown after a clean-up task, built from a type code and optional sizes that one of
 * three factories stores in the fragment arguments. initFragment reads the type, and init
 * dispatches to a builder that adds three rows to the content container: a head row with the
 * outcome text, then rows whose layout hosts a native ad, followed by a slide-in layout animation.
 * For the memory-clean type the second row can instead offer a home-screen shortcut. On Android O
 * and later that shortcut is pinned through ShortcutManager and a saved flag decides whether to
 * offer it; before O it uses the legacy install broadcast and a launcher-provider query. Native
 * ads are released on destroy.
 */
package com.cyvirel.antivirus.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.antivirus.AdsView;
import com.ry.imso.application.App;
import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.FragmentResultBinding;
import com.cyvirel.antivirus.databinding.ViewResultCoolerHeadItemBinding;
import com.cyvirel.antivirus.databinding.ViewResultListItemBinding;
import com.cyvirel.antivirus.util.StorageUtil;
import com.cyvirel.antivirus.view.activity.ShortCutCleanActivity;
import com.cyvirel.base_module.base_class.BaseFragment;
import com.cyvirel.base_module.base_utils.SharePreferenceUtils;
import com.cyvirel.base_module.base_utils.ToastUtils;

import java.util.Arrays;

public class ResultFragment extends BaseFragment<FragmentResultBinding> {

    /**
     * Selects the builder in init: 0 junk files, 2 CPU cooler, 3 virus scan, 4 memory clean, 5
     * power saving; any other value leaves the container empty.
     */
    private int type;

    /**
     * Read from the arguments only for type 0; for every other type it stays 0.
     */
    private long cacheSize;

    /**
     * Released memory size for type 4, shown in the head row only when newClean is true.
     */
    private long memReleaseSize;

    /**
     * Chooses the type 4 head text: true shows release_result plus the size, false shows
     * boost_completed.
     */
    private boolean newClean;
    public static final String BUNDLE_TYPE = "type";
    /**
     * Each showNativeAD call overwrites it, so after a builder runs it points at the ad container
     * of the last row.
     */
    private LinearLayout container;

    /**
     * For junk-file results; a cacheSize of 0 makes the head row show the hint without a size.
     */
    public static ResultFragment newInstance(int type, long cacheSize) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE, type);
        args.putLong("cacheSize", cacheSize);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always sets type 4, so memSize and newClean are read only by the memory-clean branch.
     */
    public static ResultFragment newMemInstance(long memSize, boolean newClean) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE, 4);
        args.putLong("memSize", memSize);
        args.putBoolean("newClean", newClean);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Carries no sizes; Bundle getters on missing keys return 0 or false, so any builder reading
     * them sees those defaults.
     */
    public static ResultFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE, type);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean enabledEventBus() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_result;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        mViewBinding.setVariable(18, this);
        // getArguments() is null unless the fragment came from one of the factories, so direct
        // construction fails here.
        type = getArguments().getInt(BUNDLE_TYPE);
        NestedScrollView scrollView = mViewBinding.getRoot().findViewById(R.id.sv_result);
        // Stops this scroll view from taking part in nested scrolling with its parent.
        scrollView.setNestedScrollingEnabled(false);
        init();
    }

    @Override
    protected void setListener() {

    }


    /**
     * The row layout must contain both app_name and ll_ad: the title is hidden and the ad
     * container shown before the ad is requested.
     */
    private void showNativeAD(View view) {
        final TextView tvTitle = view.findViewById(R.id.app_name);
        container = view.findViewById(R.id.ll_ad);
        tvTitle.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        final Activity activity = getActivity();
        // Without an attached activity the container stays visible but no ad request is made.
        if (activity != null) {
            AdsView.refreshAd(activity, container, null);
        }
    }

    /**
     * Requests an interstitial only while an activity is attached; otherwise it does nothing.
     */
    private void showAD() {
        final Activity activity = getActivity();
        if (activity != null) {
            AdsView.showInterstitial(activity);
        }
    }


    /**
     * Cases 4 and 0 copy their extras into fields before building, because the builders read the
     * fields and not the arguments.
     */
    private void init() {
        switch (type) {
            case 2: // CPU 降温
                inflaterCpuCoolerData();
                break;
            case 4: // 内存清理
                newClean = getArguments().getBoolean("newClean");
                memReleaseSize = getArguments().getLong("memSize");
                inflateMemoryClean();
                break;
            case 0: // 垃圾文件
                cacheSize = getArguments().getLong("cacheSize");
                inflaterJunkFileData();
                break;
            case 5: // 省电
                inflaterBatteryData();
                break;
            case 3: // 病毒查杀
                inflateNoVirus();
                break;
            default:
                break;
        }
    }


    private void inflaterBatteryData() {
        // Index 0 becomes the head row; indexes 1 and 2 become ad rows.
        for (int i = 0; i < 3; i++) {
            final View view;
            if (i == 0) {
                // Inflating against the container with attachToRoot false gives the row the
                // container's layout params and leaves the single addView below to attach it.
                view = getLayoutInflater().inflate(R.layout.view_result_head_item, mViewBinding
                        .lltContentContainer, false);
                final TextView tvTitle = view.findViewById(R.id.app_name);
                // Since init never sets cacheSize for type 5, this branch always shows the plain
                // hint.
                if (cacheSize == 0) {

                    tvTitle.setText(R.string.result_hint);
                } else {
                    String text = getResources().getString(R.string.result_hint) + " " + StorageUtil.convertStorage
                            (cacheSize);
                    tvTitle.setText(text);
                }
            } else {
                view = getLayoutInflater().inflate(R.layout.view_result_list_item, mViewBinding
                        .lltContentContainer, false);
                showNativeAD(view);
            }

            mViewBinding.lltContentContainer.addView(view);
        }
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim
                .translate_bottom_in);
        // The fixed 1000 ms overrides the duration in the animation resource. A controller built
        // from only an animation delays each child by half that duration, so in ORDER_NORMAL the
        // three rows start at 0, 500 and 1000 ms.
        animation.setDuration(1000);
        final LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mViewBinding.lltContentContainer.setLayoutAnimation(lac);
        mViewBinding.lltContentContainer.startLayoutAnimation();
    }

    private void inflaterJunkFileData() {
        for (int i = 0; i < 3; i++) {
            final View view;
            if (i == 0) {
                view = getLayoutInflater().inflate(R.layout.view_result_head_item, mViewBinding
                        .lltContentContainer, false);
                final TextView tvTitle = view.findViewById(R.id.app_name);
                // With cacheSize 0 only the hint is shown; otherwise the size formatted by
                // StorageUtil is appended after a space.
                if (cacheSize == 0) {
                    tvTitle.setText(R.string.result_hint);
                } else {
                    String text = getResources().getString(R.string.result_hint) + " " + StorageUtil.convertStorage
                            (cacheSize);
                    tvTitle.setText(text);
                }
            } else {
                view = getLayoutInflater().inflate(R.layout.view_result_list_item, mViewBinding
                        .lltContentContainer, false);
                showNativeAD(view);
            }

            mViewBinding.lltContentContainer.addView(view);
        }
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim
                .translate_bottom_in);
        animation.setDuration(1000);
        final LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mViewBinding.lltContentContainer.setLayoutAnimation(lac);
        mViewBinding.lltContentContainer.startLayoutAnimation();
    }

    private void inflaterCpuCoolerData() {
        for (int i = 0; i < 3; i++) {
            final View view;
            if (i == 0) {
                view = getLayoutInflater().inflate(R.layout.view_result_cooler_head_item, mViewBinding
                        .lltContentContainer, false);
                final TextView tvTitle = view.findViewById(R.id.app_name);
                // The CPU cooler head uses the cooler head layout with a fixed hint and no size.
                tvTitle.setText(R.string.result_cpu_cooler_hint);
            } else {
                view = getLayoutInflater().inflate(R.layout.view_result_list_item, mViewBinding
                        .lltContentContainer, false);
                showNativeAD(view);
            }

            mViewBinding.lltContentContainer.addView(view);
        }
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim
                .translate_bottom_in);
        animation.setDuration(1000);
        final LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mViewBinding.lltContentContainer.setLayoutAnimation(lac);
        mViewBinding.lltContentContainer.startLayoutAnimation();
    }

    private void inflateNoVirus() {
        for (int i = 0; i < 3; i++) {
            final View view;
            if (i == 0) {
                // Uses generated bindings instead of findViewById; appName is the binding's field
                // for the view with id app_name.
                final ViewResultCoolerHeadItemBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from
                                (getActivity()), R.layout.view_result_cooler_head_item, mViewBinding
                                .lltContentContainer,
                        false);
                viewBinding.appName.setText(R.string.no_virus);
                view = viewBinding.getRoot();
            } else {
                final ViewResultListItemBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                        R.layout.view_result_list_item, mViewBinding
                                .lltContentContainer,
                        false);
                view = viewBinding.getRoot();
                showNativeAD(view);
            }
            mViewBinding.lltContentContainer.addView(view);
        }
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim
                .translate_bottom_in);
        animation.setDuration(1000);
        final LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mViewBinding.lltContentContainer.setLayoutAnimation(lac);
        mViewBinding.lltContentContainer.startLayoutAnimation();
    }

    @SuppressLint("SetTextI18n")
    private void inflateMemoryClean() {
        for (int i = 0; i < 3; i++) {
            final View view;
            if (i == 0) {
                final ViewResultCoolerHeadItemBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from
                                (getActivity()), R.layout.view_result_cooler_head_item, mViewBinding
                                .lltContentContainer,
                        false);
                // Example: newClean true gives release_result, a space and
                // convertStorage(memReleaseSize); newClean false ignores the size and shows
                // boost_completed.
                viewBinding.appName.setText(newClean ? getResources().getString(R.string.release_result) + " " +
                        StorageUtil.convertStorage
                                (memReleaseSize) : getResources().getString(R.string.boost_completed));
                view = viewBinding.getRoot();
            } else if (i == 1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !hasShortCut()) {
                final ViewResultCoolerHeadItemBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from
                                (getActivity()), R.layout.view_result_cooler_head_item, mViewBinding
                                .lltContentContainer,
                        false);
                viewBinding.appName.setText(R.string.short_cut);
                viewBinding.appName.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        createShortcut();
                    }
                });
                view = viewBinding.getRoot();
            } else if (i == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !SharePreferenceUtils.getBoolean
                    (getActivity(), "add_shortcut", false)) {
                final ViewResultCoolerHeadItemBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from
                                (getActivity()), R.layout.view_result_cooler_head_item, mViewBinding
                                .lltContentContainer,
                        false);
                viewBinding.appName.setText(R.string.short_cut);
                viewBinding.appName.setOnClickListener(new View.OnClickListener() {
                    // The annotation satisfies the API check; this listener is only attached on
                    // the Android O branch.
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onClick(View v) {
                        createShortcutForOreo();
                    }
                });
                view = viewBinding.getRoot();
            } else {
                final ViewResultListItemBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                        R.layout.view_result_list_item, mViewBinding
                                .lltContentContainer,
                        false);
                view = viewBinding.getRoot();
                showNativeAD(view);
            }
            mViewBinding.lltContentContainer.addView(view);
        }
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim
                .translate_bottom_in);
        animation.setDuration(1000);
        final LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mViewBinding.lltContentContainer.setLayoutAnimation(lac);
        mViewBinding.lltContentContainer.startLayoutAnimation();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createShortcutForOreo() {
        ShortcutManager shortcutManager = (ShortcutManager) getActivity().getSystemService(Context
                .SHORTCUT_SERVICE);
        // On launchers that cannot pin shortcuts nothing happens: no shortcut, no toast and no
        // flag change.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            Intent shortcutInfoIntent = new Intent(getActivity(), ShortCutCleanActivity.class);
            shortcutInfoIntent.setAction(Intent.ACTION_VIEW);
            ShortcutInfo info = new ShortcutInfo.Builder(getActivity(), getString(R.string.app_name))
                    .setIcon(Icon.createWithResource(getActivity(), R.drawable.ic_desk_clean))
                    .setShortLabel(getResources().getString(R.string.short_cut_label))
                    .setIntent(shortcutInfoIntent)
                    .build();
            // This adds a dynamic shortcut with the app name as its id; calling it again with the
            // same id updates the existing one rather than adding another. The launcher is then
            // asked to pin it to the home screen.
            shortcutManager.addDynamicShortcuts(Arrays.asList(info));
            // With a null callback no result is reported back, so the code below runs right after
            // the request, whether or not the user accepts it.
            shortcutManager.requestPinShortcut(info, null);

            // The first request shows the success toast and saves the flag, which also hides the
            // shortcut row in later memory-clean results; later requests show the already-created
            // toast.
            if (!SharePreferenceUtils.getBoolean(getActivity(), "add_shortcut", false)) {
                ToastUtils.showToast(App.getContext(), getResources().getString(R.string
                        .short_succeed_oreo));
                SharePreferenceUtils.saveBoolean(getActivity(), "add_shortcut", true);
            } else {
                ToastUtils.showToast(App.getContext(), getResources().getString(R.string
                        .short_created_oreo));
            }
        }
    }

    /**
     * Legacy path for versions before O: the launcher is asked by broadcast to install the
     * shortcut, and hasShortCut guards against a second request.
     */
    private void createShortcut() {
        if (!hasShortCut()) {
            Intent shortIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // Setting the duplicate extra to false asks the launcher not to add a second shortcut
            // with the same name.
            shortIntent.putExtra("duplicate", false);
            shortIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            final Parcelable icon = Intent.ShortcutIconResource.fromContext(App.getContext(),
                    R.drawable.ic_desk_clean);
            shortIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            // The launch intent opens ShortCutCleanActivity in a new task with the default
            // category.
            Intent value = new Intent();
            value.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            value.setAction("android.intent.action.CREATE_SHORTCUT");
            value.addCategory(Intent.CATEGORY_DEFAULT);
            value.setClass(getActivity(), ShortCutCleanActivity.class);
            shortIntent.putExtra("android.intent.extra.shortcut.INTENT", value);
            getActivity().sendBroadcast(shortIntent);
            // The broadcast gives no reply, so the success toast is shown as soon as it is sent.
            ToastUtils.showToast(App.getContext(), getResources().getString(R.string
                    .short_succeed));
        } else {
            ToastUtils.showToast(App.getContext(), getResources().getString(R.string
                    .short_created));
        }
    }


    /**
     * Looks for a launcher favorite whose title equals the app name; a false result covers both no
     * match and a failed lookup.
     */
    public boolean hasShortCut() {
        try {
            boolean isInstallShortcut = false;
            final ContentResolver cr = getActivity().getContentResolver();
            // Below KitKat the launcher2 provider authority is queried, and from KitKat on the
            // launcher3 one; launchers that use other authorities are not found.
            String authority = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? "com.android.launcher2.settings" :
                    "com.android.launcher3.settings";
            final Uri CONTENT_URI = Uri.parse("content://" + authority + "/favorites?notify=true");
            Cursor c = cr.query(CONTENT_URI, new String[]{
                    "title", "iconResource"
            }, "title=?", new String[]{
                    getResources().getString(R.string.app_name)
            }, null);

            // A null cursor, as returned when the provider cannot be found, leaves the result
            // false.
            if (c != null) {
                if (c.getCount() > 0) {
                    isInstallShortcut = true;
                }
                c.close();
            }
            return isInstallShortcut;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the native ads requested by showNativeAD.
        AdsView.destroyNative();
    }

}
