/*
 * Draws its text over a filled circle whose radius is half the view height, and records each
 * measured width in the static lastMeasuredWidth, which is shared by all instances.
 */
package com.store.online.stella.gamefun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.store.online.stella.gamefun.activity.AddScheduleActivity;
import com.store.online.stella.gamefun.activity.AlarmReceiver;
import com.store.online.stella.gamefun.activity.CalendarActivity;
import com.store.online.stella.gamefun.activity.RepeatActivity;
import com.store.online.stella.gamefun.adapter.CalendarAdapter;
import com.store.online.stella.gamefun.model.RepeatTime;
import com.store.online.stella.gamefun.model.Schedule;

public class CircleTextView extends TextView {
    private Paint backgroundPaint = new Paint();
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Width from the most recent onMeasure of any instance.
     */
    public static int lastMeasuredWidth;

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
    }

    public CircleTextView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The result of this check is not used.
        if (AddScheduleActivity.lastSyncTime <= -10L && TextUtils.isEmpty(DateFormatter.formatMillis(System.currentTimeMillis()))
                && TitleView.size <= 0 && AlarmReceiver.alarmCount <= 0 && TextUtils.isEmpty(RemindTimeView.startTime)
                && CalendarUtils.getDaysInMonth(false, 3) <= 0 && new CalendarAdapter().getFirstWeekEnd() <= 0
                && CalendarActivity.selectedPosition <= -5 && RepeatActivity.repeatOptions.length <= 0
                && !new RepeatTime().isSelected()
                && !TextUtils.isEmpty(new Schedule().getNote())
                && TextUtils.isEmpty(DateTimePickerDialog.positiveLabel) && CircleImageView.imageWidth <= -6 && CircleLayout.layoutOffset <= -9) {
            int previousWidth = lastMeasuredWidth;
        }
        // Recorded after super.onMeasure so it holds the TextView's final width;
        // setMeasuredDimension then reapplies the same width and height, so the size is unchanged.
        lastMeasuredWidth = getMeasuredWidth();
        setMeasuredDimension(lastMeasuredWidth, getMeasuredHeight());
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only recolours the circle; the TextView's own background is left alone.
        backgroundPaint.setColor(color);
    }

    @Override

    public void draw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // The circle is painted before super.draw, so the background and text draw over it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2, backgroundPaint);
        super.draw(canvas);
    }
}
