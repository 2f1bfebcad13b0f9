// Stand-in for the app's backend, which cannot be had here: part of the small working replacement in stubs/.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Consumer;

/**
 * Stand-in for the app's backend (not the real server): accounts, tokens, one-time codes and the members'
 * data (favourites, collection, progress, projects, likes, comments, questions), kept in memory.
 * Each method answers one endpoint with a map shaped like the app's response model; callers hold the store's lock.
 *
 * Error codes: 0 ok, -1 bad request, -2 not found, -3 a code was sent and is still cooling down,
 * -4 wrong e-mail or password, -6 unknown or expired refresh token, -7 e-mail exists, -8 not permitted,
 * -9 wrong one-time code, -10 too many tries (for a comment: text not compliant), -11 expired code.
 */
final class Store {
    static final String[] USER_TYPES = {"adult", "child", "guest"};

    static final class User {
        String id, name, email, pass, type;
        boolean commentingBanned;
        final Set<String> favorites = new LinkedHashSet<>(), collection = new LinkedHashSet<>();
        final Set<String> completed = new LinkedHashSet<>(), skipped = new LinkedHashSet<>(), devices = new LinkedHashSet<>();
    }
    record Token(String userId, long expires) {}
    record Otp(String code, long sent, long expires, int[] tries) {}
    record Upload(byte[] bytes, String type) {}
    record Comment(String id, String projectId, String userId, String text, String at) {}
    record Project(String id, String userId, String lessonId, String versionId, String resourceId, String url, String at,
                   Set<String> likedBy, int[] shares) {}
    record Message(String type, List<Map<String, Object>> resources, String text, String at, boolean[] read) {}
    record Question(String id, String userId, String email, String lessonId, Integer stepId, List<Message> messages) {}
    record Note(String id, String userId, String text, boolean[] read) {}

    final Seed seed;
    private final SecureRandom random = new SecureRandom();
    long tokenSeconds = Long.getLong("stub.tokenSeconds", 30L * 86400);
    long refreshSeconds = Long.getLong("stub.refreshSeconds", 90L * 86400);
    long otpSeconds = Long.getLong("stub.otpSeconds", 600);
    long otpCooldown = Long.getLong("stub.otpCooldown", 30);
    int otpTries = Integer.getInteger("stub.otpTries", 5);
    String newestVersion, minimumVersion;
    /** The error code uploads are refused with; 0 accepts them. */
    int uploadError;
    Consumer<String> mailListener = s -> { };

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> access = new HashMap<>(), refresh = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final List<String[]> outbox = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Project> projects = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Question> questions = new LinkedHashMap<>();
    final Map<String, Note> notes = new LinkedHashMap<>();
    final List<Map<String, Object>> statistics = new ArrayList<>();

    Store(Seed seed) {
        this.seed = seed;
        JsonObject v = seed.obj("versions");
        newestVersion = System.getProperty("stub.newestVersion", Seed.str(v, "newest"));
        minimumVersion = System.getProperty("stub.minimumVersion", Seed.str(v, "minimum"));
        for (JsonElement e : seed.arr("users")) {
            JsonObject o = e.getAsJsonObject();
            newUser(Seed.str(o, "id"), Seed.str(o, "name"), Seed.str(o, "email"), Seed.str(o, "password"), Seed.str(o, "userType"));
        }
        for (JsonElement e : seed.arr("projects")) {
            JsonObject o = e.getAsJsonObject();
            Project p = new Project(Seed.str(o, "id"), Seed.str(o, "userId"), Seed.str(o, "lessonDefinitionId"),
                    Seed.str(o, "lessonVersionId"), id("r"), Seed.str(o, "image"), iso(), new LinkedHashSet<>(Seed.strings(o, "likedBy")), new int[1]);
            projects.put(p.id(), p);
            for (JsonElement c : o.getAsJsonArray("comments")) {
                String cid = id("c");
                comments.put(cid, new Comment(cid, p.id(), c.getAsJsonArray().get(0).getAsString(), c.getAsJsonArray().get(1).getAsString(), iso()));
            }
        }
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static Map<String, Object> err(int code) { return m("error", code); }

    /** An error with a non-2xx status, for responses whose payload the app reads whenever the call succeeds. */
    static Map<String, Object> fail(int status, int code) { return m("error", code, "_status", status); }

    /** A field of a request body, found by any of the given names, ignoring case and underscores. */
    static JsonElement field(JsonObject o, String... names) {
        if (o == null) return null;
        for (String n : names)
            for (Map.Entry<String, JsonElement> e : o.entrySet())
                if (e.getKey().replace("_", "").equalsIgnoreCase(n) && !e.getValue().isJsonNull()) return e.getValue();
        return null;
    }

    static String s(JsonObject o, String... names) {
        JsonElement e = field(o, names);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String... names) {
        JsonElement e = field(o, names);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static String email(JsonObject o) {
        String e = s(o, "email", "Email");
        return blank(e) ? null : e.trim().toLowerCase(Locale.ROOT);
    }

    static boolean isEmail(String e) { return e != null && e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    static long now() { return Instant.now().getEpochSecond(); }

    static String iso() { return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); }

    String id(String prefix) { return prefix + "-" + Long.toHexString(random.nextLong() & 0xffffffffffL); }

    String secret() { return String.format("%032x", new BigInteger(128, random)); }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * (size <= 0 ? 10 : size));
        return all.subList(from, Math.min(all.size(), from + (size <= 0 ? 10 : size)));
    }

