/*
 * Tests the launch screen ShaActivity, which reads the answers for config/app.json and
 * config/ver.json, opens the main, update or maintenance screen, and then finishes. Each test
 * replaces one answer through server.setFile before launching. The default answers must therefore
 * mean the same version and maintenance off, as the first test shows. Started screens are read
 * back in order with started or nextStarted, and toasts through ShadowToast.
 */
package stream.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/** The launcher: version check, maintenance check, topic subscription and notification permission. */
public class LaunchTest extends AppTestCase {

    /**
     * Starts ShaActivity through the shared start helper. Callers read the started screens right
     * after it returns, without calling settle.
     */
    private ShaActivity launch() throws InterruptedException {
        return start(ShaActivity.class, intent(ShaActivity.class));
    }

    @Test
    public void sameVersionAndMaintenanceOffOpensMainScreen() throws Exception {
        // This test uses Robolectric directly instead of launch(). That keeps the controller, so
        // it can replay pause and resume and read the permission request before anything settles.
        ActivityController<ShaActivity> launch = Robolectric.buildActivity(ShaActivity.class, intent(ShaActivity.class)).setup();
        ShaActivity activity = launch.get();
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        launch.pause().resume();   // as the permission dialog does: no second request
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        // MainActivity only shows up in started() after this settle.
        settle();
        assertEquals(List.of("MainActivity"), started());
        assertTrue(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherVersionOpensUpdateScreenWithTheDownloadLink() throws Exception {
        server.setFile("config/app.json", "{\"version\":\"2.0\",\"download_url\":\"https://app-download.example/app.apk\"}");
        ShaActivity activity = launch();
        // The main screen is started first and the update screen second, so the two intents are
        // taken in that order.
        Intent main = nextStarted();
        Intent update = nextStarted();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("https://app-download.example/app.apk", update.getStringExtra("apk"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void maintenanceOnOpensMaintenanceScreen() throws Exception {
        server.setFile("config/ver.json", "{\"estado\":\"on\"}");
        launch();
        assertEquals(List.of("ManutecActivity"), started());
    }

    @Test
    public void emptyOrUnreadableMaintenanceAnswerOpensMainScreen() throws Exception {
        // An empty body and text that is not JSON must both count as maintenance off. The answer
        // is passed as the assertion message, so a failure names which case broke.
        for (String answer : new String[] {"", "not json"}) {
            server.setFile("config/ver.json", answer);
            launch();
            assertEquals(answer, List.of("MainActivity"), started());
        }
    }

    @Test
    public void unreadableVersionAnswerStillChecksMaintenance() throws Exception {
        // A version answer that is not JSON must not stop the launcher from going on to read
        // ver.json.
        server.setFile("config/app.json", "<html>");
        server.setFile("config/ver.json", "{\"estado\":\"on\"}");
        launch();
        assertEquals(List.of("ManutecActivity"), started());
    }

    @Test
    public void offlineShowsNoConnectionMessage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the launcher sees no connection and must show the toast
        // instead of opening a screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertEquals("No Internet Connection...", ShadowToast.getTextOfLatestToast());
    }
}
