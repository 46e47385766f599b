/*
 * Opens DetailsActivity on served catalog pages and checks what it shows once its requests and its
 * delayed content switch are done. The checks cover the texts in layout order joined by "|", the
 * image tags of the poster and backdrop, the trailer HTML, and the intents the related poster,
 * play and share buttons start. The third test covers a title with no TMDB match, a cast member
 * without a photo, a missing trailer and a page without its player iframe.
 */
package stream.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The details screen: catalog page, TMDB search, details and credits, related titles, play, share, ad. */
public class DetailsTest extends AppTestCase {
    /**
     * Prefix of the "link" extra, and the related-title intents are expected to carry links under
     * the same prefix.
     */
    private static final String SITE = "https://media-catalog.example/";

    private DetailsActivity open(String path, String type) throws InterruptedException {
        return start(DetailsActivity.class, intent(DetailsActivity.class).putExtra("link", SITE + path).putExtra("type", type));
    }

    /** Waits for the 1.1 s content timer that the TMDB search answer starts. */
    private static List<String> shown(DetailsActivity a) throws InterruptedException {
        // 1.3 s of real time passes the 1.1 s timer with some slack, and idle then runs the main
        // looper's pending work.
        Thread.sleep(1300);
        idle();
        assertEquals(View.VISIBLE, a.contentLayout.getVisibility());
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
        return texts(a.contentLayout);
    }

    private static String glideModel(ImageView view) {
        // String.valueOf gives "null" when no tag was set, which the third test expects for a
        // title with no backdrop.
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    private static String trailer(DetailsActivity a) {
        WebView trailer = a.findViewById(R.id.trailer_webview);
        // A hidden trailer view counts as no trailer and gives "", whatever it may have loaded.
        return trailer.getVisibility() == View.VISIBLE ? shadowOf(trailer).getLastLoadDataWithBaseURL().data : "";
    }

    @Test
    public void filmShowsPageAndTmdbThenPlaysSharesOpensRelatedAndBackCloses() throws Exception {
        DetailsActivity a = open("trailer-m/o-farol-do-norte/", "m");
        String texts = String.join("|", shown(a));
        // Joined with "|", startsWith fixes the exact order of the first texts, from the header
        // down to the start of the synopsis.
        assertTrue(texts, texts.startsWith("Detalhes|O Farol do Norte|Drama•Mistério|2021|\ud83d\udcab7.8|Duração|: |112 min|Assistir|Compartilhar|Sinopse|Uma faroleira"));
        // The related row holds a type label and a title, and the cast closes the list as actor
        // and character pairs.
        assertTrue(texts, texts.contains("|Série|Vila Esperança|") && texts.endsWith("|Helena Prado|Marta|Otávio Reis|Capitão Tomé"));
        assertTrue(glideModel(a.posterImage).contains("model=https://media.example/wp-content/uploads/original/o-farol-do-norte.jpg,"));
        assertTrue(glideModel(a.backdropImage).contains("model=https://image.tmdb.org/t/p/original//b-o-farol-do-norte.jpg,"));
        assertTrue(trailer(a).contains("src=\"https://www.youtube.com/embed/Fq7Lr2NwT0a?"));
        assertEquals("Obrigado pela doação!", ShadowToast.getTextOfLatestToast());
        // No interstitial ad has been loaded when these checks run.
        assertNull(a.interstitialAd);

        a.relatedList.getChildAt(0).findViewById(R.id.posterImage).performClick();
        // Each tap is followed by one nextStarted, so every read returns the intent of the tap
        // just made.
        Intent related = nextStarted();
        assertEquals(DetailsActivity.class.getName(), related.getComponent().getClassName());
        assertEquals(SITE + "trailer-s/vila-esperanca/", related.getStringExtra("link"));
        assertEquals("tv", related.getStringExtra("type"));

        a.playButton.performClick();
        Intent play = nextStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://media.example/player/o-farol-do-norte/", play.getStringExtra("link"));

        a.findViewById(R.id.favoriteButton).performClick();
        // The share button starts a chooser, and the ACTION_SEND intent is its EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Baixa o Stream+ Lite no site oficial "));

        // Back finishes the screen rather than opening another one.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void seriesShowsSeasonsTrailerCastAndPlaysItsPlayerOpensRelatedFilm() throws Exception {
        DetailsActivity a = open("trailer-s/vila-esperanca/", "tv");
        String texts = String.join("|", shown(a));
        // A series shows a season count where a film shows its duration.
        assertTrue(texts, texts.startsWith("Detalhes|Vila Esperança|Drama•Romance|2022|\ud83d\udcab7.0|Temporadas|: |1 Temporadas|Assistir|Compartilhar|Sinopse|"));
        assertTrue(texts, texts.contains("|Filme|O Farol do Norte|") && texts.endsWith("|Sônia Batista|Dona Lurdes|Diego Matos|Fabrício"));
        assertTrue(glideModel(a.backdropImage).contains("b-vila-esperanca.jpg"));
        assertTrue(trailer(a).contains("youtube.com/embed/Vp8qDe15HsN?"));

        a.relatedList.getChildAt(0).findViewById(R.id.posterImage).performClick();
        Intent related = nextStarted();
        assertEquals(SITE + "trailer-m/o-farol-do-norte/", related.getStringExtra("link"));
        // The related film gets type "m", the film branch of RelatedItemClickListener.
        assertEquals("m", related.getStringExtra("type"));

        a.playButton.performClick();
        Intent play = nextStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The series plays from a different host than the film does.
        assertEquals("https://player.fimoo.site/embed/vila-esperanca/", play.getStringExtra("link"));
    }

    @Test
    public void titleUnknownToTmdbStillShowsPageAndTitleWithoutTrailerOrPlayerSaysSo() throws Exception {
        DetailsActivity a = open("trailer-m/amor-em-lisboa/", "m");
        String texts = String.join("|", shown(a));
        // The duration text is empty and texts() skips empty views, so ": " is followed directly
        // by Assistir.
        assertTrue(texts, texts.startsWith("Detalhes|Amor em Lisboa|Romance•Comédia|2020|") && texts.contains("|Duração|: |Assistir|Compartilhar|Sinopse|"));
        // No backdrop load was started, so the tag was never set and reads as "null".
        assertEquals("null", glideModel(a.backdropImage));
        // The cast list never gets an adapter when there is no TMDB match.
        assertNull(a.castList.getAdapter());

        // Its cast has an actor whose profile_path is null.
        a = open("trailer-m/sombras-de-neon/", "m");
        texts = String.join("|", shown(a));
        // The trailer view is hidden and its fallback label shows in its place.
        assertTrue(texts, texts.contains("|121 min|") && texts.contains("|Trailer não disponível|Filme|"));
        // The actor with no profile_path is still listed with the character name.
        assertTrue(texts, texts.endsWith("|Bruno Lacerda|Sombra"));
        assertEquals("", trailer(a));

        // The same page served without its player iframe still shows the title and its TMDB details.
        HttpClient.getInstance().client = client.newBuilder().addInterceptor(c -> {
            Response r = c.proceed(c.request());
            MediaType type = r.body().contentType();
            return r.newBuilder().body(ResponseBody.create(type, r.body().string().replace("metaframe rptss", "metaframe"))).build();
        }).build();
        a = open("trailer-m/sombras-de-neon/", "m");
        texts = String.join("|", shown(a));
        // The TMDB details, including the 121 min duration, still show without the player iframe.
        assertTrue(texts, texts.startsWith("Detalhes|Sombras de Neon|") && texts.contains("|121 min|"));
    }
}
