// Stand-in for the servers the app talks to, on 127.0.0.1: the catalog site (media-catalog.example,
// catalog.example, api.streaming.example and media.example all serve the same catalog), TMDB
// (api.themoviedb.org/3) and the app's two config files (config.example/app.json and
// raw.githubusercontent.com/example-user/example-repo/main/ver.json). It picks the site by the
// request's X-Original-Host header (set by StubRouting), else by its Host header. Every page and
// every TMDB answer is rendered from stubs/data/catalog.json; the config files are served from
// stubs/config/ as they are, unless setFile replaced them.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request takes one path through handle. It reads the host from X-Original-Host or Host and
 * drops any port, then decodes the query into a map, where a repeated key keeps its last value. It
 * then answers with a config file, a TMDB call or a catalog page, and any other host gets the HTML
 * 404. Pages and JSON are rebuilt on each request from the titles parsed once in the constructor.
 * setFile overrides are checked on every request, so they apply to the next one.
 */
public final class StubServer {
    private static final int PER_PAGE = 4;
    private static final List<String> CATALOG_HOSTS =
            List.of("media-catalog.example", "catalog.example", "api.streaming.example", "media.example");
    // host + path of each config file -> the file under stubs/
    private static final Map<String, String> FILES = Map.of(
            "config.example/app.json", "config/app.json",
            "raw.githubusercontent.com/example-user/example-repo/main/ver.json", "config/ver.json");
    private static final Pattern LIST = Pattern.compile("/trailer-(genre|release)/([^/]+)/(?:page/(\\d+)/?)?");
    private static final Pattern DETAILS = Pattern.compile("/trailer-([ms])/([^/]+)/?");
    private static final Pattern TMDB = Pattern.compile("/3/(movie|tv)/(\\d+)(/credits)?");

    private final Path dir;
    private final JsonObject data;
    private final List<JsonObject> titles = new ArrayList<>();
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    private final HttpServer http;

    private record Reply(int status, String type, String body) {}

    /** Serves the stubs folder {@code dir} on 127.0.0.1 at an ephemeral port. */
    public StubServer(Path dir) throws IOException {
        this(dir, 0);
    }

