/*
 * Part of a stand-in for the app's backend (a test/dev replacement, not the real thing).
 * Holds the seed catalogue (loaded from standin/catalogue.json) and all in-memory state, and builds
 * the JSON items the app's parsers read. One lock (this object) guards everything.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    // ---- seed shapes, filled by Gson ----
    static final class Named { int id; String name; }
    static final class Node { int id; String name; int parentId; int categoryId; String description = ""; }
    static final class Scr { int id; int chapter; }
    static final class Ep {
        int id, nodeId, length, attributeId, language, views, likes, opening;
        String pms, name, guest = "", fromDate, description = "", subtitle = "";
        String[] speakers = {}, audioTracks = {}; int[] tags = {}; Scr[] scriptures = {};
    }
    static final class Sp { int id; String name; int sort; }
    static final class SpeakerCat { int id; String name; int sort; Sp[] speakers = {}; }
    static final class TagCat { int id; String name; Named[] tagList = {}; }
    static final class TagGroup { int id; String name; int[] attributeList = {}; TagCat[] tagCategoryList = {}; }
    static final class Topic { int id; String name, description = ""; int tagId; }
    static final class Scripture { int id; String name; int chapters; }
    static final class TvChannel { int id, slotMinutes = 60, lookbackDays = 7, views; String name, description = ""; int[] lineup = {}; }
    static final class Channel { int id, type, views; String name, description = "", youtube; int[] episodes = {}, nodes = {}; }
    static final class ChannelCat { int id; String name; int[] channels = {}; }
    static final class Banner { int id, type, episodeId, channelId, playlistId; String name, keyword, url; }
    static final class Block { int blockableType, mediaType, layoutId; String name; int[] ids = {}; }
    static final class SeedMember { int id, type; String email = "", phone = "", name, pwd; boolean isAdmin; }
    static final class Legacy { String account, name; }
    static final class Seed {
        String aesKey, aesIv, splashUrl; JsonObject appVersion; int splashSeconds, bannerRotateSecond;
        Named[] attributes, programCategories; Node[] nodes; Ep[] episodes; SpeakerCat[] speakerCategories;
        TagGroup[] tagGroups; Topic[] topics; Scripture[] scriptures; TvChannel[] tvChannels; Channel[] channels;
        ChannelCat[] channelCategories; Banner[] banners; Block[] layout; Map<String, Integer> searchCounts;
        SeedMember[] members; Legacy[] legacyMembers;
    }

    // ---- state ----
    /** What one watcher (a member, or an anonymous device uuid) has watched; maps keep recency order. */
    static final class Viewer {
        final Map<Integer, Double> playtime = new HashMap<>();
        final LinkedHashMap<Integer, Long> recentEpisodes = new LinkedHashMap<>(), recentChannels = new LinkedHashMap<>();
        static void touch(LinkedHashMap<Integer, Long> m, int id) { m.remove(id); m.put(id, System.currentTimeMillis()); }
    }
    static final class Member {
        int id, type, second = 15; String email = "", phone = "", name = "", headshot = "", pwdHash, thirdKey;
        boolean skip, isAdmin, setUserTag;
        final Viewer viewer = new Viewer();
        final LinkedHashSet<Integer> favourites = new LinkedHashSet<>();
        final List<Playlist> playlists = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final List<Integer> userTags = new ArrayList<>();
    }
    static final class Playlist { int id; String name; final List<PlEntry> items = new ArrayList<>(); }
    static final class PlEntry { int id, episodeId, sort; long added; }
    static final class Message { int id, type; String text, createdAt, img = ""; JsonObject origin; final JsonArray replies = new JsonArray(); }
    static final class Otp { String account, code, accessToken; boolean verified; long expires; }

    final Seed seed;
    final String base, mediaHost; // http://localhost:P/  and  localhost:TLSPORT/media/
    final Map<Integer, Ep> eps = new LinkedHashMap<>();
    final Map<Integer, Node> nodes = new LinkedHashMap<>();
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<String, Member> sessions = new HashMap<>();
    final Map<String, Viewer> uuids = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();          // otp token or access token -> session
    final Map<String, Long> qrCodes = new HashMap<>();      // QR login code -> expiry (0 = used)
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> legacy = new HashMap<>();
    final Map<String, Integer> searchCounts;
    final Map<String, Integer> reports = new TreeMap<>();
    final List<JsonObject> chatbotReports = new ArrayList<>();
    int seq = 10000;

    Store(String base, String mediaHost) {
        this.base = base;
        this.mediaHost = mediaHost;
        try (InputStreamReader in = new InputStreamReader(
                Objects.requireNonNull(Store.class.getResourceAsStream("/standin/catalogue.json")), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (Exception e) { throw new IllegalStateException("cannot read standin/catalogue.json", e); }
        for (Ep e : seed.episodes) eps.put(e.id, e);
        for (Node n : seed.nodes) nodes.put(n.id, n);
        searchCounts = new HashMap<>(seed.searchCounts);
        for (Legacy l : seed.legacyMembers) legacy.put(l.account, l.name);
        for (SeedMember s : seed.members) {
            Member m = new Member();
            m.id = s.id; m.type = s.type; m.email = s.email; m.phone = s.phone; m.name = s.name; m.isAdmin = s.isAdmin;
            m.pwdHash = hash(s.pwd);
            members.put(m.id, m);
        }
    }

    // ---- small helpers ----
    static String hash(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    static String token() { return UUID.randomUUID().toString().replace("-", ""); }
    int nextId() { return ++seq; }
    static String now(String pattern) { return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern)); }
    static String hms(int s) { return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60); }

    /** Taiwan mobile numbers are kept as +8869xxxxxxxx; e-mail addresses in lower case. */
    static String account(String a) {
        if (a == null) return "";
        a = a.trim();
        if (a.contains("@")) return a.toLowerCase(Locale.ROOT);
        if (a.matches("09\\d{8}")) return "+886" + a.substring(1);
        return a;
    }
    Member memberByAccount(String acct) {
        String a = account(acct);
        for (Member m : members.values()) if (!a.isEmpty() && (a.equals(m.email) || a.equals(m.phone))) return m;
        return null;
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }
    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof int[]) { JsonArray a = new JsonArray(); for (int x : (int[]) v) a.add(x); return a; }
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(el(x)); return a; }
        return new JsonPrimitive(v.toString());
    }

    String img(String kind, Object id, char shape) { return base + "img/" + kind + "/" + id + "-" + shape + ".png"; }
    String vodUrl(Ep e) { return "https://" + mediaHost + "vod/" + e.pms + ".m3u8"; }

    // ---- catalogue lookups ----
    Node root(Node n) { while (n != null && n.parentId != 0) n = nodes.get(n.parentId); return n; }
    Node programOf(Ep e) { return root(nodes.get(e.nodeId)); }
    boolean under(int nodeId, int ancestor) {
        for (Node n = nodes.get(nodeId); n != null; n = n.parentId == 0 ? null : nodes.get(n.parentId)) if (n.id == ancestor) return true;
        return false;
    }
    List<Ep> epsUnder(int nodeId) { return filter(e -> under(e.nodeId, nodeId)); }
    List<Ep> filter(Predicate<Ep> p) { return eps.values().stream().filter(p).collect(Collectors.toList()); }
    List<Node> children(int id) { return Arrays.stream(seed.nodes).filter(n -> n.parentId == id).collect(Collectors.toList()); }
    static boolean has(int[] a, int v) { for (int x : a) if (x == v) return true; return false; }
    static String speakers(Ep e) { return String.join("、", e.speakers); }
    Named tag(int id) {
        for (TagGroup g : seed.tagGroups) for (TagCat c : g.tagCategoryList) for (Named t : c.tagList) if (t.id == id) return t;
        return null;
    }
    List<Named> allTags() {
        List<Named> l = new ArrayList<>();
        for (TagGroup g : seed.tagGroups) for (TagCat c : g.tagCategoryList) l.addAll(Arrays.asList(c.tagList));
        return l;
    }
    /** Tags ordered by the total views of the episodes carrying them. */
    List<Named> popularTags() {
        List<Named> l = allTags();
        l.sort(Comparator.comparingInt((Named t) -> -filter(e -> has(e.tags, t.id)).stream().mapToInt(e -> e.views).sum()));
        return l;
    }
    Scripture scripture(int id) { for (Scripture s : seed.scriptures) if (s.id == id) return s; return null; }
    String attributeName(int id) { for (Named a : seed.attributes) if (a.id == id) return a.name; return ""; }
    Channel channel(int id) { for (Channel c : seed.channels) if (c.id == id) return c; return null; }
    TvChannel tvChannel(int id) { for (TvChannel c : seed.tvChannels) if (c.id == id) return c; return null; }
    Topic topic(int id) { for (Topic t : seed.topics) if (t.id == id) return t; return null; }
    Ep byPms(String pms) { for (Ep e : eps.values()) if (e.pms.equalsIgnoreCase(pms)) return e; return null; }
    static Comparator<Ep> byViews() { return Comparator.comparingInt((Ep e) -> -e.views); }
    static Comparator<Ep> newest() { return Comparator.comparing((Ep e) -> e.fromDate).reversed(); }

    // ---- JSON items ----
    /** One episode as the app's many episode parsers read it (each reads a subset of these names). */
    JsonObject epCard(Ep e, Viewer v) {
        Node prog = programOf(e);
        String h = img("ep", e.id, 'h');
        return o("id", e.id, "episodeId", e.id, "episodeIdPms", e.pms, "episodeIdPMS", e.pms,
                "name", e.name, "displayName", e.name, "episodeNameVod", e.name,
                "programId", prog.id, "programName", prog.name, "nodeId", e.nodeId,
                "speaker", speakers(e), "speakerName", speakers(e), "guest", e.guest, "guestName", e.guest,
                "img", h, "imgHorizontal", h, "imgUrlHorizontal", h, "imgVertical", img("ep", e.id, 'v'),
                "length", hms(e.length), "episodeLength", hms(e.length), "episodeLengthSecond", e.length,
                "openingEpisodeLength", e.opening, "playtime", v == null ? 0.0 : v.playtime.getOrDefault(e.id, 0.0),
                "fromDate", e.fromDate.replace('/', '-') + "T00:00:00", "views", e.views, "vodDisabled", false, "description", e.description);
    }
    JsonArray cards(Collection<Ep> l, Viewer v) { JsonArray a = new JsonArray(); for (Ep e : l) a.add(epCard(e, v)); return a; }

    /** A network channel or a TV channel as channel cards read it. */
    JsonObject channelCard(int id) {
        Channel c = channel(id);
        TvChannel t = c == null ? tvChannel(id) : null;
        if (c == null && t == null) return null;
        String name = c != null ? c.name : t.name, desc = c != null ? c.description : t.description;
        return o("id", id, "channelId", id, "name", name, "description", desc,
                "img", img("ch", id, 'h'), "imgHorizontal", img("ch", id, 'h'), "imgVertical", img("ch", id, 'v'));
    }
    JsonArray tagList(Collection<Ep> l) {
        TreeSet<Integer> ids = new TreeSet<>();
        for (Ep e : l) for (int t : e.tags) ids.add(t);
        JsonArray a = new JsonArray();
        for (int id : ids) a.add(o("id", id, "name", tag(id).name));
        return a;
    }
    JsonObject speakerJson(Sp s) { return o("id", s.id, "name", s.name, "img", img("sp", s.id, 's'), "sort", s.sort); }
    JsonObject loginInfo(Member m, String token, boolean firstThirdParty) {
        return o("token", token, "memberId", m.id, "chatMemberId", String.valueOf(m.id), "name", m.name, "email", m.email,
                "phone", m.phone, "headshot", m.headshot, "type", m.type, "skip", m.skip, "second", m.second,
                "isAdmin", m.isAdmin, "isFirstThirdPartyLogin", firstThirdParty, "isSetUserTag", m.setUserTag);
    }
    JsonObject basicInfo(Member m) {
        return o("memberId", m.id, "type", m.type, "name", m.name, "email", m.email, "phone", m.phone,
                "headshot", m.headshot, "skip", m.skip, "second", m.second);
    }

    // ---- TV schedule: a channel's lineup cycled in fixed slots, day after day ----
    static final class Slot { LocalDateTime start, end; Ep ep; }
    List<Slot> slots(TvChannel c, LocalDate day) {
        int perDay = 24 * 60 / c.slotMinutes;
        List<Slot> l = new ArrayList<>();
        for (int k = 0; k < perDay; k++) {
            Slot s = new Slot();
            s.start = day.atStartOfDay().plusMinutes((long) k * c.slotMinutes);
            s.end = s.start.plusMinutes(c.slotMinutes);
            s.ep = eps.get(c.lineup[(int) Math.floorMod(day.toEpochDay() * perDay + k, (long) c.lineup.length)]);
            l.add(s);
        }
        return l;
    }
    static boolean canLookback(TvChannel c, Slot s) {
        LocalDateTime now = LocalDateTime.now();
        return s.end.isBefore(now) && s.start.isAfter(now.minusDays(c.lookbackDays));
    }
}
