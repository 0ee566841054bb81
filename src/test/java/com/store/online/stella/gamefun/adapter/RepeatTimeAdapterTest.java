/*
 * Checks that RepeatTimeAdapter shows each RepeatTime's name, with a tick only on the item built
 * with true as its last argument.
 */
package com.store.online.stella.gamefun.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.store.online.stella.R;
import com.store.online.stella.gamefun.model.RepeatTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RepeatTimeAdapterTest {

    @Test
    public void showsEachNameWithItsOwnTick() {
        // 86400000 and 604800000 ms are one day and one week.
        RepeatTimeAdapter adapter = new RepeatTimeAdapter(Arrays.asList(
                new RepeatTime("每天", 86400000L, false), new RepeatTime("每周", 604800000L, true)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, parent);
        assertEquals("每天", ((TextView) row.findViewById(R.id.repeat_time_label)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.repeat_time_selected).getVisibility());

        // Passing the first row back as the view to reuse checks that a recycled row takes the
        // second item's name and shows its tick again instead of keeping the first item's hidden
        // one.
        row = adapter.getView(1, row, parent);
        assertEquals("每周", ((TextView) row.findViewById(R.id.repeat_time_label)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.repeat_time_selected).getVisibility());
    }
}
