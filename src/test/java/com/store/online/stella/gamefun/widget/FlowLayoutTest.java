/*
 * Lays out fixed-size children in FlowLayout under Robolectric and checks where each lands.
 * Spacing is set by the layout's attributes and overridden per child through its layout
 * parameters. The child helper builds those parameters from attribute names looked up in the app's
 * resources, and positions lists each child's left and top. One test wraps horizontal lines in a
 * 100 px wide layout with debug drawing on; the other runs vertical columns in a 100 px tall one.
 */
package com.store.online.stella.gamefun.widget;

import android.content.Context;
import android.view.View;

import com.store.online.stella.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.shadows.ShadowCanvas;

import java.util.HashSet;
import java.util.Set;

import static com.store.online.stella.gamefun.widget.CircleViewsTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static AttributeSetBuilder spacing(String orientation) {
        // Children are 10 px apart along a line and lines are 5 px apart.
        return Robolectric.buildAttributeSet().addAttribute(R.attr.horizontalSpacing, "10px")
                .addAttribute(R.attr.verticalSpacing, "5px").addAttribute(R.attr.orientation, orientation);
    }

    /** Adds a 30 x 20 child whose own layout attributes are the given name and value pairs. */
    private View child(FlowLayout flow, String... attributes) {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "30px").addAttribute(android.R.attr.layout_height, "20px");
        for (int i = 0; i < attributes.length; i += 2) {
            // Names are looked up as attributes of the app's package, so a misspelt name gives id
            // 0.
            builder.addAttribute(context.getResources().getIdentifier(attributes[i], "attr", context.getPackageName()), attributes[i + 1]);
        }
        View child = new View(context);
        flow.addView(child, flow.generateLayoutParams(builder.build()));
        return child;
    }

    private static String positions(FlowLayout flow) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            text.append(flow.getChildAt(i).getLeft()).append(',').append(flow.getChildAt(i).getTop()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void wrapsForcesNewLinesAndTakesEachChildsSpacing() {
        FlowLayout flow = new FlowLayout(context, spacing("horizontal").addAttribute(R.attr.debugDraw, "true").build());
        child(flow);
        child(flow);
        child(flow);
        child(flow, "layout_newLine", "true", "layout_horizontalSpacing", "20px");
        child(flow);
        // A second layout, with no spacing of its own, leaves this one's spacing as it is.
        new FlowLayout(context);
        ShadowCanvas canvas = show(flow, 0, 100, 70);

        // Children are 30 × 20: the second starts at 30 + 10 = 40; a third at 80 would end at 110
        // > 100, so it wraps to y = 20 + 5 = 25. The fourth forces a new line at 50, and its own
        // 20 px spacing puts the fifth at 30 + 20 = 50.
        assertEquals("0,0 40,0 0,25 0,50 50,50", positions(flow));
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < canvas.getLinePaintHistoryCount(); i++) {
            colours.add(canvas.getDrawnLine(i).paint.getColor());
        }
        // Default spacing in green, the child's own in yellow, the forced new line in red.
        assertEquals(3, colours.size());
        assertTrue(colours.contains(0xff00ff00) && colours.contains(0xffffff00) && colours.contains(0xffff0000));
    }

    @Test
    public void verticalOrientationRunsTheLinesDown() {
        FlowLayout flow = new FlowLayout(context, spacing("vertical").build());
        for (int i = 0; i < 5; i++) {
            child(flow);
        }
        // An unspecified width first lets the layout report the width its columns need, which show
        // then applies exactly.
        flow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        ShadowCanvas canvas = show(flow, 0, flow.getMeasuredWidth(), 100);

        // A column holds four 20 px children 5 px apart, at 0, 25, 50 and 75; a fifth would end at
        // 120 > 100, so it starts a new column at 30 + 10 = 40, and 40 + 30 gives the width of 70.
        assertEquals(70, flow.getMeasuredWidth());
        assertEquals("0,0 0,25 0,50 0,75 40,0", positions(flow));
        // Without debugDraw no guide lines are drawn.
        assertEquals(0, canvas.getLinePaintHistoryCount());
    }
}
