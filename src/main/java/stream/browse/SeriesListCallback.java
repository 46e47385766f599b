/*
 * Parses an HTML listing page into one map per article.item element, appends each map to the
 * activity's lancamentos list, and then shows that list in trailersRecycler through a new
 * PosterAdapter. Parse errors are reported through ConnectionUtils.showMessage, and onFailure does
 * nothing.
 */
package stream.browse;

import java.util.HashMap;

class SeriesListCallback implements ResponseCallback {
    final HomeFragmentActivity activity;
    SeriesListCallback(HomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, String body, HashMap<String, Object> headers) {
        try {
            org.jsoup.nodes.Document pageDoc = org.jsoup.Jsoup.parse(body);
            for (org.jsoup.nodes.Element element : pageDoc.select("article.item")) {
                HashMap<String, Object> item = new HashMap<>();
                // Every field starts empty, so a missing sub-element leaves an empty string rather
                // than null in the map.
                String imagem = "", tipo = "", rating = "", id = "", titulo = "", link = "", data = "";
                // Strips the prefix from the element id, e.g. "post-1234" becomes "1234"; with no
                // id attribute jsoup returns an empty string.
                id = element.attr("id").replace("post-", "");
                org.jsoup.nodes.Element img = element.selectFirst("div.poster img");
                if (img != null) {
                    imagem = img.attr("src");
                }
                org.jsoup.nodes.Element ratingNode = element.selectFirst("div.rating");
                if (ratingNode != null) {
                    rating = ratingNode.text();
                }
                org.jsoup.nodes.Element linkEl = element.selectFirst("div.poster a");
                if (linkEl != null) {
                    link = linkEl.attr("href");
                }
                org.jsoup.nodes.Element tituloNode = element.selectFirst("div.data h3 a");
                if (tituloNode != null) {
                    titulo = tituloNode.text();
                }
                org.jsoup.nodes.Element dataNode = element.selectFirst("div.data span");
                if (dataNode != null) {
                    data = dataNode.text();
                }
                // The type comes only from the link path: "/trailer-m/" gives Filme, "/trailer-s/"
                // gives Série, and anything else, including an empty link, gives Desconhecido.
                tipo = link.contains("/trailer-m/") ? "Filme" : link.contains("/trailer-s/") ? "S\u00e9rie" : "Desconhecido";
                item.put("id", id);
                item.put("imagem", imagem);
                item.put("rating", rating);
                item.put("titulo", titulo);
                item.put("data", data);
                item.put("link", link);
                item.put("tipo", tipo);
                // The list is not cleared first, so maps from earlier responses stay in it.
                activity.lancamentos.add(item);
            }
            activity.trailersRecycler.setAdapter(new PosterAdapter(activity, activity.lancamentos));
        } catch (Exception e) {
            ConnectionUtils.showMessage(activity.getContext().getApplicationContext(), "Erro ao ler os dados: " + e.toString());
        }
    }

    @Override
    public void onFailure(String url, String body) {
    }
}
