// Stand-in for the Walli REST server, which can't be had: a small HTTP server on 127.0.0.1 that
// answers the 41 calls of com.weltemex.walli.service.WalliApiService from its own in-memory state,
// seeded from seed.json beside this file. Plain JDK + Gson, no Android or project classes.
// As the app's HTTP proxy (http.proxyHost/http.proxyPort) it also serves the outside hosts' images
// that the Christmas and Halloween seeders name, as placeholders.
// Run: java -cp <classes>:gson.jar walli.server.WalliServer [port]   (default 8089)
package walli.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class WalliServer {

    public static final int DEFAULT_PORT = 8089;
    /** Page size of every paged list; also sent as the Images-per-page header. */
    public static final int PER_PAGE = 10;
    static final String AUTH_MISSING = "Authorization header missing!";

    // ---- state (seed.json field names, read with lower_case_with_underscores) ----

    static class Category { int id; String name; int position; }

    static class User {
        long id; String email, nickname, password, firstName, lastName, displayName, status = "user",
                location, aboutMe, website, contactMe, phone, paypalId, facebookLink, twitterLink,
                instagramLink, facebookId, googleId, socialId, pictureUrl, coverUrl;
        transient byte[] avatar, cover;
        transient String avatarType, coverType;
        transient int imageVersion;
        transient String resetCode;
        transient long resetCodeTime;
        transient boolean resetVerified;
        transient Map<Long, Long> likes = new LinkedHashMap<>();      // artwork id -> time
        transient Map<Long, Long> downloads = new LinkedHashMap<>();  // artwork id -> time
        transient Map<Long, Boolean> subscriptions = new LinkedHashMap<>(); // artist id -> notify
    }

    static class Artwork { long id, artistId, date; int categoryId; String title, description; double featuredOrder; transient int views; }

    static class Like { long userId, artworkId; }

    static class Seed { List<Category> categories; List<User> users; List<Artwork> artworks; List<Like> likes; }

    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    static Map<Integer, Category> categories = new LinkedHashMap<>();
    static Map<Long, User> users = new LinkedHashMap<>();
    static Map<Long, Artwork> artworks = new LinkedHashMap<>();
    static Map<String, Long> tokens = new HashMap<>();
    static List<Map<String, String>> feedback = new ArrayList<>();
    static List<Map<String, String>> messages = new ArrayList<>();
    static List<Map<String, String>> goldUsers = new ArrayList<>();
    static long nextUserId, startSeconds;
    static int cacheVersion;
    static HttpServer server;

    // ---- start, stop and test hooks ----

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Walli server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with fresh state from seed.json. */
    public static synchronized void start(int port) throws IOException {
        stop();
        System.setProperty("java.awt.headless", "true");
        loadSeed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WalliServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static int port() { return server.getAddress().getPort(); }

    /** The last password-reset code issued for this e-mail, or null. */
    public static synchronized String lastResetCode(String email) {
        User u = userByEmail(email);
        return u == null ? null : u.resetCode;
    }

    /** Messages to artists: name, email, message, artist_id and the device fields. */
    public static synchronized List<Map<String, String>> messages() { return new ArrayList<>(messages); }

    public static synchronized List<Map<String, String>> feedback() { return new ArrayList<>(feedback); }

    public static synchronized List<Map<String, String>> goldUsers() { return new ArrayList<>(goldUsers); }

    /** Artist id -> notifications on, for the user with this e-mail (empty if none). */
    public static synchronized Map<Long, Boolean> subscriptions(String email) {
        User u = userByEmail(email);
        return u == null ? Collections.<Long, Boolean>emptyMap() : new LinkedHashMap<>(u.subscriptions);
    }

    public static synchronized List<Long> likes(String email) {
        User u = userByEmail(email);
        return u == null ? Collections.<Long>emptyList() : new ArrayList<>(u.likes.keySet());
    }

    public static synchronized List<Long> downloads(String email) {
        User u = userByEmail(email);
        return u == null ? Collections.<Long>emptyList() : new ArrayList<>(u.downloads.keySet());
    }

    public static synchronized int views(long artworkId) { return artworks.get(artworkId).views; }

    /** A token for the user with this e-mail, as a sign-in would give. */
    public static synchronized String tokenFor(String email) { return newToken(userByEmail(email)).get("token").getAsString(); }

    /** Adds an artwork dated now; it shows up in feeds and subscribers' notifications. */
    public static synchronized long addArtwork(long artistId, int categoryId, String title) {
        Artwork a = new Artwork();
        a.id = Collections.max(artworks.keySet()) + 1;
        a.artistId = artistId;
        a.categoryId = categoryId;
        a.title = title;
        a.description = "";
        a.date = System.currentTimeMillis() / 1000;
        artworks.put(a.id, a);
        cacheVersion++;
        return a.id;
    }

    static void loadSeed() throws IOException {
        InputStream in = WalliServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = new FileInputStream(new File(System.getProperty("walli.server.seed", "stubs/server/walli/server/seed.json")));
        }
        Seed seed;
        try {
            seed = GSON.fromJson(new InputStreamReader(in, "UTF-8"), Seed.class);
        } finally {
            in.close();
        }
        categories.clear(); users.clear(); artworks.clear(); tokens.clear();
        feedback.clear(); messages.clear(); goldUsers.clear();
        for (Category c : seed.categories) categories.put(c.id, c);
        for (User u : seed.users) {
            u.likes = new LinkedHashMap<>(); u.downloads = new LinkedHashMap<>(); u.subscriptions = new LinkedHashMap<>();
            users.put(u.id, u);
        }
        for (Artwork a : seed.artworks) artworks.put(a.id, a);
        for (Like l : seed.likes) users.get(l.userId).likes.put(l.artworkId, artworks.get(l.artworkId).date + 3600);
        nextUserId = Collections.max(users.keySet()) + 1;
        startSeconds = System.currentTimeMillis() / 1000;
        cacheVersion = 1;
    }

    // ---- HTTP ----

    static class Reply {
        int status = 200; byte[] body; String type = "application/json; charset=utf-8";
        boolean cacheHeaders;
    }

    static class ApiError extends RuntimeException {
        final int status, code;
        ApiError(int status, int code, String message) { super(message); this.status = status; this.code = code; }
    }

    static class Req {
        String method, path, host; Map<String, String> p = new HashMap<>(); byte[] body; String bodyType;
        User user;
        /** Asked for an outside host's URL, as an HTTP proxy is (the seasonal collections' images). */
        boolean proxied;
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        int i(String k, int def) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; } }
    }

    static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req q = read(ex);
            synchronized (WalliServer.class) {
                r = route(q);
            }
        } catch (ApiError e) {
            r = json(error(e.code, e.getMessage()));
            r.status = e.status;
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = json(error(-123, String.valueOf(e)));
            r.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        if (r.cacheHeaders) {
            ex.getResponseHeaders().set("Cache-response-version", String.valueOf(cacheVersion));
            ex.getResponseHeaders().set("Next-Featured-Randomization-update", "3600");
            ex.getResponseHeaders().set("Next-Popular-Index-update", "3600");
            ex.getResponseHeaders().set("Next-Views-Counter-update", "3600");
            ex.getResponseHeaders().set("Last-Featured-Randomization-update", String.valueOf(startSeconds));
            ex.getResponseHeaders().set("Cached-pages-count", "5");
            ex.getResponseHeaders().set("Images-per-page", String.valueOf(PER_PAGE));
        }
        ex.sendResponseHeaders(r.status, r.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(r.body);
        out.close();
    }

    static Req read(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.method = ex.getRequestMethod();
        q.path = ex.getRequestURI().getPath();
        q.proxied = ex.getRequestURI().isAbsolute();
        q.host = ex.getRequestHeaders().getFirst("Host");
        if (q.host == null) q.host = "127.0.0.1:" + port();
        parseForm(ex.getRequestURI().getRawQuery(), q.p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        q.body = buf.toByteArray();
        q.bodyType = ex.getRequestHeaders().getFirst("Content-Type");
        if (q.bodyType != null && q.bodyType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(q.body, "UTF-8"), q.p);
        }
        if (q.path.startsWith("/api/")) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Basic ")
                    || !new String(Base64.getDecoder().decode(auth.substring(6).trim()), "UTF-8").startsWith("wallpapers:")) {
                throw new ApiError(401, 2, "Invalid authentication");
            }
            String token = ex.getRequestHeaders().getFirst("Token");
            synchronized (WalliServer.class) {
                Long id = token == null ? null : tokens.get(token);
                q.user = id == null ? null : users.get(id);
            }
        }
        return q;
    }

    static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static Reply json(Object o) {
        Reply r = new Reply();
        try {
            r.body = (o instanceof JsonElement ? o.toString() : new Gson().toJson(o)).getBytes("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return r;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    static Reply ok(int code, String message) { return json(error(code, message)); }

    static Matcher m;
    static final Pattern USER_ROUTES = Pattern.compile("/api/user/.*|/api/artworks/\\d+/(like|download)|/api/artists/\\d+/subscription.*");

    static boolean at(Req q, String method, String regex) {
        if (!q.method.equals(method)) return false;
        m = Pattern.compile(regex).matcher(q.path);
        return m.matches();
    }

    static long id(int group) { return Long.parseLong(m.group(group)); }

    static Reply route(Req q) throws IOException {
        if (q.method.equals("GET") && (q.path.startsWith("/img/") || q.proxied)) return image(q);
        // account
        if (at(q, "POST", "/api/login")) return login(q);
        if (at(q, "POST", "/api/login/(facebook|google)")) return socialLogin(q, m.group(1));
        if (at(q, "POST", "/api/signup")) return signup(q, null);
        if (at(q, "POST", "/api/signup/(facebook|google)")) return signup(q, m.group(1));
        if (at(q, "GET", "/api/email/check")) {
            return userByEmail(q.s("email")) != null ? ok(30017, "E-mail already exists") : ok(30026, "E-mail not found");
        }
        if (at(q, "POST", "/api/password/code")) return requestCode(q);
        if (at(q, "POST", "/api/password/code/verify")) return verifyCode(q);
        if (at(q, "POST", "/api/password/reset")) return resetPassword(q);
        // artworks and categories (public)
        if (at(q, "GET", "/api/sync")) { Reply r = json(new JsonObject()); r.cacheHeaders = true; return r; }
        if (at(q, "GET", "/api/artworks")) { Reply r = json(feed(q)); r.cacheHeaders = true; return r; }
        if (at(q, "GET", "/api/categories")) return json(categoryList(q));
        if (at(q, "GET", "/api/categories/(\\d+)/artworks")) {
            List<Artwork> list = new ArrayList<>();
            for (Artwork a : artworks.values()) if (a.categoryId == id(1)) list.add(a);
            return json(page(q, sort(list, q.s("tab")), q.i("page", 1)));
        }
        if (at(q, "POST", "/api/artworks/liked")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : new JsonParser().parse(q.s("ids")).getAsJsonArray()) {
                long aid = e.getAsJsonObject().get("id").getAsLong();
                JsonObject o = new JsonObject();
                o.addProperty("id", aid);
                o.addProperty("liked", q.user != null && q.user.likes.containsKey(aid));
                out.add(o);
            }
            return json(out);
        }
        if (at(q, "GET", "/api/artworks/(\\d+)")) { JsonArray a = new JsonArray(); a.add(art(q, artwork(id(1)))); return json(a); }
        if (at(q, "GET", "/api/artworks/(\\d+)/likes")) return json(likers(q, artwork(id(1))));
        if (at(q, "GET", "/api/artworks/(\\d+)/link")) {
            Artwork a = artwork(id(1));
            String type = q.s("type").isEmpty() ? "rectangle" : q.s("type");
            JsonObject o = new JsonObject();
            o.addProperty("image", url(q, "/img/art/" + a.id + "/" + q.s("variant") + "-" + type + ".png"));
            return json(o);
        }
        if (at(q, "POST", "/api/viewed")) {
            int n = 0;
            for (JsonElement e : new JsonParser().parse(q.s("viewed")).getAsJsonArray()) {
                Long aid = null; int count = 1;
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    String k = f.getKey().toLowerCase();
                    if (k.contains("id") && aid == null) aid = f.getValue().getAsLong();
                    else if (k.contains("count") || k.contains("views")) count = f.getValue().getAsInt();
                }
                if (aid != null && artworks.containsKey(aid)) { artworks.get(aid).views += count; n++; }
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", n);
            return json(o);
        }
        if (at(q, "GET", "/api/artists/(\\d+)")) return json(profile(q, artist(id(1)), true));
        if (at(q, "GET", "/api/artists/(\\d+)/artworks")) return json(page(q, byArtist(artist(id(1)).id), q.i("page", 1)));
        if (at(q, "POST", "/api/feedback")) {
            require(q, "name", 30002, "Name can not be empty");
            require(q, "message", 30003, "Message can not be empty");
            checkEmail(q);
            feedback.add(new LinkedHashMap<>(q.p));
            return ok(20001, "E-mail sent");
        }
        if (at(q, "POST", "/api/artists/(\\d+)/messages")) {
            artist(id(1));
            require(q, "name", 30002, "Name can not be empty");
            require(q, "message", 30003, "Message can not be empty");
            checkEmail(q);
            Map<String, String> msg = new LinkedHashMap<>(q.p);
            msg.put("artist_id", m.group(1));
            messages.add(msg);
            return ok(20001, "E-mail sent");
        }
        if (at(q, "POST", "/api/gold-users")) {
            require(q, "name", 30002, "Name can not be empty");
            checkEmail(q);
            for (Map<String, String> g : goldUsers) {
                if (g.get("email").equalsIgnoreCase(q.s("email"))) throw new ApiError(409, 30024, "Gold user can not be added");
            }
            goldUsers.add(new LinkedHashMap<>(q.p));
            return ok(20003, "Gold user added");
        }
        // everything below acts for the signed-in user
        User u = q.user;
        if (u == null && USER_ROUTES.matcher(q.path).matches()) throw new ApiError(401, 1, AUTH_MISSING);
        if (at(q, "POST", "/api/user/password")) {
            if (!u.password.equals(q.p.get("old_password"))) throw new ApiError(400, 30010, "Current password is not correct");
            setPassword(u, q.s("new_password"), q.s("confirm_password"));
            return json(profile(q, u, false));
        }
        if (at(q, "GET", "/api/user/profile")) { Reply r = json(profile(q, u, false)); r.cacheHeaders = true; return r; }
        if (at(q, "POST", "/api/user/profile/image")) {
            u.avatar = q.body; u.avatarType = q.bodyType; u.imageVersion++;
            u.pictureUrl = null;
            return json(profile(q, u, false));
        }
        if (at(q, "POST", "/api/user/profile")) return editProfile(q, u);
        if (at(q, "POST", "/api/user/cover/file")) {
            u.cover = q.body; u.coverType = q.bodyType; u.imageVersion++;
            u.coverUrl = null;
            return json(profile(q, u, false));
        }
        if (at(q, "POST", "/api/user/cover")) {
            require(q, "url", 30007, "Link can not be empty");
            u.coverUrl = q.s("url"); u.cover = null;
            return json(profile(q, u, false));
        }
        if (at(q, "GET", "/api/user/artworks")) return json(page(q, byArtist(u.id), q.i("page", 1)));
        if (at(q, "GET", "/api/user/downloads")) return json(page(q, byIds(u.downloads), q.i("page", 1)));
        if (at(q, "GET", "/api/user/likes")) return json(page(q, byIds(u.likes), q.i("page", 1)));
        if (at(q, "GET", "/api/user/notifications")) return json(notifications(q, u));
        if (at(q, "GET", "/api/user/subscriptions")) return json(subscriptionList(q, u));
        if (at(q, "POST", "/api/artworks/(\\d+)/like")) {
            u.likes.put(artwork(id(1)).id, now());
            return ok(20004, "Image liked");
        }
        if (at(q, "DELETE", "/api/artworks/(\\d+)/like")) {
            u.likes.remove(artwork(id(1)).id);
            return ok(20005, "Image unliked");
        }
        if (at(q, "POST", "/api/artworks/(\\d+)/download")) {
            Artwork a = artwork(id(1));
            u.downloads.remove(a.id);
            u.downloads.put(a.id, now());
            return ok(20008, "Added to downloads");
        }
        if (at(q, "POST", "/api/artists/(\\d+)/subscription")) {
            User artist = artist(id(1));
            if (!u.subscriptions.containsKey(artist.id)) u.subscriptions.put(artist.id, true);
            return ok(20002, "Subscribed");
        }
        if (at(q, "DELETE", "/api/artists/(\\d+)/subscription")) {
            u.subscriptions.remove(artist(id(1)).id);
            return ok(20002, "Unsubscribed");
        }
        if (at(q, "POST", "/api/artists/(\\d+)/subscription/notifications")) {
            User artist = artist(id(1));
            boolean show = q.i("status", 1) == 1;
            // The app asks for notifications just before it subscribes; the flag is kept once subscribed.
            if (u.subscriptions.containsKey(artist.id)) u.subscriptions.put(artist.id, show);
            JsonObject o = new JsonObject();
            o.addProperty("artist_id", String.valueOf(artist.id));
            o.addProperty("show_notifications", show ? "yes" : "no");
            return json(o);
        }
        throw new ApiError(404, 30025, "Not found: " + q.method + " " + q.path);
    }

    // ---- account ----

    static Reply login(Req q) {
        if (q.s("email").isEmpty() || q.s("password").isEmpty()) throw new ApiError(400, 30012, "User and password can not be empty");
        User u = userByEmail(q.s("email"));
        if (u == null) throw new ApiError(404, 30026, "E-mail does not exist");
        if (!q.s("password").equals(u.password)) throw new ApiError(401, 30027, "Incorrect password");
        Long from = tokens.get(q.s("merge_token"));
        if ("true".equals(q.s("merge")) && from != null && from != u.id) {
            // the guest's likes, downloads and subscriptions move to the account signing in
            User guest = users.get(from);
            u.likes.putAll(guest.likes);
            u.downloads.putAll(guest.downloads);
            for (Map.Entry<Long, Boolean> s : guest.subscriptions.entrySet()) {
                if (!u.subscriptions.containsKey(s.getKey())) u.subscriptions.put(s.getKey(), s.getValue());
            }
            guest.likes.clear(); guest.downloads.clear(); guest.subscriptions.clear();
        }
        return json(newToken(u));
    }

    static Reply socialLogin(Req q, String provider) {
        String sid = q.s(provider + "_id");
        for (User u : users.values()) {
            String own = provider.equals("facebook") ? u.facebookId : u.googleId;
            if (!sid.isEmpty() && (sid.equals(own) || sid.equals(u.socialId) || sid.equalsIgnoreCase(u.email))) return json(newToken(u));
        }
        throw new ApiError(404, 30026, "Account does not exist");
    }

    static Reply signup(Req q, String provider) {
        if (provider == null && q.s("email").isEmpty() && q.s("nickname").isEmpty() && q.s("password").isEmpty()) {
            return guest(q.s("social_id"));
        }
        if (q.s("email").isEmpty() || q.s("nickname").isEmpty() || (provider == null && q.s("password").isEmpty())) {
            throw new ApiError(400, 30019, "Fill all fields");
        }
        checkEmail(q);
        if (userByEmail(q.s("email")) != null) throw new ApiError(409, 30017, "E-mail already exists");
        if (userByNickname(q.s("nickname")) != null) throw new ApiError(409, 30016, "Nickname already exists");
        User u = new User();
        u.id = nextUserId++;
        u.email = q.s("email");
        u.nickname = q.s("nickname");
        u.password = provider == null ? q.s("password") : UUID.randomUUID().toString();
        u.firstName = q.s("first_name");
        u.lastName = q.s("last_name");
        u.displayName = (u.firstName + " " + u.lastName).trim();
        if ("facebook".equals(provider)) u.facebookId = q.s("facebook_id");
        if ("google".equals(provider)) u.googleId = q.s("google_id");
        if (provider == null && !q.s("social_id").isEmpty()) u.socialId = q.s("social_id");
        if (!q.s("picture_url").isEmpty()) u.pictureUrl = q.s("picture_url");
        users.put(u.id, u);
        return json(newToken(u));
    }

    /** A guest account: no e-mail, name or password; the same device id gets the same account back. */
    static Reply guest(String socialId) {
        if (!socialId.isEmpty()) {
            for (User u : users.values()) if (u.email.isEmpty() && socialId.equals(u.socialId)) return json(newToken(u));
        }
        User u = new User();
        u.id = nextUserId++;
        u.email = "";
        u.nickname = "guest" + u.id;
        u.status = "guest";
        u.socialId = socialId.isEmpty() ? null : socialId;
        users.put(u.id, u);
        return json(newToken(u));
    }

    static Reply requestCode(Req q) {
        User u = userByEmail(q.s("email"));
        if (u == null) throw new ApiError(404, 30026, "E-mail does not exist");
        u.resetCode = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        u.resetCodeTime = System.currentTimeMillis();
        u.resetVerified = false;
        return ok(20001, "E-mail sent");
    }

    static Reply verifyCode(Req q) {
        for (User u : users.values()) {
            if (u.resetCode != null && u.resetCode.equals(q.s("code"))) {
                if (System.currentTimeMillis() - u.resetCodeTime > 3600 * 1000L) throw new ApiError(400, 30022, "Code expired");
                u.resetVerified = true;
                JsonObject o = new JsonObject();
                o.addProperty("recover_password_hash", u.resetCode);
                return json(o);
            }
        }
        throw new ApiError(400, 30021, "Invalid recovery code");
    }

    static Reply resetPassword(Req q) {
        // the app sends the e-mail here; the code itself is accepted too
        String key = q.s("recover_password_hash");
        User u = userByEmail(key);
        if (u == null) for (User c : users.values()) if (key.equals(c.resetCode)) u = c;
        if (u == null || u.resetCode == null || !u.resetVerified) throw new ApiError(400, 30021, "Invalid recovery code");
        setPassword(u, q.s("new_password"), q.s("new_password_check"));
        u.resetCode = null;
        u.resetVerified = false;
        return json(newToken(u));
    }

    static void setPassword(User u, String pass, String check) {
        if (pass.isEmpty()) throw new ApiError(400, 30014, "Password can not be empty");
        if (!pass.equals(check)) throw new ApiError(400, 30009, "Passwords do not match");
        u.password = pass;
    }

    static Reply editProfile(Req q, User u) {
        String nick = q.s("nickname");
        if (!nick.isEmpty()) {
            User other = userByNickname(nick);
            if (other != null && other != u) throw new ApiError(409, 30016, "Nickname already exists");
            u.nickname = nick;
        }
        if (q.p.containsKey("first_name")) u.firstName = q.s("first_name");
        if (q.p.containsKey("last_name")) u.lastName = q.s("last_name");
        if (q.p.containsKey("display_name")) u.displayName = q.s("display_name");
        if (q.p.containsKey("website")) u.website = q.s("website");
        if (q.p.containsKey("facebook_link")) u.facebookLink = q.s("facebook_link");
        if (q.p.containsKey("instagram_link")) u.instagramLink = q.s("instagram_link");
        if (q.p.containsKey("twitter_link")) u.twitterLink = q.s("twitter_link");
        if (q.p.containsKey("about_me")) u.aboutMe = q.s("about_me");
        return json(profile(q, u, false));
    }

    static JsonObject newToken(User u) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("auth", u.id);
        o.addProperty("token", t);
        return o;
    }

    static void require(Req q, String field, int code, String message) {
        if (q.s(field).isEmpty()) throw new ApiError(400, code, message);
    }

    static void checkEmail(Req q) {
        if (!q.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, 30005, "Invalid e-mail");
    }

    static User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        return null;
    }

    static User userByNickname(String nick) {
        for (User u : users.values()) if (u.nickname != null && u.nickname.equalsIgnoreCase(nick)) return u;
        return null;
    }

    // ---- lists ----

    static Artwork artwork(long id) {
        Artwork a = artworks.get(id);
        if (a == null) throw new ApiError(404, 30025, "Image not found");
        return a;
    }

    static User artist(long id) {
        User u = users.get(id);
        if (u == null || !"artist".equals(u.status)) throw new ApiError(404, 30001, "Can not find member");
        return u;
    }

    static JsonArray feed(Req q) {
        List<Artwork> list = new ArrayList<>();
        String tab = q.s("tab");
        if (tab.equals("search")) {
            String[] terms = {q.s("title").toLowerCase(), q.s("description").toLowerCase(), q.s("artist_name").toLowerCase()};
            for (Artwork a : artworks.values()) {
                User ar = users.get(a.artistId);
                String[] in = {a.title, a.description, ar.displayName + " " + ar.nickname};
                for (int k = 0; k < 3; k++) {
                    if (!terms[k].isEmpty() && in[k].toLowerCase().contains(terms[k])) { list.add(a); break; }
                }
            }
        } else {
            for (Artwork a : artworks.values()) if (!tab.equals("featured") || a.featuredOrder > 0) list.add(a);
        }
        return page(q, sort(list, tab), q.i("page", 1));
    }

    static List<Artwork> sort(List<Artwork> list, String tab) {
        Comparator<Artwork> recent = new Comparator<Artwork>() {
            public int compare(Artwork a, Artwork b) { return a.date != b.date ? Long.compare(b.date, a.date) : Long.compare(b.id, a.id); }
        };
        Comparator<Artwork> c = recent;
        if (tab.equals("popular")) c = new Comparator<Artwork>() {
            public int compare(Artwork a, Artwork b) { int d = Double.compare(popularity(b), popularity(a)); return d != 0 ? d : Long.compare(b.id, a.id); }
        };
        if (tab.equals("featured")) c = new Comparator<Artwork>() {
            public int compare(Artwork a, Artwork b) { int d = Double.compare(b.featuredOrder, a.featuredOrder); return d != 0 ? d : Long.compare(b.id, a.id); }
        };
        Collections.sort(list, c);
        return list;
    }

    static double popularity(Artwork a) {
        double p = a.views;
        for (User u : users.values()) {
            if (u.likes.containsKey(a.id)) p += 10;
            if (u.downloads.containsKey(a.id)) p += 5;
        }
        return p;
    }

    /** Newest-first lists of the user's likes or downloads. */
    static List<Artwork> byIds(Map<Long, Long> ids) {
        List<Artwork> list = new ArrayList<>();
        for (Long id : ids.keySet()) if (artworks.containsKey(id)) list.add(0, artworks.get(id));
        return list;
    }

    static List<Artwork> byArtist(long artistId) {
        List<Artwork> list = new ArrayList<>();
        for (Artwork a : artworks.values()) if (a.artistId == artistId) list.add(a);
        return sort(list, "recent");
    }

    static <T> List<T> slice(List<T> list, int page) {
        int from = (Math.max(page, 1) - 1) * PER_PAGE;
        return from >= list.size() ? Collections.<T>emptyList() : list.subList(from, Math.min(list.size(), from + PER_PAGE));
    }

    static JsonArray page(Req q, List<Artwork> list, int page) {
        JsonArray out = new JsonArray();
        for (Artwork a : slice(list, page)) out.add(art(q, a));
        return out;
    }

    static JsonObject art(Req q, Artwork a) {
        User ar = users.get(a.artistId);
        User u = q.user;
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("title", a.title);
        o.addProperty("description", a.description);
        o.addProperty("image_date", a.date);
        o.addProperty("type", "artwork");
        o.addProperty("is_active", "1");
        o.addProperty("artist_id", ar.id);
        JsonArray likers = new JsonArray();
        int likes = 0;
        for (User l : users.values()) if (l.likes.containsKey(a.id)) { likes++; if (likers.size() < 3) likers.add(name(l)); }
        int subs = 0;
        for (User s : users.values()) if (s.subscriptions.containsKey(ar.id)) subs++;
        o.addProperty("likes_count", likes);
        o.add("user_likes_list", likers);
        o.addProperty("first_name", ar.firstName);
        o.addProperty("last_name", ar.lastName);
        o.addProperty("location", ar.location);
        o.addProperty("nickname", ar.nickname);
        o.addProperty("show_nickname", "0");
        o.addProperty("artist_bio", ar.aboutMe);
        o.addProperty("avatar", avatar(q, ar));
        o.addProperty("thumb", url(q, "/img/art/" + a.id + "/thumb-rectangle.png"));
        o.addProperty("display_name", name(ar));
        o.addProperty("copyright", name(ar));
        o.addProperty("popular", popularity(a));
        o.addProperty("featured_order", a.featuredOrder);
        o.addProperty("subscribers_count", subs);
        o.addProperty("is_liked", u != null && u.likes.containsKey(a.id));
        o.addProperty("current_user_downloaded", u != null && u.downloads.containsKey(a.id));
        if (u != null && u.likes.containsKey(a.id)) o.addProperty("liked_date", u.likes.get(a.id));
        if (u != null && u.downloads.containsKey(a.id)) o.addProperty("download_date", u.downloads.get(a.id));
        o.addProperty("isAuthor", u != null && u.id == ar.id);
        return o;
    }

    static String name(User u) {
        return u.displayName != null && !u.displayName.isEmpty() ? u.displayName : u.nickname;
    }

    static String avatar(Req q, User u) {
        if (u.avatar != null) return url(q, "/img/user/" + u.id + "/avatar-" + u.imageVersion);
        return u.pictureUrl != null ? u.pictureUrl : url(q, "/img/user/" + u.id + "/avatar.png");
    }

    static JsonObject profile(Req q, User u, boolean artistInfo) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("email", u.email);
        o.addProperty("phone", u.phone);
        o.addProperty("image", avatar(q, u));
        o.addProperty("cover_image", u.cover != null ? url(q, "/img/user/" + u.id + "/cover-" + u.imageVersion)
                : u.coverUrl != null ? u.coverUrl : url(q, "/img/user/" + u.id + "/cover.png"));
        o.addProperty("status", u.status);
        o.addProperty("about_me", u.aboutMe);
        o.addProperty("website", u.website);
        o.addProperty("location", u.location);
        o.addProperty("contact_me", u.contactMe);
        o.addProperty("display_name", name(u));
        o.addProperty("facebook_link", u.facebookLink);
        o.addProperty("twitter_link", u.twitterLink);
        o.addProperty("instagram_link", u.instagramLink);
        o.addProperty(artistInfo ? "paypalId" : "paypal_id", u.paypalId);
        if (!artistInfo) {
            o.addProperty("downloads", u.downloads.size());
            o.addProperty("likes", u.likes.size());
        }
        return o;
    }

    static JsonArray categoryList(Req q) {
        List<Category> list = new ArrayList<>(categories.values());
        if (q.s("order").equals("position")) {
            Collections.sort(list, new Comparator<Category>() {
                public int compare(Category a, Category b) { return Integer.compare(a.position, b.position); }
            });
        }
        JsonArray out = new JsonArray();
        for (Category c : slice(list, q.i("page", 1))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("parent_id", 0);
            o.addProperty("category_name", c.name);
            o.addProperty("created_at", "2017-11-01 00:00:00");
            o.addProperty("updated_at", "2017-11-01 00:00:00");
            o.addProperty("position", c.position);
            o.addProperty("locale", q.s("locale"));
            o.addProperty("name", c.name);
            o.addProperty("rectangle", url(q, "/img/category/" + c.id + "/rectangle.png"));
            o.addProperty("square", url(q, "/img/category/" + c.id + "/square.png"));
            out.add(o);
        }
        return out;
    }

    static JsonArray likers(Req q, Artwork a) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.likes.containsKey(a.id)) list.add(u);
        final long id = a.id;
        Collections.sort(list, new Comparator<User>() {
            public int compare(User x, User y) { return Long.compare(y.likes.get(id), x.likes.get(id)); }
        });
        JsonArray out = new JsonArray();
        for (User u : slice(list, q.i("page", 1))) {
            JsonObject o = new JsonObject();
            o.addProperty("display_name", name(u));
            o.addProperty("avatar", avatar(q, u));
            out.add(o);
        }
        return out;
    }

    static JsonArray notifications(Req q, User u) {
        List<Artwork> list = new ArrayList<>();
        for (Artwork a : artworks.values()) if (u.subscriptions.containsKey(a.artistId)) list.add(a);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonArray out = new JsonArray();
        for (Artwork a : slice(sort(list, "recent"), q.i("page", 1))) {
            User ar = users.get(a.artistId);
            JsonObject o = new JsonObject();
            o.addProperty("image_id", String.valueOf(a.id));
            o.addProperty("image_url", url(q, "/img/art/" + a.id + "/thumb-rectangle.png"));
            o.addProperty("avatar", avatar(q, ar));
            o.addProperty("artist_name", name(ar));
            o.addProperty("added_date", f.format(new Date(a.date * 1000)));
            o.add("image", art(q, a));
            out.add(o);
        }
        return out;
    }

    static JsonArray subscriptionList(Req q, User u) {
        JsonArray out = new JsonArray();
        for (Long aid : slice(new ArrayList<>(u.subscriptions.keySet()), q.i("page", 1))) {
            User ar = users.get(aid);
            int subs = 0;
            for (User s : users.values()) if (s.subscriptions.containsKey(aid)) subs++;
            JsonObject o = new JsonObject();
            o.addProperty("artist_id", String.valueOf(aid));
            o.addProperty("display_name", name(ar));
            o.addProperty("avatar", avatar(q, ar));
            o.addProperty("location", ar.location);
            o.addProperty("subscriptions_count", subs);
            o.addProperty("show_notifications", u.subscriptions.get(aid) ? "yes" : "no");
            JsonArray last = new JsonArray();
            for (Artwork a : slice(byArtist(aid), 1)) {
                if (last.size() == 4) break;
                JsonObject i = new JsonObject();
                i.addProperty("id", String.valueOf(a.id));
                i.addProperty("thumb", url(q, "/img/art/" + a.id + "/thumb-square.png"));
                last.add(i);
            }
            o.add("last_images", last);
            out.add(o);
        }
        return out;
    }

    // ---- images ----

    static String url(Req q, String path) { return "http://" + q.host + path; }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** Uploaded avatars and covers as sent; everything else a plain PNG coloured by its path. */
    static Reply image(Req q) throws IOException {
        Reply r = new Reply();
        Matcher up = Pattern.compile("/img/user/(\\d+)/(avatar|cover)-\\d+").matcher(q.path);
        if (up.matches() && users.containsKey(Long.parseLong(up.group(1)))) {
            User u = users.get(Long.parseLong(up.group(1)));
            r.body = up.group(2).equals("avatar") ? u.avatar : u.cover;
            String t = up.group(2).equals("avatar") ? u.avatarType : u.coverType;
            if (r.body != null) {
                r.type = t == null || t.contains("*") ? "image/jpeg" : t;
                return r;
            }
        }
        boolean square = q.path.contains("square") || q.path.contains("avatar");
        int w = square ? 120 : 90, h = square ? 120 : 160;
        if (q.path.contains("original") || q.path.contains("full_screen")) { w *= 4; h *= 4; }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((q.path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        r.body = out.toByteArray();
        r.type = "image/png";
        return r;
    }
}
