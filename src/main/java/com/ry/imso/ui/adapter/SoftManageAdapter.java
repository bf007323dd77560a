/*
 * Lists AppInfo entries mixed with ad rows in a RecyclerView, using the same
 * type-to-layout-to-holder flow as the package list. getItemViewType reads AppInfo.getType,
 * onCreateViewHolder inflates item_soft or item_ad, and onBindViewHolder dispatches on holder
 * class. App rows show the icon, name, version and size already held in each AppInfo, so binding
 * makes no PackageManager lookup. A tap reports only the row's index, with no check state.
 */
package com.ry.imso.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ry.imso.R;
import com.ry.imso.ad.helper.InformationLeftFlowHelper;
import com.ry.imso.ad.util.Constants;
import com.ry.imso.ad.util.Tool;
import com.ry.imso.entity.AppInfo;

import java.util.List;

public class SoftManageAdapter extends RecyclerView.Adapter {

    /**
     * Same codes as the AppInfo type values; getItemViewType returns them as they are.
     */
    static final int TYPE_DATA = 0x0;
    static final int TYPE_AD_JRTT = 0x1;
    static final int TYPE_AD_TENTCENT = 0x2;

    private final Context ctx;
    private final LayoutInflater inflater;
    final private PackageManager mPackageManager;
    private OnClickListener listener;
    private List<AppInfo> appInfoList;

    /**
     * Width in dp, measured at construction and passed to the JRTT ad call.
     */
    private final int screenWidthDp;

    public SoftManageAdapter(Context c, List<AppInfo> list) {
        ctx = c;
        appInfoList = list;
        mPackageManager = ctx.getPackageManager();
        inflater = LayoutInflater.from(ctx);
        screenWidthDp = Tool.px2dip(ctx, Tool.getScreenWidth(ctx));
    }

    @Override
    public int getItemViewType(int position) {
        // Types outside 0 to 2 are shown as app rows, so type 3 gives TYPE_DATA.
        int type = appInfoList.get(position).getType();
        switch (type) {
            case TYPE_DATA:
                return TYPE_DATA;
            case TYPE_AD_JRTT:
                return TYPE_AD_JRTT;
            case TYPE_AD_TENTCENT:
                return TYPE_AD_TENTCENT;
            default:
                return TYPE_DATA;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        switch (type) {
            case TYPE_DATA:
                // NormalViewHolder reads the same ids as the package row. item_soft therefore has
                // to provide item_package_layout, which receives the click handler.
                return new NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_soft, parent, false));
            case TYPE_AD_JRTT:
                return new AdJRTTViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));
            case TYPE_AD_TENTCENT:
                return new AdTencentViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));
            default:
                break;
        }
        return null;
    }

    /**
     * Ad rows are filled the same way as in the package list. App rows copy the AppInfo fields
     * into the views and attach a tap handler.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof AdJRTTViewHolder) {
            AdJRTTViewHolder viewHolder = (AdJRTTViewHolder) holder;
            if (Constants.AD_JRTT_ON) {
                // ctx is cast to Activity for the ad call, so building this adapter with a
                // non-Activity Context throws on the first JRTT bind while AD_JRTT_ON is true.
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(viewHolder.mLayout, (Activity) ctx, screenWidthDp, 0);
            }
        }

        if (holder instanceof AdTencentViewHolder) {
            AdTencentViewHolder viewHolder = (AdTencentViewHolder) holder;
            // Runs on every bind of a TYPE_AD_TENTCENT row, with no on/off constant checked.
            InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(viewHolder.mLayout);
        }


        if (holder instanceof NormalViewHolder) {
            final NormalViewHolder normalholder = (NormalViewHolder) holder;
            final AppInfo appInfo = appInfoList.get(i);
            if (appInfo != null) {
                normalholder.mIvIcon.setImageDrawable(appInfo.getIcon());
                normalholder.mTvVersion.setText(appInfo.getVersion());
                normalholder.mTvName.setText(appInfo.getName());
                // The byte count from getAppSize goes through the same formatter the package list
                // uses for file lengths.
                normalholder.mTvSize.setText(com.ry.imso.util.Tool.getFormatSize(appInfo.getAppSize()));
            }
            // Reports the bind-time position i. With no listener set, taps do nothing.
            normalholder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Includes ad entries, since they share the list with apps.
        return appInfoList.size();
    }

    public interface OnClickListener {
        /**
         * Receives only the tapped row's bind-time position.
         */
        void onClick(int index);
    }

    /**
     * The click handler reads this field at tap time, so a listener set after binding still gets
     * taps.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row views once per inflated item_soft view.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvName;
        private TextView mTvVersion;
        private TextView mTvSize;
        private LinearLayout mLayout;
        private CheckBox mCheckBox;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvVersion = itemView.findViewById(R.id.tv_version);
            mTvSize = itemView.findViewById(R.id.tv_size);
            mLayout = itemView.findViewById(R.id.item_package_layout);
            mCheckBox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Both ad holders find the same item_ad_layout id; only their class tells onBindViewHolder
     * which ad call to make.
     */
    private class AdJRTTViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLayout;
        public AdJRTTViewHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.item_ad_layout);
        }
    }

    private class AdTencentViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLayout;
        public AdTencentViewHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.item_ad_layout);
        }
    }
}
