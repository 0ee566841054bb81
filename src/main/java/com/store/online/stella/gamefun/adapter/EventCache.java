package com.store.online.stella.gamefun.adapter;

import com.store.online.stella.gamefun.model.Schedule;

import java.util.List;

public class EventCache {
    /**
     * Set to an empty list by NewApplication when the process starts.
     */
    public static List<Schedule> items;
}
