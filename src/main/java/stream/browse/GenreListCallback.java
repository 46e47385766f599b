/*
 * Turns a fetched HTML page into genre cards for the favorites fragment. Each "a.btgenre" link
 * gives a name, a trimmed href, an image path pulled from its inline style, and a kind chosen from
 * its lowercased name. FavoritesClickListener later uses that kind to route taps. The full list
 * goes to the fragment's grid in a new FavoritesAdapter, and a parse error shows a toast. Either
 * way, the loading layout is then hidden and the genres layout shown.
 */
package stream.browse;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class GenreListCallback implements ResponseCallback {
    final FavoritesFragmentActivity activity;
    
    GenreListCallback(FavoritesFragmentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String url, String source, HashMap<String, Object> requestHeaders) {
        try {
            org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(source);
            
            ArrayList<HashMap<String, Object>> genreList = new ArrayList<>();
            for (org.jsoup.nodes.Element genreElement : document.select("a.btgenre")) {
                String genreName = genreElement.text().trim();
                String genreUrl = genreElement.attr("href").trim();
                // Stays empty when the style has no "url(", so such cards get an empty image URL.
                String genreImage = "";
                String style = genreElement.attr("style");
                if (style.contains("url(")) {
                    // Takes the text between "url(" and the next ")" without its quotes, e.g.
                    // "background: url('/img/a.jpg')", url("/img/a.jpg") or url(/img/a.jpg) give
                    // "/img/a.jpg".
                    genreImage = style.substring(style.indexOf("url(") + 4, style.indexOf(")", style.indexOf("url("))).replaceAll("[\"']", "").trim();
                }
                
                String genreType;
                // Only whole lowercased names match, e.g. "Animes" gives "animes" while "Animes
                // Dublados" falls through to "simples".
                switch (genreName.toLowerCase()) {
                    case "animes":
                        genreType = "animes";
                        break;
                    case "coleções":
                        genreType = "colecoes";
                        break;
                    case "legendados":
                        genreType = "legendado";
                        break;
                    // The name must equal "seleção por ano" after lowercasing, accents and spaces
                    // included.
                    case "seleção por ano":
                        genreType = "porano";
                        break;
                    case "doramas":
                        genreType = "doramas";
                        break;
                    default:
                        genreType = "simples";
                        break;
                }
                
                HashMap<String, Object> genreMap = new HashMap<>();
                genreMap.put("nome", genreName);
                genreMap.put("link", genreUrl);
                genreMap.put("imagem", genreImage);
                genreMap.put("generos", genreType);
                
                genreList.add(genreMap);
            }

            ArrayList<HashMap<String, Object>> filteredList = new ArrayList<>();
            for (HashMap<String, Object> item : genreList) {
                if (item.get("generos").toString().equals(activity.baseUrl)) {
                    filteredList.add(item);
                }
            }
            
            // Two columns; each successful load replaces the grid's adapter rather than updating
            // the old one.
            activity.gridView.setNumColumns(2);
            activity.gridView.setColumnWidth(2);
            activity.gridView.setAdapter(new FavoritesAdapter(activity, genreList));


        } catch (Exception e) {
            // A failure anywhere in parsing drops all genres from this response; the grid keeps
            // whatever adapter it had.
            e.printStackTrace();
            Toast.makeText(activity.getContext().getApplicationContext(), "Erro ao capturar gêneros", Toast.LENGTH_SHORT).show();
        }

        // Runs after the try and the catch alike, so the loading layout is hidden even when
        // parsing failed.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.genresLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String url, String message) {}
}
