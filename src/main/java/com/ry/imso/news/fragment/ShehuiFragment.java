/*
 * Shows the "shehui" category. The view is created, the RecyclerView is found and the request is
 * sent with this fragment as listener. On success a vertical LinearLayoutManager and a NewsAdapter
 * are installed. On failure nothing happens and the list stays blank.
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

/**
 * create the ShehuiFragment.
 */
public class ShehuiFragment extends BaseFragment implements OnNewsListener {
    private RecyclerView mRecyclerView;
    private NewsAdapter newsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = rootView.findViewById(R.id.recyclerView); //请求新闻接口
        // mRecyclerView is set ahead of the request because onNewsSuccess uses it; each rebuilt
        // view asks again.
        RequestManager.getInstance().requestNews("shehui", this);
        return rootView;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_news_childer;
    }

    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> res) {  //请求没问题的话，就接着设置适配器啦。
        // A null result skips setup entirely, so there is no adapter and no rows.
        if (res != null) {
            LinearLayoutManager lm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(lm);
            newsAdapter = new NewsAdapter(getContext(), res);
            mRecyclerView.setAdapter(newsAdapter);
            // The view cache equals the item count; for 12 items, 12 off-screen rows can return
            // without rebinding their ads or images.
            mRecyclerView.setItemViewCacheSize(res.size());
        }
    }

    @Override
    public void onNewsFail(int errCode, String errMsg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