    /** Compares dotted version numbers, 2.10.0 above 2.9.1. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("^\\D+", "").split("\\D+"), y = b.replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User newUser(String id, String name, String email, String pass, String type) {
        User u = new User();
        u.id = id;
        u.name = blank(name) ? "user" : name.trim();
        u.email = email;
        u.pass = pass;
        u.type = type;
        users.put(u.id, u);
        return u;
    }

    List<String> permissions(User u) { return Seed.strings(seed.obj("permissions"), u.type); }

    boolean can(User u, String permission) { return permissions(u).contains(permission); }

    void mail(String email, String text, String code) {
        outbox.add(new String[]{email, text, code});
        mailListener.accept("to " + email + ": " + text);
    }

    String lastCode(String email) {
        for (int i = outbox.size() - 1; i >= 0; i--)
            if (outbox.get(i)[0].equalsIgnoreCase(email.trim()) && outbox.get(i)[2] != null) return outbox.get(i)[2];
        return null;
    }

    // ---- application ----

    Map<String, Object> checkForUpdate(JsonObject b) {
        String v = s(b, "distributionVersion", "version", "appVersion");
        if (blank(v)) return err(-1);
        return m("error", 0, "forceUpdate", compareVersions(v, minimumVersion) < 0, "recommendUpdate", compareVersions(v, newestVersion) < 0,
                "cooldownIntervalInDays", seed.obj("versions").get("cooldownIntervalInDays").getAsInt());
    }

    boolean externalRegistration(String country) {
        JsonObject f = seed.obj("flowSettings");
        return bool(f, "isExternalRegistration") || country != null && Seed.strings(f, "externalRegistrationCountries").stream().anyMatch(country::equalsIgnoreCase);
    }

    Map<String, Object> flowSettings(String applicationId, String country) {
        if (blank(applicationId)) return err(-1);
        JsonObject f = seed.obj("flowSettings");
        return m("error", 0, "isExternalRegistration", externalRegistration(country), "externalRegistrationUrl", Seed.str(f, "externalRegistrationUrl"),
                "isInspirationEnabled", bool(f, "isInspirationEnabled"));
    }

    // ---- accounts ----

    Map<String, Object> sendOtp(JsonObject b) {
        String email = email(b);
        if (!isEmail(email)) return m("error", -1, "resendCooldownInSeconds", 0);
        if (byEmail(email) != null) return m("error", -7, "resendCooldownInSeconds", 0);
        Otp o = otps.get(email);
        long now = now();
        if (o != null && now < o.sent() + otpCooldown && now < o.expires())
            return m("error", -3, "resendCooldownInSeconds", (int) (o.sent() + otpCooldown - now));
        // Four digits: the app's code field has four cells and takes no more
        String code = String.format("%04d", random.nextInt(10_000));
        otps.put(email, new Otp(code, now, now + otpSeconds, new int[1]));
        mail(email, "Your registration code is " + code, code);
        return m("error", 0, "resendCooldownInSeconds", (int) otpCooldown);
    }

    int checkOtp(String email, String code) {
        Otp o = otps.get(email);
        if (o == null) return -9;
        if (o.tries()[0] >= otpTries) return -10;
        if (now() > o.expires()) return -11;
        if (!o.code().equals(code == null ? null : code.trim())) return ++o.tries()[0] >= otpTries ? -10 : -9;
        otps.remove(email);
        return 0;
    }

    static String userType(JsonObject b) {
        JsonElement t = field(b, "userType", "role");
        String name = t == null ? "adult" : t.getAsJsonPrimitive().isNumber() ? USER_TYPES[Math.floorMod(t.getAsInt(), 3)] : t.getAsString().toLowerCase(Locale.ROOT);
        return List.of(USER_TYPES).contains(name) ? name : "adult";
    }

    /** RegisterEmail (code required) and RegisterEmailUser (guests and children need no code). */
    Map<String, Object> register(JsonObject b, boolean withoutCode) {
        String email = email(b), pass = s(b, "hashedPassword", "password"), type = userType(b);
        if (email == null || blank(pass)) return err(-1);
        if (byEmail(email) != null) return err(-7);
        if (!(withoutCode && !type.equals("adult"))) {
            if (!isEmail(email)) return err(-1);
            int c = checkOtp(email, s(b, "code", "otpCode", "otp"));
            if (c != 0) return err(c);
        }
        newUser(id("u"), s(b, "name", "username"), email, pass, type);
        return err(0);
    }

