/*
 * Response callback whose success and failure handlers both do nothing, so a request sent with it
 * leaves the screen unchanged.
 */
package stream.browse;

import java.util.HashMap;

// Callback vazio
class NoOpCallback implements ResponseCallback {
		final DetailsActivity activity;

		NoOpCallback(DetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(String statusCode, String responseBody, HashMap<String, Object> responseHeaders) {
			// Ignora a resposta
		}

		@Override
		public void onFailure(String statusCode, String responseBody) {
			// Não faz nada
		}
	}
