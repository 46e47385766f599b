/*
 * Click listener that asks the details screen to share a fixed promotional message pointing to the
 * app's download page.
 */
package stream.browse;

import android.view.View;

class DownloadPromptListener implements View.OnClickListener {
	final DetailsActivity activity;
	DownloadPromptListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareText("Baixa o Stream+ Lite no site oficial https://app-download.example/");
	}
}
