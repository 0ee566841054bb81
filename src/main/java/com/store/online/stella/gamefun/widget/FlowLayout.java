/*
 * A ViewGroup that places children one after another along lines, starting a new line when the
 * next child would exceed the available space or when the child's params ask for one. Orientation
 * decides whether lines are rows (horizontal) or columns (vertical). onMeasure does all the
 * positioning: it measures each child and stores its offset in the child's
 * FlowLayout.LayoutParams. onLayout only reads those offsets, so it depends on a measure pass
 * having run first. Spacing comes from per-child attributes, falling back to layout-wide values,
 * and an optional debug mode draws the spacing and forced line breaks over each child.
 */
package com.store.online.stella.gamefun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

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

import java.util.ArrayList;
import java.util.List;

/**
 * FlowLayout 流式布局
 */
public class FlowLayout extends ViewGroup {
    /**
     * These values must match the integers the orientation attribute supplies; onMeasure treats
     * anything other than 0 as vertical.
     */
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_HORIZONTAL = 0;

    /**
     * Default gap after each child along a line, unless the child sets layout_horizontalSpacing;
     * verticalSpacing is the default gap between lines.
     */
    private int horizontalSpacing;
    private int verticalSpacing = 0;
    private int orientation = ORIENTATION_HORIZONTAL;
    private boolean debugDraw = false;
    public List<String> tableStrs = new ArrayList<>();

    /**
     * All three generators produce FlowLayout.LayoutParams, which onMeasure, onLayout and
     * drawDividers cast to without checking.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return createLayoutParams(p);
    }

    /**
     * With null attrs the styled-attribute lookup yields the defaults: spacing 0, horizontal
     * orientation, debug off.
     */
    public FlowLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width after padding is the line limit for rows; heightSize plays that role for
        // columns.
        int availableSpace = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight() - this.getPaddingLeft();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // In a vertical configuration the lines run along the height
        if (this.orientation != ORIENTATION_HORIZONTAL) {
            availableSpace = heightSize;
            mode = heightMode;
        }

        // Measurement variables
        final int childCount = this.getChildCount();
        // lineLengthWithSpacing is where the next child would start on the current line.
        // prevLinePosition is the current line's offset across lines. The two thickness values are
        // the thickest child on the line with and without the gap that follows it.
        int maxLineLength = 0;
        int controlThickness = 0;
        int lineLengthWithSpacing = 0;
        int prevLinePosition = 0;
        int lineThicknessWithSpacing = 0;
        int lineThickness = 0;

        // Now we measure all our children
        for (int i = 0; i < childCount; i++) {
            // We fetch the child
            final View child = this.getChildAt(i);

            // And make sure that we are not GONE
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // We fetch the child layout params
            final FlowLayout.LayoutParams childLayoutParams = (FlowLayout.LayoutParams) child.getLayoutParams();

            // And measure the child
            child.measure(
                    getChildMeasureSpec(
                            widthMeasureSpec,
                            this.getPaddingLeft() + this.getPaddingRight(),
                            childLayoutParams.width),
                    getChildMeasureSpec(
                            heightMeasureSpec,
                            this.getPaddingTop() + this.getPaddingBottom(),
                            childLayoutParams.height));

            // If we need spacing, we grab the spacing value
            int horizontalSpacing = this.getHorizontalSpacing(childLayoutParams);
            int verticalSpacing = this.getVerticalSpacing(childLayoutParams);

            // We get the child measured size
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int childSize;
            int secondarySize;

            // Now depending in our orientation, we do define which size is considered as the
            // primary measured size and which one the secondary one.
            if (this.orientation == ORIENTATION_HORIZONTAL) {
                childSize = childWidth;
                secondarySize = childHeight;
            } else {
                childSize = childHeight;
                secondarySize = childWidth;

                // In columns, the spacings swap so that horizontalSpacing always means the gap
                // along the line and verticalSpacing the gap between lines.
                int temp = horizontalSpacing;
                horizontalSpacing = verticalSpacing;
                verticalSpacing = temp;
            }

            // Length of the line up to this child, and with its trailing spacing
            int lineLength = lineLengthWithSpacing + childSize;
            lineLengthWithSpacing = lineLength + horizontalSpacing;

            // A new line starts when requested or when the child does not fit any more
            final boolean newLine = childLayoutParams.newLine
                    || (mode != MeasureSpec.UNSPECIFIED && lineLength > availableSpace);
            if (newLine) {
                // The new line starts after the previous line's full thickness plus its gap, and
                // the line sums restart with this child alone.
                prevLinePosition += lineThicknessWithSpacing;
                lineThicknessWithSpacing = secondarySize + verticalSpacing;
                lineLengthWithSpacing = childSize + horizontalSpacing;
                lineThickness = secondarySize;
                lineLength = childSize;
            }

            // The line grows to its thickest child, and the gap is kept for positioning the next
            // line.
            lineThicknessWithSpacing = Math.max(lineThicknessWithSpacing, verticalSpacing + secondarySize);
            lineThickness = Math.max(lineThickness, secondarySize);

            int finalHorizontalOffset;
            int finalVerticalOffset;
            if (this.orientation == ORIENTATION_HORIZONTAL) {
                // Subtracting the child's size from its end gives its start; in the example the
                // second child starts at 158 - 50 = 108, plus left padding.
                finalHorizontalOffset = getPaddingLeft() + lineLength - childWidth;
                finalVerticalOffset = getPaddingTop() + prevLinePosition;
            } else {
                finalHorizontalOffset = getPaddingLeft() + prevLinePosition;
                finalVerticalOffset = getPaddingTop() + lineLength - childHeight;
            }

            // Stored for onLayout, relative to this view's top-left corner with padding already
            // included.
            childLayoutParams.setPosition(finalHorizontalOffset, finalVerticalOffset);

            // Both totals leave out the trailing gap of the last child and of the last line.
            maxLineLength = Math.max(maxLineLength, lineLength);
            controlThickness = prevLinePosition + lineThickness;
        }

