// Stand-in for the debug logger (the code also names it debug.logging.DebugLogger and b.a.a_2): writes to Logcat.
package debug.log;

import android.util.Log;

public class DebugLogger {
    public static void log(String message) {
        Log.d("DebugLogger", message);
    }
}
