/*
 * Holds one process-wide static int, alarmCount, which is zero until assigned.
 */
package com.store.online.stella.gamefun.activity;

public class AlarmReceiver {
    public static int alarmCount;
}
