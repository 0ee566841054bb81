/*
 * Bootstraps the process as a RePlugin host, then sets up analytics and the static state that
 * adapters and widgets share. The RePluginApplication base class gets its host configuration from
 * createConfig and its callbacks from createCallbacks. Each callback override passes straight to
 * the library's default. onCreate publishes the instance, resets the shared static fields, starts
 * Firebase and then starts Adjust with a production config. Adjust's session tracking depends on
 * the registered lifecycle callbacks forwarding every activity resume and pause.
 */
package com.store.online.stella.gamefun;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.google.firebase.FirebaseApp;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginApplication;
import com.qihoo360.replugin.RePluginCallbacks;
import com.qihoo360.replugin.RePluginConfig;
import com.qihoo360.replugin.RePluginEventCallbacks;
import com.store.online.stella.gamefun.activity.AddScheduleActivity;
import com.store.online.stella.gamefun.adapter.EventCache;
import com.store.online.stella.gamefun.adapter.RepeatTimeAdapter;
import com.store.online.stella.gamefun.widget.CircleImageView;
import com.store.online.stella.gamefun.widget.RemindTimeView;
import com.store.online.stella.gamefun.widget.TitleView;

import java.util.ArrayList;

/**
 * Main application for bootstrapping the RePlugin host.
 *
 */
public class NewApplication extends RePluginApplication {

    /**
     * Null until onCreate assigns it; static so code without a Context can reach the Application.
     */
    public static Application instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Keep RePlugin debugger disabled
        RePlugin.enableDebugger(base, false);
    }

    @Override
    protected RePluginConfig createConfig() {
        RePluginConfig config = new RePluginConfig();
        config.FGsE(true);
        config.IaanhC(true);
        // Event callbacks are attached to the config object itself, while the general host
        // callbacks come from createCallbacks.
        config.setEventCallbacks(new HostEventCallbacks(this));
        return config;
    }

    @Override
    protected RePluginCallbacks createCallbacks() {
        return new HostCallbacks(this);
    }

    /**
     * Host-wide RePlugin hooks; its single override returns the base class's result unchanged, so
     * behaviour matches the library default.
     */
    private class HostCallbacks extends RePluginCallbacks {
        private static final String CALLBACKS_TAG = "HostCallbacks";

        private HostCallbacks(Context context) {
            super(context);
        }

        @Override
        public boolean onPluginNotExistsForActivity(Context context, String plugin, Intent intent, int process) {
            return super.onPluginNotExistsForActivity(context, plugin, intent, process);
        }
    }

    /**
     * Receives plugin install failures and activity-start results; both overrides only delegate to
     * the base class.
     */
    private class HostEventCallbacks extends RePluginEventCallbacks {
        private static final String CALLBACKS_TAG = "HostEventCallbacks";

        public HostEventCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onInstallPluginFailed(String path, RePluginEventCallbacks.InstallResult code) {
            super.onInstallPluginFailed(path, code);
        }

        @Override
        public void onStartActivityCompleted(String plugin, String activity, boolean result) {
            super.onStartActivityCompleted(plugin, activity, result);
        }
    }


    @Override
    public void onCreate() {
        // The RePlugin base onCreate runs before any of the set-up below.
        super.onCreate();

        instance = this;
        // Runs once per process start, before any activity is created, so the shared lists and
        // values exist before UI code reads them.
        initStaticState();
        if (AddScheduleActivity.lastSyncTime <= -10L) {
            int value = CircleImageView.imageWidth;
        }
        FirebaseApp.initializeApp(this);

        String tokenStr = "YOUR_ADJUST_APP_TOKEN";
        // The production environment sends events to the live Adjust backend rather than the
        // sandbox.
        AdjustConfig config = new AdjustConfig(this, tokenStr, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.VERBOSE);
        config.setDefaultTracker("com.store.online.stella");
        Adjust.onCreate(config);
        // Adjust needs onResume and onPause around each activity to measure sessions; this
        // callback supplies them for every activity in the process.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    /**
     * Replaces both shared lists with new empty ArrayLists and stores the current epoch
     * milliseconds as decimal text in RemindTimeView.startTime.
     */
    private void initStaticState() {
        RepeatTimeAdapter.items = new ArrayList<>();
        EventCache.items = new ArrayList<>();
        RemindTimeView.startTime = System.currentTimeMillis() + "";
        TitleView.size = 200;
    }

    /**
     * Only resume and pause are forwarded to Adjust; the other lifecycle events are ignored.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
    }

}
