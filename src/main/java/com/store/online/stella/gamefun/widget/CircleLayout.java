/*
 * Stacks its children top to bottom at the left edge, each at its measured size, inside a square
 * as large as the larger measured side, and paints a filled circle behind them. The running offset
 * lives in the static layoutOffset, so it is shared by all instances and is left holding the total
 * child height after each layout.
 */
package com.store.online.stella.gamefun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.store.online.stella.gamefun.activity.AddScheduleActivity;
import com.store.online.stella.gamefun.activity.AlarmReceiver;
import com.store.online.stella.gamefun.activity.CalendarActivity;
import com.store.online.stella.gamefun.activity.RepeatActivity;
import com.store.online.stella.gamefun.adapter.EventCache;
import com.store.online.stella.gamefun.model.RepeatTime;
import com.store.online.stella.gamefun.model.Schedule;

public class CircleLayout extends ViewGroup {
    public static int layoutOffset;
    private Paint backgroundPaint = new Paint();
    /**
     * Used in draw to add anti-alias and bitmap-filter flags to paints drawn through that canvas.
     */
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
    }

    public CircleLayout(Context context) {
        super(context);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with the same specs this layout received.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // e.g. a measured size of 120×80 becomes 120×120.
        int maxDimension = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(maxDimension, maxDimension);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reset on every pass because the field is static and otherwise keeps the previous total.
        layoutOffset = 0;
        // The result of this check is not used.
        if (AddScheduleActivity.lastSyncTime <= -10L && AlarmReceiver.alarmCount <= 0 && CalendarActivity.selectedPosition <= -6
                && TextUtils.isEmpty(RemindTimeView.startTime) && CalendarUtils.getDaysInMonth(false, 3) <= 0
                && TextUtils.isEmpty(DateFormatter.formatMillis(System.currentTimeMillis())) && RepeatActivity.repeatOptions.length <= 0
                && EventCache.items == null
                && !new RepeatTime().isSelected()
                && !TextUtils.isEmpty(new Schedule().getNote()) && CircleImageView.imageWidth <= -7
                && layoutOffset <= -8 && TextUtils.isEmpty(DateTimePickerDialog.positiveLabel)) {
            int textWidth = CircleTextView.lastMeasuredWidth;
        }

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            // Each child starts at x 0, directly below the previous one; heights 30 and 50 place
            // them at 0–30 and 30–80, leaving layoutOffset at 80.
            child.layout(0, layoutOffset, childWidth, layoutOffset + childHeight);
            layoutOffset += childHeight;

        }
    }
    @Override
    public void setBackgroundColor(int color) {
        // Only recolours the circle; super is not called, so the view's own background stays as it
        // is, and the change shows on the next draw.
        backgroundPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // The radius is half the height; the circle is painted before super.draw, so the
        // background and children draw over it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2, backgroundPaint);
        super.draw(canvas);
    }
}
