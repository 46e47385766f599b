/*
 * Tests FCMService, which builds a notification from a message's data. The data gives a title, a
 * body, an image shown as a picture when it loads, and a url that decides whether a tap opens
 * DetailsActivity or a VIEW intent. receive() builds the message and hands it to a service created
 * by Robolectric. It then waits up to five seconds for a notification to be posted, and returns
 * the first one or null.
 */
package stream.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** FCMService turns a data message into a notification that opens details or a browser. */
public class PushNotificationTest extends AppTestCase {

    private Notification receive(String url, String image) throws InterruptedException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteMessage.Builder message = new RemoteMessage.Builder("news@fcm.googleapis.com");
        // title, body and image are added together, and only when image is non-null. Passing null
        // for both image and url gives a message with no data at all.
        if (image != null) {
            message.addData("title", "Novo título").addData("body", "Chegou um título novo ao catálogo").addData("image", image);
        }
        if (url != null) {
            message.addData("url", url);
        }
        Robolectric.setupService(FCMService.class).onMessageReceived(message.build());
        // Sleeps 20 ms and calls idle between checks until a notification appears or 5000 ms pass.
        // If none appears, the list stays empty and receive returns null.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && shadowOf(manager).getAllNotifications().isEmpty(); Thread.sleep(20)) {
            idle();
        }
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        return posted.isEmpty() ? null : posted.get(0);
    }

    private static Intent opened(Notification notification) {
        // Takes the last saved intent of the content intent, which is the one started on top when
        // there are several.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void filmMessagePostsNotificationWithPictureThatOpensDetails() throws Exception {
        // A file URI to a PNG in the project gives a picture that loads without the network.
        String poster = new File("src/main/res/mipmap/ic_home.png").toURI().toString();
        Notification notification = receive("https://media-catalog.example/trailer-m/o-farol-do-norte/", poster);
        assertEquals("fcm_channel", notification.getChannelId());
        assertEquals(R.drawable.logo, notification.getSmallIcon().getResId());
        assertEquals("Novo título", notification.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertNotNull(notification.extras.get(NotificationCompat.EXTRA_PICTURE));
        Intent details = opened(notification);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("m", details.getStringExtra("type"));
        assertEquals("https://media-catalog.example/trailer-m/o-farol-do-norte/", details.getStringExtra("link"));
    }

    @Test
    public void seriesPlainAndMissingLinksOpenTheirScreens() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty image string still adds the title and body, so these messages do post a
        // notification.
        Intent series = opened(receive("https://media-catalog.example/trailer-s/lua-de-inverno/", ""));
        assertEquals("tv", series.getStringExtra("type"));
        // Notifications are cleared between messages, so receive's first posted notification is
        // always the new one.
        manager.cancelAll();
        Intent plain = opened(receive("https://downloads.example/novidades", ""));
        assertEquals(Intent.ACTION_VIEW, plain.getAction());
        assertEquals("https://downloads.example/novidades", plain.getDataString());
        manager.cancelAll();
        Notification noLink = receive(null, "");
        // Exactly one notification is posted even though the url is missing.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("Novo título", noLink.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals(Intent.ACTION_VIEW, opened(noLink).getAction());
        // Without a url, a tap still opens a VIEW intent, but one with no data.
        assertNull(opened(noLink).getData());
    }

    @Test
    public void failedPictureStillPostsBigTextAndEmptyMessagePostsNothing() throws Exception {
        // The image points to a missing path on server, so the picture fails to load. The
        // notification must still be posted, with the body as big text and no picture.
        Notification notification = receive("https://media-catalog.example/trailer-m/o-farol-do-norte/",
                "http://127.0.0.1:" + server.port() + "/missing.jpg");
        assertEquals("Chegou um título novo ao catálogo", notification.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString());
        assertFalse(notification.extras.containsKey(NotificationCompat.EXTRA_PICTURE));
        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // A message with no data posts nothing within the wait, so receive returns null.
        assertNull(receive(null, null));
    }
}
