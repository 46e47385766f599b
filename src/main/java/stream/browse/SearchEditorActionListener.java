/*
 * Makes the keyboard's search action behave like a click on the activity's logo image. Returning
 * true consumes that action, while every other action returns false so the default editor handling
 * still runs.
 */
package stream.browse;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final ExplreFragmentActivity activity;

	SearchEditorActionListener(ExplreFragmentActivity activity) {
		this.activity = activity;
	}

	@Override public boolean onEditorAction(TextView _view, int _actionId, KeyEvent _event) {
		if (_actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.logoImage.performClick();
			return true;
		}
		return false;
	}
}
