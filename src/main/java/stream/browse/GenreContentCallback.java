package stream.browse;

import android.view.View;

import java.util.HashMap;

import unnamed.fk;

/**
 * Adds one page of "article.item" results to activity.items and refreshes the grid; page 1 starts
 * the list over.
 */
class GenreContentCallback implements RequestListener {
    final GeneroaActivity activity;

    GenreContentCallback(GeneroaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, String source, HashMap<String, Object> requestHeaders) {
        // Cleared first so the scroll listener can ask for another page even if parsing throws.
        activity.isLoading = false;
        try {
            unnamed.x document = unnamed.h.a(source);
            fk articles = document.e("article.item");

            if (activity.pageNumber == 1) {
                activity.items.clear(); // Only clear on first page load
            }

            for (int i = 0; i < articles.size(); i++) {
                HashMap<String, Object> map = new HashMap<>();
                String imageUrl = articles.get(i).e("div.poster img").a("src");

                map.put("titulo", articles.get(i).e("div.data h3 a").b());
                map.put("imagem", imageUrl);
                map.put("link", articles.get(i).e("div.data h3 a").a("href"));

                String yearText = articles.get(i).e("div.data span").b();
                // Keeps the last four characters as the year, e.g. "Out. 12, 2019" gives "2019";
                // shorter text becomes "----".
                yearText = yearText.length() >= 4 ? yearText.substring(yearText.length() - 4) : "----";
                map.put("data", yearText);

                // A row that matches neither check stays "Desconhecido", which GenreGridAdapter
                // sends as type "tv".
                String type = "Desconhecido";
                if (articles.get(i).g("movies")) {
                    type = "Filme";
                } else if (articles.get(i).g("tvshows")) {
                    type = "Série";
                }
                map.put("tipo", type);

                activity.items.add(map);
            }

            // The adapter wraps activity.items itself, so later pages only notify. A new list put
            // in activity.items would not reach an existing adapter.
            GenreGridAdapter adapter = (GenreGridAdapter) activity.gridView.getAdapter();
            if (adapter == null) {
                adapter = new GenreGridAdapter(activity, activity.items);
                activity.gridView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Checked after the append, so it fires only when no page so far gave any rows.
            if (activity.items.size() == 0) {
                activity.showToast("Nenhum conteúdo encontrado");
            }
        } catch (Exception e) {
            activity.showToast("Erro ao carregar dados");
            activity.isLoading = false;
        }

        activity.resultsLayout.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String url, String error) {
        // Reset so a later scroll can try again.
        activity.isLoading = false;
        activity.showToast("Erro de conexão: " + error);
    }
}
