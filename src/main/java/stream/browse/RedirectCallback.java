/*
 * Routes ShaActivity after a startup status request. An empty body, a body that cannot be read as
 * a JSON object, or an "estado" value other than "on" leads to MainActivity; "on" leads to
 * ManutecActivity. On every success path, ShaActivity finishes after starting the next screen. A
 * failed request leaves it where it is.
 */
package stream.browse;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.HashMap;

class RedirectCallback implements ResponseCallback {
    final ShaActivity activity;
    
    RedirectCallback(ShaActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(String tag, String errmsg) {}
    
    @Override
    public void onSuccess(String tag, String result, HashMap<String, Object> headers) {
        if (result == null || result.isEmpty()) {
            Intent destino = new Intent(activity.getApplicationContext(),
                    MainActivity.class);
            destino.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(destino);
            activity.finish();
        } else {
            try {
                final HashMap<String, Object> respMap
                        = new Gson().fromJson(result, new RedirectTypeToken(RedirectCallback.this).getType());

                // A missing or null "estado" counts as "off". Gson reads a bare true as a Boolean,
                // so only the string "on" matches. For example, {"estado":"on"} opens
                // ManutecActivity, while {"estado":true} opens MainActivity.
                String resultado = (respMap.get("estado") != null)
                        ? respMap.get("estado").toString() : "off";

                Intent destino = resultado.equals("on")
                        ? new Intent(activity.getApplicationContext(), ManutecActivity.class)
                        : new Intent(activity.getApplicationContext(), MainActivity.class);

                destino.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(destino);
                activity.finish();

            } catch (Exception ex) {
                // Parse errors fall back to MainActivity, the same as an empty body. A body of
                // just null parses to a null map, whose get call throws and also lands here.
                ex.printStackTrace();
                Intent destino = new Intent(activity.getApplicationContext(), MainActivity.class);
                destino.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(destino);
                activity.finish();
            }
        }
    }
}
