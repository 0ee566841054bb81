/*
 * Robolectric tests for RemindTimeView, built on a fresh Activity, that click its start and end
 * bars and answer the date-time dialog that opens through pick from DateTimePickerDialogTest. Each
 * check reads both the three text fields of a bar and the millisecond strings returned by
 * getStartTime and getEndTime. A confirmed start moves the end with it, while the end moves alone
 * and is clamped to the start.
 */
package com.store.online.stella.gamefun.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.store.online.stella.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.store.online.stella.gamefun.widget.DateTimePickerDialogTest.millis;
import static com.store.online.stella.gamefun.widget.DateTimePickerDialogTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindTimeViewTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts from its own
     * untouched view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RemindTimeView view = new RemindTimeView(activity, Robolectric.buildAttributeSet().build());

    /**
     * Joins date, week and time text with single spaces, giving strings like "01月15日 星期二 09:30".
     */
    private String shown(int date, int week, int time) {
        return ((TextView) view.findViewById(date)).getText() + " " + ((TextView) view.findViewById(week)).getText()
                + " " + ((TextView) view.findViewById(time)).getText();
    }

    private String start() {
        return shown(R.id.start_remaind_date, R.id.start_remaind_week, R.id.start_remaind_time);
    }

    private String end() {
        return shown(R.id.end_remaind_date, R.id.end_remaind_week, R.id.end_remaind_time);
    }

    /**
     * Returns the dialog Robolectric recorded last, so it must run right after the click that
     * opens it.
     */
    private AlertDialog click(int bar) {
        view.findViewById(bar).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void startPickerSetsTheStartAndDragsTheEnd() {
        // Both times begin near the current clock, checked with a one-minute bound of 60000 ms.
        assertTrue(System.currentTimeMillis() - Long.parseLong(view.getStartTime()) < 60000);
        assertTrue(System.currentTimeMillis() - Long.parseLong(view.getEndTime()) < 60000);

        AlertDialog dialog = click(R.id.start_date_view);
        assertEquals("开始时间", shadowOf(dialog).getTitle());
        assertEquals(R.drawable.ic_add, shadowOf(dialog).getIconId());
        pick(2030, 1, 15, 9, 30, DialogInterface.BUTTON_POSITIVE);
        assertEquals("01月15日 星期二 09:30", start());
        assertEquals("01月15日 星期二 09:30", end());
        // Dividing by 60000 compares whole minutes, so any seconds or milliseconds in the stored
        // value do not matter.
        assertEquals(millis(2030, 1, 15, 9, 30) / 60000, Long.parseLong(view.getStartTime()) / 60000);
        assertEquals(view.getStartTime(), view.getEndTime());
    }

    @Test
    public void endPickerSetsTheEndOnlyAndAnEarlierStartLeavesIt() {
        assertEquals("结束时间", shadowOf(click(R.id.end_date_view)).getTitle());
        pick(2030, 1, 20, 18, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("01月20日 星期日 18:00", end());
        String startBefore = start();
        assertTrue(System.currentTimeMillis() - Long.parseLong(view.getStartTime()) < 60000);

        click(R.id.start_date_view);
        // The negative button cancels, so the start text stays as it was.
        pick(2030, 1, 16, 8, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(startBefore, start());

        click(R.id.start_date_view);
        // A start of the 16th still lies before the end on the 20th, so the end keeps its value.
        pick(2030, 1, 16, 8, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("01月16日 星期三 08:00", start());
        assertEquals("01月20日 星期日 18:00", end());
        assertEquals(millis(2030, 1, 20, 18, 0) / 60000, Long.parseLong(view.getEndTime()) / 60000);

        // An end before the start is taken as the start itself.
        click(R.id.end_date_view);
        pick(2030, 1, 10, 18, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("01月16日 星期三 08:00", end());
        assertEquals(view.getStartTime(), view.getEndTime());
    }
}