    public StubServer(Path dir, int port) throws IOException {
        this.dir = dir;
        data = JsonParser.parseString(Files.readString(dir.resolve("data/catalog.json"))).getAsJsonObject();
        for (JsonElement t : data.getAsJsonArray("titles")) {
            titles.add(t.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Serves {@code body} in place of the stubs file {@code file} ("config/app.json" or "config/ver.json"). */
    public void setFile(String file, String body) {
        overrides.put(file, body);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("X-Original-Host");
        if (host == null) {
            host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        }
        host = host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        Reply reply;
        if (FILES.containsKey(host + path)) {
            String file = FILES.get(host + path);
            String body = overrides.containsKey(file) ? overrides.get(file) : Files.readString(dir.resolve(file));
            reply = new Reply(200, "application/json; charset=utf-8", body);
        } else if (host.equals("api.themoviedb.org")) {
            reply = tmdb(path, query);
        } else if (CATALOG_HOSTS.contains(host)) {
            reply = catalog("https://" + host + "/", path, query);
        } else {
            reply = notFound();
        }
        byte[] bytes = reply.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- catalog site

    private Reply catalog(String site, String path, Map<String, String> query) {
        if (path.equals("/") && query.containsKey("s")) {
            return search(site, query.get("s"));
        }
        if (path.equals("/")) {
            return home(site);
        }
        if (path.equals("/generos/")) {
            StringBuilder html = new StringBuilder();
            for (JsonElement card : data.getAsJsonArray("generos")) {
                JsonObject c = card.getAsJsonObject();
                html.append(card(str(c, "name"), str(c, "link"), str(c, "image")));
            }
            return page("Gêneros", "<div class=\"genres\">" + html + "</div>");
        }
        if (path.equals("/anos/")) {
            TreeSet<Integer> years = new TreeSet<>();
            for (JsonObject t : titles) {
                years.add(t.get("year").getAsInt());
            }
            StringBuilder html = new StringBuilder();
            for (int year : years.descendingSet()) {
                String image = titles.stream().filter(t -> t.get("year").getAsInt() == year).findFirst().map(t -> str(t, "poster")).orElse("");
                html.append(card(String.valueOf(year), "trailer-release/" + year + "/", image));
            }
            return page("Seleção por ano", "<div class=\"genres\">" + html + "</div>");
        }
        String listing = path.replaceAll("^/|/$", "");
        if (data.getAsJsonObject("listings").has(listing)) {
            StringBuilder html = new StringBuilder();
            for (JsonElement card : data.getAsJsonObject("listings").getAsJsonArray(listing)) {
                JsonObject c = card.getAsJsonObject();
                html.append(card(str(c, "name"), str(c, "link"), str(c, "image")));
            }
            return page(listing, "<div class=\"genres\">" + html + "</div>");
        }
        Matcher m = LIST.matcher(path);
        if (m.matches()) {
            return list(site, m.group(1).equals("release"), m.group(2), m.group(3) == null ? 1 : Integer.parseInt(m.group(3)));
        }
        m = DETAILS.matcher(path);
        if (m.matches()) {
            for (JsonObject t : titles) {
                if (str(t, "slug").equals(m.group(2)) && kindLetter(t).equals(m.group(1))) {
                    return details(site, t);
                }
            }
        }
        return notFound();
    }

    /** Home: one div#genre_<section> per section named in "home", then div#dt-tvshows with every series. */
    private Reply home(String site) {
        StringBuilder html = new StringBuilder();
        for (JsonElement section : data.getAsJsonArray("home")) {
            html.append("<div id=\"genre_").append(esc(section.getAsString())).append("\" class=\"items\">");
            for (JsonObject t : titles) {
                if (t.getAsJsonArray("sections").contains(section)) {
                    html.append(article(site, t));
                }
            }
            html.append("</div>\n");
        }
        html.append("<div id=\"dt-tvshows\" class=\"items\">");
        for (JsonObject t : titles) {
            if (str(t, "kind").equals("tv")) {
                html.append(article(site, t));
            }
        }
        html.append("</div>\n");
        return page("Início", html.toString());
    }

    /** A genre, section or year list, PER_PAGE titles a page; a page past the last (or an empty list) is a 404. */
    private Reply list(String site, boolean byYear, String slug, int pageNumber) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : titles) {
            boolean in;
            if (byYear) {
                in = String.valueOf(t.get("year").getAsInt()).equals(slug);
            } else {
                in = t.getAsJsonArray("sections").contains(new JsonPrimitive(slug));
                for (JsonElement g : t.getAsJsonArray("genres")) {
                    in |= slug(g.getAsString()).equals(slug);
                }
            }
            if (in) {
                found.add(t);
            }
        }
        int from = (pageNumber - 1) * PER_PAGE;
        if (pageNumber < 1 || from >= found.size()) {
            return notFound();
        }
        StringBuilder html = new StringBuilder("<div class=\"items\">");
        for (JsonObject t : found.subList(from, Math.min(from + PER_PAGE, found.size()))) {
            html.append(article(site, t));
        }
        html.append("</div>");
        return page(slug, html.toString());
    }

    /** Search: every title whose name holds the query, ignoring case. */
    private Reply search(String site, String q) {
        StringBuilder html = new StringBuilder("<div class=\"search-page\">");
        for (JsonObject t : titles) {
            if (!str(t, "title").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                continue;
            }
            boolean movie = str(t, "kind").equals("movie");
            html.append("<div class=\"result-item\"><article id=\"post-").append(t.get("id").getAsInt()).append("\">")
                    .append("<div class=\"image\"><div class=\"thumbnail animation-2\"><a href=\"").append(esc(link(site, t))).append("\">")
                    .append("<img src=\"").append(esc(str(t, "poster"))).append("\" alt=\"").append(esc(str(t, "title"))).append("\">")
                    .append("<span class=\"").append(movie ? "movies" : "tvshows").append("\">").append(movie ? "Filme" : "Série").append("</span>")
                    .append("</a></div></div>")
                    .append("<div class=\"details\"><div class=\"title\"><a href=\"").append(esc(link(site, t))).append("\">").append(esc(str(t, "title"))).append("</a></div>")
                    .append("<div class=\"meta\"><span class=\"rating\">").append(esc(str(t, "rating"))).append("</span>")
                    .append("<span class=\"year\">").append(t.get("year").getAsInt()).append("</span></div>")
                    .append("<div class=\"contenido\"><p>").append(esc(str(t, "synopsis"))).append("</p></div></div>")
                    .append("</article></div>\n");
        }
        html.append("</div>");
        return page("Resultados para " + q, html.toString());
    }

    /** A title's page: header, player, trailer, synopsis, genres and the titles sharing a genre with it. */
    private Reply details(String site, JsonObject t) {
        StringBuilder html = new StringBuilder("<div class=\"sheader\">");
        html.append("<div class=\"poster\"><img src=\"").append(esc(str(t, "poster"))).append("\" alt=\"").append(esc(str(t, "title"))).append("\"></div>")
                .append("<div class=\"data\"><h1>").append(esc(str(t, "title"))).append("</h1>")
                .append("<div class=\"extra\"><span class=\"date\">").append(t.get("year").getAsInt()).append("</span></div>")
                .append("<div class=\"sgeneros\">");
        for (JsonElement g : t.getAsJsonArray("genres")) {
            html.append("<a href=\"").append(site).append("trailer-genre/").append(slug(g.getAsString())).append("/\" rel=\"tag\">")
                    .append(esc(g.getAsString())).append("</a>");
        }
        html.append("</div><div class=\"starstruck\"><span class=\"dt_rating_vgs\">").append(esc(str(t, "rating"))).append("</span></div></div></div>\n")
                .append("<div id=\"playcontainer\"><iframe class=\"metaframe rptss\" src=\"").append(esc(str(t, "player"))).append("\" frameborder=\"0\" allowfullscreen></iframe>");
        if (!t.get("trailer").isJsonNull()) {
            html.append("<iframe class=\"rptss\" src=\"https://www.youtube.com/embed/").append(esc(str(t, "trailer"))).append("\" frameborder=\"0\" allowfullscreen></iframe>");
        }
        html.append("</div>\n<div class=\"wp-content\"><p>").append(esc(str(t, "synopsis"))).append("</p></div>\n")
                .append("<div id=\"single_relacionados\">");
        for (JsonObject other : titles) {
            boolean related = false;
            for (JsonElement g : other.getAsJsonArray("genres")) {
                related |= t.getAsJsonArray("genres").contains(g);
            }
            if (related && other != t) {
                html.append("<article><a href=\"").append(esc(link(site, other))).append("\"><img src=\"").append(esc(str(other, "poster")))
                        .append("\" alt=\"").append(esc(str(other, "title"))).append("\"></a></article>");
            }
        }
        html.append("</div>");
        return page(str(t, "title"), html.toString());
    }

    private String article(String site, JsonObject t) {
        return "<article id=\"post-" + t.get("id").getAsInt() + "\" class=\"item " + (str(t, "kind").equals("movie") ? "movies" : "tvshows") + "\">"
                + "<div class=\"poster\"><img src=\"" + esc(str(t, "poster")) + "\" alt=\"" + esc(str(t, "title")) + "\">"
                + "<div class=\"rating\">" + esc(str(t, "rating")) + "</div>"
                + "<a href=\"" + esc(link(site, t)) + "\"><div class=\"see\"></div></a></div>"
                + "<div class=\"data\"><h3><a href=\"" + esc(link(site, t)) + "\">" + esc(str(t, "title")) + "</a></h3>"
                + "<span>" + t.get("year").getAsInt() + "</span></div></article>\n";
    }

    private static String card(String name, String link, String image) {
        return "<a class=\"btgenre\" href=\"" + esc(link) + "\" style=\"background-image: url('" + esc(image) + "')\"><xxx>"
                + esc(name) + "</xxx></a>\n";
    }

    private static String link(String site, JsonObject t) {
        return site + "trailer-" + kindLetter(t) + "/" + str(t, "slug") + "/";
    }

    private static String kindLetter(JsonObject t) {
        return str(t, "kind").equals("movie") ? "m" : "s";
    }

    private static Reply page(String title, String body) {
        return new Reply(200, "text/html; charset=UTF-8", "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + esc(title)
                + "</title></head><body>\n" + body + "\n</body></html>\n");
    }

    private static Reply notFound() {
        return new Reply(404, "text/html; charset=UTF-8", "<!DOCTYPE html>\n<html><head><title>404</title></head><body><p>Não encontrado</p></body></html>\n");
    }

    // ---------------------------------------------------------------- TMDB

    private Reply tmdb(String path, Map<String, String> query) {
        // The page, language and include_adult parameters are ignored here, though real TMDB
        // search reads them.
        if (path.equals("/3/search/movie") || path.equals("/3/search/tv")) {
            boolean movie = path.endsWith("movie");
            String q = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            String year = query.getOrDefault(movie ? "year" : "first_air_date_year", "");
            JsonArray results = new JsonArray();
            for (JsonObject t : titles) {
                if (t.get("tmdb_id").isJsonNull() || !str(t, "kind").equals(movie ? "movie" : "tv")
                        || !str(t, "title").toLowerCase(Locale.ROOT).contains(q)
                        || !(year.isEmpty() || year.equals(String.valueOf(t.get("year").getAsInt())))) {
                    continue;
                }
                JsonObject r = new JsonObject();
                r.addProperty("id", t.get("tmdb_id").getAsInt());
                r.addProperty(movie ? "title" : "name", str(t, "title"));
                r.addProperty("overview", str(t, "synopsis"));
                r.addProperty("backdrop_path", str(t, "backdrop"));
                r.addProperty("vote_average", t.get("rating").getAsDouble());
                results.add(r);
            }
            // Every match lands on page 1 and total_pages is fixed at 1, whereas real TMDB returns
            // at most 20 results a page.
            JsonObject answer = new JsonObject();
            answer.addProperty("page", 1);
            answer.add("results", results);
            answer.addProperty("total_pages", 1);
            answer.addProperty("total_results", results.size());
            return json(200, answer);
        }
        Matcher m = TMDB.matcher(path);
        if (m.matches()) {
            boolean movie = m.group(1).equals("movie");
            for (JsonObject t : titles) {
                if (t.get("tmdb_id").isJsonNull() || t.get("tmdb_id").getAsInt() != Integer.parseInt(m.group(2))
                        || !str(t, "kind").equals(movie ? "movie" : "tv")) {
                    continue;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("id", t.get("tmdb_id").getAsInt());
                if (m.group(3) != null) {
                    // Only cast is sent, whereas real TMDB credits also carry a crew array.
                    answer.add("cast", t.get("cast"));
                    return json(200, answer);
                }
                // Unlike real TMDB details, no vote_average or genres are sent, although the
                // search results here do carry vote_average.
                answer.addProperty(movie ? "title" : "name", str(t, "title"));
                answer.addProperty("overview", str(t, "synopsis"));
                answer.addProperty("backdrop_path", str(t, "backdrop"));
                answer.addProperty(movie ? "runtime" : "number_of_seasons", t.get(movie ? "runtime" : "seasons").getAsInt());
                // Only videos is honoured in append_to_response, whereas real TMDB can also append
                // credits, images and other parts.
                if (query.getOrDefault("append_to_response", "").contains("videos")) {
                    JsonArray videos = new JsonArray();
                    if (!t.get("trailer").isJsonNull()) {
                        JsonObject v = new JsonObject();
                        v.addProperty("name", "Trailer");
                        v.addProperty("site", "YouTube");
                        v.addProperty("type", "Trailer");
                        v.addProperty("key", str(t, "trailer"));
                        videos.add(v);
                    }
                    JsonObject wrapper = new JsonObject();
                    wrapper.add("results", videos);
                    answer.add("videos", wrapper);
                }
                return json(200, answer);
            }
        }
        JsonObject error = new JsonObject();
        error.addProperty("success", false);
        error.addProperty("status_code", 34);
        error.addProperty("status_message", "The resource you requested could not be found.");
        return json(404, error);
    }

    private static Reply json(int status, JsonObject body) {
        return new Reply(status, "application/json;charset=utf-8", body.toString());
    }

    // ---------------------------------------------------------------- helpers

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** "Ficção científica" -> "ficcao-cientifica". */
    private static String slug(String name) {
        return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
