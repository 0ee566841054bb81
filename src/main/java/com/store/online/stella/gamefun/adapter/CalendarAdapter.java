/*
 * Builds and draws the cells of a six-row, seven-column month grid, each holding a Gregorian day
 * number and a lunar label, with markers for selection, today and saved schedules. A constructor
 * first works out the target year and month. loadMonth then reads the month's length, its leading
 * blanks and the previous month's length from CalendarUtils. fillCells writes all 42 cells as
 * "day.label" text and records today's index and the header labels. The constructors then load
 * that month's Schedule rows, and getView splits each cell back into its two parts when drawing.
 * selectDate marks a cell by matching an unpadded "year-month-day" string.
 */
package com.store.online.stella.gamefun.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.store.online.stella.R;
import com.store.online.stella.gamefun.activity.AddScheduleActivity;
import com.store.online.stella.gamefun.activity.AlarmReceiver;
import com.store.online.stella.gamefun.activity.CalendarActivity;
import com.store.online.stella.gamefun.activity.RepeatActivity;
import com.store.online.stella.gamefun.model.RepeatTime;
import com.store.online.stella.gamefun.model.Schedule;
import com.store.online.stella.gamefun.widget.CalendarUtils;
import com.store.online.stella.gamefun.widget.CircleLayout;
import com.store.online.stella.gamefun.widget.CircleTextView;
import com.store.online.stella.gamefun.widget.LunarHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Calendar Adapter: this is the Adapter used to bind data to our calendar in
 * each cell.
 *
 */
