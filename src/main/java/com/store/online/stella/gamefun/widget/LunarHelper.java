package com.store.online.stella.gamefun.widget;

import com.nlf.calendar.I18n;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

/**
 * 农历辅助类: lunar labels of solar dates, on cn.6tail's lunar calendar.
 */
public class LunarHelper {
    /**
     * The leap month (1 to 12) of the lunar year of the date getDayLabel converted last, 0 when
     * that year has none.
     */
    public int leapMonth;

    /**
     * month is 1-based; 0 stands for December of year - 1 and 13 for January of year + 1. Gives the
     * lunar day's name, or the lunar month's name (正月, 闰六月 ...) on its first day. Every caller
     * passes false for isDay.
     */
    public String getDayLabel(int year, int month, int day, boolean isDay) {
        if (month == 0) {
            year--;
            month = 12;
        } else if (month == 13) {
            year++;
            month = 1;
        }
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        leapMonth = LunarYear.fromYear(lunar.getYear()).getLeapMonth();
        if (lunar.getDay() == 1) {
            return lunar.getMonthInChinese() + "月";
        }
        return getLunarDate(lunar.getDay());
    }

    /**
     * The zodiac animal of lunar year year, e.g. 龙 for 2024.
     */
    public String getYearLabel(int year) {
        return Lunar.fromYmd(year, 1, 1).getYearShengXiao();
    }

    /**
     * The sexagenary name of lunar year year, e.g. 甲辰 for 2024.
     */
    public String getYearDetail(int year) {
        return Lunar.fromYmd(year, 1, 1).getYearInGanZhi();
    }

    /**
     * The name of lunar day number day (1 to 30), e.g. 初十 for 10.
     */
    public static String getLunarDate(int day) {
        return I18n.getMessage(LunarUtil.DAY[day]);
    }
}
