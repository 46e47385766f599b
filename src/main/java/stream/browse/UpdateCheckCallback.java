/*
 * First step of ShaActivity's startup check. It parses a JSON object with "version" and
 * "download_url" and compares the version with the installed versionName of package stream.browse.
 * If they differ, it opens UpdateActivity with the download link and finishes ShaActivity. Whether
 * or not an update was found, it then sends the second request through activity.secondRequester.
 */
package stream.browse;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.util.HashMap;

class UpdateCheckCallback implements ResponseCallback {
    final ShaActivity activity;
    
    UpdateCheckCallback(ShaActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(String tag, String errmsg) {}
    
    @Override
    public void onSuccess(String tag, String result, HashMap<String, Object> headers) {
        
        try {
            final HashMap<String, Object> responseMap =
                    new Gson().fromJson(result,
                            new UpdateTypeToken(UpdateCheckCallback.this).getType());

            // A missing key makes get return null, and toString then throws. That, and any parse
            // or package lookup error, is only logged, so the update check is skipped.
            String ver  = responseMap.get("version").toString();
            String apk  = responseMap.get("download_url").toString();
            String installedVersion = activity.getPackageManager()
                    .getPackageInfo("stream.browse",
                            PackageManager.GET_ACTIVITIES)
                    .versionName;

            // Any mismatch counts, not only a newer remote version. For example, installed "1.2"
            // against remote "1.1" still opens UpdateActivity.
            if (!installedVersion.equals(ver)) {
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), UpdateActivity.class);
                intent.putExtra("apk", apk);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        /* segunda etapa = consulta “ver.json” */
        activity.secondRequester.send(
                "GET",
                "https://raw.githubusercontent.com/example-user/example-repo/main/ver.json",
                "A",
                activity.secondCallback);
    }
}
