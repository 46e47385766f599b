/*
 * Drives AnoActivity, ColecoesActivity and LegendadosActivity against the served category pages,
 * with every response altered by dropFirstCardImage. Each test checks the cards shown, then taps
 * one and checks the GeneroaActivity intent it starts and the "a" path that intent carries.
 */
package stream.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;

/** Years, collections and subtitled lists: cards load (the first one here with no image in its style, the second with an unquoted url) and a tap opens that list. */
public class CategoryScreensTest extends AppTestCase {

    /** Serves every page with the style of its first card replaced by one that has no url(...), and the second card's url unquoted. */
    static void dropFirstCardImage(OkHttpClient client) {
        // Built from the routed client, so requests still reach the StubServer. The body is read
        // whole and built again because string() consumes it.
        HttpClient.getInstance().client = client.newBuilder().addInterceptor(c -> {
            Response r = c.proceed(c.request());
            MediaType type = r.body().contentType();
            // The first replaceFirst turns the first url('...') style into a plain background. The
            // second then matches the next url('...'), which belongs to the second card, and drops
            // its quotes, so url('x.jpg') becomes url(x.jpg).
            String body = r.body().string().replaceFirst("style=\"background-image: url\\('[^']*'\\)\"", "style=\"background: #222\"")
                    .replaceFirst("url\\('([^']*)'\\)", "url($1)");
            return r.newBuilder().body(ResponseBody.create(type, body)).build();
        }).build();
    }

    @Before
    public void firstCardWithoutImage() {
        // Runs after AppTestCase's startServer, so client is already set.
        dropFirstCardImage(client);
    }

    private Intent tap(View card, int imageId) {
        card.findViewById(imageId).performClick();
        // The click starts the activity synchronously, so its intent is already recorded when this
        // reads it.
        Intent next = nextStarted();
        assertEquals(GeneroaActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void yearsNewestFirstAndATapListsThatYear() throws Exception {
        AnoActivity years = start(AnoActivity.class, intent(AnoActivity.class).putExtra("a", "anos/"));
        assertFalse(years.loadingLayout.isShown());
        assertTrue(years.contentLayout.isShown());
        assertEquals(6, years.gridView.getCount());
        // Card 0 lost its url style, so AnoCallback left "imagem" empty, while card 1's unquoted
        // url is still read in full.
        assertEquals("", ((Map<?, ?>) years.gridView.getItemAtPosition(0)).get("imagem"));
        assertEquals("https://media.example/wp-content/uploads/w185/corrida-contra-o-tempo.jpg",
                ((Map<?, ?>) years.gridView.getItemAtPosition(1)).get("imagem"));
        assertEquals(List.of("2024", "2023", "2022", "2021"), texts(years.gridView).subList(0, 4));
        Intent year = tap(years.gridView.getChildAt(0), R.id.ImageView);
        // The year card passes its link path on as the listing's "a" extra.
        assertEquals("trailer-release/2024/", year.getStringExtra("a"));
        GeneroaActivity listing = start(GeneroaActivity.class, year);
        // Each listing card gives two texts, the title and then its type label.
        assertEquals(List.of("Corrida Contra o Tempo 2", "Filme", "Detetive Moreira", "Série"), texts(listing.gridView));
    }

    @Test
    public void collectionsListTheirCardsAndATapOpensOne() throws Exception {
        ColecoesActivity collections = start(ColecoesActivity.class, intent(ColecoesActivity.class).putExtra("a", "colecoes/"));
        assertFalse(collections.loadingLayout.isShown());
        assertEquals(List.of("Corrida Contra o Tempo", "Heróis"), texts(collections.gridView));
        // Index 1 is the second collection card, and imageView1 is the view that
        // CollectionGridAdapter gives the listener to.
        assertEquals("trailer-genre/colecao-herois/", tap(collections.gridView.getChildAt(1), R.id.imageView1).getStringExtra("a"));
    }

    @Test
    public void subtitledListsItsCardsAndATapOpensOne() throws Exception {
        LegendadosActivity subtitled = start(LegendadosActivity.class, intent(LegendadosActivity.class).putExtra("a", "legendados/"));
        assertFalse(subtitled.loadingLayout.isShown());
        assertEquals("Legendados", ((TextView) subtitled.findViewById(R.id.texto_da_secao_)).getText().toString());
        assertEquals(List.of("Filmes legendados", "Séries legendadas"), texts(subtitled.listView));
        assertEquals("trailer-genre/legendados-filmes/", tap(subtitled.listView.getChildAt(0), R.id.Imageview7).getStringExtra("a"));
    }
}
