package com.ry.imso.ad.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.ry.imso.ad.util.Constants;
import com.ry.imso.news.entity.News;
import com.ry.imso.news.listener.OnNewsListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The news client: fetches a channel's stories from the news server (the system property
 * Constants.NEWS_URL_PROPERTY, else Constants.NEWS_URL) on a worker thread and answers the
 * listener on the main thread, since the listeners fill their views. A listener that is a
 * fragment no longer added gets no answer.
 */
public class RequestManager {

    private static RequestManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized RequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new RequestManager();
        }
        return sInstance;
    }

    /**
     * Requests the stories of one channel ("top", "yule", ...). Success hands over the list
     * (null when the answer has none); an HTTP error or failure hands over a code and message,
     * an error reply its error_code and reason.
     */
    public void requestNews(final String type, final OnNewsListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    String server = System.getProperty(Constants.NEWS_URL_PROPERTY, Constants.NEWS_URL);
                    String url = Uri.parse(server).buildUpon()
                            .appendQueryParameter("type", type).build().toString();
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        fail(listener, code, connection.getResponseMessage());
                        return;
                    }
                    News news = new Gson().fromJson(read(connection.getInputStream()), News.class);
                    if (news != null && news.getError_code() != 0) {
                        fail(listener, news.getError_code(), news.getReason());
                        return;
                    }
                    final List<News.ResultBean.Data> data =
                            news == null || news.getResult() == null ? null : news.getResult().getData();
                    deliver(listener, new Runnable() {
                        @Override
                        public void run() {
                            listener.onNewsSuccess(data);
                        }
                    });
                } catch (Exception e) {
                    fail(listener, -1, String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private void fail(final OnNewsListener listener, final int code, final String msg) {
        deliver(listener, new Runnable() {
            @Override
            public void run() {
                listener.onNewsFail(code, msg);
            }
        });
    }

    private void deliver(final OnNewsListener listener, final Runnable answer) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener instanceof Fragment && !((Fragment) listener).isAdded()) {
                    return;
                }
                answer.run();
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
