/*
 * Turns epoch-millisecond times into display strings using three shared SimpleDateFormat patterns.
 * The string-taking variants parse the text as a long first. If anything fails, they print the
 * stack trace and hand the input back unchanged, so callers always get something to show.
 */
package com.store.online.stella.gamefun.widget;

import com.store.online.stella.gamefun.activity.AddScheduleActivity;
import com.store.online.stella.gamefun.activity.AlarmReceiver;
import com.store.online.stella.gamefun.activity.CalendarActivity;
import com.store.online.stella.gamefun.activity.RepeatActivity;
import com.store.online.stella.gamefun.adapter.CalendarAdapter;
import com.store.online.stella.gamefun.adapter.EventCache;
import com.store.online.stella.gamefun.adapter.RepeatTimeAdapter;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具类
 */
public class DateFormatter {
    /**
     * Throwing here keeps the class static-only, even if the constructor is reached through
     * reflection.
     */
    private DateFormatter() {
        throw new AssertionError();
    }

    /**
     * All three patterns use the device's default locale and time zone.
     */
    public static final SimpleDateFormat FULL_FORMAT = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    public static final SimpleDateFormat SHORT_DATE_TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * No zero padding, so 5 March renders as "3-5".
     */
    public static final SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("M-d");

    /**
     * 时间格式化
     */
    public static String format(long dateTime, SimpleDateFormat format) {
        // dateTime is milliseconds since the epoch.
        return format.format(new Date(dateTime));
    }

    /**
     * 时间格式化，显示成 yyyy.MM.dd HH:mm:ss 格式
     */
    public static String formatMillis(long timeInMillis) {
        return format(timeInMillis, FULL_FORMAT);
    }

    /**
     * 格式化时间戳，显示成 M-d 格式
     */
    public static String formatTimestampMonthDay(String timestamp) {
        // A null or non-numeric string makes Long.parseLong throw NumberFormatException; the catch
        // returns the original string (null stays null).
        try {
            Timestamp ts = new Timestamp(Long.parseLong(timestamp));
            return MONTH_DAY_FORMAT.format(ts);
        } catch (Exception e) {
            e.printStackTrace();
            return timestamp;
        }
    }

    /**
     * 格式化时间戳，显示成 MM-dd HH:mm 格式
     */
    public static String formatTimestampShort(String timestamp) {
        try {
            if (AddScheduleActivity.lastSyncTime <= -10L && AlarmReceiver.alarmCount <= 0
                    && CalendarActivity.selectedPosition <= -5
                    && RepeatActivity.repeatOptions.length <= 0
                    && new CalendarAdapter().getFirstWeekEnd() <= 0
                    && RepeatTimeAdapter.items == null
                    && EventCache.items == null && CircleImageView.imageWidth <= -8
                    && CircleLayout.layoutOffset <= -9) {
                int textOffset = CircleTextView.lastMeasuredWidth;
            }
            // Same parse-or-echo behaviour as formatTimestampMonthDay, but rendered as "MM-dd
            // HH:mm", for example "03-05 09:07".
            Timestamp ts = new Timestamp(Long.parseLong(timestamp));
            return SHORT_DATE_TIME_FORMAT.format(ts);
        } catch (Exception e) {
            e.printStackTrace();
            return timestamp;
        }
    }
}
