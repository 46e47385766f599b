package stream.browse;

import java.util.HashMap;

/**
 * Appends each "article.item" on the page to activity.lancamentos and shows the list in
 * trailersRecycler.
 */
class SeriesListCallback implements ResponseCallback {
    final HomeFragmentActivity activity;
    SeriesListCallback(HomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, String body, HashMap<String, Object> headers) {
        try {
            unnamed.x pageDoc = unnamed.h.a(body);
            for (unnamed.ac element : pageDoc.e("article.item")) {
                HashMap<String, Object> item = new HashMap<>();
                // Every field starts as "", so a node that is absent leaves that field as an empty
                // string for the adapters' toString calls.
                String imagem = "", tipo = "", rating = "", id = "", titulo = "", link = "", data = "";
                // For example, id "post-42" becomes "42".
                id = element.c("id").replace("post-", "");
                unnamed.ac img = element.f("div.poster img");
                if (img != null) {
                    imagem = img.c("src");
                }
                unnamed.ac ratingNode = element.f("div.rating");
                if (ratingNode != null) {
                    rating = ratingNode.C();
                }
                unnamed.ac linkEl = element.f("div.poster a");
                if (linkEl != null) {
                    link = linkEl.c("href");
                }
                unnamed.ac tituloNode = element.f("div.data h3 a");
                if (tituloNode != null) {
                    titulo = tituloNode.C();
                }
                unnamed.ac dataNode = element.f("div.data span");
                if (dataNode != null) {
                    data = dataNode.C();
                }
                // Only the link path decides the type, and an empty link gives "Desconhecido".
                tipo = link.contains("/trailer-m/") ? "Filme" : link.contains("/trailer-s/") ? "S\u00e9rie" : "Desconhecido";
                item.put("id", id);
                item.put("imagem", imagem);
                item.put("rating", rating);
                item.put("titulo", titulo);
                item.put("data", data);
                item.put("link", link);
                item.put("tipo", tipo);
                // Appends to the shared list, so entries from earlier responses stay.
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