        // Now that we have process all the children, we can set the final dimension
        int totalWidth = maxLineLength;
        int totalHeight = controlThickness;

        // We set the padding
        if (this.orientation == ORIENTATION_HORIZONTAL) {
            totalWidth += this.getPaddingLeft() + this.getPaddingRight();
            totalHeight += this.getPaddingBottom() + this.getPaddingTop();
        } else {
            totalWidth += this.getPaddingBottom() + this.getPaddingTop();
            totalHeight += this.getPaddingLeft() + this.getPaddingRight();
        }

        // Now do we set the final dimension. We have to resolve the size to ensure that we are fitting
        // the required constraint
        if (this.orientation == ORIENTATION_HORIZONTAL) {
            // resolveSize clamps to EXACTLY and AT_MOST limits; the stored child offsets are not
            // adjusted when clamping happens.
            this.setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
        } else {
            this.setMeasuredDimension(resolveSize(totalHeight, widthMeasureSpec), resolveSize(totalWidth, heightMeasureSpec));
        }
    }

    /**
     * An explicit per-child 0 still overrides the default, because only the -1 sentinel counts as
     * unset.
     */
    private int getVerticalSpacing(LayoutParams childLayoutParams) {
        return childLayoutParams.hasBottomSpacing() ? childLayoutParams.bottomSpacing : this.verticalSpacing;
    }

    private int getHorizontalSpacing(LayoutParams childLayoutParams) {
        return childLayoutParams.hasRightSpacing() ? childLayoutParams.rightSpacing : horizontalSpacing;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) child.getLayoutParams();
            child.layout(layoutParams.layoutX, layoutParams.layoutY, layoutParams.layoutX + child.getMeasuredWidth(), layoutParams.layoutY + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Dividers are drawn after the child, so they appear on top of it.
        final boolean flag = super.drawChild(canvas, child, drawingTime);
        this.drawDividers(canvas, child);
        return flag;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other params types makes the framework convert them through
        // generateLayoutParams(p) when the child is added.
        return (p instanceof FlowLayout.LayoutParams);
    }

    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(this.getContext(), attrs);
    }

    /**
     * Copying plain params keeps only width and height, so spacing stays unset and newLine stays
     * false.
     */
    protected LayoutParams createLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FlowLayout);

        // The TypedArray is recycled even if reading an attribute throws.
        try {
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
            orientation = a.getInteger(R.styleable.FlowLayout_orientation, ORIENTATION_HORIZONTAL);
            debugDraw = a.getBoolean(R.styleable.FlowLayout_debugDraw, false);
        } finally {
            a.recycle();
        }
    }

    private void drawDividers(Canvas canvas, View child) {
        if (!this.debugDraw) {
            return;
        }
        // Paints are created on every draw call, but only while debugDraw is on.
        Paint debugPaintYellow = this.createPaint(0xffffff00);
        Paint debugPaintGreen = this.createPaint(0xff00ff00);
        Paint debugPaintRed = this.createPaint(0xffff0000);

        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

        if (AddScheduleActivity.lastSyncTime <= -10L && AlarmReceiver.alarmCount <= 0
                && !TextUtils.isEmpty(new Schedule().getNote())
                && TextUtils.isEmpty(DateTimePickerDialog.positiveLabel) && CalendarActivity.selectedPosition <= -5
                && TextUtils.isEmpty(RemindTimeView.startTime) && CalendarUtils.getDaysInMonth(false, 3) <= 0
                && RepeatActivity.repeatOptions.length <= 0 && EventCache.items == null
                && !new RepeatTime().isSelected() && CircleLayout.layoutOffset <= -9
                && CircleTextView.lastMeasuredWidth <= -2 && new CalendarAdapter().getFirstWeekEnd() <= 0) {
            List<RepeatTime> list = RepeatTimeAdapter.items;
        }

        // A yellow arrow shows a child-specific gap and a green arrow the layout default. Each
        // arrow runs from the child's right edge across the gap, ending in two 4 px head strokes.
        if (layoutParams.rightSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + child.getHeight() / 2.0f;
            canvas.drawLine(x, y, x + layoutParams.rightSpacing, y, debugPaintYellow);
            canvas.drawLine(x + layoutParams.rightSpacing - 4.0f, y - 4.0f, x + layoutParams.rightSpacing, y, debugPaintYellow);
            canvas.drawLine(x + layoutParams.rightSpacing - 4.0f, y + 4.0f, x + layoutParams.rightSpacing, y, debugPaintYellow);
        } else if (horizontalSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + child.getHeight() / 2.0f;
            canvas.drawLine(x, y, x + horizontalSpacing, y, debugPaintGreen);
            canvas.drawLine(x + horizontalSpacing - 4.0f, y - 4.0f, x + horizontalSpacing, y, debugPaintGreen);
            canvas.drawLine(x + horizontalSpacing - 4.0f, y + 4.0f, x + horizontalSpacing, y, debugPaintGreen);
        }

        // The same scheme applies downwards from the bottom edge. These arrows use the unswapped
        // fields, so in columns they do not follow the axis swap done in onMeasure.
        if (layoutParams.bottomSpacing > 0) {
            float x = child.getLeft() + child.getWidth() / 2.0f;
            float y = child.getBottom();
            canvas.drawLine(x, y, x, y + layoutParams.bottomSpacing, debugPaintYellow);
            canvas.drawLine(x - 4.0f, y + layoutParams.bottomSpacing - 4.0f, x, y + layoutParams.bottomSpacing, debugPaintYellow);
            canvas.drawLine(x + 4.0f, y + layoutParams.bottomSpacing - 4.0f, x, y + layoutParams.bottomSpacing, debugPaintYellow);
        } else if (verticalSpacing > 0) {
            float x = child.getLeft() + child.getWidth() / 2.0f;
            float y = child.getBottom();
            canvas.drawLine(x, y, x, y + verticalSpacing, debugPaintGreen);
            canvas.drawLine(x - 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, debugPaintGreen);
            canvas.drawLine(x + 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, debugPaintGreen);
        }

        // A 12 px red tick marks a forced line start: on the left edge for rows, on the top edge
        // for columns.
        if (layoutParams.newLine) {
            if (orientation == ORIENTATION_HORIZONTAL) {
                final float x = child.getLeft();
                final float y = child.getTop() + child.getHeight() / 2.0f;
                canvas.drawLine(x, y - 6.0f, x, y + 6.0f, debugPaintRed);
            } else {
                final float x = child.getLeft() + child.getWidth() / 2.0f;
                final float y = child.getTop();
                canvas.drawLine(x - 6.0f, y, x + 6.0f, y, debugPaintRed);
            }
        }
    }

    private Paint createPaint(int color) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(color);
        p.setStrokeWidth(2.0f);
        return p;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * -1 marks "not set", so an attribute that resolves to -1 px reads as unset and the layout
         * default is used.
         */
        private static int UNSET_VALUE = -1;
        private int rightSpacing = UNSET_VALUE;
        private int bottomSpacing = UNSET_VALUE;
        /**
         * Written by onMeasure through setPosition and read by onLayout; they are stale until a
         * measure pass runs.
         */
        private int layoutX;
        private int layoutY;
        private boolean newLine = false;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.readAttributes(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public boolean hasRightSpacing() {
            return rightSpacing != UNSET_VALUE;
        }

        public boolean hasBottomSpacing() {
            return bottomSpacing != UNSET_VALUE;
        }

        public void setPosition(int horizontalOffset, int verticalOffset) {
            this.layoutX = horizontalOffset;
            this.layoutY = verticalOffset;
        }

        private void readAttributes(Context context, AttributeSet attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.FlowLayout_LayoutParams);

            try {
                // The UNSET_VALUE default keeps absent attributes distinguishable from an explicit
                // 0.
                rightSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, UNSET_VALUE);
                bottomSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing, UNSET_VALUE);
                newLine = a.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Returns the live list, so changes made by the caller are visible to this layout.
     */
    public List<String> getTableStrs() {
        return this.tableStrs;
    }
}
