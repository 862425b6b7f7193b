/*
 * Stand-in for the Unsplash API (api.unsplash.com cannot be reached here): a small HTTP server on
 * 127.0.0.1 that serves the endpoints UnsplashApi calls from its own data set of 36 photos by six
 * authors in twelve collections, pages them by page/per_page, answers 401 to a request without an
 * Authorization header, and serves the photos, thumbnails and avatars it links to as generated
 * PNGs. Every URL it hands out points back at itself.
 */
package stubs.unsplash;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Every path is stripped of trailing slashes and split into segments. Image and avatar paths skip
 * the authorization check and come from a cache of generated PNGs. Any other path needs a
 * Client-ID header, which is kept in lastAuthorization for tests to read. route then builds the
 * JSON bodies, where null means 404 and a RuntimeException means 500.
 */
public class UnsplashStub {
    public static final int PHOTOS = 36;
    public static final int COLLECTIONS = 12;
    private static final String[] AUTHORS = {"alma", "bruno", "chen", "dara", "emeka", "freya"};
    private static final String[] TITLES = {"Nature", "City", "Ocean", "Mountains", "Forest", "Desert",
            "Night", "Minimal", "Texture", "Flowers", "Winter", "Architecture"};

    private final HttpServer server;
    private final String base;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    public volatile String lastAuthorization;

    public UnsplashStub(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            String[] parts = path.substring(1).split("/");
            if (parts[0].equals("images") || parts[0].equals("avatars")) {
                byte[] png = image(parts);
                send(exchange, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
            // Real Unsplash also accepts a Bearer token or a client_id query parameter, while this
            // stub answers 401 to both.
            if (lastAuthorization == null || !lastAuthorization.startsWith("Client-ID ")) {
                json(exchange, 401, Map.of("errors", List.of("OAuth error: The access token is invalid")));
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Object body = route(parts, query);
            if (body == null) {
                json(exchange, 404, Map.of("errors", List.of("Couldn't find " + path)));
            } else {
                json(exchange, 200, body);
            }
        } catch (RuntimeException e) {
            json(exchange, 500, Map.of("errors", List.of(String.valueOf(e))));
        } finally {
            exchange.close();
        }
    }

    private Object route(String[] parts, Map<String, String> query) {
        String resource = parts[0];
        if (resource.equals("photos")) {
            if (parts.length == 1) {
                List<Object> all = new ArrayList<>();
                for (int i = 0; i < PHOTOS; i++) all.add(photo(i));
                return page(all, query);
            }
            if (parts[1].equals("random")) return photo(random.nextInt(PHOTOS));
            int index = photoIndex(parts[1]);
            if (index < 0) return null;
            if (parts.length == 3 && parts[2].equals("download")) {
                return Map.of("url", base + "/images/" + parts[1] + "/full.png");
            }
            return parts.length == 2 ? photo(index) : null;
        }
        if (resource.equals("collections")) {
            if (parts.length == 1) {
                List<Object> all = new ArrayList<>();
                for (int k = 0; k < COLLECTIONS; k++) all.add(collection(k));
                return page(all, query);
            }
            int k = collectionIndex(parts[1]);
            if (k < 0) return null;
            if (parts.length == 2) return collection(k);
            if (parts.length == 3 && parts[2].equals("photos")) {
                List<Object> photos = new ArrayList<>();
                for (int i : collectionPhotos(k)) photos.add(photo(i));
                return page(photos, query);
            }
        }
        return null;
    }

    /** Pages count from 1; a page below 1 is the first. */
    private static List<Object> page(List<Object> all, Map<String, String> query) {
        // Unsplash caps per_page at 30, but this stub has no cap, so per_page=50 returns all 36
        // photos on one page.
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int from = Math.min(all.size(), (page - 1) * perPage);
        return all.subList(from, Math.min(all.size(), from + perPage));
    }

    public static String photoId(int index) {
        return String.format("ph%02d", index + 1);
    }

    private static int photoIndex(String id) {
        for (int i = 0; i < PHOTOS; i++) if (photoId(i).equals(id)) return i;
        return -1;
    }

    public static String collectionId(int k) {
        return String.valueOf(1000 + k);
    }

    private static int collectionIndex(String id) {
        for (int k = 0; k < COLLECTIONS; k++) if (collectionId(k).equals(id)) return k;
        return -1;
    }

    public static int[] collectionPhotos(int k) {
        int[] photos = new int[6];
        for (int j = 0; j < photos.length; j++) photos[j] = (k * 3 + j) % PHOTOS;
        return photos;
    }

    public static int width(int i) {
        return 360 + 60 * (i % 4);
    }

    public static int height(int i) {
        return 480 + 80 * (i % 5);
    }

    private static Color color(int i) {
        return Color.getHSBColor(i / (float) PHOTOS, 0.2f, 0.82f);
    }

    private Map<String, Object> photo(int i) {
        String id = photoId(i);
        String author = AUTHORS[i % AUTHORS.length];
        Color c = color(i);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", "user-" + author);
        user.put("username", author);
        user.put("name", Character.toUpperCase(author.charAt(0)) + author.substring(1));
        user.put("profile_image", Map.of("small", base + "/avatars/" + author + ".png"));
        user.put("links", Map.of("html", base + "/@" + author));
        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("id", id);
        photo.put("width", width(i));
        photo.put("height", height(i));
        photo.put("color", String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue()));
        photo.put("urls", Map.of(
                "full", base + "/images/" + id + "/full.png",
                "regular", base + "/images/" + id + "/regular.png",
                "thumb", base + "/images/" + id + "/thumb.png"));
        photo.put("links", Map.of("download_location", base + "/photos/" + id + "/download"));
        photo.put("user", user);
        return photo;
    }

    private Map<String, Object> collection(int k) {
        List<Object> preview = new ArrayList<>();
        int[] photos = collectionPhotos(k);
        for (int j = 0; j < 3; j++) preview.add(photo(photos[j]));
        Map<String, Object> collection = new LinkedHashMap<>();
        collection.put("id", collectionId(k));
        collection.put("title", TITLES[k]);
        collection.put("total_photos", photos.length);
        collection.put("preview_photos", preview);
        return collection;
    }

    /** /images/{id}/{full|regular|thumb}.png at the photo's size, a half or a quarter of it. */
    private byte[] image(String[] parts) {
        String key = String.join("/", parts);
        if (parts.length == 3 && photoIndex(parts[1]) >= 0) {
            int i = photoIndex(parts[1]);
            // Unsplash's regular and thumb URLs have fixed widths of 1080 and 200 pixels, while
            // this stub scales each photo's own size instead.
            int scale = parts[2].equals("full.png") ? 1 : parts[2].equals("regular.png") ? 2 : parts[2].equals("thumb.png") ? 4 : 0;
            if (scale == 0) return null;
            return images.computeIfAbsent(key, x -> png(width(i) / scale, height(i) / scale, color(i)));
        }
        if (parts.length == 2 && parts[1].endsWith(".png")) {
            String author = parts[1].substring(0, parts[1].length() - 4);
            for (int a = 0; a < AUTHORS.length; a++) {
                if (AUTHORS[a].equals(author)) {
                    Color c = Color.getHSBColor(a / (float) AUTHORS.length, 0.7f, 0.6f);
                    return images.computeIfAbsent(key, x -> png(32, 32, c));
                }
            }
        }
        return null;
    }

    private static byte[] png(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = color.getRGB();
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private void json(HttpExchange exchange, int code, Object body) throws IOException {
        send(exchange, code, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        UnsplashStub stub = new UnsplashStub(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Unsplash stand-in serving at " + stub.getBaseUrl());
    }
}
