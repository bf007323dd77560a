/*
 * Binds a list of news items to rows of the item_news layout, each showing a title, an author,
 * three thumbnails and an ad slot. onBindViewHolder fills in the text and sets the currentHolder
 * and currentPosition fields, then hands the row to setGlide, which reads those fields to load the
 * images. It also decides, by position, whether the ad slot gets an information-flow ad or is
 * emptied. Tapping a row opens WebNewsActivity with the item's url as the "url" extra. The
 * constructor casts the given context to Activity, so it must be an Activity.
 */
package com.ry.imso.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.ry.imso.R;
import com.ry.imso.ad.config.TTAdManagerHolder;
import com.ry.imso.ad.helper.InformationFlowHelper;
import com.ry.imso.ad.util.Logger;
import com.ry.imso.ad.util.Tool;
import com.ry.imso.news.activity.WebNewsActivity;
import com.ry.imso.news.entity.News;

import java.util.List;

/**
 * create the NewsAdapter.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * Ad loader made from the shared ad manager for this adapter's context when the adapter is
     * built.
     */
    private TTAdNative mTTAdNative;

    private Context context;

    /**
     * Held by reference; getItemCount and every bind read this same list object, indexed by
     * adapter position.
     */
    private List<News.ResultBean.Data> mNewsList;

    private Activity activity;

    /**
     * Holder and position of the latest bind. They are written at the top of onBindViewHolder and
     * read by setGlide in the same call; between calls they hold whichever row was bound last.
     */
    private ViewHolder currentHolder;

    private int currentPosition;

    public NewsAdapter(Context context, List<News.ResultBean.Data> newsList) {
        this.context = context;
        mNewsList = newsList;
        // Every caller passes its fragment's context, the activity that hosts the news list.
        activity = (Activity) context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        // Asks the ad manager to request any permissions it still needs, once per adapter instance
        // and before any row binds an ad.
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //绑定视图
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        currentHolder = holder;
        currentPosition = position;
        // Even positions, 0 included, get an ad sized to the screen width converted from px to dp,
        // with 0 passed as the height. For example, positions 0, 2 and 4 show ads while 1, 3 and 5
        // clear the slot. Each bind of an even row makes a new helper and requests a new ad.
        if (position == 0) { //推荐信息流自动使用
            InformationFlowHelper.create(context)
                    .showInfoAd(holder.mADLayout, Tool.px2dip(context, Tool.getScreenWidth(context)), 0, activity);

        }else  if (position % 2 == 0) { //positionitem可以自定义
            InformationFlowHelper.create(context)
                    .showInfoAd(holder.mADLayout, Tool.px2dip(context, Tool.getScreenWidth(context)), 0, activity);
        } else {
            // A recycled holder may still carry the ad of the even position it was bound to.
            holder.mADLayout.removeAllViews();
        }
        Logger.outPut("debug", "onBindViewHolder!!!!!!!!!");
        // position indexes mNewsList directly, so it must be below getItemCount.
        holder.mNews_title.setText(mNewsList.get(position).getTitle());
        holder.mNews_author_name.setText(mNewsList.get(position).getAuthor_name());
        Logger.outPut("debug", mNewsList.get(position).getThumbnail_pic_s() + "");
        Logger.outPut("debug", mNewsList.get(position).getThumbnail_pic_s02() + "");
        Logger.outPut("debug", mNewsList.get(position).getThumbnail_pic_s03() + "");
        // Passes the fields set at the top of this method, which equal holder and position here.
        setGlide(currentHolder, currentPosition);
        // The listener captures this bind's position. A rebind of the holder replaces it, so a tap
        // opens the item the row currently shows.
        holder.mLl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebNewsActivity.class);
                intent.putExtra("url", mNewsList.get(position).getUrl());
                context.startActivity(intent);
            }
        });
    }

    /**
     * When all three thumbnail URLs are non-null, each image view first gets fixed 350 by 350
     * pixel params with margins 1, 1, 2, 1 (left, top, right, bottom) and then loads its URL.
     * Otherwise the same three loads run, but the views keep whatever params they already have; on
     * a recycled holder these may be the 350 by 350 set by an earlier bind.
     */
    public void setGlide(@NonNull ViewHolder holder, int position) {
        if (mNewsList.get(position).getThumbnail_pic_s() != null &&
                mNewsList.get(position).getThumbnail_pic_s02() != null
                && mNewsList.get(position).getThumbnail_pic_s03() != null) {
            LinearLayout.LayoutParams linearParams =
                    new LinearLayout.LayoutParams(350, 350);
            linearParams.setMargins(1,1,2,1);
            //加载图片使用Glide动态加载
            holder.mNews_iv1.setLayoutParams(linearParams);
            LinearLayout.LayoutParams linearParams2 =
                    new LinearLayout.LayoutParams(350, 350);
            linearParams2.setMargins(1,1,2,1);
            holder.mNews_iv2.setLayoutParams(linearParams2);
            LinearLayout.LayoutParams linearParams3 =
                    new LinearLayout.LayoutParams(350, 350);
            linearParams3.setMargins(1,1,2,1);
            holder.mNews_iv3.setLayoutParams(linearParams3);
            // Every load bypasses both Glide's disk cache and its memory cache, so each bind
            // fetches the image from its URL again.
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(holder.mNews_iv1);
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s02())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(holder.mNews_iv2);
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s03())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(holder.mNews_iv3);
        } else {
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(holder.mNews_iv1);
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s02())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(holder.mNews_iv2);
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s03())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(holder.mNews_iv3);
        }
    }


    @Override
    public int getItemCount() {
        // Row count is the list size; an empty list shows no rows and requests no ads.
        return mNewsList.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binds only set content.
     * mADLayout is the container that even rows fill with an ad and odd rows clear.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mNews_title;
        private TextView mNews_author_name;
        private ImageView mNews_iv1;
        private ImageView mNews_iv2;
        private ImageView mNews_iv3;
        private LinearLayout mLl_news;
        private FrameLayout mADLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mNews_title = itemView.findViewById(R.id.tv_news_title);
            mNews_author_name = itemView.findViewById(R.id.tv_author_name);
            mNews_iv1 = itemView.findViewById(R.id.iv_news_1);
            mNews_iv2 = itemView.findViewById(R.id.iv_news_2);
            mNews_iv3 = itemView.findViewById(R.id.iv_news_3);
            mLl_news = itemView.findViewById(R.id.ll_news);
            mADLayout = itemView.findViewById(R.id.frame_ad);
        }
    }
}
