package stream.browse;

import android.view.View;

import java.util.HashMap;

import org.jsoup.select.Elements;

/**
 * Adds one page of "article.item" results to activity.items and refreshes the grid; page 1 starts
 * the list over.
 */
class GenreContentCallback implements ResponseCallback {
    final GeneroaActivity activity;

    GenreContentCallback(GeneroaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, String source, HashMap<String, Object> requestHeaders) {
        try {
            org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(source);
            Elements articles = document.select("article.item");
            // Cleared when the page gave rows; a page past the last leaves it set, so the scroll
            // listener asks for no further page. The catch clears it if parsing throws.
            activity.isLoading = articles.size() == 0;

            if (activity.pageNumber == 1) {
                activity.items.clear(); // Only clear on first page load
            }

            for (int i = 0; i < articles.size(); i++) {
                HashMap<String, Object> map = new HashMap<>();
                String imageUrl = articles.get(i).select("div.poster img").attr("src");

                map.put("titulo", articles.get(i).select("div.data h3 a").text());
                map.put("imagem", imageUrl);
                map.put("link", articles.get(i).select("div.data h3 a").attr("href"));

                String yearText = articles.get(i).select("div.data span").text();
                // Keeps the last four characters as the year, e.g. "Out. 12, 2019" gives "2019";
                // shorter text becomes "----".
                yearText = yearText.length() >= 4 ? yearText.substring(yearText.length() - 4) : "----";
                map.put("data", yearText);

                // A row that matches neither check stays "Desconhecido", which GenreGridAdapter
                // sends as type "tv".
                String type = "Desconhecido";
                if (articles.get(i).hasClass("movies")) {
                    type = "Filme";
                } else if (articles.get(i).hasClass("tvshows")) {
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

        activity.loadingLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String url, String error) {
        // Reset, and the page that loadNextPage counted is stepped back, so a later scroll asks
        // for the failed page again.
        activity.isLoading = false;
        if (activity.pageNumber > 1) activity.pageNumber--;
        activity.showToast("Erro de conexão: " + error);
    }
}
