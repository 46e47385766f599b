/*
 * Tests three small screens. UpdateActivity opens its apk extra in a VIEW intent, and
 * ManutecActivity simply shows text. In the crash path, the installed CrashHandler starts
 * DebugActivity with an error extra, and DebugActivity maps that extra to a message. crashText
 * builds DebugActivity straight from an error string and joins every text it shows.
 */
package stream.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The update, maintenance and crash screens. */
public class StartupScreensTest extends AppTestCase {

    @Test
    public void updateButtonOpensDownloadLinkAndBackLeaves() throws Exception {
        UpdateActivity activity = start(UpdateActivity.class,
                intent(UpdateActivity.class).putExtra("apk", "https://app-download.example/app.apk"));
        activity.findViewById(R.id.update_button).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app-download.example/app.apk", view.getDataString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void maintenanceScreenOpensAndBackLeaves() throws Exception {
        ManutecActivity activity = start(ManutecActivity.class, intent(ManutecActivity.class));
        assertFalse(texts(activity.getWindow().getDecorView()).isEmpty());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uncaughtExceptionOpensCrashScreenWithMappedMessage() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The app must already have installed CrashHandler as the default handler for uncaught
        // exceptions when the test runs.
        assertTrue(handler instanceof CrashHandler);
        handler.uncaughtException(Thread.currentThread(), new ArithmeticException("/ by zero"));
        Intent crash = nextStarted();
        assertEquals(DebugActivity.class.getName(), crash.getComponent().getClassName());
        // The error extra starts with the exception's simple class name and a newline, followed by
        // the trace. That name is the key looked up in ErrorMessages.
        assertTrue(crash.getStringExtra("error").startsWith("ArithmeticException\n"));
        String shown = crashText(crash.getStringExtra("error"));
        assertTrue(shown, shown.startsWith(new ErrorMessages().get("ArithmeticException")));
        // The trace follows the mapped message, so the test method's own name appears in the shown
        // text.
        assertTrue(shown, shown.contains("uncaughtExceptionOpensCrashScreenWithMappedMessage"));
    }

    @Test
    public void crashScreenWithoutMappingShowsTheTraceAndWithoutTraceSaysSo() {
        // IllegalStateException has no mapping, so the shown text is the extra as given plus a
        // trailing newline.
        assertEquals("IllegalStateException\n\tat a.B.c(B.java:1)\n", crashText("IllegalStateException\n\tat a.B.c(B.java:1)"));
        // An empty extra shows a fixed fallback text.
        assertEquals("No error message available.", crashText(""));
    }

    private String crashText(String error) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class).putExtra("error", error);
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        // Texts are joined with no separator, so each expected string must be the exact
        // concatenation of what the screen shows.
        return String.join("", texts(activity.getWindow().getDecorView()));
    }
}
