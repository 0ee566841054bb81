/*
 * Builds CalendarAdapter months under Robolectric and checks each cell's text, its circle colour
 * and whether its schedule dot shows. Cells run in six Sunday-first weeks, with the previous and
 * next months' days filling the blanks. A schedule saved with an "M-d" key before the adapter is
 * built shows as a dot in that month only. The cell helpers take a fresh view per position and
 * read colours from Robolectric's recorded canvas calls; circle and dot are public so
 * CalendarStart marks cells the same way. CalendarUtils' leap years and first weekdays are covered
 * too.
 */
package com.store.online.stella.gamefun.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.store.online.stella.R;
import com.store.online.stella.gamefun.model.Schedule;
import com.store.online.stella.gamefun.widget.CalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private View cell(CalendarAdapter adapter, int position) {
        // Passing no view to reuse asks the adapter for a newly built cell each time.
        return adapter.getView(position, null, new FrameLayout(context));
    }

    private static String text(View cell) {
        return ((TextView) cell.findViewById(R.id.tvtext)).getText().toString();
    }

    /** The colour of the circle that the cell's CircleTextView paints behind its text. */
    public static int circle(View cell) {
        // Robolectric's canvas records draw calls rather than pixels, so the colour is read from
        // the first recorded circle's paint.
        Canvas canvas = new Canvas();
        cell.findViewById(R.id.tvtext).draw(canvas);
        return shadowOf(canvas).getDrawnCircle(0).paint.getColor();
    }

    /**
     * Public, like circle, so CalendarStart can mark cells with the same check.
     */
    public static boolean dot(View cell) {
        return cell.findViewById(R.id.has_schedule_dot).getVisibility() == View.VISIBLE;
    }

    /** The positions whose cells show a schedule dot. */
    private String dots(CalendarAdapter adapter) {
        StringBuilder positions = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (dot(cell(adapter, i))) {
                positions.append(i).append(' ');
            }
        }
        return positions.toString();
    }

    /** February 2024 starts on a Thursday, has 29 days and holds lunar new year on the 10th. */
    private void assertFebruary2024(CalendarAdapter adapter) {
        // 42 cells are six Sunday-first weeks; February's first day, a Thursday, sits at position
        // 4, so January 28 to 31 fill positions 0 to 3 and day d sits at d + 3.
        assertEquals(42, adapter.getCount());
        // getCell gives "day.lunar", while the cell's view shows the day and the lunar label on
        // two lines.
        assertEquals("28.十八", adapter.getCell(0));
        assertEquals("1\n廿二", text(cell(adapter, 4)));
        // On a lunar month's first day the label is that month's name, here 正月.
        assertEquals("10\n正月", text(cell(adapter, 13)));
        assertEquals("29\n二十", text(cell(adapter, 32)));
        // Position 33, right after the 29th at 32, starts the March tail.
        assertEquals("1\n廿一", text(cell(adapter, 33)));
        assertEquals("2024", adapter.getHeaderLabel());
        assertEquals("2", adapter.getMonthPrefix());
        assertEquals("龙", adapter.getZodiacLabel());
        // Lunar 2024 has no leap month, so the label is empty.
        assertEquals("", adapter.getLeapMonthLabel());
        assertEquals("甲辰", adapter.getCyclicalYearLabel());
        // Only the schedule saved as "2-5" shows, at 5 + 3 = 8.
        assertEquals("8 ", dots(adapter));
        adapter.selectDate("2024-2-14");
        // February 14 sits at 14 + 3 = 17; the selected cell gets a red circle with white text,
        // while its unselected neighbour keeps a white circle.
        View selected = cell(adapter, 17);
        assertEquals(context.getResources().getColor(R.color.red), circle(selected));
        assertEquals(Color.WHITE, ((TextView) selected.findViewById(R.id.tvtext)).getCurrentTextColor());
        assertEquals(context.getResources().getColor(R.color.white), circle(cell(adapter, 18)));
    }

    @Test
    public void gapConstructorRendersTheMonth() {
        // The constructor taking a month and a gap adds the gap to the month: January plus 1
        // renders February 2024.
        new Schedule("2-5", "", "", "", "").save();
        assertFebruary2024(new CalendarAdapter(context, context.getResources(), 1, 2024, 2024, 1, 14));
    }

    @Test
    public void yearMonthDayConstructorRendersTheMonth() {
        new Schedule("2-5", "", "", "", "").save();
        assertFebruary2024(new CalendarAdapter(context, context.getResources(), 2024, 2, 14));
    }

    @Test
    public void monthAndGapAreNormalised() {
        // 12 + 1 rolls over into January of the next year.
        CalendarAdapter next = new CalendarAdapter(context, context.getResources(), 12, 2024, 2024, 1, 1);
        assertEquals("2025-1", next.getHeaderLabel() + "-" + next.getMonthPrefix());
        // 1 − 1 = 0 rolls back into December of the year before.
        CalendarAdapter december = new CalendarAdapter(context, context.getResources(), 1, 2024, 2024, -1, 1);
        assertEquals("2023-12", december.getHeaderLabel() + "-" + december.getMonthPrefix());
        // 3 − 15 = −12 is fifteen months before March 2024, that is December 2022.
        CalendarAdapter twoBack = new CalendarAdapter(context, context.getResources(), 3, 2024, 2024, -15, 1);
        assertEquals("2022-12", twoBack.getHeaderLabel() + "-" + twoBack.getMonthPrefix());
        // January's previous-month tail is December of the year before: 2023-12-31 is lunar 十九.
        CalendarAdapter january = new CalendarAdapter(context, context.getResources(), 1, 2024, 2024, 0, 1);
        assertEquals("31.十九", january.getCell(0));
    }

    @Test
    public void leapYearsAndFirstWeekday() {
        // 2000 is divisible by 400 and so leap; 1900 is divisible by 100 but not by 400, so it is
        // not.
        CalendarUtils utils = new CalendarUtils();
        assertTrue(utils.isLeapYear(2000));
        assertFalse(utils.isLeapYear(1900));
        assertTrue(utils.isLeapYear(2024));
        assertFalse(utils.isLeapYear(2023));
        assertEquals(29, CalendarUtils.getDaysInMonth(true, 2));
        assertEquals(28, CalendarUtils.getDaysInMonth(false, 2));
        assertEquals(30, CalendarUtils.getDaysInMonth(false, 4));
        // First weekdays count from Sunday as 0: 1 October 2023 was a Sunday, 1 April 2023 a
        // Saturday.
        assertEquals(0, utils.getFirstDayOfWeek(2023, 10));
        assertEquals(6, utils.getFirstDayOfWeek(2023, 4));
    }

    @Test
    public void lunarLeapMonth() {
        // Lunar 2023 has a leap second month, whose first day is 2023-03-22.
        CalendarAdapter march = new CalendarAdapter(context, context.getResources(), 2023, 3, 1);
        assertEquals("2", march.getLeapMonthLabel());
        assertEquals("兔", march.getZodiacLabel());
        // March 2023 begins on a Wednesday, so leadingBlanks is 3 and leadingBlanks + d − 1 is day
        // d; the 21st is the 30th and last day of the plain second month.
        assertEquals("22.闰二月", march.getCell(march.leadingBlanks + 21));
        assertEquals("21.三十", march.getCell(march.leadingBlanks + 20));
    }

    @Test
    public void todayIsMarkedOverSelection() {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        CalendarAdapter adapter = new CalendarAdapter(context, context.getResources(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day);
        // Today's position is leadingBlanks plus the day minus one.
        int today = adapter.leadingBlanks + day - 1;
        // Selecting today as well must still leave the blue today circle rather than the red
        // selection.
        adapter.selectDate(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + day);
        assertEquals(context.getResources().getColor(R.color.blue), circle(cell(adapter, today)));
    }

    @Test
    public void eachScheduleAndMonthKeepsItsOwnData() {
        new Schedule("12-5", "十二月", "", "", "").save();
        new Schedule("1-6", "一月", "", "", "").save();
        // Ids 1 and 2 hold only because the table starts empty in this test.
        assertEquals("十二月", Schedule.findById(Schedule.class, 1L).getNote());
        assertEquals("一月", Schedule.findById(Schedule.class, 2L).getNote());
        // January 2024 starts on a Monday, December 2023 on a Friday; both adapters stay alive.
        CalendarAdapter january = new CalendarAdapter(context, context.getResources(), 2024, 1, 1);
        CalendarAdapter december = new CalendarAdapter(context, context.getResources(), 2023, 12, 1);
        // January 2024 starts one cell in, so its 6th is at 6; December 2023 starts five in, so
        // its 5th is at 9; neither adapter shows the other month's schedule.
        assertEquals("6 ", dots(january));
        assertEquals("9 ", dots(december));
        january.selectDate("2024-1-14");
        // January 14 sits at 1 + 14 − 1 = 14.
        assertEquals(context.getResources().getColor(R.color.red), circle(cell(january, 14)));
        // Reusing the cell of the 6th, which shows a dot, for the 7th, which has no schedule,
        // checks that getView hides the dot again on a recycled view.
        View recycled = cell(january, 6);
        assertFalse(dot(january.getView(7, recycled, new FrameLayout(context))));
    }
}