    Map<String, Object> updateAnonymous(User u, JsonObject b) {
        String email = email(b), pass = s(b, "hashedPassword", "password");
        if (!u.type.equals("guest") || !isEmail(email) || blank(pass)) return err(-1);
        if (byEmail(email) != null) return err(-7);
        int c = checkOtp(email, s(b, "code", "otpCode", "otp"));
        if (c != 0) return err(c);
        u.email = email;
        u.pass = pass;
        u.type = "adult";
        if (!blank(s(b, "name", "username"))) u.name = s(b, "name", "username").trim();
        return err(0);
    }

    Map<String, Object> tokens(User u) {
        String t = secret(), r = secret();
        access.put(t, new Token(u.id, now() + tokenSeconds));
        refresh.put(r, new Token(u.id, now() + refreshSeconds));
        return m("token", t, "expire", tokenSeconds, "refreshToken", r, "error", 0);
    }

    Map<String, Object> login(JsonObject b) {
        String email = email(b), pass = s(b, "password", "hashedPassword");
        User u = email == null ? null : byEmail(email);
        if (u == null || pass == null || !u.pass.equalsIgnoreCase(pass.trim()))
            return m("token", null, "expire", null, "refreshToken", null, "error", -4);
        return tokens(u);
    }

    Map<String, Object> refresh(JsonObject b) {
        Token t = refresh.remove(String.valueOf(s(b, "refreshToken", "token")));
        if (t == null || t.expires() < now() || !users.containsKey(t.userId()))
            return m("token", null, "expire", null, "refreshToken", null, "error", -6);
        return tokens(users.get(t.userId()));
    }

    /** The user a Bearer token belongs to, or null when it is unknown or expired. */
    User user(String token) {
        Token t = token == null ? null : access.get(token);
        return t == null || t.expires() < now() ? null : users.get(t.userId());
    }

    Map<String, Object> forgotPassword(JsonObject b) {
        String email = email(b);
        if (!isEmail(email)) return err(-1);
        User u = byEmail(email);
        if (u == null || u.type.equals("guest")) return err(-2);
        String temporary = secret().substring(0, 10);
        u.pass = md5(temporary);
        mail(email, "Your password was reset. Log in with the temporary password " + temporary, temporary);
        return err(0);
    }

    Map<String, Object> deleteUser(User u) {
        users.remove(u.id);
        access.values().removeIf(t -> t.userId().equals(u.id));
        refresh.values().removeIf(t -> t.userId().equals(u.id));
        projects.values().removeIf(p -> p.userId().equals(u.id));
        projects.values().forEach(p -> p.likedBy().remove(u.id));
        comments.values().removeIf(c -> c.userId().equals(u.id) || !projects.containsKey(c.projectId()));
        questions.values().removeIf(q -> q.userId().equals(u.id));
        notes.values().removeIf(n -> n.userId().equals(u.id));
        return err(0);
    }

