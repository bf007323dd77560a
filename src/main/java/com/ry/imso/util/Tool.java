package com.ry.imso.util;

import com.ry.imso.ad.util.Constants;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * Random numbers, the show date of the floating entry and file sizes for the cleaner's screens.
 */
public class Tool {

    private static final Random RANDOM = new Random();
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    /**
     * A random number from min to max, both included; min == max gives min.
     */
    public static int createRandomNum(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * True from the start of the day Constants.XUANFU_SHOW_DATE (local time) on.
     */
    public static boolean isDatePass() {
        try {
            long showTime = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(Constants.XUANFU_SHOW_DATE).getTime();
            return System.currentTimeMillis() >= showTime;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * A size in bytes as the number followed by exactly one unit: whole bytes below 1024
     * ("512B"), else two decimals of KB, MB, GB or TB ("1.50MB"; TB for all larger sizes).
     */
    public static String getFormatSize(double size) {
        if (size < 1024) {
            return new BigDecimal(size).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() + "B";
        }
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + UNITS[unit];
    }
}
