/*
 * Turns an uncaught exception into a DebugActivity launch and then ends the process. The report
 * holds only the class name and the stack frames. The exception's message and its cause are left
 * out.
 */
package stream.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Opens DebugActivity with the crash in the "error" extra: the exception's simple class name on
 * the first line, the key DebugActivity looks up in ErrorMessages, then one line per frame.
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    
    CrashHandler(Context context) {
        this.context = context;
    }
    
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringBuilder error = new StringBuilder(throwable.getClass().getSimpleName());
        for (StackTraceElement frame : throwable.getStackTrace()) {
            // Each frame adds a line of "\tat " plus the frame's own text, so an
            // ArithmeticException with two frames gives three lines.
            error.append("\n\tat ").append(frame);
        }
        Intent intent = new Intent(context, DebugActivity.class);
        // Started from the application context, so it needs a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("error", error.toString());
        context.startActivity(intent);
        // Ends the process right after the launch, so no more code of the crashed process runs.
        Process.killProcess(Process.myPid());
    }
}
