/*
 * Holds one process-wide static String array, repeatOptions, which is null until assigned.
 */
package com.store.online.stella.gamefun.activity;

public class RepeatActivity {
    public static String[] repeatOptions;
}
