/*
 * Shows Album entries mixed with ad placeholders in a RecyclerView and lets the user tick albums.
 * getItemViewType sorts each list object into one of three view types, onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder fills it. Ad rows hand their container to
 * InformationLeftFlowHelper, while album rows show the file's thumbnail, name, modification date
 * and size. Tapping a row or its checkbox reports the position and the new state to the listener
 * set through setListener. The adapter never writes Album.isCheck itself, so the listener has to
 * keep it in step.
 */
package com.ry.imso.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ry.imso.R;
import com.ry.imso.ad.entity.AdType;
import com.ry.imso.ad.helper.InformationLeftFlowHelper;
import com.ry.imso.ad.util.Constants;
import com.ry.imso.ad.util.Tool;
import com.ry.imso.entity.Album;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlbumManageAdapter extends RecyclerView.Adapter {
    private final Context ctx;
    private final LayoutInflater inflater;
    /**
     * Holds AdType and Album objects side by side; anything that is not an AdType is cast to Album
     * when bound, so no other type may appear in the list.
     */
    private List<Object> albumList;

    static final int TYPE_DATA = 0;
    static final int TYPE_AD_JRTT = 1; //穿山甲类型
    static final int TYPE_AD_TENTCENT = 2; // 腾讯类型
    /**
     * Screen width converted to dp once here and passed to the TYPE_AD_JRTT ad loader on every
     * bind of such a row.
     */
    private final int screenWidthDp;

    private AlbumManageAdapter.OnClickListener listener;


    public AlbumManageAdapter(Context context, List<Object> list) {
        this.ctx = context;
        this.albumList = list;
        this.inflater = LayoutInflater.from(ctx);
        this.screenWidthDp = Tool.px2dip(context, Tool.getScreenWidth(context));
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = albumList.get(position);
        if (obj instanceof AdType) {
            AdType ad = (AdType) obj;
            // Any AdType whose type is not TYPE_AD_JRTT becomes a TYPE_AD_TENTCENT row; for
            // example types 0, 2 and 5 all give TYPE_AD_TENTCENT.
            return ad.getType() == TYPE_AD_JRTT ? TYPE_AD_JRTT : TYPE_AD_TENTCENT;
        }
        return TYPE_DATA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DATA:
                return new AlbumManageAdapter.NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_album, parent, false));  //项目item布局
            case TYPE_AD_JRTT:
                return new AdJRTTViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));  //穿山甲广告item布局
            case TYPE_AD_TENTCENT:
                return new AdTencentViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));  //腾讯广告item布局
            default:
                break;
        }
        // getItemViewType only yields the three cases above, so this line is reached only when
        // some other caller passes a different viewType.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdJRTTViewHolder) {
            AdJRTTViewHolder viewHolder = (AdJRTTViewHolder) holder;
            // The cast requires the adapter to be built with an Activity context; with AD_JRTT_ON
            // off, the container is left as inflated or as the recycled holder last left it.
            if (Constants.AD_JRTT_ON) {
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(viewHolder.mLayout, (Activity) ctx, screenWidthDp,0);
            }
        }
        if (holder instanceof AdTencentViewHolder) {
            AdTencentViewHolder viewHolder = (AdTencentViewHolder) holder;
            InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(viewHolder.mLayout);
        }
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            // position is cast-safe only because getItemViewType returned TYPE_DATA for this
            // index, meaning the object is not an AdType.
            final Album album = (Album) albumList.get(position);
            File file = album.getFile();
            Glide.with(ctx).load(file).into(viewHolder.mIvIcon);
            viewHolder.mTvName.setText(file.getName());
            viewHolder.mTvDate.setText(getFileTime(file));
            viewHolder.mTvSize.setText(com.ry.imso.util.Tool.getFormatSize(file.length()));
            viewHolder.mCheckBox.setChecked(album.isCheck());
            viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the model's state rather than the checkbox's and shows its inverse at
                    // once, e.g. isCheck false sends (position, true) and ticks the box; with no
                    // listener, nothing is reported.
                    boolean check = album.isCheck();
                    Log.e("debug", "check = " + check);
                    if (listener != null) {
                        listener.onClick(position, !check);
                        viewHolder.mCheckBox.setChecked(!check);
                    }
                }
            });
            viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean check = album.isCheck();
                    Log.e("debug", "check = " + check);
                    if (listener != null) {
                        listener.onClick(position, !check);
                        viewHolder.mCheckBox.setChecked(!check);
                    }
                }
            });
        }
    }

    /**
     * Formats the file's last-modified time as year-month-day digits in the default time zone; if
     * opening the file throws, for example because it no longer exists, the result is null.
     */
    private String getFileTime(File file) {
        FileInputStream fis = null;
        String strTime = null;
        try {
            fis = new FileInputStream(file);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            strTime = sdf.format(new Date(file.lastModified()));
            System.out.println("文件文件创建时间" + strTime);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return strTime;
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Both ad holders inflate item_ad and expose only its item_ad_layout container, which the ad
     * helper fills.
     */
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

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvName;
        private TextView mTvDate;
        private TextView mTvSize;
        private LinearLayout mLayout;
        private CheckBox mCheckBox;

        public NormalViewHolder(View view) {
            super(view);
            mIvIcon = view.findViewById(R.id.iv_data);
            mTvName = view.findViewById(R.id.tv_artist);
            mTvDate = view.findViewById(R.id.tv_date);
            mTvSize = view.findViewById(R.id.tv_size);
            mLayout = view.findViewById(R.id.item_album_layout);
            mCheckBox = view.findViewById(R.id.checkbox);
        }
    }


    /**
     * Replaces any earlier listener; null stops click reporting while leaving the rows bound.
     */
    public void setListener(AlbumManageAdapter.OnClickListener onClickListener) {
        listener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position, boolean isCheck);
    }

}
