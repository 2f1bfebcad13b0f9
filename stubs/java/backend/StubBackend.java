// Stand-in for the app's backend, which cannot be had here: part of the small working replacement in stubs/.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (the real server cannot be had): a small HTTP server on the loopback
 * address that answers the app's Retrofit services under /api/v2/ from its own state ({@link Store}) and
 * seed content ({@link Seed}), and serves media, uploads, plain pages and share pages.
 * One-time codes "sent by e-mail" go to an outbox: {@link #lastCode(String)}, or printed by {@link #main}.
 */
public final class StubBackend {
    /** A part of a multipart request body. */
    public record Part(String name, String contentType, byte[] bytes) {}

    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status) { super(null, null, false, false); this.status = status; }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern DISPOSITION = Pattern.compile("(file)?name=\"([^\"]*)\"");

    private final HttpServer server;
    private final ExecutorService pool;
    final Store store;
    private final List<String[]> requests = new ArrayList<>();

    private StubBackend(int port) throws IOException {
        store = new Store(new Seed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static StubBackend start(int port) {
        try {
            return new StubBackend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v2/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last one-time code (or temporary password) mailed to this address, or null. */
    public String lastCode(String email) { synchronized (store) { return store.lastCode(email); } }

    /** Calls the listener with each mail put in the outbox. */
    public void onMail(Consumer<String> listener) { store.mailListener = listener; }

    /** Answers a member's question as support would, attaching media of the seed (e.g. "/media/red.png"); false when there is no such thread. */
    public boolean supportReply(String questionId, String text, String... media) { synchronized (store) { return store.supportReply(questionId, text, media); } }

    /** Queues a push notification for a member; returns its id (what ReportPushNotificationAction takes), or null. */
    public String pushNotification(String email, String text) { synchronized (store) { return store.notify(email, text); } }

    /** The bodies of the requests made so far to an endpoint such as "POST user/registeruserdevice". */
    public List<String> requests(String endpoint) {
        synchronized (store) { return requests.stream().filter(e -> e[0].equalsIgnoreCase(endpoint)).map(e -> e[1]).toList(); }
    }

    /** A member's lessons as the stand-in holds them: "favorites", "collection", "completed" and "skipped" lesson ids. */
    public Map<String, Set<String>> lessonsOf(String userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? Map.of() : Map.of("favorites", Set.copyOf(u.favorites), "collection", Set.copyOf(u.collection),
                    "completed", Set.copyOf(u.completed), "skipped", Set.copyOf(u.skipped));
        }
    }

    /** The lesson statistics reported so far, oldest first (userId, lessonDefinitionId, stepsLength, quitStep, at). */
    public List<Map<String, Object>> lessonStatistics() { synchronized (store) { return List.copyOf(store.statistics); } }

    /** Sets the newest and the minimum supported app version that checkForUpdate compares against. */
    public void setVersions(String newest, String minimum) {
        synchronized (store) {
            store.newestVersion = newest;
            store.minimumVersion = minimum;
        }
    }

    /** How often a project was shared, as UserProject/ReportShare counted it; -1 when there is no such project. */
    public int shares(String projectId) {
        synchronized (store) {
            Store.Project p = store.projects.get(projectId);
            return p == null ? -1 : p.shares()[0];
        }
    }

    /** Refuses the photo uploads that follow with an error code (-5: a face was found in it), or accepts them again with 0. */
    public void refuseUploads(int error) { synchronized (store) { store.uploadError = error; } }

    /** Sets a field of the configuration that GetUserAppData serves; null leaves it out. */
    public void configure(String name, String value) {
        synchronized (store) {
            JsonObject config = store.seed.obj("configuration");
            if (value == null) config.remove(name); else config.addProperty(name, value);
        }
    }

    /** Sets what the members of a user type (adult, child or guest) may do, as the service's administrators would. */
    public void setPermissions(String userType, String... permissions) {
        synchronized (store) { store.seed.obj("permissions").add(userType, GSON.toJsonTree(permissions)); }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/api/v2/")) {
                api(ex, path.substring(8), host == null ? "127.0.0.1:" + server.getAddress().getPort() : host);
                return;
            }
            Store.Upload file;
            synchronized (store) { file = web(path.substring(1).split("/")); }
            if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, file.type(), file.bytes());
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "application/json", "{\"error\":-1}".getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static Store.Upload html(String title, String body) {
        String t = title.replace("&", "&amp;").replace("<", "&lt;"), page = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + t
                + "</title></head><body><h1>" + t + "</h1>" + body + "</body></html>";
        return new Store.Upload(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** Media files, uploads, the seed's plain pages and the page a shared link opens (the project's picture); null if none. */
    private Store.Upload web(String[] p) {
        if (p.length != 2 && p.length != 3) return null;
        if (p[0].equals("media")) {
            byte[] bytes = Seed.media(p[1]);
            String type = p[1].endsWith(".png") ? "image/png" : p[1].endsWith(".mp4") ? "video/mp4" : p[1].endsWith(".wav") ? "audio/wav"
                    : p[1].endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
            return bytes == null ? null : new Store.Upload(bytes, type);
        }
        if (p[0].equals("uploads")) return store.uploads.get(p[1]);
        JsonArray page = p[0].equals("page") ? store.seed.obj("pages").getAsJsonArray(p[1]) : null;
        if (page != null) return html(page.get(0).getAsString(), "<p>" + page.get(1).getAsString().replace("&", "&amp;").replace("<", "&lt;") + "</p>");
        Store.Project project = p[0].equals("share") && p.length == 3 ? store.projects.get(p[1]) : null;
        if (project == null || !project.resourceId().equals(p[2])) return null;
        JsonElement name = store.seed.lessons.get(project.lessonId()).get("name");
        return html(name.isJsonObject() ? name.getAsJsonObject().get("_eng").getAsString() : name.getAsString(), "<img src=\"" + project.url() + "\" alt=\"\">");
    }

    /** One API call: what the request carries. */
    static final class Req {
        String method, path, auth;
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject(), data = new JsonObject();
        final List<Part> files = new ArrayList<>();

        String q(String name) { return query.get(name.toLowerCase(Locale.ROOT)); }

        int num(String name, int fallback) {
            try { return Integer.parseInt(q(name)); } catch (RuntimeException e) { return fallback; }
        }
    }

    private Req read(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.query.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.auth = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        MediaType media = type == null ? null : MediaType.parse(type);
        if (media != null && media.type().equals("multipart")) {
            try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(ex.getRequestBody())), media.parameter("boundary"))) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String name = "", fileName = null;
                    Matcher m = DISPOSITION.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                    while (m.find()) { if (m.group(1) == null) name = m.group(2); else fileName = m.group(2); }
                    byte[] bytes = part.body().readByteArray();
                    if (fileName == null) {
                        JsonElement json = parse(new String(bytes, StandardCharsets.UTF_8));
                        if (json.isJsonObject()) r.data = json.getAsJsonObject();
                    } else if (bytes.length > 0) {
                        r.files.add(new Part(name, sniff(bytes, part.headers().get("Content-Type"), name), bytes));
                    }
                }
            }
        } else {
            JsonElement json = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (json.isJsonObject()) r.body = json.getAsJsonObject();
        }
        return r;
    }

    private static JsonElement parse(String text) {
        try { return text.isBlank() ? new JsonObject() : JsonParser.parseString(text); } catch (RuntimeException e) { throw new Fail(400); }
    }

    /** The uploaded file's type: PNG is told by its first bytes; the app sends wildcards like image/*, so the part name decides. */
    private static String sniff(byte[] b, String declared, String name) {
        if (b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (declared != null && declared.matches("(image|video)/[a-z0-9.+-]+")) return declared;
        return name.startsWith("video") ? "video/mp4" : name.startsWith("image") || name.startsWith("thumb") || name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    private void api(HttpExchange ex, String path, String host) throws IOException {
        int status = 200;
        Object out;
        String lang = "eng";
        try {
            Req r = read(ex, path);
            String l = r.q("language") != null ? r.q("language") : Store.s(r.body, "language") != null ? Store.s(r.body, "language") : Store.s(r.data, "language");
            if (l != null && !l.isBlank()) lang = l;
            synchronized (store) { out = route(r); }
        } catch (Fail f) {
            status = f.status;
            out = Store.err(-1);
        }
        if (out instanceof Map<?, ?> map && map.get("_status") instanceof Integer s) {
            status = s;
            map.remove("_status");
        }
        JsonElement json = GSON.toJsonTree(out);
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(finish(json, "http://" + host, lang)).getBytes(StandardCharsets.UTF_8));
    }

    /** Picks each text's language and turns the stand-in's own paths into URLs on the caller's host. */
    private static JsonElement finish(JsonElement e, String origin, String lang) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (!o.isEmpty() && o.keySet().stream().allMatch(k -> k.startsWith("_")))
                return o.has("_" + lang) ? o.get("_" + lang) : o.has("_eng") ? o.get("_eng") : o.entrySet().iterator().next().getValue();
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) entry.setValue(finish(entry.getValue(), origin, lang));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, finish(a.get(i), origin, lang));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/media/") || s.startsWith("/uploads/") || s.startsWith("/page/") || s.startsWith("/share/")) return new JsonPrimitive(origin + s);
        }
        return e;
    }

    private Store.User member(Req r) {
        Store.User u = store.user(r.auth);
        if (u == null) throw new Fail(401);
        return u;
    }

    private Object route(Req r) {
        String key = r.method + " " + r.path.toLowerCase(Locale.ROOT);
        requests.add(new String[] {key, String.valueOf(r.body)});
        JsonObject b = r.body;
        switch (key) {
            case "POST application/checkforupdate": return store.checkForUpdate(b);
            case "GET application/flowsettings": return store.flowSettings(r.q("ApplicationId"), r.q("CountryCode"));
            case "POST account/loginwithemail": return store.login(b);
            case "POST account/refreshtoken": return store.refresh(b);
            case "POST user/sendregistrationotp": return store.sendOtp(b);
            case "POST user/registeremail": return store.register(b, false);
            case "POST user/registeremailuser": return store.register(b, true);
            case "POST user/forgotpassword": return store.forgotPassword(b);
            case "POST user/deregisteruserdevice": return store.deregisterDevice(b);
            default:
        }
        Store.User u = member(r);
        int page = r.num("page", 1), size = r.num("pageSize", 10);
        switch (key) {
            case "POST user/updateanonymoususer": return store.updateAnonymous(u, b);
            case "DELETE user/deleteuser": return store.deleteUser(u);
            case "POST user/registeruserdevice": return store.registerDevice(u, b);
            case "POST user/getuserappdata": return store.userAppData(u, b);
            case "GET user/getinboxstatus": return store.inboxStatus(u);
            case "POST notification/reportpushnotificationaction": return store.pushAction(b);
            case "GET course/getcoursedefaultmapitems": return store.courseMapItems(u, r.q("courseId"));
            case "GET lesson/getlessondefinition": return store.lessonDefinition(r.q("lessonDefinitionId"));
            case "GET lesson/getlessonversion": return store.lessonVersion(r.q("lessonVersionId"), r.num("lessonType", 0));
            case "POST lesson/setlessonfavoritestate": return store.mark(u, b, true);
            case "POST lesson/setlessoncollectionstate": return store.mark(u, b, false);
            case "GET lesson/getfavoritelessons": return Store.m("error", 0, "items", store.items(u, u.favorites));
            case "GET lesson/getcollection": return Store.m("error", 0, "items", store.items(u, u.collection));
            case "POST lesson/skiplesson": return store.progress(u, b, false);
            case "POST lesson/completelesson": return store.progress(u, b, true);
            case "POST statistics/reportlessonstatistics": return store.lessonStatistics(u, b);
            case "GET inspiration/levels": return Store.m("error", 0, "levels", store.seed.arr("levels"));
            case "POST inspiration/search": return Store.m("error", 0, "items", store.items(u, store.search(u, b)));
            case "POST inspiration/searchcount": return Store.m("error", 0, "count", store.search(u, b).size());
            case "GET inspiration/collection": return store.mix(u, false);
            case "GET inspiration/collectioncount": return store.mix(u, true);
            case "GET userproject/getuserprojectspaged": return store.ownProjects(u, page, size);
            case "GET userproject/getusersprojectspaged": return store.communityProjects(u, page, size);
            case "GET userproject/getstarprojectspaged": return store.starProjects(u, r.q("lessonDefinitionId"), page, size);
            case "POST userproject/publishuserprojectimagemultipart": return store.publish(u, r.data, r.files);
            case "POST userproject/setprojectlikestate": return store.like(u, b);
            case "POST userproject/reportshare": return store.reportShare(u, b);
            case "GET comment/getuserprojectcomments": return store.comments(r.q("userProjectId"));
            case "POST comment/addcomment": return store.addComment(u, b);
            case "POST userquestion/postuserquestion": return store.postQuestion(u, r.data, r.files);
            case "GET userquestion/getuserquestionspaged": return store.questions(u, page, size);
            case "POST userquestion/postuserquestionreply": return store.reply(u, r.data, r.files);
            default:
        }
        String[] seg = r.path.split("/");
        if (r.method.equals("DELETE") && seg.length == 2 && seg[0].equalsIgnoreCase("Comment")) return store.deleteComment(u, seg[1]);
        if (r.method.equals("GET") && seg.length == 3 && (seg[0] + "/" + seg[1]).equalsIgnoreCase("UserQuestion/GetUserQuestion"))
            return store.question(u, seg[2]);
        throw new Fail(404);
    }

    /**
     * Starts the stand-in on the port in args[0] (default 0: a free one), prints the base URL and each mail of
     * the outbox. Lines on standard input play the support side: "reply QUESTION_ID text" answers a thread,
     * "notify EMAIL text" queues a push notification.
     */
    public static void main(String[] args) throws Exception {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        backend.onMail(mail -> System.out.println("outbox: " + mail));
        System.out.println("Backend stand-in at " + backend.baseUrl());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            if (w.length == 3 && w[0].equals("reply")) System.out.println(backend.supportReply(w[1], w[2]) ? "replied" : "no such question");
            else if (w.length == 3 && w[0].equals("notify")) System.out.println("notification " + backend.pushNotification(w[1], w[2]));
            else if (!line.isBlank()) System.out.println("commands: reply QUESTION_ID text | notify EMAIL text");
        }
        Thread.currentThread().join();
    }
}
