/*
 * Checks what NewApplication does at process start under Robolectric. It must be the registered
 * instance, leave the repeat and event lists empty, stamp a start time, set the title size and log
 * its RePlugin, Firebase and Adjust setup. hostLog flattens Robolectric's captured log into "tag:
 * message" strings, so the assertions match whole messages and break on any change of wording. A
 * plain activity is then driven to pause, to see lifecycle events reach Adjust in order.
 */
package com.store.online.stella.gamefun;

import android.app.Activity;

import com.store.online.stella.gamefun.adapter.EventCache;
import com.store.online.stella.gamefun.adapter.RepeatTimeAdapter;
import com.store.online.stella.gamefun.widget.RemindTimeView;
import com.store.online.stella.gamefun.widget.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewApplicationTest {

    /**
     * Package-private and static so CalendarStart can print the same startup log before it draws
     * its month.
     */
    static List<String> hostLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.add(item.tag + ": " + item.msg);
        }
        return lines;
    }

    @Test
    public void startStartsHostFirebaseAndAdjust() {
        assertSame(RuntimeEnvironment.getApplication(), NewApplication.instance);
        assertTrue(RepeatTimeAdapter.items.isEmpty());
        assertTrue(EventCache.items.isEmpty());
        // startTime holds epoch milliseconds as text; being under a minute old shows it was set
        // during this run's startup.
        assertTrue(System.currentTimeMillis() - Long.parseLong(RemindTimeView.startTime) < 60000);
        assertEquals(200, TitleView.size);

        List<String> log = hostLog();
        assertTrue(log.contains("RePlugin: enableDebugger: false"));
        assertTrue(log.contains("RePluginConfig: setEventCallbacks: com.store.online.stella.gamefun.NewApplication$HostEventCallbacks"));
        assertTrue(log.contains("RePluginConfig: FGsE: true"));
        assertTrue(log.contains("RePluginConfig: IaanhC: true"));
        assertTrue(log.contains("RePluginApplication: attachBaseContext: host configured, callbacks com.store.online.stella.gamefun.NewApplication$HostCallbacks"));
        assertTrue(log.contains("FirebaseApp: initializeApp: com.store.online.stella"));
        assertTrue(log.contains("Adjust: onCreate: appToken YOUR_ADJUST_APP_TOKEN, environment production, logLevel VERBOSE, defaultTracker com.store.online.stella"));

        Robolectric.buildActivity(Activity.class).setup().pause();
        log = hostLog();
        // indexOf gives the first match or -1, so this fails when onPause is missing or logged
        // before the first onResume.
        assertTrue(log.indexOf("Adjust: onPause") > log.indexOf("Adjust: onResume"));
    }
}
