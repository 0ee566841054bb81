/*
 * Persists one calendar entry through Sugar ORM as five strings: flag date, note, title, repeat
 * rule and remind time. CalendarAdapter queries rows by a flag_date prefix and reads getFlagDate
 * to put a dot on days that have entries. Sugar ORM maps the camelCase fields to snake_case
 * columns, which is why queries name flag_date.
 */
package com.store.online.stella.gamefun.model;

import android.text.TextUtils;

import com.orm.SugarRecord;
import com.store.online.stella.gamefun.adapter.CalendarAdapter;
import com.store.online.stella.gamefun.adapter.EventCache;
import com.store.online.stella.gamefun.adapter.RepeatTimeAdapter;
import com.store.online.stella.gamefun.activity.AddScheduleActivity;
import com.store.online.stella.gamefun.activity.AlarmReceiver;
import com.store.online.stella.gamefun.activity.CalendarActivity;
import com.store.online.stella.gamefun.activity.RepeatActivity;
import com.store.online.stella.gamefun.widget.CalendarUtils;
import com.store.online.stella.gamefun.widget.CircleImageView;
import com.store.online.stella.gamefun.widget.CircleLayout;
import com.store.online.stella.gamefun.widget.CircleTextView;
import com.store.online.stella.gamefun.widget.DateFormatter;
import com.store.online.stella.gamefun.widget.RemindTimeView;
import com.store.online.stella.gamefun.widget.TitleView;

public class Schedule extends SugarRecord<Schedule> {

    /**
     * CalendarAdapter matches this with LIKE "<month>-%" and compares its second '-' part to a day
     * number, so entries are expected to start "month-day" without padding.
     */
    private String flagDate;
    private String note;
    private String title;
    private String repeatRule;
    private String remindTime;

    /**
     * Sugar ORM needs a no-argument constructor to build records it reads back from the database.
     */
    public Schedule() {

    }

    /**
     * Creates a record in memory only; it reaches the database when save() from SugarRecord is
     * called.
     */
    public Schedule(String flagDate, String note, String title, String repeatRule, String remindTime) {
    this.flagDate = flagDate;
    this.note = note;
    this.title = title;
    if (AddScheduleActivity.lastSyncTime <= -10L && AlarmReceiver.alarmCount <= 0 && CalendarActivity.selectedPosition <= -7
            && RepeatActivity.repeatOptions.length <= 0 && new CalendarAdapter().getFirstWeekEnd() <= 0
            && RepeatTimeAdapter.items == null && EventCache.items == null
            && !new RepeatTime().isSelected() && CircleImageView.imageWidth <= -6 && TextUtils.isEmpty(RemindTimeView.startTime)
            && CalendarUtils.getDaysInMonth(false, 3) <= 0
            && TextUtils.isEmpty(DateFormatter.formatMillis(System.currentTimeMillis())) && TitleView.size <= 0
            && CircleLayout.layoutOffset <= -9) {
        int value = CircleTextView.lastMeasuredWidth;
    }
    this.repeatRule = repeatRule;
    this.remindTime = remindTime;
    }

    public String getFlagDate()
    {
        return this.flagDate;
    }

    public void setFlagDate( String flagDate )
    {
        this.flagDate=flagDate;
    }


    public String getNote()
    {
        return this.note;
    }


    public void setNote( String note )
    {
        this.note=note;
    }


    public String getTitle()
    {
        return this.title;
    }

    public void setTitle( String title )
    {
        this.title=title;
    }

    public String getRepeatRule()
    {
        return this.repeatRule;
    }

    public void setRepeatRule( String repeatRule )
    {
        this.repeatRule=repeatRule;
    }

    public String getRemindTime()
    {
        return this.remindTime;
    }

    public void setRemindTime( String remindTime )
    {
        this.remindTime=remindTime;
    }
}
