/*
 * Tests MainActivity: the four header tabs switching the view pager and its icons, the exit sheet
 * opened by back, and the Home fragment's rows filled from the catalog pages served for the test.
 * Each test starts MainActivity through home(), which stores it in main. fragment() then searches
 * the fragments that main's manager currently holds. Taps on row items go through clickItem, which
 * builds and binds a holder itself instead of relying on laid-out children. The intents those taps
 * fire are read with nextStarted.
 */
package stream.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's tabs and exit sheet, the Home tab's rows and taps, and the Channels tab. */
public class MainScreenTest extends AppTestCase {
    /**
     * Set by home() and read by fragment(), so fragment() only works after home() has run in the
     * same test.
     */
    private MainActivity main;

    /**
     * Returns the first held fragment that is an instance of type. If there is none, the test
     * fails with an AssertionError that names the type.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private HomeFragmentActivity home() throws InterruptedException {
        main = start(MainActivity.class, intent(MainActivity.class));
        return fragment(HomeFragmentActivity.class);
    }

    /** Binds row item pos, as the row does when it shows it, and clicks its view viewId. */
    @SuppressWarnings("unchecked")
    static void clickItem(RecyclerView row, int pos, int viewId) {
        // getAdapter gives a raw adapter, so assigning it to a typed one is the unchecked step
        // that the annotation covers.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = row.getAdapter();
        // The holder is created with the item's own view type, so its inflated layout matches pos
        // and viewId can be found in it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(row, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        // The holder is never attached to the row. Only the click listener bound for pos is
        // exercised, not layout or scrolling.
        holder.itemView.findViewById(viewId).performClick();
    }

