/*
 * Walks the app screen by screen. It routes the shared HttpClient to a local StubServer, builds
 * the launcher activity and waits for its requests, then prints the texts it shows. It then builds
 * the first explicit activity that screen started, and stops when a screen starts none.
 * AppTestCase also uses settle, so both wait for network work the same way.
 */
package stream.browse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubRouting;
import stubs.StubServer;

/**
 * Starts the app in Robolectric as a device does, from the manifest's launcher activity, with the
 * stand-in servers of stubs/ up and the app's hosts routed to them. It follows the activities the
 * app starts and prints each screen it reaches: the activity and the texts it shows.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(Paths.get("stubs"));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(StubRouting.to(server.port())).build();
        // The app takes its OkHttp client from this singleton, so replacing it here sends every
        // later request through StubRouting.
        HttpClient.getInstance().client = client;
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity, and then the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so its views
            // are laid out before their texts are read.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle(client.dispatcher());
            System.out.println("== " + screen.getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            List<Intent> started = new ArrayList<>();
            // Drains every intent started during this screen so that none carries over to the next
            // round. Adding each one at index 0 reverses the order they are handed back in, which
            // leaves them in start order.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            intent = null;
            for (Intent next : started) {
                // Only an intent with a component names a class to build, so implicit intents are
                // printed and not followed.
                if (intent == null && next.getComponent() != null) {
                    intent = next;
                } else {
                    System.out.println("  (it also started " + next + ")");
                }
            }
        }
        server.stop();
    }

    /** Runs the main looper until no request is in flight and the looper has nothing left to do. */
    static void settle(Dispatcher dispatcher) throws InterruptedException {
        // Fifteen seconds caps the wait even if requests never finish.
        long end = System.currentTimeMillis() + 15_000;
        // Five quiet passes in a row are needed, with a 40 ms sleep after each, so about 200 ms
        // must pass with no call queued or running. Any busy pass sets quiet back to 0.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; Thread.sleep(40)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so nothing below it is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so that each text prints on one line.
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
