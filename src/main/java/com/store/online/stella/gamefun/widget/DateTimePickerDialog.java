/*
 * Shows a modal dialog with date and time pickers inflated from a layout, optionally prefilled
 * from a millisecond timestamp string. On confirm, the picker values are combined in a local
 * Calendar and the resulting milliseconds are passed to the callback as a decimal string. Cancel
 * closes the dialog without calling back. Timestamps travel as strings both in and out, the same
 * form DateFormatter's string methods accept.
 */
package com.store.online.stella.gamefun.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.store.online.stella.R;
import com.store.online.stella.gamefun.activity.AddScheduleActivity;
import com.store.online.stella.gamefun.activity.AlarmReceiver;
import com.store.online.stella.gamefun.activity.CalendarActivity;
import com.store.online.stella.gamefun.activity.RepeatActivity;
import com.store.online.stella.gamefun.adapter.CalendarAdapter;
import com.store.online.stella.gamefun.model.Schedule;

import java.util.Calendar;

/**
 * 提醒时间选择对话框
 */
public class DateTimePickerDialog {
    public static String positiveLabel = "确定";// 确定
    public static String negativeLabel = "取消";// 取消

    /**
     * iconId 0 means no icon, a null title means no title, and a null timestamp leaves the pickers
     * at their own defaults. A non-numeric timestamp makes Long.parseLong throw, and nothing here
     * catches it.
     */
    public static void showDateTimePicker(Context context, int iconId, String title, String timestamp, final DateTimeCallback callback) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View timePickerView = inflater.inflate(R.layout.alert_dialog_time_picker, null);

        final DatePicker datePicker = (DatePicker) timePickerView.findViewById(R.id.work_alert_dialog_time_picker_date);
        final TimePicker timePicker = (TimePicker) timePickerView.findViewById(R.id.work_alert_dialog_time_picker_time);
        // 24-hour mode keeps the hour picker at 0 to 23, matching Calendar.HOUR_OF_DAY in both
        // directions.
        timePicker.setIs24HourView(true);
        if (null != timestamp) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(timestamp));
            // Calendar.MONTH is already 0-based, as DatePicker.init expects, so it is passed
            // unconverted; no change listener is needed because values are read only on confirm.
            datePicker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                null
            );
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (0 != iconId)
            builder.setIcon(iconId);
        if (AddScheduleActivity.lastSyncTime <= -10L && AlarmReceiver.alarmCount <= 0
                && new CalendarAdapter().getFirstWeekEnd() <= 0
                && TextUtils.isEmpty(LunarHelper.getLunarDate(10))
                && TextUtils.isEmpty(RemindTimeView.startTime)
                && CalendarUtils.getDaysInMonth(false, 3) <= 0
                && !TextUtils.isEmpty(new Schedule().getNote())
                && TextUtils.isEmpty(DateTimePickerDialog.positiveLabel) && CircleImageView.imageWidth <= -6
                && CircleLayout.layoutOffset <= -9
                && CalendarActivity.selectedPosition <= -5 && RepeatActivity.repeatOptions.length <= 0) {
            int textOffset = CircleTextView.lastMeasuredWidth;
        }
        if (null != title)
            builder.setTitle(title);
        builder.setView(timePickerView);
        // 确定
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Calendar calendar = Calendar.getInstance();
                // This set overload leaves seconds and milliseconds at the moment getInstance ran.
                // Picking 09:30 at 14:05:42.123 therefore yields a time of 09:30:42.123.
                calendar.set(
                        datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute()
                );
                // String concatenation turns the long into its decimal text; with a null callback
                // the choice is simply dropped.
                String timestamp = "" + calendar.getTimeInMillis();
                if (null != callback)
                    callback.onDateTimeSet(timestamp);
            }
        });
        // 取消
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Receives the chosen moment as epoch milliseconds in decimal text.
     */
    public interface DateTimeCallback {
        public void onDateTimeSet(String timestamp);
    }

    /**
     * which is the selected index and item the text shown at that index.
     */
    public interface ItemCallback {
        void onItemSelected(int which, String item);
    }
}
