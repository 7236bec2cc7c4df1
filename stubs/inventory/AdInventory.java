/*
 * Stand-in support, not part of any SDK: the ad inventory that the ad SDK stand-ins in stubs/
 * serve instead of their networks. The file named by the system property ads.inventory holds
 * one ad a line, its fields split by '|': network|kind|fields… (README.md lists the columns).
 * Lines starting with '#' are comments.
 */
package inventory;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdInventory {

    public static final String TAG = "AdStub";

    private AdInventory() {
    }

    /** The fields after network and kind of at most max lines for that network and kind, in file order. */
    public static List<String[]> lines(String network, String kind, int max) {
        List<String[]> ads = new ArrayList<>();
        String path = System.getProperty("ads.inventory");
        if (path == null || path.isEmpty()) {
            return ads;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null && ads.size() < max) {
                String[] fields = line.split("\\|", -1);
                if (!line.startsWith("#") && fields.length >= 2
                        && fields[0].trim().equals(network) && fields[1].trim().equals(kind)) {
                    ads.add(Arrays.copyOfRange(fields, 2, fields.length));
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read the ad inventory " + path + ": " + e);
        }
        return ads;
    }

    /** True when a line of that network and kind has the given first field. */
    public static boolean has(String network, String kind, String first) {
        for (String[] fields : lines(network, kind, Integer.MAX_VALUE)) {
            if (first.equals(field(fields, 0))) {
                return true;
            }
        }
        return false;
    }

    /** Field i, trimmed, or null when it is missing or empty. */
    public static String field(String[] fields, int i) {
        String value = i < fields.length ? fields[i].trim() : "";
        return value.isEmpty() ? null : value;
    }

    /** Field i as a number, 0 when it is missing. */
    public static float number(String[] fields, int i) {
        String value = field(fields, i);
        return value == null ? 0 : Float.parseFloat(value);
    }

    /** Calls back on the main thread, as the SDKs do, never inside the call that asked. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** One log line for a call that reports or shows an ad. */
    public static void log(String network, String call, String ad) {
        Log.i(TAG, network + " " + call + ": " + ad);
    }
}
