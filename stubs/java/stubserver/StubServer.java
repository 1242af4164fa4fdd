package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's server, which can't be had here. It serves, on 127.0.0.1, from the data
 * folder beside it (stubs/data):
 * - /art_work/api/AdvertiseNewApplicationsAppCenter/17/{package}: the promotion feed, built from
 *   apps.tsv (one promoted app a line, with its category);
 * - /art_work/api/moreApp/10: the sticker packs, one for each folder under packs/;
 * - /packs/{folder}: that pack's stickers, one for each image the folder holds;
 * - /img/{file} and /packs/{folder}/{file}: the images.
 * Every URL it hands out starts with its own address.
 */
public class StubServer implements HttpHandler {
    private final File dataDir;
    private final HttpServer server;
    private final String base;

    public StubServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this);
        this.base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts serving and returns the server's base URL. */
    public String start() {
        server.start();
        return base;
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        System.out.println("Serving " + data + " at " + new StubServer(data, port).start());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String folder = path.startsWith("/packs/") ? path.substring(7).replace("/", "") : "";
        try {
            if (path.startsWith("/art_work/api/AdvertiseNewApplicationsAppCenter/")) {
                send(exchange, 200, "application/json", feed().toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/art_work/api/moreApp/")) {
                send(exchange, 200, "application/json", packs().toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/packs/[^/]+/?") && packDir(folder).isDirectory()) {
                send(exchange, 200, "application/json", stickers(folder).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/(img|packs/[^/]+)/[^/]+\\.png") && new File(dataDir, path).isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, path).toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The rows of apps.tsv: package, name, category, star, installs, pack folder, description. */
    private List<String[]> apps() {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(dataDir, "apps.tsv").toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static String link(String[] app) {
        return "market://details?id=" + app[0];
    }

    private JsonObject promo(String[] app, int position) {
        JsonObject promo = new JsonObject();
        promo.addProperty("id", String.valueOf(position + 1));
        promo.addProperty("app_id", app[0]);
        promo.addProperty("position", String.valueOf(position));
        promo.addProperty("name", app[1]);
        promo.addProperty("icon", base + "/img/icon.png");
        promo.addProperty("star", app[3]);
        promo.addProperty("installed_range", app[4]);
        promo.addProperty("app_link", link(app));
        promo.addProperty("banner", base + "/img/banner.png");
        return promo;
    }

    private static JsonObject category(int id, String name, JsonArray promos) {
        JsonObject category = new JsonObject();
        category.addProperty("id", String.valueOf(id));
        category.addProperty("name", name);
        category.addProperty("is_active", "1");
        category.add("sub_category", promos);
        return category;
    }

    JsonObject feed() {
        List<String[]> apps = apps();
        JsonArray data = new JsonArray();
        JsonArray all = new JsonArray();
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (int i = 0; i < apps.size(); i++) {
            String[] app = apps.get(i);
            JsonObject ad = new JsonObject();
            ad.addProperty("app_link", link(app));
            ad.addProperty("thumb_image", base + "/img/icon.png");
            ad.addProperty("full_thumb_image", base + "/img/full.png");
            ad.addProperty("package_name", app[0]);
            ad.addProperty("name", app[1]);
            data.add(ad);
            JsonObject promo = promo(app, i);
            all.add(promo);
            if (!byCategory.containsKey(app[2])) {
                byCategory.put(app[2], new JsonArray());
            }
            byCategory.get(app[2]).add(promo);
        }
        JsonArray home = new JsonArray();
        JsonArray appCenter = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byCategory.entrySet()) {
            JsonArray target = entry.getKey().equals("Home") ? home : appCenter;
            target.add(category(appCenter.size() + home.size() + 1, entry.getKey(), entry.getValue()));
        }
        JsonArray moreApps = new JsonArray();
        moreApps.add(category(0, "More Apps", all));
        JsonObject nativeAd = new JsonObject();
        nativeAd.addProperty("image", base + "/img/banner.png");
        nativeAd.addProperty("playstore_link", link(apps.get(0)));
        JsonObject feed = new JsonObject();
        feed.addProperty("status", "1");
        feed.add("data", data);
        feed.add("app_center", appCenter);
        feed.add("home", home);
        feed.add("more_apps", moreApps);
        feed.add("native_add", nativeAd);
        return feed;
    }

    private File packDir(String folder) {
        return new File(new File(dataDir, "packs"), folder);
    }

    JsonObject packs() {
        JsonArray data = new JsonArray();
        for (String[] app : apps()) {
            if (packDir(app[5]).isDirectory()) {
                JsonObject pack = new JsonObject();
                pack.addProperty("icon", base + "/img/icon.png");
                pack.addProperty("package_name", app[0]);
                pack.addProperty("name", app[1]);
                pack.addProperty("short_description", app[6]);
                pack.addProperty("api", base + "/packs/" + app[5]);
                pack.addProperty("title", app[5]);
                data.add(pack);
            }
        }
        JsonObject packs = new JsonObject();
        packs.addProperty("status", "1");
        packs.add("data", data);
        return packs;
    }

    JsonObject stickers(String folder) {
        String[] files = packDir(folder).list();
        Arrays.sort(files);
        JsonArray data = new JsonArray();
        for (String file : files) {
            if (file.endsWith(".png")) {
                JsonObject sticker = new JsonObject();
                sticker.addProperty("image", base + "/packs/" + folder + "/" + file);
                data.add(sticker);
            }
        }
        JsonObject stickers = new JsonObject();
        stickers.add("data", data);
        return stickers;
    }
}
