package com.store.online.stella.gamefun;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.store.online.stella.R;
import com.store.online.stella.gamefun.adapter.CalendarAdapter;
import com.store.online.stella.gamefun.adapter.CalendarAdapterTest;
import com.store.online.stella.gamefun.model.Schedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The start, as the README runs it: Robolectric creates NewApplication from the manifest, then the
 * month is built as the calendar screen would build it and printed, a row a week. Set by -D:
 * year and month (default: this month), day to select (default: today) and flags, the "M-d" dates
 * of the schedules to save first, comma separated. Marks: T today, S selected, * schedule dot.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarStart {

    @Test
    public void start() {
        for (String line : NewApplicationTest.hostLog()) {
            System.out.println(line);
        }
        Calendar now = Calendar.getInstance();
        int year = Integer.getInteger("year", now.get(Calendar.YEAR));
        int month = Integer.getInteger("month", now.get(Calendar.MONTH) + 1);
        int day = Integer.getInteger("day", now.get(Calendar.DAY_OF_MONTH));
        for (String flag : System.getProperty("flags", "").split(",")) {
            if (!flag.isEmpty()) {
                new Schedule(flag, "", "", "", "").save();
            }
        }

        Context context = RuntimeEnvironment.getApplication();
        CalendarAdapter adapter = new CalendarAdapter(context, context.getResources(), month, year, year, 0, day);
        adapter.selectDate(year + "-" + month + "-" + day);
        System.out.println(adapter.getHeaderLabel() + "-" + adapter.getMonthPrefix() + " " + adapter.getCyclicalYearLabel()
                + adapter.getZodiacLabel() + " leap month: " + adapter.getLeapMonthLabel());
        int blue = context.getResources().getColor(R.color.blue);
        int red = context.getResources().getColor(R.color.red);
        FrameLayout parent = new FrameLayout(context);
        for (int row = 0; row < 6; row++) {
            StringBuilder line = new StringBuilder();
            for (int column = 0; column < 7; column++) {
                View cell = adapter.getView(row * 7 + column, null, parent);
                TextView text = cell.findViewById(R.id.tvtext);
                int circle = CalendarAdapterTest.circle(cell);
                line.append(String.format("%-8s", text.getText().toString().replace('\n', ' ')
                        + (circle == blue ? "T" : circle == red ? "S" : "") + (CalendarAdapterTest.dot(cell) ? "*" : "")));
            }
            System.out.println(line);
        }
    }
}
