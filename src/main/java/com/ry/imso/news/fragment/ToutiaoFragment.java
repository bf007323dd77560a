/*
 * Shows the news channel keyed "top" as a vertical list. On view creation it looks up the
 * RecyclerView in the base view and asks the RequestManager singleton for that channel, passing
 * itself as the OnNewsListener. The list is built in onNewsSuccess from the returned items, while
 * onNewsFail leaves the screen as it is.
 */
package com.ry.imso.news.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ry.imso.R;
import com.ry.imso.ad.http.RequestManager;
import com.ry.imso.news.BaseFragment;
import com.ry.imso.news.adapter.NewsAdapter;
import com.ry.imso.news.entity.News;
import com.ry.imso.news.listener.OnNewsListener;

import java.util.List;

public class ToutiaoFragment extends BaseFragment implements OnNewsListener {


    private RecyclerView mRecyclerView;
    private NewsAdapter newsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View base = super.onCreateView(inflater, parent, savedInstanceState);


        // mRecyclerView must be assigned before the request goes out, because the success callback
        // writes into it; each new view creation sends the request again.
        mRecyclerView=base.findViewById(R.id.recyclerView);
        //请求该频道的新闻列表
        RequestManager.getInstance().requestNews("top", this);
        return base;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_news_childer;
    }



    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> newsResult) {
        // A null result is ignored; otherwise a new layout manager and adapter replace any set by
        // an earlier call.
        if(newsResult!=null){
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            newsAdapter=new NewsAdapter(getContext(),newsResult);
            mRecyclerView.setAdapter(newsAdapter);
            // Sizing the cache to the item count keeps every built row cached instead of rebinding
            // it, e.g. 20 items give a cache of 20; an empty list gives 0.
            mRecyclerView.setItemViewCacheSize(newsResult.size());
        }
    }

    @Override
    public void onNewsFail(int code, String msg) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
