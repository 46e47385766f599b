/*
 * Result contract for HttpRequest.send. onSuccess receives the tag, the trimmed body and a header
 * map; onFailure receives the tag and an error message.
 */
package stream.browse;

import java.util.HashMap;

public interface ResponseCallback {
    void onSuccess(String tag, String body, HashMap<String, Object> headers);
    void onFailure(String tag, String error);
}
