package stream.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Map;

/**
 * Crash screen that shows the stack trace passed in the "error" extra.
 */
public class DebugActivity extends Activity {
	
	private static final Map<String, String> ERROR_MESSAGES =new ErrorMessages();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String stacktrace;
		
		Intent intent = getIntent();
		if (intent != null) {
			stacktrace = intent.getStringExtra("error");
		} else {
			stacktrace = "";
		}
		
		
		String message = "";
		
		if (!stacktrace.isEmpty()) {
			
			String[] lines = stacktrace.split("\n");
			// The first line is the exception type, with any message after a colon. The type is
			// the lookup key; if no message is mapped, the first line itself is shown.
			String exceptionType = lines[0].split(":")[0];
			
			if (ERROR_MESSAGES.containsKey(exceptionType)) {
				message = ERROR_MESSAGES.get(exceptionType);
			} else {
				message = lines[0] + "\n";
			}
			
			
			if (!message.isEmpty())
			builder.append(message);
			
			// Starts at index 1: the first line is shown above as its mapped message or as itself,
			// then the frames.
			for (int i = 1; i < lines.length; ++i) {
				builder.append(lines[i]);
				builder.append("\n");
			}
			
		} else {
			builder.append("No error message available.");
		}
		
		
		setTitle(getTitle() + " Crashed");
		
		TextView textView = new TextView(this);
		textView.setText(builder);
		textView.setTextIsSelectable(true);
		
		HorizontalScrollView hScrollView = new HorizontalScrollView(this);
		ScrollView vScrollView = new ScrollView(this);
		// Nested scroll views let long frames scroll sideways and long traces scroll down.
		hScrollView.addView(vScrollView);
		vScrollView.addView(textView);
		setContentView(hScrollView);
	}
}