    Map<String, Object> registerDevice(User u, JsonObject b) {
        String device = s(b, "deviceId", "token");
        if (blank(device)) return err(-1);
        users.values().forEach(o -> o.devices.remove(device));
        u.devices.add(device);
        return err(0);
    }

    /** Needs no user: the app may already have dropped its token when it deregisters on logout. */
    Map<String, Object> deregisterDevice(JsonObject b) {
        String device = s(b, "deviceId", "token");
        if (blank(device)) return err(-1);
        boolean found = false;
        for (User u : users.values()) found |= u.devices.remove(device);
        return err(found ? 0 : -2);
    }

    /** UserBasicDataDto; every member has the same placeholder picture. */
    Map<String, Object> basic(String id) {
        User u = users.get(id);
        return m("id", id, "name", u == null ? "" : u.name, "image", "/media/gray.png", "userType", u == null ? "guest" : u.type);
    }

    Map<String, Object> userAppData(User u, JsonObject b) {
        Map<String, Object> user = m("id", u.id, "name", u.name, "email", u.email, "image", "/media/gray.png", "userType", u.type,
                "favoriteLessonDefinitions", new ArrayList<>(u.favorites), "lessonDefinitionsCollection", new ArrayList<>(u.collection),
                "isCommentingBanned", u.commentingBanned, "permissions", String.join(", ", permissions(u)));
        List<JsonObject> menu = new ArrayList<>(), courses = new ArrayList<>();
        for (JsonElement e : seed.arr("menu")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String data = Seed.str(item, "data");
            item.addProperty("itemsNumber", switch (Seed.str(item, "type")) {
                case "course" -> lessonsIn(data).size();
                case "courses" -> (int) seed.arr("navigation").asList().stream().filter(n -> data.equals(Seed.str(n.getAsJsonObject(), "parentId"))).count();
                case "project" -> 1;
                default -> 0;
            });
            menu.add(item);
        }
        for (JsonObject c : seed.courses.values()) {
            JsonObject course = c.deepCopy();
            course.addProperty("lessonsNumber", lessonsIn(Seed.str(c, "id")).size());
            courses.add(course);
        }
        JsonObject config = seed.obj("configuration").deepCopy();
        config.addProperty("isExternalRegistration", externalRegistration(s(b, "countryCode")));
        return m("user", user, "mainMenu", m("menuItems", menu), "defaultNavigation", m("items", seed.arr("navigation")),
                "courses", courses, "configuration", config, "error", 0);
    }

    List<String> lessonsIn(String courseId) {
        return seed.lessons.values().stream().filter(l -> courseId.equals(Seed.str(l, "courseId"))).map(l -> Seed.str(l, "id")).toList();
    }

    Map<String, Object> inboxStatus(User u) {
        long threads = questions.values().stream().filter(q -> q.userId().equals(u.id) && unread(q)).count();
        long unreadNotes = notes.values().stream().filter(n -> n.userId().equals(u.id) && !n.read()[0]).count();
        return m("unreadNotificationsCount", unreadNotes, "unreadMessageThreadsCount", threads, "error", 0);
    }

    String notify(String email, String text) {
        User u = byEmail(email);
        if (u == null) return null;
        Note n = new Note(id("n"), u.id, text, new boolean[1]);
        notes.put(n.id(), n);
        return n.id();
    }

    Map<String, Object> pushAction(JsonObject b) {
        Note n = notes.get(String.valueOf(s(b, "pushNotificationId", "notificationId", "id")));
        if (n == null) return err(-2);
        n.read()[0] = true;
        return err(0);
    }

    // ---- lessons ----

    /** A lesson is completed, current (everything it depends on is completed or skipped) or locked. */
    String status(User u, JsonObject lesson) {
        String id = Seed.str(lesson, "id");
        if (u.completed.contains(id)) return "completed";
        for (String dep : Seed.strings(lesson, "dependedOnLessonDefinitions"))
            if (!u.completed.contains(dep) && !u.skipped.contains(dep)) return "locked";
        return "current";
    }

    List<String> current(User u) {
        return seed.lessons.values().stream().filter(l -> status(u, l).equals("current")).map(l -> Seed.str(l, "id")).toList();
    }

