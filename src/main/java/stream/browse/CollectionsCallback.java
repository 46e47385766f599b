/*
 * Turns an HTML page into the collection grid of a ColecoesActivity. onSuccess parses the body
 * with jsoup and builds one map per "a.btgenre" anchor, holding its link, background image and
 * name. The list goes to a CollectionGridAdapter shown in two columns. If parsing fails, the only
 * effect is an error toast.
 */
package stream.browse;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class CollectionsCallback implements ResponseCallback {
    final ColecoesActivity activity;
    
    CollectionsCallback(ColecoesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(String tag, String errmsg) {}
    
    @Override
    public void onSuccess(String tag, String result, HashMap<String, Object> headers) {
        
        try {
            org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(result);

            ArrayList<HashMap<String, Object>> arr = new ArrayList<>();

            for (org.jsoup.nodes.Element element : doc.select("a.btgenre")) {
                String link = element.attr("href").trim();
                String style = element.attr("style");
                String img = "";
                if (style.contains("url(")) {
                    // Takes the text between "url(" and the next ")" in the inline style, then
                    // strips quotes. For example, style "background-image: url('a.jpg')" gives
                    // a.jpg. If "url(" has no closing ")", indexOf returns -1 and substring
                    // throws, which the outer catch turns into the error toast.
                    img = style.substring(style.indexOf("url(") + 4, style.indexOf(")", style.indexOf("url("))).replaceAll("[\"']", "").trim();
                }

                String nome = "";
                org.jsoup.nodes.Element xxxElement = element.selectFirst("xxx");
                // An anchor without a matching child element gets an empty name and is still added
                // to the list.
                if (xxxElement != null) nome = xxxElement.text().trim();

                HashMap<String, Object> map = new HashMap<>();
                map.put("link", link);
                map.put("imagem", img);
                map.put("nome", nome);
                arr.add(map);
            }

            activity.gridView.setAdapter(new CollectionGridAdapter(activity, arr));
            activity.gridView.setNumColumns(2);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Erro ao capturar coleções", Toast.LENGTH_SHORT).show();
        }
        // These run after both the success path and the caught error, so the loading layout is
        // hidden once any response body has been handled.
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
