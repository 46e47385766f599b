/*
 * Downloads a poster image off the main thread, then posts a notification built from the given
 * builder. When the image decodes, the notification gets a big-picture style with the summary
 * text. When the URL is null or empty, or the download or decode fails, the plain builder is
 * posted. The URL is the first argument given to execute.
 */
package stream.browse;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.URL;

class PosterNotificationTask extends AsyncTask{


    private final NotificationManager notificationManager;
    private final NotificationCompat.Builder notificationBuilder;
    private final String summaryText;
    public PosterNotificationTask(Context context, NotificationCompat.Builder notificationBuilder,NotificationManager notificationManager, String summaryText) {
        this.notificationBuilder = notificationBuilder;
        this.notificationManager = notificationManager;
        this.summaryText = summaryText;
    }



    @Override
    protected Object doInBackground(Object[] objects) {
        // The raw execute(imageUrl) hands an Object[]; only its first element, a String, is read.
        String url = (String) objects[0];
        // A null or empty URL skips the network and leads to the plain notification.
        if((url == null)||(url.isEmpty())){
            return null;
        }
        // try-with-resources closes the stream even when decoding throws; decodeStream returns
        // null for data it cannot decode.
        try (InputStream inputStream = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        this.showNotification((Bitmap)o);
    }

    protected void showNotification(Bitmap posterBitmap) {
        if(posterBitmap != null){
            // bigLargeIcon(null) drops the large icon while the picture is shown expanded.
            this.notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(posterBitmap).bigLargeIcon(null).setSummaryText(this.summaryText));
        }
        // The current time cast to int serves as the notification id, so successive posts normally
        // add new notifications instead of replacing the last one.
        this.notificationManager.notify((int) System.currentTimeMillis(),this.notificationBuilder.build());
    }
}