    @Test
    public void eachTabSelectsItsPageAndIcons() throws Exception {
        home();
        // tabs, icons and the rows of shown are all in page order, so shown[page][i] is the
        // drawable icon i must have while page is selected. For page 1, only the second icon
        // changes, to tv; the others keep their idle drawables.
        int[] tabs = {R.id.tab_one, R.id.Tab2, R.id.tab_three, R.id.Tab4};
        int[] icons = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.icon4};
        int[][] shown = {
            {R.drawable.home_2, R.drawable.ic_search_on_line_24, R.drawable.learn, R.drawable.person},
            {R.drawable.home_1, R.drawable.tv, R.drawable.learn, R.drawable.person},
            {R.drawable.home_1, R.drawable.ic_search_on_line_24, R.drawable.tag, R.drawable.person},
            {R.drawable.home_1, R.drawable.ic_search_on_line_24, R.drawable.learn, R.drawable.reload}};
        View header = main.findViewById(R.id.Header);
        // Going from page 3 down to 0 ends back on page 0, so the Home tab's icons are checked
        // after leaving it and coming back.
        for (int page : new int[] {3, 2, 1, 0}) {
            header.findViewById(tabs[page]).performClick();
            settle();
            assertEquals(page, main.viewPager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                ImageView icon = header.findViewById(icons[i]);
                // getCreatedFromResId reports which drawable resource the ImageView was given, so
                // the check compares resource ids rather than pixels.
                assertEquals("page " + page + " icon " + i, shown[page][i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            // Only the Channels tab, page 3, has its title checked to be on screen.
            if (page == 3) {
                assertTrue(fragment(ChannelsFragmentActivity.class).getView().findViewById(R.id.titleText).isShown());
            }
        }
    }

    @Test
    public void backOpensExitSheetWhoseNoDismissesAndYesLeaves() throws Exception {
        home();
        // The first back press must open the sheet, not finish the activity.
        main.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("Sair do aplicativo? "));
        // no_tv must only dismiss the sheet; the activity must stay open.
        sheet.findViewById(R.id.no_tv).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(main.isFinishing());
        // A second back press opens a sheet again, which is read afresh from getLatestDialog.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_tv).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeRowsFillFromTheCatalogAndShowOnceLoaded() throws Exception {
        HomeFragmentActivity home = home();
        assertEquals(2, home.featuredRecycler.getAdapter().getItemCount());   // animes
        assertEquals(1, home.popularRecycler.getAdapter().getItemCount());    // novelas
        assertEquals(2, home.releasesRecycler.getAdapter().getItemCount());   // doramas
        assertEquals(5, home.genresRecycler.getAdapter().getItemCount());     // series
        assertEquals(5, home.viewPager.getAdapter().getCount());              // banner of series
        assertEquals(10, home.seriesRecycler.getAdapter().getItemCount());    // category cards
        assertEquals(4, home.dubbedRecycler.getAdapter().getItemCount());     // releases, page 1
        assertEquals(2, home.trailersRecycler.getAdapter().getItemCount());   // dubbed doramas
        // Rows are visible and the loading layout gone only once all the rows above have been
        // filled.
        assertEquals(View.VISIBLE, home.rowsLayout.getVisibility());
        assertEquals(View.GONE, home.loadingLayout.getVisibility());
        assertTrue(texts(home.getView()).contains("Pequenos Heróis da Floresta"));

        // The ad WebView is captured first, because getView no longer reaches it after removal.
        // commitNow runs the fragment's teardown at once, and that teardown must destroy the
        // WebView.
        WebView ads = home.getView().findViewById(R.id.ads_v);
        main.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertTrue(shadowOf(ads).wasDestroyCalled());
    }

    @Test
    public void posterTapOpensDetailsAsFilmOrSeries() throws Exception {
        HomeFragmentActivity home = home();
        clickItem(home.featuredRecycler, 0, R.id.movie_poster);   // Pequenos Heróis da Floresta, a film
        Intent film = nextStarted();
        assertEquals(DetailsActivity.class.getName(), film.getComponent().getClassName());
        assertEquals("m", film.getStringExtra("type"));
        // Type m goes with a link under /trailer-m/, and type tv with a link under /trailer-s/, as
        // the two taps show.
        assertTrue(film.getStringExtra("link").contains("/trailer-m/"));
        clickItem(home.releasesRecycler, 1, 2131296546);          // Lua de Inverno, a series
        Intent series = nextStarted();
        assertEquals("tv", series.getStringExtra("type"));
        assertTrue(series.getStringExtra("link").contains("/trailer-s/lua-de-inverno"));
    }

    @Test
    public void categoryCardsRouteByKind() throws Exception {
        HomeFragmentActivity home = home();
        HashMap<String, String> routes = new HashMap<>();
        // Each category card is clicked once, and the a extra of its intent is mapped to the short
        // class name of the screen it opened. The final size of 10 shows that no two cards share
        // an a value, since duplicates would collapse in the map.
        for (int i = 0; i < home.seriesRecycler.getAdapter().getItemCount(); i++) {
            clickItem(home.seriesRecycler, i, 2131296547);
            Intent opened = nextStarted();
            routes.put(opened.getStringExtra("a"), opened.getComponent().getShortClassName());
        }
        // getShortClassName starts with a dot because each opened class sits in the app's own
        // package.
        assertEquals(".GeneroaActivity", routes.get("trailer-genre/acao/"));
        assertEquals(".GeneroaActivity", routes.get("trailer-genre/animes/"));
        assertEquals(".GeneroaActivity", routes.get("trailer-genre/doramas-dramas-coreanos/"));
        assertEquals(".AnoActivity", routes.get("anos/"));
        assertEquals(".ColecoesActivity", routes.get("colecoes/"));
        assertEquals(".LegendadosActivity", routes.get("legendados/"));
        assertEquals(10, routes.size());
    }

    @Test
    public void bannerOpensDetailsAndSharesThePromo() throws Exception {
        HomeFragmentActivity home = home();
        // findViewById on the pager returns the first detalhes view among its created pages, so
        // the tap goes to that banner page.
        home.viewPager.findViewById(R.id.detalhes).performClick();
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("tv", details.getStringExtra("type"));
        home.viewPager.findViewById(R.id.naoleupro).performClick();
        // The share tap starts a chooser, so the sharing intent itself travels as the EXTRA_INTENT
        // of what was started.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://downloads.example/"));
    }

    @Test
    public void pagesWithoutTheExpectedElementsLeaveRowsEmpty() throws Exception {
        HomeFragmentActivity home = home();
        String empty = "<html><body><p>nada</p></body></html>";
        // Each callback is given the same page, which holds none of the elements it looks for, and
        // is called directly on the test thread. Each must leave its row empty without throwing.
        new HomeDataCallback(home).onSuccess("A", empty, new HashMap<>());
        new GenreCallback(home).onSuccess("A", empty, new HashMap<>());
        new MovieListCallback(home).onSuccess("A", empty, new HashMap<>());
        new SeriesListCallback(home).onSuccess("A", empty, new HashMap<>());
        assertEquals(0, home.featuredRecycler.getAdapter().getItemCount());
        assertEquals(0, home.genresRecycler.getAdapter().getItemCount());
        assertEquals(0, home.seriesRecycler.getAdapter().getItemCount());
        // The dubbed row keeps the 4 items it was loaded with, which shows that none of these
        // callbacks fills or clears it.
        assertEquals(4, home.dubbedRecycler.getAdapter().getItemCount());
    }
}
