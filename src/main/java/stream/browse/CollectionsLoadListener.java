/*
 * Turns a fetched HTML page into the collection list shown by LegendadosActivity. onSuccess parses
 * the response with Jsoup and builds one map per "a.btgenre" anchor. Each map holds the anchor's
 * href as "link", the image taken from its inline style as "imagem" and a name as "nome". It then
 * installs a new CollectionsAdapter on the activity's listView, and after either outcome it
 * updates the activity's three layouts.
 */
package stream.browse;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class CollectionsLoadListener implements ResponseCallback {
    final LegendadosActivity activity;

    CollectionsLoadListener(final LegendadosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, String htmlResponse, HashMap<String, Object> headers) {
        try {
            org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(htmlResponse);
            ArrayList<HashMap<String, Object>> collections = new ArrayList<>();
            // Anchors come in document order, so the list keeps the page's order. A page with no
            // match gives an empty list and an empty ListView.
            for (org.jsoup.nodes.Element anchor : document.select("a.btgenre")) {
                // Jsoup's attr returns an empty string, not null, when the attribute is absent, so
                // every item gets a link value.
                String hrefValue = anchor.attr("href").trim();
                String styleValue = anchor.attr("style");
                // Takes the text between "url(" and the next ")" without its quotes, e.g.
                // "background:url('a.jpg')" or url(a.jpg) gives "a.jpg". A style without "url("
                // gives an empty image.
                String imageUrl = styleValue.contains("url(") ? styleValue.substring(styleValue.indexOf("url(") + 4, styleValue.indexOf(")", styleValue.indexOf("url("))).replaceAll("[\"']", "").trim() : "";
                org.jsoup.nodes.Element nameElement = anchor.selectFirst("xxx");
                // When no matching child exists, the name is empty text rather than null, so
                // toString in the adapter still works.
                String nameText = nameElement != null ? nameElement.text().trim() : "";
                HashMap<String, Object> item = new HashMap<>();
                item.put("link", hrefValue);
                item.put("imagem", imageUrl);
                item.put("nome", nameText);
                collections.add(item);
            }
            // A new adapter replaces any previous one, so loading again replaces the list instead
            // of appending to it.
            this.activity.listView.setAdapter(new CollectionsAdapter(this.activity, collections));
            ((BaseAdapter) this.activity.listView.getAdapter()).notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are logged and reported to the user as a short toast.
            Toast.makeText(this.activity.getApplicationContext(), "Erro ao capturar coleções", Toast.LENGTH_SHORT).show();
        }
        // Runs after both outcomes, showing contentLayout and emptyLayout and hiding loadingLayout.
        this.activity.contentLayout.setVisibility(View.VISIBLE);
        this.activity.emptyLayout.setVisibility(View.VISIBLE);
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String url, String errorResponse) {
    }
}
