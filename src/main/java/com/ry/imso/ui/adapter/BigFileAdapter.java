/*
 * Lists BigFile entries alongside ad rows, showing for each file the app icon, label and version
 * read from it as an APK archive, plus its size and a checkbox. Each BigFile carries its own view
 * type: getItemViewType maps 0, 1 and 2 directly and any other value to TYPE_DATA.
 * onCreateViewHolder inflates the matching holder and onBindViewHolder fills it. Ad rows are
 * filled through InformationLeftFlowHelper, while data rows parse the file with the PackageManager
 * on every bind. Clicks on a row or its checkbox report the position and the inverted state to the
 * listener, which has to update the BigFile.
 */
package com.ry.imso.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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
import com.ry.imso.entity.BigFile;

import java.io.File;
import java.util.List;

public class BigFileAdapter extends RecyclerView.Adapter {
    private final Context ctx;
    private final LayoutInflater inflater;
    /**
     * Every entry, ad rows included, is a BigFile; getType decides the row kind, and only rows
     * shown as TYPE_DATA read getFile.
     */
    private List<BigFile> bigFileList;
    private OnClickListener listener;
    /**
     * Fetched once from the context and reused on each bind to parse the archive and load its icon
     * and label.
     */
    private final PackageManager mPackageManager;

    static final int TYPE_DATA = 0;
    static final int TYPE_AD_JRTT = 1; //穿山甲类型
    static final int TYPE_AD_TENTCENT = 2; // 腾讯类型
    private final int screenWidthDp;

    public BigFileAdapter(Context context, List<BigFile> list) {
        this.ctx = context;
        this.bigFileList = list;
        this.mPackageManager = ctx.getPackageManager();
        this.inflater = LayoutInflater.from(ctx);
        this.screenWidthDp = Tool.px2dip(context, Tool.getScreenWidth(context));
    }

    @Override
    public int getItemViewType(int position) {
        // Unknown types fall back to a file row, e.g. a BigFile with type 7 is bound as TYPE_DATA
        // and so must have a file.
        int type = bigFileList.get(position).getType();
        switch (type) {
            case TYPE_DATA:
                return TYPE_DATA;
            case TYPE_AD_JRTT:
                return TYPE_AD_JRTT;
            case TYPE_AD_TENTCENT:
                return TYPE_AD_TENTCENT;
            default:
                break;
        }
        return TYPE_DATA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DATA:
                return new NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_package, parent, false));  //项目item布局
            case TYPE_AD_JRTT:
                return new AdJRTTViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));  //穿山甲广告item布局
            case TYPE_AD_TENTCENT:
                return new AdTencentViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));  //腾讯广告item布局
            default:
                break;
        }
        // getItemViewType never returns anything but the three cases above, so this line is
        // reached only when another caller supplies a different viewType.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdJRTTViewHolder) {
            AdJRTTViewHolder viewHolder = (AdJRTTViewHolder) holder;
            // Requires an Activity context for the cast; with AD_JRTT_ON off, the container keeps
            // whatever the inflated or recycled view last showed.
            if (Constants.AD_JRTT_ON) {
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(viewHolder.mLayout, (Activity) ctx, screenWidthDp, 0);
            }
        }
        if (holder instanceof AdTencentViewHolder) {
            AdTencentViewHolder viewHolder = (AdTencentViewHolder) holder;
            InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(viewHolder.mLayout);
        }
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            final BigFile bigFile = bigFileList.get(position);
            // Parses the file as an APK archive; returns null when it is not one, and icon, name
            // and version are then cleared, as a recycled row may still show another file's.
            PackageInfo packageInfo = mPackageManager.getPackageArchiveInfo(bigFile.getFile().getAbsolutePath(), PackageManager.GET_ACTIVITIES); // GET_ACTIVITIES标识
            if (packageInfo != null) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                // For an archive that is not installed, the parsed ApplicationInfo carries no
                // source paths; pointing both at the file lets getApplicationIcon and
                // getApplicationLabel load resources from it.
                appInfo.sourceDir = bigFile.getFile().getAbsolutePath();
                appInfo.publicSourceDir = bigFile.getFile().getAbsolutePath();
                viewHolder.mIvIcon.setImageDrawable(mPackageManager.getApplicationIcon(appInfo));
                String appVersionName = packageInfo.versionName;
                // Appending an empty string turns a versionName that is null into the visible word
                // null rather than an exception.
                viewHolder.mTvVersion.setText(appVersionName + "");
                viewHolder.mTvName.setText(mPackageManager.getApplicationLabel(appInfo));
            } else {
                viewHolder.mIvIcon.setImageDrawable(null);
                viewHolder.mTvVersion.setText("");
                viewHolder.mTvName.setText("");
            }
            File file = bigFile.getFile();
            // Size text is built from the file length in bytes, which File.length reports as 0
            // when the file is gone.
            viewHolder.mTvSize.setText(com.ry.imso.util.Tool.getFormatSize(file.length()));
            viewHolder.mCheckBox.setChecked(bigFile.isCheck());
            viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inverts the model's current state rather than the checkbox's, e.g. isCheck
                    // true sends (position, false) and unticks the box; when no listener is set,
                    // nothing is reported.
                    boolean check = bigFile.isCheck();
                    if (listener != null) {
                        listener.onClick(position, !check);
                        viewHolder.mCheckBox.setChecked(!check);
                    }
                }
            });
            viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean check = bigFile.isCheck();
                    if (listener != null) {
                        listener.onClick(position, !check);
                        viewHolder.mCheckBox.setChecked(!check);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bigFileList.size();
    }

    private class AdJRTTViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLayout;

        public AdJRTTViewHolder(View view) {
            super(view);
            mLayout = view.findViewById(R.id.item_ad_layout);
        }
    }

    private class AdTencentViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLayout;

        public AdTencentViewHolder(View view) {
            super(view);
            mLayout = view.findViewById(R.id.item_ad_layout);
        }
    }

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
     * Replaces any earlier listener; rows already bound use whichever listener is set when they
     * are clicked.
     */
    public void setListener(OnClickListener onClickListener) {
        listener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position, boolean isCheck);
    }
}
