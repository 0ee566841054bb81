/*
 * Checks DateFormatter's three formats of epoch milliseconds, and that input which is not a number
 * comes back as given, null included.
 */
package com.store.online.stella.gamefun.widget;

import org.junit.Test;

import static com.store.online.stella.gamefun.widget.DateTimePickerDialogTest.millis;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DateFormatterTest {

    @Test
    public void formatsEpochMillis() {
        // The extra 9000 ms are the 9 seconds shown by the full format.
        long time = millis(2024, 3, 5, 14, 7) + 9000;
        assertEquals("2024.03.05 14:07:09", DateFormatter.formatMillis(time));
        assertEquals("3-5", DateFormatter.formatTimestampMonthDay("" + time));
        assertEquals("03-05 14:07", DateFormatter.formatTimestampShort("" + time));
    }

    @Test
    public void unparsableInputComesBackUnchanged() {
        assertEquals("soon", DateFormatter.formatTimestampMonthDay("soon"));
        assertEquals("3-5", DateFormatter.formatTimestampShort("3-5"));
        assertNull(DateFormatter.formatTimestampShort(null));
    }
}
