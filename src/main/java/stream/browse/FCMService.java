/*
 * Turns Firebase data messages into notifications. onMessageReceived reads title, body, image and
 * url from the payload and classifies the url as "m", "tv" or "unknown" by substring.
 * showNotification builds a DetailsActivity intent carrying those values for "m" and "tv", or a
 * browser view intent otherwise. It wraps that intent in a PendingIntent, makes sure the channel
 * exists and builds the notification. It then hands the builder, manager and message to
 * PosterNotificationTask along with the image URL.
 */
package stream.browse;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMService extends FirebaseMessagingService {
	
	/**
	 * The notification is not posted here; PosterNotificationTask receives the builder and manager
	 * for that.
	 */
	private void showNotification(String title, String message, String imageUrl, String link, String type) {
		Context context = getApplicationContext();
		
		Intent intent;
		if ("m".equals(type) || "tv".equals(type)) {
			// Sử dụng DetailsActivity nếu type là "m" hoặc "tv"
			intent = new Intent(context, DetailsActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("message", message);
			intent.putExtra("image", imageUrl);
			// DetailsActivity reads this "link" extra when it loads, and fetches it twice.
			intent.putExtra("link", link);
			intent.putExtra("type", type);
		} else {
			// Mở link bằng trình duyệt
			intent = new Intent(Intent.ACTION_VIEW);
			// With a null link the intent keeps ACTION_VIEW but has no data.
			if (link != null) intent.setData(Uri.parse(link));
		}
		
		PendingIntent pendingIntent;
		if ("m".equals(type) || "tv".equals(type)) {
			// Dùng TaskStackBuilder nếu mở DetailsActivity
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addParentStack(MainActivity.class);
			stackBuilder.addNextIntent(intent);
			// Details intents differ only in their extras, which PendingIntent matching ignores.
			// With request code 0 and FLAG_UPDATE_CURRENT, each new one therefore updates the
			// extras of any earlier one still pending. FLAG_IMMUTABLE is required for apps
			// targeting Android 12 and later.
			pendingIntent = stackBuilder.getPendingIntent(
			0,
			PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
			);
		} else {
			// Dùng PendingIntent đơn giản nếu mở trình duyệt
			pendingIntent = PendingIntent.getActivity(
			context,
			0,
			intent,
			PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
			);
		}
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Channels exist only from Android O onward. Creating an existing "fcm_channel" again
		// doesn't reset settings the user has already changed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel("fcm_channel", "FCM Notifications",
			NotificationManager.IMPORTANCE_HIGH);
			channel.setDescription("Stream Lite");	channel.enableLights(true);
			channel.setLightColor(Color.MAGENTA);
			channel.enableVibration(true);
			notificationManager.createNotificationChannel(channel);
		}
		
		// Older devices ignore the channel id; there, the priority set below controls how
		// prominently the notification shows.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "fcm_channel")
		.setSmallIcon(R.drawable.logo)
		.setAutoCancel(true)
		.setContentTitle(title)
		.setContentText(message)
		.setColor(Color.parseColor("#FF6200EE"))
		.setContentIntent(pendingIntent)
		.setStyle(new NotificationCompat.BigTextStyle().bigText(message)) // Hiển thị đầy đủ văn bản
		.setPriority(NotificationCompat.PRIORITY_HIGH)
		.setColorized(true)
		.setCategory(NotificationCompat.CATEGORY_MESSAGE)
		.setVibrate(new long[]{0, 250, 250, 250})
		.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

		
		// Load image and show notification
		new PosterNotificationTask(context, builder, notificationManager, message).execute(imageUrl);
	}
	
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Messages with no data payload produce no notification from this method.
		if (remoteMessage.getData().size() > 0) {
			final String title = remoteMessage.getData().get("title");
			final String message = remoteMessage.getData().get("body");
			final String imageUrl = remoteMessage.getData().get("image");
			final String link = remoteMessage.getData().get("url");
			
			// Xác định type dựa trên link
			String type;
			// A missing url gives "unknown", which routes the tap to a browser intent with no data.
			if (link != null) {
				// "/trailer-m" is checked first, so a link containing both substrings is treated
				// as "m".
				if (link.contains("/trailer-m")) {
					type = "m";
				} else if (link.contains("/trailer-s")) {
					type = "tv";
				} else {
					type = "unknown";
				}
			} else {
				type = "unknown";
			}
			
			showNotification(title, message, imageUrl, link, type);
		}
	}
	
	
}
