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
                        unnamed.x doc = unnamed.h.a(result);

                        ArrayList<HashMap<String, Object>> arr = new ArrayList<>();

                        for (unnamed.ac element : doc.e("a.btgenre")) {
                            String link = element.c("href").trim();
                            String style = element.c("style");
                            String img = "";
                            if (style.contains("url(")) {
                                img = style.substring(style.indexOf("url('") + 5, style.indexOf("')")).trim();
                            }

                            String nome = "";
                            unnamed.ac xxxElement = element.f("xxx");
                            if (xxxElement != null) nome = xxxElement.C().trim();

                            HashMap<String, Object> map = new HashMap<>();
                            map.put("link", link);
                            map.put("imagem", img);
                            map.put("nome", nome);
                            arr.add(map);
                        }

                        activity.gridView.setAdapter(new CollectionsAdapter2(activity, arr));
                        activity.gridView.setNumColumns(2);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity.getApplicationContext(), "Erro ao capturar coleções", Toast.LENGTH_SHORT).show();
                    }
                    activity.contentLayout.setVisibility(View.VISIBLE);
                activity.headerLayout.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.GONE);
    }
}
