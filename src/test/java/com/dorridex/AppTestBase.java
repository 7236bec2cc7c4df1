/*
 * Shared base for the Robolectric tests. Before each test it clears the static state the app
 * keeps, because statics persist between tests in the same sandbox. Tests describe the ads by
 * writing inventory lines to a temporary file named by the ads.inventory system property. The
 * helpers advance the main looper, click, pop started intents, read new AdStub log lines and
 * visible texts, and reach private fields by reflection. Reading calls consume what they return,
 * so each started intent and each log line is seen once.
 */
package com.dorridex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.dorridex.utils.AdManager;
import com.dorridex.utils.TimeUtil;
import com.dorridex.utils.UrlConnect;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Shared set-up: a fresh app state, an ad inventory that each test writes, and small readers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Two ads of each network that AdManager loads; AdManager lists them as API, native, Mobvista. */
    protected static final String[] ADS = {"mobvista|native|Mob One||||4.8", "mobvista|native|Mob Two",
            "appnext|native|Next Native|Native text||||Install", "appnext|api|Api One", "appnext|api|Api Two"};

    /**
     * Inventory files live here and are deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Index into the AdStub log list; it is per test because JUnit makes a new instance for each
     * test.
     */
    private int logsRead;

    @Before
    public void resetAppState() throws Exception {
        // Clearing the singleton makes the next getAdManagerInstance build a new pool from the
        // current inventory.
        setStatic(AdManager.class, "adManagerInstance", null);
        setStatic(Chartboost.class, "started", false);
        setStatic(Chartboost.class, "onScreen", null);
        UrlConnect.apptype2load = 0;
        TimeUtil.isTogotofilepath = false;
        // Cleared so a test that never writes an inventory cannot read the previous test's file.
        System.clearProperty("ads.inventory");
    }

    /**
     * Each call writes a new file and repoints the property, so only loads that happen afterwards
     * see these lines. Calling it with no lines gives an empty inventory.
     */
    protected void inventory(String... lines) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), Arrays.asList(lines));
        System.setProperty("ads.inventory", file.getPath());
    }

    /**
     * The 10 ms idle lets the posted loading finish, so the pool is filled on return.
     */
    protected static AdManager adManager() {
        AdManager manager = AdManager.getAdManagerInstance(RuntimeEnvironment.getApplication());
        idle(10);
        return manager;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task that comes due,
     * including ones those tasks post.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The idle runs whatever the click posted, such as a dialog or a started activity.
     */
    protected static void click(View view) {
        view.performClick();
        idle(10);
    }

    /** The class name of the next activity started, or null. */
    protected static String next() {
        Intent intent = nextIntent();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Every activity start in the app is recorded on the application, and each call removes and
     * returns the oldest one, or null.
     */
    protected static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The stand-ins' ad log lines written since the last call. */
    protected List<String> newLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdStub");
        List<String> lines = new ArrayList<>();
        for (; logsRead < logs.size(); logsRead++) {
            lines.add(logs.get(logsRead).msg);
        }
        return lines;
    }

    /** What a click led to: the activity that opened, else the first ad log line it wrote. */
    protected String outcome() {
        String opened = next();
        List<String> logs = newLogs();
        return opened != null ? opened.substring(opened.lastIndexOf('.') + 1) : logs.isEmpty() ? null : logs.get(0);
    }

    /** The texts of the shown TextViews under view, top to bottom. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            if (((TextView) view).length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Passing a Class reads a static field of that class. getDeclaredField finds only fields
     * declared on the exact class, not inherited ones.
     */
    protected static Object field(Object target, String name) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target instanceof Class ? null : target);
    }

    /**
     * The field is made accessible first, so private statics can be set as well.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
