/*
 * Holds one process-wide static int, selectedPosition, which is zero until assigned.
 */
package com.store.online.stella.gamefun.activity;

public class CalendarActivity {
    public static int selectedPosition;
}
