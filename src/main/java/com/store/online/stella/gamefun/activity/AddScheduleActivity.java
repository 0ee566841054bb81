/*
 * Holds one process-wide static long, lastSyncTime, which is zero until assigned.
 */
package com.store.online.stella.gamefun.activity;

public class AddScheduleActivity {
    public static long lastSyncTime;
}
