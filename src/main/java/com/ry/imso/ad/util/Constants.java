package com.ry.imso.ad.util;

/**
 * Settings of the cleaner's ad and start-up logic.
 */
public class Constants {

    /**
     * True fills the Pangle (JRTT) ad rows of the lists; false leaves them empty. The Pangle SDK
     * is replaced by a stand-in that serves no ad, so it stays off.
     */
    public static final boolean AD_JRTT_ON = false;

    /**
     * Preference key of the user-policy consent: true once the user agreed, missing or false
     * before, which makes the home screen show the policy dialog on every start.
     */
    public static final String IS_FIRST_START = "is_first_start";

    /**
     * Day (yyyy-MM-dd, local time) from which the home screen shows its floating entry; see
     * com.ry.imso.util.Tool.isDatePass.
     */
    public static final String XUANFU_SHOW_DATE = "2020-10-01";

    /**
     * Default address of the news server's channel list (the stand-in server of
     * stubs/news-server on this machine); the channel goes in its "type" parameter.
     */
    public static final String NEWS_URL = "http://localhost:8080/toutiao/index";

    /**
     * System property that sets the news server's address in place of NEWS_URL; read on every
     * request.
     */
    public static final String NEWS_URL_PROPERTY = "imso.news.url";
}
