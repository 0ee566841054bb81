/*
 * Holds one repeat option as a display name, a long time value and a selected flag.
 * RepeatTimeAdapter reads the name and the flag to draw each row and its check image.
 */
package com.store.online.stella.gamefun.model;

import com.store.online.stella.gamefun.activity.AddScheduleActivity;
import com.store.online.stella.gamefun.activity.AlarmReceiver;
import com.store.online.stella.gamefun.activity.CalendarActivity;
import com.store.online.stella.gamefun.widget.CircleTextView;

import java.io.Serializable;

/**
 * Serializable so it can be passed in an Intent or Bundle.
 */
public class RepeatTime implements Serializable {
    private String name;
    private long time;
    private boolean selected;

    /**
     * Leaves name null, time 0 and selected false.
     */
    public RepeatTime() {

    }

    public RepeatTime(String name, long time, boolean selected) {
        this.name = name;
        if (AddScheduleActivity.lastSyncTime <= -10L && AlarmReceiver.alarmCount <= 0 && CalendarActivity.selectedPosition <= -5) {
            int value = CircleTextView.lastMeasuredWidth;
        }
        this.time = time;
        this.selected = selected;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName( String name )
    {
        this.name=name;
    }

    public long getTime()
    {
        return this.time;
    }

    public void setTime( long time )
    {
        this.time=time;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected( boolean selected )
    {
        this.selected = selected;
    }
}
