/*
 * Shows video files mixed with ad rows in a RecyclerView. Unlike the other lists, this one holds
 * Object, and each entry's class picks the row instead of a type field. AdType entries become one
 * of the two ad rows, and every other entry is cast to Video on bind. Video rows show a
 * Glide-loaded image of the file, its name, a last-modified date from getFileTime and its
 * formatted size. Row and checkbox taps report the index and the inverse of the Video's check
 * flag, as in the package list.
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
import com.ry.imso.entity.Video;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoManageAdapter extends RecyclerView.Adapter{

    static final int TYPE_DATA = 0x0;
    static final int TYPE_AD_JRTT = 0x1;
    static final int TYPE_AD_TENTCENT = 0x2;

    private final Context ctx;
    private final LayoutInflater inflater;
    private OnClickListener listener;
    /**
     * Holds AdType and Video entries side by side, which is why it is typed as Object.
     */
    private List<Object> videoList;
    public static final int ad = 0;
    public static final int normal = 1;
    private final int screenWidthDp;

    public VideoManageAdapter(Context c, List<Object> list) {
        ctx = c;
        videoList = list;
        inflater = LayoutInflater.from(ctx);
        screenWidthDp = Tool.px2dip(ctx, Tool.getScreenWidth(ctx));
    }

    @Override
    public int getItemViewType(int position) {
        Object object = videoList.get(position);
        // An AdType whose getType is 1 gives the JRTT row, and any other value gives the
        // TYPE_AD_TENTCENT row, so getType 0 also becomes TYPE_AD_TENTCENT.
        if(object instanceof AdType){
            if(((AdType) object).getType() == TYPE_AD_JRTT)
                return TYPE_AD_JRTT;
            else
                return TYPE_AD_TENTCENT;
        }

        // The row for a Video.
        return TYPE_DATA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        switch (type) {
            case TYPE_DATA:
                // Video rows use item_album, whose ids NormalViewHolder looks up.
                return new NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_album, parent, false));
            case TYPE_AD_JRTT:
                return new AdJRTTViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));
            case TYPE_AD_TENTCENT:
                return new AdTencentViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof AdJRTTViewHolder) {
            AdJRTTViewHolder viewHolder = (AdJRTTViewHolder) holder;
            if (Constants.AD_JRTT_ON) {
                InformationLeftFlowHelper.create(ctx).showPangolinLeftInfoFlow(viewHolder.mLayout, (Activity) ctx, screenWidthDp, 0);
            }
        }

        if (holder instanceof AdTencentViewHolder) {
            AdTencentViewHolder viewHolder = (AdTencentViewHolder) holder;
            InformationLeftFlowHelper.create(ctx).showTencentInfoLeftFlow(viewHolder.mLayout);
        }

        if (holder instanceof NormalViewHolder) {
            final NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // Every non-AdType entry reaches this cast, so an entry that is neither AdType nor
            // Video throws ClassCastException here.
            final Video video = (Video) videoList.get(i);
            File file = video.getFile();

            // Glide decodes the file asynchronously. Loading into a recycled view replaces the
            // request it held for an earlier row.
            Glide.with(ctx).load(file).into(normalViewHolder.mIvIcon);
            normalViewHolder.mTvName.setText(file.getName());
            // getFileTime returns null when the file cannot be opened, and setText(null) shows
            // empty text.
            String time = getFileTime(file);
            normalViewHolder.mTvDate.setText(time);
            normalViewHolder.mTvSize.setText(com.ry.imso.util.Tool.getFormatSize(file.length()));

            // The box is reset from the model on every bind because holders are recycled.
            normalViewHolder.mCheckBox.setChecked(video.isCheck());
            // Reads the current flag, reports index i with its inverse, and sets the box to match.
            // The Video's flag is left to the listener.
            normalViewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean check = video.isCheck();
                    Log.e("debug", "check = " + check);
                    if (listener != null) {
                        listener.onClick(i, !check);
                        normalViewHolder.mCheckBox.setChecked(!check);
                    }
                }
            });
            normalViewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckBox has already toggled itself when this runs. setChecked(!check) pins
                    // it to the reported value.
                    boolean check = video.isCheck();
                    Log.e("debug", "check = " + check);
                    if (listener != null) {
                        listener.onClick(i, !check);
                        normalViewHolder.mCheckBox.setChecked(!check);
                    }
                }
            });
        }
    }
    /**
     * Formats File.lastModified() as yyyy-MM-dd in the default time zone. Opening the stream first
     * makes a missing or unreadable file throw, so the catch logs it and null is returned. The
     * stream is closed in finally.
     */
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
        // Counts ad entries together with videos.
        return videoList.size();
    }

    public interface OnClickListener {
        /**
         * Receives the bind-time position and the new state, which is the inverse of the Video's
         * flag at tap time.
         */
        void onClick(int index, boolean isCheck);
    }

    /**
     * The handlers read this field when tapped, so a listener set after binding still gets taps.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the item_album views. The file name goes into the view with id tv_artist.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvName;
        private TextView mTvDate;
        private TextView mTvSize;
        private LinearLayout mLayout;
        private CheckBox mCheckBox;

        public NormalViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_data);
            mTvName = itemView.findViewById(R.id.tv_artist);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvSize = itemView.findViewById(R.id.tv_size);
            mLayout = itemView.findViewById(R.id.item_album_layout);
            mCheckBox = itemView.findViewById(R.id.checkbox);
        }
    }


    /**
     * Both ad holders find the same item_ad_layout id and differ only by class, which is what
     * onBindViewHolder tests.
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
