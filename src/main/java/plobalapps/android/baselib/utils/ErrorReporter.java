package plobalapps.android.baselib.utils;

import android.content.Context;
import android.util.Log;

/** Reports a caught error, with the class it was caught in, to the Android log. */
public class ErrorReporter {
    private final Exception exception;
    private final String className;

    public ErrorReporter(Context context, Exception exception, String appId, String appKey, String className) {
        this.exception = exception;
        this.className = className;
    }

    public void execute() {
        // Error level: className as the message, followed by the stack trace.
        Log.e("ErrorReporter", className, exception);
    }
}
