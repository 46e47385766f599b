/*
 * Tests the Search and Genres tabs of MainActivity. tab() starts the activity, clicks a header tab
 * and returns that tab's fragment. The search test also puts an interceptor on the shared
 * HttpClient to record every search term sent. Results are checked through the texts the list
 * shows and the intents started when a card's image is tapped.
 */
package stream.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/** The main screen's Search tab (page 1) and Genres tab (page 2). */
public class MainTabsTest extends AppTestCase {

    /**
     * Starts a new MainActivity on every call, so each call begins from a fresh screen.
     */
    private <T extends Fragment> T tab(int tabId, Class<T> type) throws Exception {
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        main.findViewById(tabId).performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Clicks the card's ImageView and returns the next started intent. A card without that view
     * would make this throw a NullPointerException.
     */
    private Intent tap(View card) {
        card.findViewById(R.id.ImageView).performClick();
        return nextStarted();
    }

    @Test
    public void searchListsAllThenEachTypedTextTheSearchKeyResendsAndEmptyTextSendsNothing() throws Exception {
        List<String> searches = new CopyOnWriteArrayList<>();
        // Records the s query parameter of every request that has one, and lets each request go on
        // unchanged. Requests without s are not recorded. The list is copy-on-write because the
        // interceptor may run on OkHttp's own threads while the test reads the list.
        HttpClient.getInstance().client = client.newBuilder().addInterceptor(c -> {
            String s = c.request().url().queryParameter("s");
            if (s != null) {
                searches.add(s);
            }
            return c.proceed(c.request());
        }).build();
        ExplreFragmentActivity search = tab(R.id.Tab2, ExplreFragmentActivity.class);
        // Opening the tab sends one search with an empty term, which lists all 11 titles.
        assertEquals(List.of(""), searches);
        assertEquals(11, search.resultList.getCount());

        // Typing alone sends a search, without pressing the search key, and each change of text is
        // recorded once.
        search.searchInput.setText("corrida");
        settle();
        assertEquals(List.of("Corrida Contra o Tempo", "Filme • 2023", "6.9",
                "Um piloto de testes ganha dez minutos a cada volta que completa e precisa usá-los para impedir um apagão na cidade.",
                "Corrida Contra o Tempo 2", "Filme • 2024", "6.4",
                "Léo Vidal volta às pistas quando os minutos extras começam a ser roubados por um rival."), texts(search.resultList));
        Intent details = tap(search.resultList.getChildAt(1));
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("https://catalog.example/trailer-m/corrida-contra-o-tempo-2/", details.getStringExtra("link"));
        assertEquals("m", details.getStringExtra("type"));

        search.searchInput.setText("lua");
        settle();
        assertEquals(List.of("Lua de Inverno", "Série • 2023", "7.6",
                "Uma princesa de outra era acorda num hospital de Busan sem saber como voltar."), texts(search.resultList));
        details = tap(search.resultList.getChildAt(0));
        assertEquals("https://catalog.example/trailer-s/lua-de-inverno/", details.getStringExtra("link"));
        assertEquals("tv", details.getStringExtra("type"));

        // The search key resends the current text, which is why lua appears twice.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(List.of("", "corrida", "lua", "lua"), searches);

        // Clearing the text and pressing the search key sends no request. The list then holds 1
        // row, not the 11 of the first empty search.
        search.searchInput.setText("");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(List.of("", "corrida", "lua", "lua"), searches);
        assertEquals(1, search.resultList.getCount());
    }

    @Test
    public void genresGridRoutesEachKindToItsScreen() throws Exception {
        // Runs before tab(), so whatever it sets up on client is in place when the Genres tab
        // loads.
        CategoryScreensTest.dropFirstCardImage(client);
        GridView grid = tab(R.id.tab_three, FavoritesFragmentActivity.class).gridView;
        assertEquals(10, grid.getCount());
        // The first four cards are fixed entries, in this order.
        assertEquals(List.of("Coleções", "Seleção por ano", "Animes", "Legendados"), texts(grid).subList(0, 4));
        // Each row gives the card title, the screen class the card must open and its a extra. Only
        // the first six of the 10 cards are checked.
        String[][] routes = {
            {"Coleções", "ColecoesActivity", "colecoes/"},
            {"Seleção por ano", "AnoActivity", "anos/"},
            {"Animes", "GeneroaActivity", "trailer-genre/animes/"},
            {"Legendados", "LegendadosActivity", "legendados/"},
            {"Doramas", "GeneroaActivity", "trailer-genre/doramas-dramas-coreanos/"},
            {"Ação", "GeneroaActivity", "trailer-genre/acao/"},
        };
        for (int i = 0; i < routes.length; i++) {
            // getView with a null convertView builds a fresh card for position i, so no row has to
            // be laid out on screen.
            Intent next = tap(grid.getAdapter().getView(i, null, grid));
            assertEquals(routes[i][0], "stream.browse." + routes[i][1], next.getComponent().getClassName());
            assertEquals(routes[i][0], routes[i][2], next.getStringExtra("a"));
        }
    }
}
