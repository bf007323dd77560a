/*
 * Receives a news request's outcome: the item list, or a failure code and message.
 */
package com.ry.imso.news.listener;

import com.ry.imso.news.entity.News;

import java.util.List;

/**
 * 功能：新闻信息相关返回接口
 *
 */

public interface OnNewsListener {

    void onNewsSuccess(List<News.ResultBean.Data> newsResult);

    void onNewsFail(int code, String msg);

}
