/*
 * Stand-in for the news server the cleaner's news pages read (com.ry.imso.ad.http.RequestManager),
 * which cannot be reached here. A small HTTP server on the JDK's com.sun.net.httpserver:
 *   GET /toutiao/index?type=<channel>  the channel's stories as
 *       {"reason":"success","result":{"data":[{title, author_name, url, thumbnail_pic_s, ...}]},"error_code":0},
 *       or for an unknown channel {"reason":"...","result":null,"error_code":10001}
 *   GET /images/<name>                 a thumbnail from images/ beside this file
 *   GET /news/<page>                   a story's page (its title and author)
 * The stories come from stories.tsv beside this file; their paths become addresses on this server
 * (the Host the client asked for). Start: java stubs/news-server/NewsServer.java [port] (8080).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class NewsServer {

    static final int UNKNOWN_CHANNEL = 10001;
    static final String[] KEYS = {"title", "author_name", "url", "thumbnail_pic_s", "thumbnail_pic_s02", "thumbnail_pic_s03"};

    /** Stories by channel; each story holds the fields of KEYS, null where the file says "-". */
    static final Map<String, List<String[]>> CHANNELS = new LinkedHashMap<>();
    static Path dir;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        // Source launch: the code source is this file; compiled: the folder of the class.
        Path self = Paths.get(NewsServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        dir = Files.isDirectory(self) ? self : self.getParent();
        for (String line : Files.readAllLines(dir.resolve("stories.tsv"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            String[] story = new String[KEYS.length];
            for (int i = 0; i < KEYS.length; i++) {
                story[i] = f.length > i + 1 && !"-".equals(f[i + 1]) ? f[i + 1] : null;
            }
            CHANNELS.computeIfAbsent(f[0], k -> new ArrayList<>()).add(story);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/toutiao/index", NewsServer::news);
        server.createContext("/images/", NewsServer::image);
        server.createContext("/news/", NewsServer::page);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("News server on port " + port + ", channels " + CHANNELS.keySet());
    }

    static void news(HttpExchange ex) throws IOException {
        String type = null;
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("type=")) {
                type = URLDecoder.decode(pair.substring(5), "UTF-8");
            }
        }
        List<String[]> stories = CHANNELS.get(type);
        String json;
        if (stories == null) {
            json = "{\"reason\":" + quote("unknown channel: " + type) + ",\"result\":null,\"error_code\":" + UNKNOWN_CHANNEL + "}";
        } else {
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            StringBuilder data = new StringBuilder();
            for (String[] story : stories) {
                data.append(data.length() == 0 ? "{" : ",{");
                String sep = "";
                for (int i = 0; i < KEYS.length; i++) {
                    if (story[i] != null) {
                        data.append(sep).append(quote(KEYS[i])).append(':').append(quote(i >= 2 ? base + story[i] : story[i]));
                        sep = ",";
                    }
                }
                data.append('}');
            }
            json = "{\"reason\":\"success\",\"result\":{\"data\":[" + data + "]},\"error_code\":0}";
        }
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        Path file = dir.resolve("images").resolve(name);
        if (name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", Files.readAllBytes(file));
        }
    }

    static void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        for (List<String[]> stories : CHANNELS.values()) {
            for (String[] story : stories) {
                if (path.equals(story[2])) {
                    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + story[0]
                            + "</title></head><body><h1>" + story[0] + "</h1><p>" + story[1] + "</p></body></html>";
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }
}
