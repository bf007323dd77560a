/*
 * Shows package archive files mixed with ad slots in a RecyclerView, with each Package entry's
 * getType choosing the kind of row. getItemViewType maps that type to one of three view types,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder according
 * to its class. Ad rows hand their container to InformationLeftFlowHelper, and package rows read
 * icon, label and version from the archive through PackageManager. The adapter keeps the caller's
 * list reference rather than a copy, so the caller's edits show up once it notifies the adapter.
 * Taps report the index and the toggled check state to the listener, and the shown code never
 * writes the Package's flag itself.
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
import com.ry.imso.entity.Package;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PackageManageAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. They equal the values Package.getType returns for each kind of row, so
     * getItemViewType can pass them through unchanged.
     */
    static final int TYPE_DATA = 0x0;
    static final int TYPE_AD_JRTT = 0x1;
    static final int TYPE_AD_TENTCENT = 0x2;

    private final Context ctx;
    private final LayoutInflater inflater;
    final private PackageManager mPackageManager;
    private OnClickListener listener;
    private List<Package> packageList;
    public static final int ad = 0;
    public static final int normal = 1;
    /**
     * Screen width in dp, handed to the JRTT ad call as its width argument.
     */
    private final int screenWidthDp;

    public PackageManageAdapter(Context c, List<Package> list) {
        ctx = c;
        packageList = list;
        mPackageManager = ctx.getPackageManager();
        inflater = LayoutInflater.from(ctx);
        screenWidthDp = Tool.px2dip(ctx, Tool.getScreenWidth(ctx));
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 or 2 falls back to TYPE_DATA, so an entry with type 5 is drawn as
        // a package row.
        int type = packageList.get(position).getType();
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

    /**
     * Both ad view types inflate the same item_ad layout. They differ only in holder class, which
     * decides the ad call in onBindViewHolder. getItemViewType only returns 0, 1 or 2, so the
     * default branch is not reached.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        switch (type) {
            case TYPE_DATA:
                return new NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_package, parent, false));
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
     * Dispatches on the holder's class rather than on the view type. Each view type has its own
     * holder class, so exactly one of the three blocks runs.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof AdJRTTViewHolder) {
            AdJRTTViewHolder viewHolder = (AdJRTTViewHolder) holder;
            // The JRTT ad is requested only while Constants.AD_JRTT_ON is true. Otherwise the row
            // is left as inflated.
            if (Constants.AD_JRTT_ON) {
                // The cast requires the adapter to be built with an Activity context; any other
                // Context throws here. screenWidthDp is computed once in the constructor.
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(viewHolder.mLayout, (Activity) ctx, screenWidthDp, 0);
            }
        }

        if (holder instanceof AdTencentViewHolder) {
            AdTencentViewHolder viewHolder = (AdTencentViewHolder) holder;
            // TYPE_AD_TENTCENT rows call the helper on every bind, with no on/off constant
            // checked.
            InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(viewHolder.mLayout);
        }

        if (holder instanceof NormalViewHolder) {
            final NormalViewHolder normalholder = (NormalViewHolder) holder;
            final Package aPackage = packageList.get(i);
            // Archive parsing returns null for an unreadable or non-package file; the row's icon,
            // name and version are then cleared, as a recycled holder may still show another's.
            PackageInfo packageArchiveInfo = mPackageManager.getPackageArchiveInfo(aPackage.getFile().getAbsolutePath(),
                    PackageManager.GET_ACTIVITIES);
            if (packageArchiveInfo != null) {
                ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                // The parsed ApplicationInfo has no source paths set, so both are pointed at the
                // archive. PackageManager loads the icon and label resources from these paths.
                applicationInfo.sourceDir = aPackage.getFile().getAbsolutePath();
                applicationInfo.publicSourceDir = aPackage.getFile().getAbsolutePath();
                normalholder.mIvIcon.setImageDrawable(mPackageManager.getApplicationIcon(applicationInfo));
                // Concatenating with "" turns a null versionName into the text "null" rather than
                // passing null to setText.
                normalholder.mTvVersion.setText("" + packageArchiveInfo.versionName);
                normalholder.mTvName.setText(mPackageManager.getApplicationLabel(applicationInfo));
            } else {
                normalholder.mIvIcon.setImageDrawable(null);
                normalholder.mTvVersion.setText("");
                normalholder.mTvName.setText("");
            }

            File packageFile = aPackage.getFile();
            // The size comes from File.length(), so it is shown even when parsing failed above. A
            // missing file reports 0.
            normalholder.mTvSize.setText(com.ry.imso.util.Tool.getFormatSize(packageFile.length()));
            // The box is reset from the model on every bind because holders are recycled between
            // rows.
            normalholder.mCheckBox.setChecked(aPackage.isCheck());
            // A row tap reads the current flag, reports index i with its inverse, and sets the box
            // to match. Nothing here writes the Package's flag, so the next tap reads whatever the
            // listener left there.
            normalholder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean check = aPackage.isCheck();
                    // With no listener set, a row tap changes nothing.
                    if (listener != null) {
                        listener.onClick(i, !check);
                        normalholder.mCheckBox.setChecked(!check);
                    }
                }
            });
            normalholder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckBox toggles itself before its click listener runs. setChecked(!check)
                    // then pins it to the value just reported, so box and callback agree.
                    boolean check = aPackage.isCheck();
                    if (listener != null) {
                        listener.onClick(i, !check);
                        normalholder.mCheckBox.setChecked(!check);
                    }
                }
            });
        }
    }

    private String getFileTime(File file){
        FileInputStream fis = null;
        String time = null;
        try {
            fis = new FileInputStream(file);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            long fileTime = file.lastModified();
            time = simpleDateFormat.format(new Date(fileTime));
            System.out.println("文件文件创建时间"+time);
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return time;
    }

    @Override
    public int getItemCount() {
        // Counts ad entries as well as packages, since both live in the same list.
        return packageList.size();
    }

    /**
     * Receives the bind-time adapter position and the new state, which is the inverse of the
     * Package's flag at tap time.
     */
    public interface OnClickListener {
        void onClick(int index, boolean isCheck);
    }

    /**
     * The click handlers read this field when tapped, so a listener set or replaced after binding
     * still receives taps.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the package row's views once per inflated item_package view, so binding does not
     * repeat findViewById.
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
     * Holds only the ad container. Both ad holders look up the same item_ad_layout id and differ
     * only by class, which is what onBindViewHolder tests.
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
