/*
 * Records every request path the genre screen sends and can fail one chosen path once. The tests
 * then check the pages requested in order, the grid texts, the toasts and the intents that taps
 * start. The request list is the main evidence of paging: page 1 is the genre path itself, and
 * later pages add page/N/.
 */
package stream.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A genre's grid (GeneroaActivity): pages until a page gives nothing, asks a failed page again, keeps its list on recreation, opens a title. */
public class GenreListingTest extends AppTestCase {
    /**
     * OkHttp's threads write it and the test thread reads it, hence a concurrent list. It keeps
     * every path sent, retries included.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /** A path whose first request fails with no answer. */
    private volatile String failOnce;

    private ActivityController<GeneroaActivity> open(String a) throws InterruptedException {
        HttpClient.getInstance().client = client.newBuilder().addInterceptor(c -> {
            // The encoded path starts with "/", so the expected entries do too, e.g.
            // "/trailer-genre/drama/page/2/".
            String path = c.request().url().encodedPath();
            sent.add(path);
            if (path.equals(failOnce)) {
                failOnce = null;
                // Thrown before proceed, so no request reaches the server, and this message is the
                // one the app's error toast shows.
                throw new IOException("sem rede");
            }
            return c.proceed(c.request());
        }).build();
        // The controller is returned, not only the activity, so a test can recreate the screen.
        ActivityController<GeneroaActivity> controller =
                Robolectric.buildActivity(GeneroaActivity.class, intent(GeneroaActivity.class).putExtra("a", a)).setup();
        settle();
        return controller;
    }

    /**
     * Title and type label pairs for five cards in page order. The first four come from page 1 and
     * the fifth from page 2, as the failed-page test shows.
     */
    private static final List<String> DRAMA = List.of("O Farol do Norte", "Filme", "Vila Esperança", "Série",
            "Caminhos de Seul", "Série", "Lua de Inverno", "Série", "Detetive Moreira", "Série");

    @Test
    public void gridAppendsNextPagesStopsPastTheLastAndTapsOpenDetails() throws Exception {
        GeneroaActivity activity = open("trailer-genre/drama/").get();
        // Page 3 gives no cards, so no page 4 is asked for.
        assertEquals(List.of("/trailer-genre/drama/", "/trailer-genre/drama/page/2/", "/trailer-genre/drama/page/3/"), sent);
        assertEquals(DRAMA, texts(activity.gridView));
        assertFalse(activity.findViewById(R.id.loading).isShown());
        // The empty last page raises no toast, unlike the empty first page in
        // genreWithNothingSaysSo.
        assertEquals(0, ShadowToast.shownToastCount());

        activity.gridView.getChildAt(0).findViewById(R.id.imagem2).performClick();
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("https://media-catalog.example/trailer-m/o-farol-do-norte/", details.getStringExtra("link"));
        assertEquals("m", details.getStringExtra("type"));
        // Child 4 is the fifth card, the one from page 2, and its series type gives "tv".
        activity.gridView.getChildAt(4).findViewById(R.id.imagem2).performClick();
        details = nextStarted();
        assertEquals("https://media-catalog.example/trailer-s/detetive-moreira/", details.getStringExtra("link"));
        assertEquals("tv", details.getStringExtra("type"));
    }

    @Test
    public void failedPageIsAskedAgainOnTheNextScroll() throws Exception {
        failOnce = "/trailer-genre/drama/page/2/";
        GeneroaActivity activity = open("trailer-genre/drama/").get();
        assertEquals("Erro de conexão: sem rede", ShadowToast.getTextOfLatestToast());
        // Only page 1's four cards show, because the failed page added nothing.
        assertEquals(DRAMA.subList(0, 8), texts(activity.gridView));
        // Scrolling to the last item is what asks for the failed page again.
        activity.gridView.setSelection(activity.gridView.getCount() - 1);
        settle();
        assertEquals(List.of("/trailer-genre/drama/", "/trailer-genre/drama/page/2/",
                "/trailer-genre/drama/page/2/", "/trailer-genre/drama/page/3/"), sent);
        assertEquals(DRAMA, texts(activity.gridView));
    }

    @Test
    public void recreatedScreenKeepsItsSavedPageAndAsksForTheNext() throws Exception {
        failOnce = "/trailer-genre/drama/page/2/";
        ActivityController<GeneroaActivity> controller = open("trailer-genre/drama/");
        // Clearing here leaves only the requests of the recreated screen.
        sent.clear();
        controller.recreate();
        settle();
        // The saved first page fills the grid, so the recreated grid is at its end at once.
        assertEquals(List.of("/trailer-genre/drama/page/2/", "/trailer-genre/drama/page/3/"), sent);
        assertEquals(DRAMA, texts(controller.get().gridView));
    }

    @Test
    public void genreWithNothingSaysSo() throws Exception {
        open("trailer-genre/nada/");
        // A single request, because an empty first page ends paging.
        assertEquals(List.of("/trailer-genre/nada/"), sent);
        assertEquals("Nenhum conteúdo encontrado", ShadowToast.getTextOfLatestToast());
    }
}