    Map<String, Object> mapItem(User u, JsonObject l) {
        return m("name", l.get("name"), "lessonDefinitionId", Seed.str(l, "id"), "mapItemType", status(u, l), "imageUrl", Seed.imageUrl(l),
                "mapItemVisualSizeType", Seed.str(l, "size"), "shopUrl", Seed.str(l, "shopUrl"), "isShopEnabled", bool(l, "isShopEnabled"));
    }

    List<Map<String, Object>> items(User u, Iterable<String> lessonIds) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : lessonIds) if (seed.lessons.containsKey(id)) out.add(mapItem(u, seed.lessons.get(id)));
        return out;
    }

    Map<String, Object> courseMapItems(User u, String courseId) {
        if (!seed.courses.containsKey(courseId)) return m("mapItems", List.of(), "error", -2);
        return m("mapItems", items(u, lessonsIn(courseId)), "error", 0);
    }

    Map<String, Object> lessonDefinition(String id) {
        JsonObject l = id == null ? null : seed.lessons.get(id);
        return l == null ? m("lessonDefinition", null, "error", -2) : m("lessonDefinition", Seed.definition(l), "error", 0);
    }

    /** lessonType is the ELessonDefinitionType number: 0 default, 1 creativeChallenge, 2 noCamera. */
    Map<String, Object> lessonVersion(String versionId, int lessonType) {
        JsonObject l = versionId == null ? null : seed.lessonByVersion(versionId);
        if (l == null) return m("lessonVersion", null, "showGallery", false, "error", -2);
        return m("lessonVersion", l.get("version"), "showGallery", lessonType == 1 || "creativeChallenge".equals(Seed.str(l, "type")), "error", 0);
    }

    static String lessonId(JsonObject b) { return s(b, "lessonDefinitionId", "lessonDefId", "lessonId", "id"); }

    /** SetLessonFavoriteState and SetLessonCollectionState: the answer carries the state the lesson is in now. */
    Map<String, Object> mark(User u, JsonObject b, boolean favorite) {
        String id = String.valueOf(lessonId(b)), flag = favorite ? "isFavorite" : "isInCollection";
        Set<String> set = favorite ? u.favorites : u.collection;
        int error = !seed.lessons.containsKey(id) ? -2 : favorite && !can(u, "addLessonToFavorites") ? -8 : 0;
        if (error == 0) { if (bool(b, flag)) set.add(id); else set.remove(id); }
        return m("error", error, flag, set.contains(id), "lessonId", id);
    }

    /** The collection "mix": every lesson whose materials all come with the lessons in the user's collection. */
    List<String> collectionMix(User u) {
        Set<String> owned = new LinkedHashSet<>();
        for (String id : u.collection) if (seed.lessons.containsKey(id)) owned.addAll(Seed.materials(seed.lessons.get(id)));
        if (u.collection.isEmpty()) return List.of();
        return seed.lessons.values().stream().filter(l -> owned.containsAll(Seed.materials(l))).map(l -> Seed.str(l, "id")).toList();
    }

    Map<String, Object> mix(User u, boolean count) {
        List<String> ids = collectionMix(u);
        return count ? m("error", 0, "count", ids.size()) : m("error", 0, "items", items(u, ids));
    }

    Map<String, Object> progress(User u, JsonObject b, boolean complete) {
        String id = String.valueOf(lessonId(b));
        JsonObject l = seed.lessons.get(id);
        if (l == null) return m("newCompletedLessonDefinitions", List.of(), "newCurrentLessonDefinitions", List.of(), "courseId", null, "error", -2);
        List<String> before = current(u);
        boolean newlyCompleted = complete && u.completed.add(id);
        if (!complete) u.skipped.add(id);
        List<String> newCurrent = current(u).stream().filter(x -> !before.contains(x)).sorted().toList();
        Map<String, Object> out = complete ? m("newCompletedLessonDefinitions", newlyCompleted ? List.of(id) : List.of()) : m();
        out.putAll(m("newCurrentLessonDefinitions", newCurrent, "courseId", Seed.str(l, "courseId"), "error", 0));
        return out;
    }

    Map<String, Object> lessonStatistics(User u, JsonObject b) {
        String id = lessonId(b);
        if (!can(u, "sendLessonStatistics")) return err(-8);
        if (id == null || !seed.lessons.containsKey(id)) return err(-2);
        statistics.add(m("userId", u.id, "lessonDefinitionId", id, "stepsLength", field(b, "stepsLength", "lessonLines"),
                "quitStep", s(b, "quitStep"), "at", iso()));
        return err(0);
    }

    // ---- inspiration ----

    /** Within a level any chosen option matches; every level with a choice must match. */
    List<String> search(User u, JsonObject b) {
        JsonElement chosen = field(b, "inspirationLevelSelectedOptions", "options");
        List<String> mix = bool(b, "useCollection") ? collectionMix(u) : null;
        List<String> out = new ArrayList<>();
        for (JsonObject l : seed.lessons.values()) {
            List<String> has = Seed.strings(l, "options");
            boolean ok = mix == null || mix.contains(Seed.str(l, "id"));
            if (chosen != null && chosen.isJsonObject()) for (Map.Entry<String, JsonElement> level : chosen.getAsJsonObject().entrySet()) {
                if (!level.getValue().isJsonArray()) continue;
                boolean any = level.getValue().getAsJsonArray().isEmpty();
                for (JsonElement o : level.getValue().getAsJsonArray()) any |= has.contains(o.getAsString());
                ok &= any;
            }
            if (ok) out.add(Seed.str(l, "id"));
        }
        return out;
    }

    // ---- projects ----

    int likes(Project p) { return p.likedBy().size(); }

    Map<String, Object> projectDto(User viewer, Project p) {
        JsonObject l = seed.lessons.get(p.lessonId());
        long n = comments.values().stream().filter(c -> c.projectId().equals(p.id())).count();
        return m("id", p.id(), "userId", p.userId(), "name", l == null ? "" : l.get("name"),
                "resources", List.of(m("id", p.resourceId(), "creationDateTime", p.at(), "url", p.url(), "type", "image", "thumbUrl", p.url())),
                "commentsNumber", n, "creationDateTime", p.at(), "userProjectType", "image", "projectData", List.of(p.lessonId(), p.versionId()),
                "likes", likes(p), "isLiked", p.likedBy().contains(viewer.id));
    }

    Map<String, Object> projectsPage(User viewer, List<Project> all, int page, int size) {
        List<Project> slice = page(all, page, size);
        List<Map<String, Object>> data = slice.stream().map(p -> projectDto(viewer, p)).toList();
        List<Map<String, Object>> people = slice.stream().map(Project::userId).distinct().map(this::basic).toList();
        return m("userProjects", m("data", data, "totalCount", all.size()), "usersData", people, "error", 0);
    }

    static <T> List<T> newestFirst(Collection<T> all, java.util.function.Predicate<T> filter) {
        List<T> out = new ArrayList<>(all.stream().filter(filter).toList());
        Collections.reverse(out);
        return out;
    }

    Map<String, Object> ownProjects(User u, int page, int size) { return projectsPage(u, newestFirst(projects.values(), p -> p.userId().equals(u.id)), page, size); }

    Map<String, Object> communityProjects(User u, int page, int size) { return projectsPage(u, newestFirst(projects.values(), p -> true), page, size); }

    /** Starred projects of a lesson: the ones other members liked, most liked first. */
    Map<String, Object> starProjects(User u, String lessonId, int page, int size) {
        List<Project> list = newestFirst(projects.values(), p -> (lessonId == null || p.lessonId().equals(lessonId))
                && p.likedBy().stream().anyMatch(id -> !id.equals(p.userId())));
        list.sort(Comparator.comparingInt(this::likes).reversed());
        return projectsPage(u, list, page, size);
    }

    String store(StubBackend.Part part) {
        String id = id("f");
        uploads.put(id, new Upload(part.bytes(), part.contentType()));
        return "/uploads/" + id;
    }

    Map<String, Object> publish(User u, JsonObject data, List<StubBackend.Part> files) {
        if (!can(u, "uploadProject")) return m("userProject", null, "error", -8);
        if (uploadError != 0) return m("userProject", null, "error", uploadError);
        String lessonId = s(data, "lessonDefinitionId");
        if (lessonId == null || !seed.lessons.containsKey(lessonId)) return m("userProject", null, "error", -2);
        StubBackend.Part image = files.stream().filter(f -> f.contentType().startsWith("image/")).findFirst().orElse(null);
        if (image == null) return m("userProject", null, "error", -1);
        String version = s(data, "lessonVersionId");
        Project p = new Project(id("p"), u.id, lessonId, version == null ? Seed.str(seed.lessons.get(lessonId), "mainLessonVersionId") : version,
                id("r"), store(image), iso(), new LinkedHashSet<>(), new int[1]);
        projects.put(p.id(), p);
        return m("userProject", projectDto(u, p), "error", 0);
    }

    Map<String, Object> like(User u, JsonObject b) {
        Project p = projects.get(String.valueOf(s(b, "userProjectId", "projectId", "id")));
        if (p == null) return m("projectId", s(b, "userProjectId", "projectId", "id"), "isLiked", false, "likes", 0, "error", -2);
        int error = can(u, "likeProject") ? 0 : -8;
        if (error == 0) { if (bool(b, "isLiked", "liked")) p.likedBy().add(u.id); else p.likedBy().remove(u.id); }
        return m("projectId", p.id(), "isLiked", p.likedBy().contains(u.id), "likes", likes(p), "error", error);
    }

    Map<String, Object> reportShare(User u, JsonObject b) {
        Project p = projects.get(String.valueOf(s(b, "userProjectId", "projectId", "id")));
        if (p == null || !p.resourceId().equals(s(b, "resourceId"))) return err(-2);
        if (!can(u, "shareWithLink") && !can(u, "shareOnSocialMedia")) return err(-8);
        p.shares()[0]++;
        return err(0);
    }

    // ---- comments ----

    Map<String, Object> commentDto(Comment c) {
        return m("id", c.id(), "userId", c.userId(), "commentText", c.text(), "commentDateTime", c.at());
    }

    Map<String, Object> comments(String projectId) {
        if (projectId == null || !projects.containsKey(projectId)) return m("error", -2, "comments", List.of(), "usersBasicData", List.of());
        List<Comment> list = newestFirst(comments.values(), c -> c.projectId().equals(projectId));
        return m("error", 0, "comments", list.stream().map(this::commentDto).toList(),
                "usersBasicData", list.stream().map(Comment::userId).distinct().map(this::basic).toList());
    }

    Map<String, Object> addComment(User u, JsonObject b) {
        String projectId = s(b, "userProjectId", "projectId", "id"), text = s(b, "commentText", "text", "comment");
        if (!can(u, "writeComments") || u.commentingBanned) return err(-8);
        if (projectId == null || !projects.containsKey(projectId)) return err(-2);
        if (blank(text) || text.length() > 1000) return err(-1);
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : Seed.strings(seed.root, "blockedWords")) if (lower.contains(word)) return err(-10);
        Comment c = new Comment(id("c"), projectId, u.id, text.trim(), iso());
        comments.put(c.id(), c);
        return m("error", 0, "comment", commentDto(c), "userBasicData", basic(u.id));
    }

    Map<String, Object> deleteComment(User u, String id) {
        Comment c = comments.get(id);
        if (c == null) return fail(404, -2);
        if (!c.userId().equals(u.id)) return fail(403, -8);
        comments.remove(id);
        return err(0);
    }

    // ---- questions ----

    List<Map<String, Object>> attachments(List<StubBackend.Part> files) {
        List<Map<String, Object>> out = new ArrayList<>();
        StubBackend.Part thumb = files.stream().filter(f -> f.name().startsWith("thumb")).findFirst().orElse(null);
        for (StubBackend.Part f : files) {
            if (f == thumb) continue;
            boolean video = f.contentType().startsWith("video/") || f.name().startsWith("video");
            String url = store(f);
            out.add(m("thumbUrl", video ? (thumb == null ? "/media/gray.png" : store(thumb)) : url, "url", url, "isVideo", video));
        }
        return out;
    }

    Map<String, Object> postQuestion(User u, JsonObject data, List<StubBackend.Part> files) {
        String email = s(data, "email"), text = s(data, "text", "question");
        if (!can(u, "askQuestion") || !files.isEmpty() && !can(u, "attachFilesToQuestion")) return err(-8);
        if (!isEmail(email) || blank(text)) return err(-1);
        String lessonId = s(data, "lessonDefinitionId");
        if (lessonId != null && !seed.lessons.containsKey(lessonId)) lessonId = null;
        String stepId = s(data, "lessonStepId");
        Integer step = stepId != null && stepId.matches("\\d{1,9}") ? Integer.valueOf(stepId) : null;
        Question q = new Question(id("q"), u.id, email.trim(), lessonId, step, new ArrayList<>());
        q.messages().add(new Message("user", attachments(files), text.trim(), iso(), new boolean[]{true}));
        questions.put(q.id(), q);
        mail(q.email(), "We received your question " + q.id() + " and will answer in the app's inbox.", null);
        return err(0);
    }

    static boolean unread(Question q) {
        return q.messages().stream().anyMatch(msg -> msg.type().equals("support") && !msg.read()[0]);
    }

    Map<String, Object> messageDto(Message msg) {
        return m("type", msg.type(), "resources", msg.resources(), "text", msg.text(), "createDateTime", msg.at(), "isRead", msg.read()[0]);
    }

    Map<String, Object> questions(User u, int page, int size) {
        List<Question> mine = questions.values().stream().filter(q -> q.userId().equals(u.id))
                .sorted(Comparator.comparing((Question q) -> q.messages().get(q.messages().size() - 1).at()).reversed()).toList();
        List<Map<String, Object>> data = new ArrayList<>();
        for (Question q : page(mine, page, size)) {
            Message last = q.messages().get(q.messages().size() - 1);
            Map<String, Object> image = q.messages().stream().flatMap(msg -> msg.resources().stream()).filter(r -> !(Boolean) r.get("isVideo"))
                    .findFirst().map(r -> m("url", r.get("url"), "type", "image", "thumbUrl", r.get("thumbUrl"))).orElse(null);
            data.add(m("id", q.id(), "lastMessageDateTime", last.at(), "lastMessageText", last.text(), "lastMessageType", last.type(),
                    "lessonName", q.lessonId() == null ? null : seed.lessons.get(q.lessonId()).get("name"), "image", image, "hasUnreadMessages", unread(q)));
        }
        return m("userQuestions", m("data", data, "totalCount", mine.size()), "error", 0);
    }

    /** One thread of the user's own; reading it marks the support replies read. */
    Map<String, Object> question(User u, String id) {
        Question q = questions.get(id);
        if (q == null || !q.userId().equals(u.id)) return fail(404, -2);
        List<Map<String, Object>> messages = q.messages().stream().map(this::messageDto).toList();
        q.messages().forEach(msg -> msg.read()[0] = true);
        JsonObject l = seed.lessons.get(String.valueOf(q.lessonId())), course = l == null ? null : seed.courses.get(Seed.str(l, "courseId"));
        JsonObject step = l == null ? null : l.getAsJsonObject("version").getAsJsonArray("lessonSteps").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(st -> q.stepId() != null && st.get("stepId").getAsInt() == q.stepId()).findFirst().orElse(null);
        JsonElement group = step == null ? null : step.get("groupId");
        return m("userQuestion", m("id", q.id(), "courseName", course == null ? null : course.get("name"), "lessonName", l == null ? null : l.get("name"),
                "sectionName", group == null ? null : l.getAsJsonObject("version").getAsJsonObject("lessonStepsGroups").get(group.getAsString()),
                "sectionId", group, "lessonStepId", q.stepId(), "messages", messages), "error", 0);
    }

    Map<String, Object> reply(User u, JsonObject data, List<StubBackend.Part> files) {
        Question q = questions.get(String.valueOf(s(data, "userQuestionId", "questionId", "id")));
        if (q == null || !q.userId().equals(u.id)) return fail(404, -2);
        String text = s(data, "text", "reply");
        if (!files.isEmpty() && !can(u, "attachFilesToQuestion")) return fail(403, -8);
        if (blank(text) && files.isEmpty()) return fail(400, -1);
        Message msg = new Message("user", attachments(files), text == null ? "" : text.trim(), iso(), new boolean[]{true});
        q.messages().add(msg);
        return m("message", messageDto(msg), "error", 0);
    }

    /** The support side of a thread: a reply the member sees as unread, with the stand-in's media (paths under /media/) attached. */
    boolean supportReply(String questionId, String text, String... media) {
        Question q = questions.get(questionId);
        if (q == null) return false;
        List<Map<String, Object>> resources = new ArrayList<>();
        for (String path : media) resources.add(m("thumbUrl", path.endsWith(".mp4") ? "/media/gray.png" : path, "url", path, "isVideo", path.endsWith(".mp4")));
        q.messages().add(new Message("support", resources, text, iso(), new boolean[1]));
        return true;
    }
}
