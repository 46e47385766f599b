/*
 * Sends a search request each time the text changes and the field is non-empty. The current text
 * is stored in activity.query and the request is tagged "r" for activity.loaderCallback. Clearing
 * the field sends nothing, so the last results stay.
 */
package stream.browse;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final ExplreFragmentActivity activity;

	SearchTextWatcher(ExplreFragmentActivity activity) {
		this.activity = activity;
	}

	@Override public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
		_param1.toString();

		// The check reads the field itself rather than the changed text passed in.
		if (!activity.searchInput.getText().toString().equals("")) {
			activity.query = activity.searchInput.getText().toString();
			// One GET per change, carrying the full current text, encoded for the query string.
			activity.httpLoader.send("GET", "https://catalog.example/?s=".concat(Uri.encode(activity.query)), "r", activity.loaderCallback);
		}
	}

	@Override public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {}
	@Override public void afterTextChanged(Editable _param1) {}
}