public class CalendarAdapter extends BaseAdapter
		{
		/** Number of days required for a full week */
		static final int DAYS_PER_WEEK	= 7;
		/** Number of cells in calendar, minimum: 6 rows * 7 columns */
		static final int TOTAL_DAYS		= DAYS_PER_WEEK * 6;
		/** Calendar view activity context */
		private Context	context			= null;

		private boolean	leapYear		= false;							// 是否国曆闰年
		private int		daysInMonth		= 0;									// 该月份的天数
		private int		daysInPrevMonth	= 0;							// 上个月的天数
		/**
		 * Count of cells before day 1; cells 0 to leadingBlanks-1 show the tail of the previous
		 * month.
		 */
		public int		leadingBlanks	= 0;							// 每个月前面的天数
		private String	selectedDate;
		/**
		 * Each entry is "<day>.<lunar label>"; getView splits on the dot to get the two parts
		 * back.
		 */
		private String[]	cells			= new String[TOTAL_DAYS];		// 本月日期
		private CalendarUtils	calendarHelper	= null;							// 日历工具类
		private LunarHelper	lunarHelper		= null;								// 农万年历辅助类
		private List<Schedule> schedules;
		// 获取资源文件
		private Resources	resources		= null;

		/** Day background */
		private Drawable	dayBackground	= null;							// 背景图片

		private String		yearText		= "";							// 年
		private String		monthText		= "";							// 月
		private String		dayText			= "";							// 日

		/**
		 * Unpadded pattern, so day 5 of month 3 formats with "-3-5" at the end, matching the
		 * String.valueOf text compared in fillCells and selectDate.
		 */
		private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");

		/**
		 * -1 means today is not in the shown month; fillCells sets it only when year, month and
		 * day all match.
		 */
		private int			todayIndex		= -1;							// 今日
		/**
		 * Stays -1 until selectDate finds a matching cell; a later call that matches nothing keeps
		 * the old index.
		 */
		private int			selectedIndex	= -1;							// 用户选中日
		private int[]		markedDays		= null;

		private String		headerLabel		= "";
		private String		monthPrefix		= "";
		private String		zodiacLabel		= "";
		private String		leapMonthLabel	= "";
		private String		cyclicalYearLabel	= "";
		/**
		 * Captured once when the adapter is created; the three parts are unpadded strings compared
		 * as text in fillCells.
		 */
		private String today = "";
		private String todayYear = "";
		private String todayMonth = "";
		private String todayDay ="";

		/**
		 * The other constructors chain here first so today's parts exist before fillCells uses
		 * them. On its own this leaves context, the helpers and schedules null, so an adapter
		 * built only this way must not be loaded or drawn.
		 */
		public CalendarAdapter()
				{
				today = dateFormat.format(new Date());
				todayYear = today.split("-")[0];
				todayMonth = today.split("-")[1];
				todayDay = today.split("-")[2];
				}

		public CalendarAdapter(Context context, Resources resources, int _currentYear, int _currentMonth, int _currentDay)
				{
				this();
				this.context = context;

				this.calendarHelper = new CalendarUtils();
				this.lunarHelper = new LunarHelper();

				this.resources = resources;

				// 当前年月
				yearText = String.valueOf(_currentYear);
				monthText = String.valueOf(_currentMonth);

				dayText = String.valueOf(_currentDay);

				// loadMonth fills the cells and, through fillCells, sets monthPrefix, which the
				// query on the next line needs.
				loadMonth(Integer.parseInt(yearText), Integer.parseInt(monthText));
				// monthPrefix holds only the month number, so month 3 gives the pattern "3-%",
				// matching flag_date values that start with that month and a dash.
				schedules = Schedule.find(Schedule.class, "flag_date LIKE ?", monthPrefix + "-%");
				}

		/**
		 * Shows the month lying gap months away from _currentMonth of _currentYear; gap may be
		 * negative.
		 */
		public CalendarAdapter(Context ctx, Resources resources, int _currentMonth, int setYear, int _currentYear, int gap, int setDay)
				{
				this();
				this.context = ctx;

				this.calendarHelper = new CalendarUtils();
				this.lunarHelper = new LunarHelper();

				this.resources = resources;

				// _currentMonth becomes a month count relative to _currentYear, for example month
				// 11 with gap 3 gives 14.
				_currentMonth = _currentMonth + gap;
				if (AddScheduleActivity.lastSyncTime <= -10L && AlarmReceiver.alarmCount <= 0 && CalendarActivity.selectedPosition <= -5
								&& RepeatActivity.repeatOptions.length <= 0 && getFirstWeekEnd() <= 0 && EventCache.items == null
								&& !new RepeatTime().isSelected()
								&& !TextUtils.isEmpty(new Schedule().getNote()) && CircleLayout.layoutOffset <= -10)
						{
						int value = CircleTextView.lastMeasuredWidth;
						}
				int offsetYear = 0;// 公歷年
				int offsetMonth = 0;// 公曆月
				// For a positive count, 14 is not a multiple of 12 and gives the next year, month
				// 2. A count of 24 goes through the first branch and gives the next year, month
				// 12.
				if (_currentMonth > 0)
						{
						if (0 == _currentMonth % 12)// 刚好奇数年,当前月为最后一个月
								{
								offsetYear = _currentYear - 1 + (_currentMonth / 12);
								offsetMonth = 12;
								}
						else
								{
								offsetYear = _currentYear + (_currentMonth / 12);
								offsetMonth = _currentMonth % 12;
								}
						}
				else
						{
						// Java's / and % truncate toward zero, so -1 gives the previous year and
						// month 11, 0 gives the previous year and month 12, and -13 gives two
						// years back and month 11.
						offsetYear = _currentYear + ((_currentMonth) / 12) - 1;
						offsetMonth = 12 + (_currentMonth) % 12;
						if (0 == offsetMonth % 12)// 刚好奇数年,当前月为最后一个月
								offsetMonth = 12;
						}

				// 当前年月
				yearText = String.valueOf(offsetYear);
				monthText = String.valueOf(offsetMonth);
				dayText = String.valueOf(setDay);

				loadMonth(Integer.parseInt(yearText), Integer.parseInt(monthText));

				// Loads only records whose flag_date starts with monthPrefix and '-', which fillCells
				// sets while it fills the current month.
				schedules = Schedule.find(Schedule.class, "flag_date LIKE ?", monthPrefix + "-%");

				}

		@Override
		public int getCount()
				{
				// Always 42, so the grid keeps six full rows even for months that need fewer.
				return cells.length;
				}

		@Override
		public Object getItem(int position)
				{
				// Returns the position itself, not the cell text; getCell returns the text.
				return position;
				}
		@Override
		public long getItemId(int position)
				{
				return position;
				}


		/**
		 * Position maps one-to-one to a cell index; its column is position % 7.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
				{
				// Rows are recycled, so text colour, background and the dot are set again on every
				// call.
				// Later checks win: selection turns the cell red, and today then turns it blue.
				if (convertView == null)
						convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item, null);

				CircleTextView dayText = (CircleTextView) convertView.findViewById(R.id.tvtext);
				View hasScheduleView = convertView.findViewById(R.id.has_schedule_dot);
				hasScheduleView.setVisibility(View.INVISIBLE);
				// split drops trailing empty strings, so every cell needs a non-empty lunar label;
				// a cell written as "5." gives one part, and [1] then throws
				// ArrayIndexOutOfBoundsException.
				String d = cells[position].split("\\.")[0];
				String l = cells[position].split("\\.")[1];
				SpannableString spannableString = new SpannableString(d + "\n" + l);
				// The day number is bold at 1.1 times the size; the span ends at d.length(), so
				// the newline and the label are left alone.
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, d.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, d.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				if (l != null || l != "")
						{
						// cells[position].length() equals the spannable's length because the dot
						// is swapped one-for-one for the newline.
						spannableString.setSpan(new RelativeSizeSpan(0.7f), d.length() + 1, cells[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
				dayText.setText(spannableString);
				// Defaults for cells that pad out the grid from neighbouring months: grey text on
				// white. Current-month cells overwrite these below.
				dayText.setTextColor(Color.GRAY);
				dayText.setBackgroundColor(context.getResources().getColor(R.color.white));

				// Current-month cells run from leadingBlanks to leadingBlanks+daysInMonth-1; with
				// 3 blanks and 30 days that is 3 to 32.
				if (position < (daysInMonth + leadingBlanks) &&
								position >= leadingBlanks)
						{
						dayText.setTextColor(Color.BLACK);
						dayBackground = new ColorDrawable(Color.rgb(23, 126, 214));
						// The first and last columns of each row get blue text.
						if (position % DAYS_PER_WEEK == 0 || position % DAYS_PER_WEEK == DAYS_PER_WEEK - 1)
								{
								dayText.setTextColor(Color.rgb(23, 126, 214));
								dayBackground = new ColorDrawable(Color.rgb(23, 126, 214));
								}
						// The dot shows if any loaded schedule has this day number as its second
						// '-' part; the loop stops at the first match.
						for (Schedule singleScheduleModel : schedules)
								{
								Log.d("container:", "singleScheduleModel.getFlagDate():" + singleScheduleModel.getFlagDate() + "--d:" + d);
								// This is a text comparison, so flag dates must be unpadded like
								// d: "3-5" matches day "5", but "03-05" would not.
								if (singleScheduleModel.getFlagDate().split("-")[1].equals(d))
										{
										Log.d("container:", "----");
										hasScheduleView.setVisibility(View.VISIBLE);
										break;
										}
								}
						}
				Log.d("selectedFlag:", selectedIndex + "--position:" + position);
				if (selectedIndex == position)
						{
						dayText.setBackgroundColor(context.getResources().getColor(R.color.red));
						dayText.setTextColor(Color.WHITE);
						}
				if (todayIndex == position)
						{
						dayBackground = new ColorDrawable(Color.rgb(23, 126, 214));
						dayText.setBackgroundColor(context.getResources().getColor(R.color.blue));
						dayText.setTextColor(Color.WHITE);
						}

				return convertView;
				}

		/**
		 * Load control templates for calendar days
		 *
		 * @param year
		 * @param month
		 */
		public void loadMonth(int year, int month)
				{
				// These four values drive both fillCells and getView, so loadMonth must run before
				// either of them uses the grid.
				leapYear = calendarHelper.isLeapYear(year);// 是否闰年
				daysInMonth = calendarHelper.getDaysInMonth(leapYear, month);// 该月
				// 公曆
				// 日期个数
				leadingBlanks = calendarHelper.getFirstDayOfWeek(year, month);// 该月前面有几个空白格
				// Uses the current year's leap flag with month - 1, which is 0 when month is
				// January.
				daysInPrevMonth = calendarHelper.getDaysInMonth(leapYear, month - 1);// 前一个月的日期个数

				Log.d("DAY", leapYear + " ======  " + daysInMonth + "  ============  " + leadingBlanks + "  =========   " + daysInPrevMonth);

				fillCells(year, month);
				}

		/**
		 * common filling method of cells
		 *
		 * @param year
		 * @param month
		 */
		private void fillCells(int year, int month)
				{
				// Counts the days of the following month shown in the trailing cells, starting at
				// 1.
				int dfm = 1;
				for (int i = 0; i < cells.length; i++)
						{
						if (i < leadingBlanks)// 第一空白格前面空白格填充上月尾部天数
								{
								// Previous-month tail: with 31 previous days and 3 blanks, cells 0
								// to 2 get 29, 30 and 31.
								cells[i] = (daysInPrevMonth - leadingBlanks + 1 + i)
										+ "."
										+ lunarHelper.getDayLabel(year, month - 1, daysInPrevMonth - leadingBlanks + 1 + i, false);
								}
						else if (i < leadingBlanks + daysInMonth)// 填充当月
								{
								// With 3 blanks, cell 3 is day 1.
								String d = String.valueOf(i - leadingBlanks + 1);
								String l = lunarHelper.getDayLabel(year, month, i - leadingBlanks + 1, false);
								cells[i] = (i - leadingBlanks + 1)
										+ "."
										+ l;

								// These string comparisons work because both sides are unpadded
								// decimal text.
								if (todayYear.equals((year + "")) && todayMonth.equals((month + "")) && todayDay.equals(d))            //当前日期
										todayIndex = i;

								// Every current-month pass writes the same header values; the last
								// write stands. A leapMonth of 0 becomes an empty label, and any
								// other value becomes its decimal text.
								setHeaderLabel(String.valueOf(year));
								setMonthPrefix(String.valueOf(month));
								setZodiacLabel(lunarHelper.getYearLabel(year));
								setLeapMonthLabel(lunarHelper.leapMonth == 0 ? "" : String.valueOf(lunarHelper.leapMonth));
								setCyclicalYearLabel(lunarHelper.getYearDetail(year));
								}
						else
								// 填充下月初始
								{

								// Numbering restarts at 1; with 3 blanks and 30 days the last 9
								// cells get 1 to 9.
								cells[i] = dfm
										+ "."
										+ lunarHelper.getDayLabel(year, month + 1,
												dfm, false);
								dfm++;
								}
						}
				// Joins every cell with ':' only for the debug log line below.
				String s = "";
				for (int i = 0; i < cells.length; i++)
						{
						s += cells[i] + ":";
						}
				Log.d("DAYNUMBER", s);

				}

		// get a cell
		public String getCell(int position)
				{
				// Throws ArrayIndexOutOfBoundsException outside 0 to 41.
				return cells[position];
				}

		// leading blanks plus one week
		public int getFirstWeekEnd()
				{
				// With 3 blanks it gives 10, the cell holding day 8.
				return leadingBlanks + DAYS_PER_WEEK;
				}

		public int getLastCellIndex()
				{
				// With 3 blanks and 30 days this gives 39, exactly one week after cell 32, which
				// holds the month's last day.
				return leadingBlanks + daysInMonth + DAYS_PER_WEEK - 1;
				}

		public String getHeaderLabel()
				{
				return headerLabel;
				}

		public void setHeaderLabel(String headerLabel)
				{
				this.headerLabel = headerLabel;
				}

		/**
		 * Holds the month number as plain text, which the constructors use as the flag_date LIKE
		 * prefix.
		 */
		public String getMonthPrefix()
				{
				return monthPrefix;
				}

		public void setMonthPrefix(String monthPrefix)
				{
				this.monthPrefix = monthPrefix;
				}

		public String getZodiacLabel()
				{
				return zodiacLabel;
				}

		public void setZodiacLabel(String zodiacLabel)
				{
				this.zodiacLabel = zodiacLabel;
				}

		public String getLeapMonthLabel()
				{
				return leapMonthLabel;
				}

		public void setLeapMonthLabel(String leapMonthLabel)
				{
				this.leapMonthLabel = leapMonthLabel;
				}

		public String getCyclicalYearLabel()
				{
				return cyclicalYearLabel;
				}

		public void setCyclicalYearLabel(String cyclicalYearLabel)
				{
				this.cyclicalYearLabel = cyclicalYearLabel;
				}

		/**
		 * select a date
		 * 选中操作
		 *
		 * @param flag
		 */
		public void selectDate(String flag)
				{
				// The flag is stored even when null; a null flag leaves selectedIndex unchanged.
				selectedDate  = flag;
				for (int i = 0; i < cells.length; i++)
					{
					// d is the day number cell i would hold in the current month; it is 0 or
					// negative for leading blanks and above daysInMonth for trailing cells.
					String d = String.valueOf(i - leadingBlanks + 1);
					if(flag != null){
						// The flag must be in the exact unpadded year-month-day form built from
						// yearText and monthText. The loop does not break, but at most one cell
						// can match.
						if (flag.equals(yearText + "-" + monthText + "-" + d))
								{
								Log.d("etst",flag);
								selectedIndex = i;
								}
						}

					}
				}

		/**
		 * Called with the year, month and day of a selected day; does nothing.
		 *
		 * @param year the year of selected day
		 * @param month the month of selected day
		 * @param day the day of selected day
		 */
		public void onDaySelected(int year, int month, int day)
				{
				}


		}
