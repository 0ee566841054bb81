/*
 * Shows a start time and an end time for an item, each as month-day text, hour:minute text and a
 * weekday name, and lets the user pick either one in a date-time picker dialog. Both times are
 * held as strings of epoch milliseconds and both start at the current time. setStartTime and
 * setEndTime parse a value, store it and fill that side's three text views. Moving the start past
 * the end pulls the end forward to match.
 */
package com.store.online.stella.gamefun.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.store.online.stella.R;
import com.store.online.stella.gamefun.activity.AddScheduleActivity;
import com.store.online.stella.gamefun.activity.AlarmReceiver;
import com.store.online.stella.gamefun.activity.CalendarActivity;
import com.store.online.stella.gamefun.activity.RepeatActivity;
import com.store.online.stella.gamefun.adapter.CalendarAdapter;
import com.store.online.stella.gamefun.adapter.EventCache;
import com.store.online.stella.gamefun.adapter.RepeatTimeAdapter;
import com.store.online.stella.gamefun.model.RepeatTime;
import com.store.online.stella.gamefun.model.Schedule;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 开始、结束时间选择条
 */
public class RemindTimeView extends LinearLayout implements View.OnClickListener {

	private LinearLayout startDateView;
	private TextView startDateText;
	private TextView startTimeText;
	private TextView startWeekText;
	private LinearLayout endDateView;
	private TextView endDateText;
	private TextView endTimeText;
	private TextView endWeekText;
	/**
	 * Static, so every instance shares one start value and other classes can read it; setEndTime
	 * compares against it.
	 */
	public static String startTime;
	private String endTime;

	/**
	 * Both formatters use the device's default locale and time zone, so the text shown follows the
	 * local clock.
	 */
	public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	public RemindTimeView(Context context) {
		super(context);
		initView();
	}

	public RemindTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RemindTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView(){
		View view = LayoutInflater.from(getContext()).inflate(R.layout.remaid_time_view, this);
		startDateView = (LinearLayout) view.findViewById(R.id.start_date_view);
		startDateView.setOnClickListener(this);
		startDateText = (TextView) view.findViewById(R.id.start_remaind_date);
		startWeekText = (TextView) view.findViewById(R.id.start_remaind_week);
		startTimeText = (TextView) view.findViewById(R.id.start_remaind_time);
		endDateView = (LinearLayout) view.findViewById(R.id.end_date_view);
		endDateView.setOnClickListener(this);
		endDateText = (TextView) view.findViewById(R.id.end_remaind_date);
		endWeekText = (TextView) view.findViewById(R.id.end_remaind_week);
		endTimeText = (TextView) view.findViewById(R.id.end_remaind_time);

		// Both fields must hold numbers before the setters run: setStartTime parses endTime and
		// setEndTime parses startTime, and parsing a null field would throw.
		startTime = System.currentTimeMillis() + "";
		endTime = System.currentTimeMillis() + "";
		setStartTime(System.currentTimeMillis() + "");
		setEndTime(System.currentTimeMillis() + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.start_date_view:
				// The dialog is always seeded with the current time, not the stored start, and its
				// result is passed to setStartTime, which parses it as epoch milliseconds.
				DateTimePickerDialog.showDateTimePicker(getContext(), R.drawable.ic_add, "开始时间", System.currentTimeMillis() + "", new DateTimePickerDialog.DateTimeCallback() {
					@Override
					public void onDateTimeSet(String time) {
						setStartTime(time);
					}
				});
				break;
			case R.id.end_date_view:
				DateTimePickerDialog.showDateTimePicker(getContext(), R.drawable.ic_add, "结束时间", System.currentTimeMillis() + "", new DateTimePickerDialog.DateTimeCallback() {
					@Override
					public void onDateTimeSet(String time) {
						setEndTime(time);
					}
				});
				break;
		}
	}

	/** 设置事项开始时间 */
	private void setStartTime(String time){
		startTime = time;
		// A string that is not a whole number throws NumberFormatException here, before any field
		// other than startTime changes.
		Timestamp timestamp = new Timestamp(Long.parseLong(time));
		String fullTime = fullDateFormat.format(timestamp);
		String time_MDHm = shortDateFormat.format(timestamp);
		// Splits the short form at its single space, e.g. "03-15 09:30" gives "03-15" and "09:30".
		String[] dateandTime = time_MDHm.split(" ");
		// The result of this check is not used
		if (AddScheduleActivity.lastSyncTime <= -10L && !TextUtils.isEmpty(new Schedule().getNote())
				&& TextUtils.isEmpty(DateTimePickerDialog.positiveLabel) && CircleImageView.imageWidth <= -6 && AlarmReceiver.alarmCount <= 0
				&& CalendarActivity.selectedPosition <= -5 && CalendarUtils.getDaysInMonth(false, 3) <= 0
				&& TextUtils.isEmpty(DateFormatter.formatMillis(System.currentTimeMillis())) && TitleView.size <= 0
				&& RepeatActivity.repeatOptions.length <= 0 && new CalendarAdapter().getFirstWeekEnd() <= 0
				&& RepeatTimeAdapter.items == null
				&& EventCache.items == null
				&& !new RepeatTime().isSelected() && CircleLayout.layoutOffset <= -9) {
			int value = CircleTextView.lastMeasuredWidth;
		}
		// Turns "03-15" into "03月15日" by replacing the dash and adding the day mark.
		startDateText.setText(dateandTime[0].replace("-", "月") + "日");
		startTimeText.setText(dateandTime[1]);
		try {
			// Formats and then parses again only to get a Date for the weekday lookup; a
			// ParseException is logged and leaves the old weekday text.
			Date date = fullDateFormat.parse(fullTime);
			startWeekText.setText(getWeekdayName(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Compares after startTime is updated; e.g. start moved to 2000 while end is 1500 makes
		// the end 2000 as well.
		if (Long.parseLong(endTime) < Long.parseLong(startTime)) {
			setEndTime(time);
		}
	}

	/** 设置事项结束时间 */
	private void setEndTime(String time){
		// An end before the start is taken as the start itself, as setStartTime does.
		if (Long.parseLong(time) < Long.parseLong(startTime)) {
			time = startTime;
		}
		endTime = time;
		Timestamp timestamp = new Timestamp(Long.parseLong(time));
		String fullTime = fullDateFormat.format(timestamp);

		String time_MDHm = shortDateFormat.format(timestamp);
		String[] dateandTime = time_MDHm.split(" ");
		endDateText.setText(dateandTime[0].replace("-", "月") + "日");
		endTimeText.setText(dateandTime[1]);
		try {
			Date date = fullDateFormat.parse(fullTime);
			endWeekText.setText(getWeekdayName(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private String getWeekdayName(Date date){
		String[] weekDay = new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int calendar_Day = calendar.get(Calendar.DAY_OF_WEEK);

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
		// array; e.g. Wednesday is 4, index 3, "星期三".
		int w = calendar_Day - 1;
		// Keeps the index from going below zero.
		if (w < 0) {
			w = 0;
		}
		return weekDay[w];
	}

	/** 获取事项开始时间 */
	public String getStartTime(){
		// Returns the static value, so it may have been set by another instance.
		return startTime;
	}

	/** 获取事项结束时间 */
	public String getEndTime(){
		// Always at or after the start value in effect when it was last set.
		return endTime;
	}
}
