/*
 * The start command's host part, not part of the app or of its tests: Robolectric is the app's
 * host here. It starts the activity that the manifest names for MAIN/LAUNCHER, lets the main
 * looper run the screens' timers, follows each activity that opens, prints each one's class and
 * the texts it shows (its dialogs' too), and saves the last screen as target/last-screen.png.
 */
package com.dorridex.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Running as a Robolectric test gives the app a sandboxed Android runtime. NATIVE graphics mode
 * makes the final draw produce real pixels for the saved PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        // JUnitCore runs the single launch test and each failure's stack trace is printed. The
        // exit code is 0 only when the run passed.
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Holds the text of the last dialog printed, so a dialog that stays open across polling steps
     * is printed once rather than every 50 ms.
     */
    private String lastDialog = "";
    /**
     * Counts the AdStub log entries already printed, so each line appears once even though
     * showLogs runs after every screen.
     */
    private int logsShown;

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // setPackage limits the query to the app's own package, so only its MAIN/LAUNCHER activity
        // matches.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The first match is taken; without any launcher activity, get(0) throws and the run
        // fails.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        // An explicit class lets the loop read the activity class through getComponent(), just as
        // for intents the app itself starts.
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = null;
        while (intent != null) {
            // setup() drives the activity through create, start, resume and visible before
            // anything is read.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("\n== " + activity.getClass().getName());
            intent = null;
            // Polls in 50 ms steps for at most 200 steps, about 10 s of looper time. It stops as
            // soon as the activity starts another one, and each step first prints any new dialog.
            for (int step = 0; step < 200 && intent == null; step++) {
                showDialog();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // This extra check catches a dialog that appeared during the last idle step.
            showDialog();
            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts);
            for (String text : texts) {
                System.out.println("  " + text);
            }
            showLogs();
        }
        // activity still holds the last screen, because the loop ends only when a screen started
        // nothing within its 200 steps.
        View screen = activity.getWindow().getDecorView();
        // The decor view must have a nonzero laid-out size, because createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws and the launch
        // fails.
        try (OutputStream out = new FileOutputStream("target/last-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\nLast screen saved as target/last-screen.png");
    }

    private void showDialog() {
        // Only the most recent dialog is read, so of two dialogs opened within one 50 ms step only
        // the later is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        String shown = String.join(" | ", texts);
        if (!shown.equals(lastDialog)) {
            System.out.println("  dialog: " + shown);
            lastDialog = shown;
        }
    }

    /**
     * Walks the tree depth-first, parents before children. A view that is not VISIBLE is skipped
     * together with its whole subtree.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses are included under their simple class name, and a
        // selected view is tagged as marked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(view.getClass().getSimpleName() + ": " + ((TextView) view).getText()
                    + (view.isSelected() ? "   <- marked" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void showLogs() {
        // The list holds every entry for the tag since the sandbox started, so logsShown skips
        // past those already printed.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdStub");
        for (; logsShown < logs.size(); logsShown++) {
            System.out.println("  ad log: " + logs.get(logsShown).msg);
        }
    }
}
