/*
 * Opens DateTimePickerDialog's date and time picker on a live activity and drives it as a user
 * would. showDateTimePicker takes an icon, a title, a starting time as epoch milliseconds in a
 * string, and a callback. The dialog is then found as Robolectric's latest alert dialog, its
 * pickers are set and a button is clicked. OK must hand back the picked time as epoch-millisecond
 * text once, while cancel must hand back nothing and dismiss. millis is shared with
 * DateFormatterTest.
 */
package com.store.online.stella.gamefun.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.store.online.stella.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DateTimePickerDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static long millis(int year, int month, int day, int hour, int minute) {
        // clear() zeroes the seconds and milliseconds a fresh Calendar would carry from now, and
        // month − 1 converts to Calendar's January-as-0 months, so equal arguments always give
        // equal values in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /** Sets the latest dialog's pickers and clicks one of its buttons. */
    static AlertDialog pick(int year, int month, int day, int hour, int minute, int button) {
        // The date picker's months are 0-based too, hence month − 1 below.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.work_alert_dialog_time_picker_date)).updateDate(year, month - 1, day);
        TimePicker timePicker = dialog.findViewById(R.id.work_alert_dialog_time_picker_time);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        dialog.getButton(button).performClick();
        // Running the main looper's pending work lets the click's handling, and any callback it
        // posts, finish before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void opensAtTheGivenTimeAndHandsBackThePickedOne() {
        final List<String> picked = new ArrayList<>();
        DateTimePickerDialog.showDateTimePicker(activity, R.drawable.ic_add, "开始时间",
                "" + millis(2031, 7, 9, 21, 45), new DateTimePickerDialog.DateTimeCallback() {
                    @Override
                    public void onDateTimeSet(String timestamp) {
                        picked.add(timestamp);
                    }
                });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开始时间", shadowOf(dialog).getTitle());
        assertEquals(R.drawable.ic_add, shadowOf(dialog).getIconId());
        DatePicker datePicker = dialog.findViewById(R.id.work_alert_dialog_time_picker_date);
        TimePicker timePicker = dialog.findViewById(R.id.work_alert_dialog_time_picker_time);
        // July 9 shows as month 6 because DatePicker counts months from 0.
        assertEquals("2031-6-9", datePicker.getYear() + "-" + datePicker.getMonth() + "-" + datePicker.getDayOfMonth());
        assertEquals("21:45", timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute());
        assertTrue(timePicker.is24HourView());

        // 2032 is a leap year, so 29 February is a valid date.
        pick(2032, 2, 29, 6, 5, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, picked.size());
        // Only whole minutes are compared, so any seconds or milliseconds in the result do not
        // matter.
        assertEquals(millis(2032, 2, 29, 6, 5) / 60000, Long.parseLong(picked.get(0)) / 60000);
    }

    @Test
    public void cancelHandsBackNothingAndNullsAreLeftOut() {
        final List<String> picked = new ArrayList<>();
        // Icon 0, a null title and a null starting time must still open the dialog.
        DateTimePickerDialog.showDateTimePicker(activity, 0, null, null, new DateTimePickerDialog.DateTimeCallback() {
            @Override
            public void onDateTimeSet(String timestamp) {
                picked.add(timestamp);
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, shadowOf(dialog).getIconId());
        assertEquals("", "" + shadowOf(dialog).getTitle());
        DatePicker datePicker = dialog.findViewById(R.id.work_alert_dialog_time_picker_date);
        // With no starting time the date picker stays at the date a newly made DatePicker shows.
        DatePicker defaults = new DatePicker(activity);
        assertEquals(defaults.getYear() + "-" + defaults.getMonth() + "-" + defaults.getDayOfMonth(),
                datePicker.getYear() + "-" + datePicker.getMonth() + "-" + datePicker.getDayOfMonth());

        pick(2032, 2, 29, 6, 5, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(picked.isEmpty());
        assertTrue(shadowOf(dialog).hasBeenDismissed());
    }
}
