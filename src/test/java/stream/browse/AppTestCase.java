/*
 * The base for the screen tests. Before each test it starts a StubServer and swaps the app's
 * shared OkHttp client for one routed to it, and after each test it stops the server. Subclasses
 * start screens with start, which waits through settle, and inspect them with texts and started. A
 * test that adds interceptors should build on the client field so the routing stays in place.
 */
package stream.browse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubRouting;
import stubs.StubServer;

/** Runs the app in Robolectric against the stand-in servers of stubs/, its hosts routed to them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;
    /**
     * The routed client, which tests extend with newBuilder when they need to rewrite or fail
     * responses.
     */
    protected OkHttpClient client;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(Paths.get("stubs"));
        client = new OkHttpClient.Builder().addInterceptor(StubRouting.to(server.port())).build();
        // JUnit runs this before any subclass @Before method, so a subclass can build on client
        // there.
        HttpClient.getInstance().client = client;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until no request is in flight and nothing is left to do. */
    protected void settle() throws InterruptedException {
        AppStart.settle(client.dispatcher());
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        // setup() brings the activity to resumed and visible, and settle then lets its requests
        // and their callbacks finish.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    protected Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app's activities started since the last call, in the order they were started. */
    protected List<String> started() {
        List<String> out = new ArrayList<>();
        for (Intent i; (i = nextStarted()) != null; ) {
            // Implicit intents are drained but not listed.
            if (i.getComponent() != null) {
                // For classes in the app package getShortClassName has a leading dot, e.g.
                // ".DetailsActivity", and the replace turns it into DetailsActivity.
                out.add(0, i.getComponent().getShortClassName().replace(".", ""));
            }
        }
        return out;
    }

    /** The texts of the shown TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Each view is tested for isShown on its own, but the walk still enters hidden groups;
        // their children are not shown either, so they add nothing.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    protected static void idle() {
        // Runs only the work already due on the main looper, and unlike settle it does not wait
        // for requests.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
