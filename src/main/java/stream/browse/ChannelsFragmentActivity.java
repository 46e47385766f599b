/*
 * Fragment that inflates its layout, binds its content layout and title text, and initializes
 * Firebase before returning the view.
 */
package stream.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseApp;

public class ChannelsFragmentActivity extends Fragment {
	
	
	private LinearLayout contentLayout;
	private TextView titleText;
	
	@Override
	public @NonNull View onCreateView(
	@NonNull LayoutInflater _inflater, 
	@Nullable ViewGroup _container, 
	@Nullable Bundle _savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; attaching here would add it twice.
		View _view = _inflater.inflate(R.layout.activity_channels, _container, false);
		initViews(_savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		setup();
		
		return _view;
	}
	
	
	private void setup() {
	}
	
	private void initViews(Bundle _savedInstanceState, View _view) {
		contentLayout = _view.findViewById(R.id.content_layout);
		titleText = _view.findViewById(R.id.titleText);
	}
	
}
