/*
 * Runs NewsServer.java from source in a child JVM on a free port and waits until it answers HTTP.
 * Before each test it sets the system property named by Constants.NEWS_URL_PROPERTY to the
 * server's toutiao/index URL, so the app's requests go there. One test goes from the home screen
 * into NewsActivity, waits for the seven channel lists, then checks a story row, the opened story
 * URL, ad slot clearing on rebind and tab styling. The other calls RequestManager directly and
 * checks the failure codes that reach onNewsFail. await alternates real sleeps with main-looper
 * idling so that work posted from other threads gets run; the server process is static, shared by
 * all tests and stopped once in stopServer.
 */
package com.ry.imso.news.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ry.imso.R;
import com.ry.imso.ad.http.RequestManager;
import com.ry.imso.ad.util.Constants;
import com.ry.imso.ad.util.SharedPreUtils;
import com.ry.imso.news.BaseFragment;
import com.ry.imso.news.activity.WebNewsActivity;
import com.ry.imso.news.entity.News;
import com.ry.imso.news.listener.OnNewsListener;
import com.ry.imso.ui.activity.MainActivity;
import com.ry.imso.ui.activity.MainActivityTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * News, against the stand-in news server (stubs/news-server) run as a child process on a
 * free port, the app pointed at it through its setting; then the client's error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private static Process server;
    private static String newsUrl;

    /**
     * Port 0 makes the OS choose a free port; the socket closes on return so the child can bind
     * that port.
     */
    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        int port = freePort();
        // The java launcher runs a single .java file from source; output is discarded so a full
        // pipe never blocks the child.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/news-server/NewsServer.java", "" + port).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        newsUrl = "http://localhost:" + port + "/toutiao/index";
        // Polls every 200 ms for up to 60 s. Any HTTP status counts as started, while an
        // IOException means nothing is listening yet, and the test fails early once the process
        // has died or the deadline has passed.
        for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(200)) {
            try {
                ((HttpURLConnection) new URL(newsUrl).openConnection()).getResponseCode();
                return;
            } catch (IOException e) {
                assertTrue("news server did not start", server.isAlive() && System.currentTimeMillis() < end);
            }
        }
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        // waitFor after destroy makes sure the child has exited before the class ends; clearing
        // the property keeps later test classes off this server.
        server.destroy();
        server.waitFor();
        System.clearProperty(Constants.NEWS_URL_PROPERTY);
    }

    @Before
    public void pointAppAtServer() {
        // Set again before each test because the failure test points the property at other URLs.
        System.setProperty(Constants.NEWS_URL_PROPERTY, newsUrl);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // 15 s deadline; the final assertion evaluates the condition again, so one met on the last
        // pass still passes.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** Only the selected tab has the TabLayoutTextSize text (18sp, not 15sp) and its indicator. */
    private static void assertSelected(NewsActivity news, int selected) {
        // Seven tabs; expected sizes are converted from sp to pixels with the activity's display
        // metrics and compared within 0.01.
        for (int i = 0; i < 7; i++) {
            View tab = news.mTabLayout.getTabAt(i).getCustomView();
            assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, i == selected ? 18 : 15,
                    news.getResources().getDisplayMetrics()), ((TextView) tab.findViewById(R.id.text1)).getTextSize(), 0.01f);
            assertEquals(i == selected ? View.VISIBLE : View.INVISIBLE, tab.findViewById(R.id.indicator).getVisibility());
        }
        assertEquals(selected, news.mViewPager.getCurrentItem());
    }

    @Test
    public void channelStoriesFillTheListsAndATapOpensTheStory() throws Exception {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        MainActivity home = MainActivityTest.launch();
        home.findViewById(R.id.iv_news).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();

        List<Fragment> pages = news.getSupportFragmentManager().getFragments().stream()
                .filter(p -> p instanceof BaseFragment).collect(Collectors.toList());
        assertEquals(7, pages.size());
        // Adapters are set once each channel's reply has been handled; the server data gives two
        // stories per channel.
        await(() -> pages.stream().allMatch(p -> list(p).getAdapter() != null));
        assertTrue(pages.stream().allMatch(p -> list(p).getAdapter().getItemCount() == 2));
        assertSelected(news, 0);

        RecyclerView top = list(pages.stream().filter(p -> p instanceof ToutiaoFragment).findFirst().get());
        View row = top.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("本地新闻服务已启动", ((TextView) row.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("头条编辑部", ((TextView) row.findViewById(R.id.tv_author_name)).getText().toString());
        // The three images load asynchronously, so the wait ends only when every ImageView has a
        // drawable.
        await(() -> IntStream.of(R.id.iv_news_1, R.id.iv_news_2, R.id.iv_news_3)
                .allMatch(id -> ((ImageView) row.findViewById(id)).getDrawable() != null));

        row.findViewById(R.id.ll_news).performClick();
        Intent story = shadowOf(news).getNextStartedActivity();
        assertEquals(WebNewsActivity.class.getName(), story.getComponent().getClassName());
        WebView page = Robolectric.buildActivity(WebNewsActivity.class, story).setup().get().findViewById(R.id.web_news_view);
        assertEquals(newsUrl.replace("toutiao/index", "news/top-1.html"), shadowOf(page).getLastLoadedUrl());

        // The ad the helper put in row 0's slot goes when the holder is reused for odd row 1.
        RecyclerView.ViewHolder holder = top.findViewHolderForAdapterPosition(0);
        ((ViewGroup) row.findViewById(R.id.frame_ad)).addView(new View(news));
        // Bound straight through the adapter without a layout pass, so only the bind code can
        // empty the ad slot.
        top.getAdapter().bindViewHolder(holder, 1);
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.frame_ad)).getChildCount());

        ((View) news.mTabLayout.getTabAt(3).getCustomView().getParent()).performClick();
        assertSelected(news, 3);
        // Moving the pager must restyle the tabs too, so selection is checked from both
        // directions.
        news.mViewPager.setCurrentItem(5);
        assertSelected(news, 5);
    }

    /** Requests a channel and records the failure it must get, on the main thread. */
    private static class Failure implements OnNewsListener {
        /**
         * Boxed so that null means no reply yet; await polls for it.
         */
        Integer code;
        String msg;

        Failure(String channel) throws InterruptedException {
            // The constructor starts the request and blocks until onNewsFail stores a code,
            // failing after 15 s.
            RequestManager.getInstance().requestNews(channel, this);
            await(() -> code != null);
        }

        @Override
        public void onNewsSuccess(List<News.ResultBean.Data> newsResult) {
            throw new AssertionError("success " + newsResult);
        }

        @Override
        public void onNewsFail(int code, String msg) {
            // Delivery must happen on the main thread.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            this.code = code;
            this.msg = msg;
        }
    }

    @Test
    public void errorRepliesAndFailuresReachOnNewsFail() throws Exception {
        Failure unknown = new Failure("nosuch");
        // An unknown channel yields 10001, with the channel name in the message.
        assertEquals(10001, (int) unknown.code);
        assertTrue(unknown.msg, unknown.msg.contains("nosuch"));

        // Same server, unknown path: the HTTP 404 status is passed through as the code.
        System.setProperty(Constants.NEWS_URL_PROPERTY, newsUrl.replace("toutiao/index", "missing"));
        assertEquals(404, (int) new Failure("top").code);

        // A port just freed with nothing listening: the failed connection is reported as -1.
        System.setProperty(Constants.NEWS_URL_PROPERTY, "http://localhost:" + freePort() + "/toutiao/index");
        assertEquals(-1, (int) new Failure("top").code);
    }
}
