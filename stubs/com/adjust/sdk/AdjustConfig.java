/*
 * Stand-in for the Adjust SDK's configuration, which is not rebuilt here: it only holds what it is
 * given, for Adjust's log.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final String appToken;
    private final String environment;
    private LogLevel logLevel;
    private String defaultTracker;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setDefaultTracker(String defaultTracker) {
        this.defaultTracker = defaultTracker;
    }

    @Override
    public String toString() {
        return "appToken " + appToken + ", environment " + environment + ", logLevel " + logLevel
                + ", defaultTracker " + defaultTracker;
    }
}
