/*
 * Turns an HTML page into genre sections for the home screen's series recycler. Each "a.btgenre"
 * anchor becomes a map holding its text ("nome"), its href ("link"), a banner taken from a CSS
 * url(...) in its style ("imagem") and a route key ("generos"). A GenreCardAdapter built from
 * these maps then replaces the recycler's adapter. Any exception during parsing shows a short
 * toast instead, and a failed request changes nothing.
 */
package stream.browse;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class GenreCallback implements ResponseCallback {
    final HomeFragmentActivity activity;
    GenreCallback(HomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, String body, HashMap<String, Object> headers) {
        try {
            org.jsoup.nodes.Document pageDoc = org.jsoup.Jsoup.parse(body);
            ArrayList<HashMap<String, Object>> genres = new ArrayList<>();
            for (org.jsoup.nodes.Element el : pageDoc.select("a.btgenre")) {
                String nomeSection = el.text().trim();
                String linkSection = el.attr("href").trim();
                // The banner stays empty when the style has no "url(".
                String banner = "";
                String style = el.attr("style");
                if (style.contains("url(")) {
                    // Quoted or not, style "background:url('a.jpg')" gives "a.jpg". Without a
                    // closing ")" the substring call throws and the catch shows the toast.
                    banner = style.substring(style.indexOf("url(") + 4, style.indexOf(")", style.indexOf("url("))).replaceAll("[\"']", "").trim();
                }
                String categoriaRoute;
                // The link text is lowercased before matching, so case differences still find the
                // route. Five known section names map to their own route, and any other name gets
                // "simples".
                switch (nomeSection.toLowerCase()) {
                    case "cole\u00e7\u00f5es":
                        categoriaRoute = "colecoes";
                        break;
                    case "sele\u00e7\u00e3o por ano":
                        categoriaRoute = "porano";
                        break;
                    case "animes":
                        categoriaRoute = "animes";
                        break;
                    case "legendados":
                        categoriaRoute = "legendado";
                        break;
                    case "doramas":
                        categoriaRoute = "doramas";
                        break;
                    default:
                        categoriaRoute = "simples";
                        break;
                }
                HashMap<String, Object> section = new HashMap<>();
                section.put("nome", nomeSection);
                section.put("link", linkSection);
                section.put("imagem", banner);
                section.put("generos", categoriaRoute);
                genres.add(section);
            }
            // The route key of each section is compared with the activity's currentUrl string.
            ArrayList<HashMap<String, Object>> filteredGenres = new ArrayList<>();
            for (HashMap<String, Object> genre : genres) {
                if (genre.get("generos").toString().equals(activity.currentUrl)) {
                    filteredGenres.add(genre);
                }
            }
            // The adapter receives every parsed section in page order.
            activity.seriesRecycler.setAdapter(new GenreCardAdapter(activity, genres));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getContext().getApplicationContext(), "Erro ao capturar g\u00eaneros", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Failed requests leave the recycler as it was and show no message.
     */
    @Override
    public void onFailure(String url, String body) {
    }
}
