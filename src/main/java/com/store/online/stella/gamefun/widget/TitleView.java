package com.store.online.stella.gamefun.widget;

public class TitleView {
    /**
     * Set by NewApplication when the process starts.
     */
    public static int size;
}
