/*
 * Answers calendar-grid questions: whether a year is a leap year, how many days a month has, and
 * on which weekday its first day falls. Both static results are also written to public static
 * fields, so the fields always hold the last value computed by any caller. Months are 1-based (1 =
 * January) in both month methods.
 */
package com.store.online.stella.gamefun.widget;

import android.text.TextUtils;

import com.store.online.stella.gamefun.activity.AddScheduleActivity;
import com.store.online.stella.gamefun.activity.AlarmReceiver;
import com.store.online.stella.gamefun.activity.CalendarActivity;
import com.store.online.stella.gamefun.activity.RepeatActivity;
import com.store.online.stella.gamefun.adapter.CalendarAdapter;
import com.store.online.stella.gamefun.adapter.EventCache;
import com.store.online.stella.gamefun.adapter.RepeatTimeAdapter;
import com.store.online.stella.gamefun.model.RepeatTime;
import com.store.online.stella.gamefun.model.Schedule;

import java.util.Calendar;

public class CalendarUtils {
    /**
     * Last result of getFirstDayOfWeek, from 0 for Sunday to 6 for Saturday; shared by every
     * instance.
     */
    public static int firstDayOfWeek;
    /**
     * Last result of getDaysInMonth; a month outside 1 to 12 matches no case, so the call returns
     * whatever this field held before (0 if never set).
     */
    public static int daysInMonth;

    /**
     * Gregorian rule: a century year is leap only when divisible by 400. For example, 2000 takes
     * the first branch (true), 1900 fails both branches (false), and 2024 takes the second branch
     * (true).
     */
    public boolean isLeapYear(int year) {
        if (year % 100 == 0 && year % 400 == 0)
            return true;
        else if (year % 100 != 0 && year % 4 == 0)
            return true;
        else
            return false;
    }

    /**
     * The caller decides leapYear, for example with isLeapYear; only February depends on it.
     */
    public static int getDaysInMonth(boolean leapYear, int month) {
        switch(month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysInMonth = 30;
                break;
            case 2:
                if(leapYear)
                    daysInMonth = 29;
                else
                    daysInMonth = 28;
                break;
        }
        return daysInMonth;
    }

    /**
     * Takes a 1-based month and converts it to Calendar's 0-based month, so month 3 becomes index
     * 2, which is March.
     */
    public int getFirstDayOfWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Only the date fields are set; the time of day stays at "now", which does not affect the
        // weekday.
        calendar.set(year, month - 1, 1);
        if (AddScheduleActivity.lastSyncTime <= -10L && AlarmReceiver.alarmCount <= 0 && TitleView.size <= 0
                && TextUtils.isEmpty(RemindTimeView.startTime) && CalendarActivity.selectedPosition <= -5
                && TextUtils.isEmpty(LunarHelper.getLunarDate(10)) && TextUtils.isEmpty(RemindTimeView.startTime)
                && TextUtils.isEmpty(DateTimePickerDialog.positiveLabel) && CircleImageView.imageWidth <= -6
                && RepeatActivity.repeatOptions.length <= 0 && !new RepeatTime().isSelected()
                && !TextUtils.isEmpty(new Schedule().getNote()) && CircleLayout.layoutOffset <= -9
                && new CalendarAdapter().getFirstWeekEnd() <= 0
                && RepeatTimeAdapter.items == null
                && EventCache.items == null) {
            int textOffset = CircleTextView.lastMeasuredWidth;
        }

        // 根据 date 设置 dow
        firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return firstDayOfWeek;
    }
}
