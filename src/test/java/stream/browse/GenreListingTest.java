package stream.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A genre's grid (GeneroaActivity): pages until a page gives nothing, keeps its list on recreation, opens a title. */
public class GenreListingTest extends AppTestCase {
    private final List<String> sent = new CopyOnWriteArrayList<>();

    private ActivityController<GeneroaActivity> open(String a) throws InterruptedException {
        HttpClient.getInstance().client = client.newBuilder()
                .addInterceptor(c -> { sent.add(c.request().url().encodedPath()); return c.proceed(c.request()); }).build();
        ActivityController<GeneroaActivity> controller =
                Robolectric.buildActivity(GeneroaActivity.class, intent(GeneroaActivity.class).putExtra("a", a)).setup();
        settle();
        return controller;
    }

    private static final List<String> DRAMA = List.of("O Farol do Norte", "Filme", "Vila Esperança", "Série",
            "Caminhos de Seul", "Série", "Lua de Inverno", "Série", "Detetive Moreira", "Série");

    @Test
    public void gridAppendsNextPagesStopsPastTheLastAndTapsOpenDetails() throws Exception {
        GeneroaActivity activity = open("trailer-genre/drama/").get();
        assertEquals(List.of("/trailer-genre/drama/", "/trailer-genre/drama/page/2/", "/trailer-genre/drama/page/3/"), sent);
        assertEquals(DRAMA, texts(activity.gridView));
        assertFalse(activity.findViewById(R.id.loading).isShown());
        assertEquals(0, ShadowToast.shownToastCount());

        activity.gridView.getChildAt(0).findViewById(R.id.imagem2).performClick();
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("https://media-catalog.example/trailer-m/o-farol-do-norte/", details.getStringExtra("link"));
        assertEquals("m", details.getStringExtra("type"));
        activity.gridView.getChildAt(4).findViewById(R.id.imagem2).performClick();
        details = nextStarted();
        assertEquals("https://media-catalog.example/trailer-s/detetive-moreira/", details.getStringExtra("link"));
        assertEquals("tv", details.getStringExtra("type"));
    }

    @Test
    public void recreatedScreenShowsItsSavedListWithoutARequest() throws Exception {
        ActivityController<GeneroaActivity> controller = open("trailer-genre/drama/");
        int requests = sent.size();
        controller.recreate();
        settle();
        assertEquals(requests, sent.size());
        assertEquals(DRAMA, texts(controller.get().gridView));
    }

    @Test
    public void genreWithNothingSaysSo() throws Exception {
        open("trailer-genre/nada/");
        assertEquals(List.of("/trailer-genre/nada/"), sent);
        assertEquals("Nenhum conteúdo encontrado", ShadowToast.getTextOfLatestToast());
    }
}
