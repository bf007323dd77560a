/*
 * Shows Music files mixed with ad rows in a RecyclerView and lets the user tick files for
 * selection. Each Music carries its own view type: getItemViewType maps 0, 1 and 2 directly and
 * any other value to TYPE_DATA, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Ad rows pass their container to InformationLeftFlowHelper, while
 * music rows show the file name, modification date and size. A tap on the row or its checkbox
 * sends the position and the inverted state to the listener from setListener, which must write
 * that state back to the Music entry.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ry.imso.R;
import com.ry.imso.ad.helper.InformationLeftFlowHelper;
import com.ry.imso.ad.util.Constants;
import com.ry.imso.ad.util.Tool;
import com.ry.imso.entity.Music;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MusicManageAdapter extends RecyclerView.Adapter {
    private final Context ctx;
    private final LayoutInflater inflater;
    /**
     * Every entry, ad rows included, is a Music; only rows bound as TYPE_DATA read getFile.
     */
    private List<Music> musicList;

    static final int TYPE_DATA = 0;
    static final int TYPE_AD_JRTT = 1; //穿山甲类型
    static final int TYPE_AD_TENTCENT = 2; // 腾讯类型
    /**
     * Computed once from the screen width and handed to the TYPE_AD_JRTT ad loader on each bind of
     * such a row.
     */
    private final int screenWidthDp;

    private OnClickListener listener;


    public MusicManageAdapter(Context context, List<Music> list) {
        this.ctx = context;
        this.musicList = list;
        this.inflater = LayoutInflater.from(ctx);
        this.screenWidthDp = Tool.px2dip(context, Tool.getScreenWidth(context));
    }

    @Override
    public int getItemViewType(int position) {
        // Unknown values fall back to a music row, e.g. type 9 is bound as TYPE_DATA and so needs
        // a file.
        int type = musicList.get(position).getType();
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
                return new NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_musics, parent, false));  //项目item布局
            case TYPE_AD_JRTT:
                return new AdJRTTViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));  //穿山甲广告item布局
            case TYPE_AD_TENTCENT:
                return new AdTencentViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));  //腾讯广告item布局
            default:
                break;
        }
        // getItemViewType only produces the three cases above, so this line is reached only when
        // another caller passes a different viewType.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdJRTTViewHolder) {
            AdJRTTViewHolder viewHolder = (AdJRTTViewHolder) holder;
            // The cast means the adapter must be created with an Activity context; with AD_JRTT_ON
            // off, the ad container is left untouched.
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
            final Music music = musicList.get(position);
            File file = music.getFile();
            viewHolder.mTvName.setText(file.getName());
            // May set null text when the date lookup fails, which leaves the view empty.
            viewHolder.mTvDate.setText(getFileTime(file));
            viewHolder.mTvSize.setText(com.ry.imso.util.Tool.getFormatSize(file.length()));
            viewHolder.mCheckBox.setChecked(music.isCheck());
            viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inverts the model's state, not the checkbox's: isCheck false sends
                    // (position, true) and ticks the box at once, so the listener must store the
                    // new value or the next tap repeats it.
                    boolean check = music.isCheck();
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
                    boolean check = music.isCheck();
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
     * Returns the last-modified time as year-month-day digits in the default time zone, or null if
     * opening the file throws, for example when it no longer exists.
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
        return musicList.size();
    }

    /**
     * Both ad holders inflate item_ad and keep only its item_ad_layout container, which the ad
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

    class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private TextView mTvDate;
        private TextView mTvSize;
        private LinearLayout mLayout;
        private CheckBox mCheckBox;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvSize = itemView.findViewById(R.id.tv_size);
            mLayout = itemView.findViewById(R.id.item_music_layout);
            mCheckBox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Replaces any earlier listener; rows already on screen report to whichever listener is set
     * when they are clicked.
     */
    public void setListener(OnClickListener onClickListener) {
        listener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position, boolean isCheck);
    }
}
