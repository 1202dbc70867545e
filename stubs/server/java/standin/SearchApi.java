/*
 * Part of a stand-in for the app's backend (a test/dev replacement, not the real thing).
 * Search/*, Record/* and AIChat*: filtered and ranked search, watch records and reports, and
 * AI-chat recommendations computed from the catalogue by matching the user's words.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;
import java.util.stream.Collectors;

final class SearchApi extends Api {
    private static final int ALL = 8888; // the app's "any" value in filter pickers
    private final Map<String, Object[]> aiJobs = new HashMap<>(); // id -> {readyAtMillis, recommendation or null}

    SearchApi(StandInServer srv) { super(srv); }

    @Override void register(Map<String, Handler> m) {
        // ---- Search ----
        m.put("Search/episode", r -> {
            List<Integer> tags = r.ints("tagIds"), attrs = r.ints("attributeIds");
            if (r.has("tagId")) tags.add(r.i("tagId", -1));
            attrs.remove(Integer.valueOf(ALL));
            List<String> speakers = r.list("speakerNames");
            if (r.has("speakerName")) speakers.add(r.s("speakerName"));
            int scripture = r.i("scriptureId", -1), chapter = r.i("chapter", 0), program = r.i("programId", -1),
                    node = r.i("nodeId", -1), year = r.i("premiereYear", -1), lang = r.i("language", -1);
            String programName = r.s("programName"), kw = r.s("keyword").trim();
            Map<Store.Ep, Integer> score = new HashMap<>();
            for (Store.Ep e : st.eps.values()) {
                Store.Node prog = st.programOf(e);
                if (!tags.isEmpty() && Arrays.stream(e.tags).noneMatch(tags::contains)) continue;
                if (!attrs.isEmpty() && !attrs.contains(e.attributeId)) continue;
                if (!speakers.isEmpty() && Arrays.stream(e.speakers).noneMatch(speakers::contains)) continue;
                if (scripture > 0 && Arrays.stream(e.scriptures).noneMatch(s -> s.id == scripture && (chapter <= 0 || s.chapter == chapter))) continue;
                if (program > 0 && program != ALL && prog.id != program) continue;
                if (!programName.isEmpty() && !programName.equals("" + ALL) && !programName.equals(prog.name) && !programName.equals("" + prog.id)) continue;
                if (node > 0 && node != ALL && !st.under(e.nodeId, node)) continue;
                if (year > 0 && year != ALL && !e.fromDate.startsWith(year + "/")) continue;
                if (lang > 0 && lang != ALL && e.language != lang) continue;
                int s = kw.isEmpty() ? 1 : relevance(e, kw, r.b("includeSubtitle"), r.b("includeEpisodeNameVod"));
                if (s > 0) score.put(e, s);
            }
            if (!kw.isEmpty()) st.searchCounts.merge(kw, 1, Integer::sum);
            List<Store.Ep> l = new ArrayList<>(score.keySet());
            l.sort(order(r.i("sort", 4), Comparator.comparingInt((Store.Ep e) -> -score.get(e)).thenComparing(Store.byViews())));
            return o("episodes", st.cards(page(l, r), r.viewer(st)));
        });
        m.put("Search/playlist", r -> {
            int tag = r.has("tagId") ? r.i("tagId", -1) : r.ints("tagIds").stream().findFirst().orElse(-1);
            int scripture = r.i("scriptureId", -1), program = r.i("programId", -1);
            List<String> speakers = r.list("speakerNames");
            if (r.has("speakerName")) speakers.add(r.s("speakerName"));
            List<Object[]> found = new ArrayList<>(); // {playlistType, id, name, its episodes}
            for (Store.Node n : st.seed.nodes) if (n.parentId != 0) found.add(new Object[]{1, n.id, n.name, st.epsUnder(n.id)});
            for (Store.Topic t : st.seed.topics) found.add(new Object[]{2, t.id, t.name, st.filter(e -> Store.has(e.tags, t.tagId))});
            List<JsonObject> items = new ArrayList<>();
            for (Object[] f : found) {
                @SuppressWarnings("unchecked") List<Store.Ep> eps = (List<Store.Ep>) f[3];
                List<Store.Ep> hit = eps.stream().filter(e -> (tag < 0 || Store.has(e.tags, tag))
                        && (scripture < 0 || Arrays.stream(e.scriptures).anyMatch(s -> s.id == scripture))
                        && (program < 0 || program == ALL || st.programOf(e).id == program)
                        && (speakers.isEmpty() || Arrays.stream(e.speakers).anyMatch(speakers::contains))).collect(Collectors.toList());
                if (hit.isEmpty() || eps.isEmpty()) continue;
                boolean recommend = (int) f[0] == 2 && st.topic((int) f[1]).tagId == tag || hit.size() * 2 >= eps.size() && hit.size() > 1;
                Store.Ep newest = eps.stream().min(Store.newest()).get();
                items.add(o("playlistId", f[1], "playlistType", f[0], "diplayName", f[2], "img", st.img((int) f[0] == 1 ? "node" : "topic", f[1], 'h'),
                        "episodeCount", eps.size(), "recommend", recommend, "views", eps.stream().mapToInt(e -> e.views).sum(), "createdAt", newest.fromDate));
            }
            int sort = r.i("sort", 1);
            Comparator<JsonObject> c = sort == 2 || sort == 3 ? Comparator.comparing((JsonObject j) -> j.get("createdAt").getAsString())
                    : Comparator.comparingInt((JsonObject j) -> -j.get("views").getAsInt());
            items.sort(sort == 2 ? c.reversed() : c);
            return o("playlists", Store.el(page(items, r)));
        });

        // ---- Record ----
        m.put("Record/UUID", r -> {
            String u = UUID.randomUUID().toString();
            st.uuids.put(u, new Store.Viewer());
            return o("uuid", u);
        });
        m.put("Record/episode-time", r -> {
            Store.Ep e = ep(r.i("episodeId", -1));
            Store.Viewer v = r.viewer(st);
            v.playtime.put(e.id, Math.max(0, Math.min(1, r.d("playtime"))));
            Store.Viewer.touch(v.recentEpisodes, e.id);
            return null;
        });
        m.put("Record/episode-count", r -> {
            Store.Ep e = ep(r.i("episodeId", -1));
            e.views++;
            Store.Viewer.touch(r.viewer(st).recentEpisodes, e.id);
            return o("views", e.views);
        });
        m.put("Record/channel-count", r -> {
            int id = r.i("channelId", -1);
            Store.Channel c = st.channel(id);
            Store.TvChannel tv = st.tvChannel(id);
            if (c == null && tv == null) throw noData("查無此頻道");
            if (c != null) c.views++; else tv.views++;
            Store.Viewer.touch(r.viewer(st).recentChannels, id);
            return o("views", c != null ? c.views : tv.views);
        });
        m.put("Record/favorite", r -> {
            Store.Member mem = r.need();
            Store.Ep e = ep(r.i("episodeId", -1));
            boolean like = r.has("isLiked") ? r.b("isLiked") : !mem.favourites.contains(e.id);
            if (like && mem.favourites.add(e.id)) e.likes++;
            if (!like && mem.favourites.remove(e.id)) e.likes = Math.max(0, e.likes - 1);
            return o("liked", like, "likes", e.likes);
        });
        for (String kind : new String[]{"episode", "channel", "epgProgram", "tvProgram"})
            m.put("Record/report/" + kind, r -> {
                String key = kind + ":" + (r.has("channelId") ? r.s("channelId") + "/" : "") + r.s("episodeId") + (r.has("start") ? "@" + r.s("start") : "");
                st.reports.merge(key, 1, Integer::sum);
                return null;
            });
        m.put("Record/report/chatbot", r -> {
            st.chatbotReports.add(o("userInput", r.s("userInput"), "seconds", r.i("eachApiWaiting", 0), "isSent", r.b("isSent"), "uuid", r.s("uuid")));
            return null;
        });

        // ---- AIChat ----
        m.put("AIChat", r -> {
            List<String> prompts = new ArrayList<>();
            for (Store.Named t : st.popularTags().subList(0, Math.min(3, st.allTags().size()))) prompts.add("想聽關於「" + t.name + "」的信息");
            st.eps.values().stream().max(Comparator.comparingInt(e -> e.views)).ifPresent(e -> prompts.add("推薦" + e.speakers[0] + "的節目"));
            st.eps.values().stream().filter(e -> e.scriptures.length > 0).findFirst()
                    .ifPresent(e -> prompts.add("我想更認識" + st.scripture(e.scriptures[0].id).name));
            JsonArray a = new JsonArray();
            for (String p : prompts) a.add(o("description", p));
            return o("aiChatItemList", a);
        });
        m.put("AIChat/submitRecommendedEpisodes", r -> {
            StringBuilder text = new StringBuilder();
            for (JsonElement x : r.array("allMessage")) {
                JsonObject msg = x.getAsJsonObject();
                if (!msg.has("role") || "user".equals(msg.get("role").getAsString())) text.append(msg.get("content").getAsString()).append(' ');
            }
            if (text.toString().trim().isEmpty()) throw fail("請輸入想找的內容");
            Set<String> shown = new HashSet<>(r.list("recommended_Episode_Ids"));
            String id = Store.token();
            aiJobs.put(id, new Object[]{System.currentTimeMillis() + 1000, recommend(text.toString(), shown, r.i("limit", 12))});
            return o("excution_Id", id);
        });
        m.put("AIChat/describeRecommendEpisodes", r -> {
            String id = r.s("excution_Id");
            Object[] job = aiJobs.get(id);
            if (job == null) return o("excution_Id", id, "status", "FAILED");
            if (System.currentTimeMillis() < (long) job[0]) return o("excution_Id", id, "status", "RUNNING");
            return job[1] == null ? o("excution_Id", id, "status", "FAILED")
                    : o("excution_Id", id, "status", "SUCCEEDED", "recommendation", job[1]);
        });
    }

    // ---- helpers ----
    private Store.Ep ep(int id) { Store.Ep e = st.eps.get(id); if (e == null) throw noData("查無此影片"); return e; }

    /** sort: 1 most viewed, 2 newest, 3 oldest, otherwise the given relevance order. */
    private static Comparator<Store.Ep> order(int sort, Comparator<Store.Ep> relevance) {
        return sort == 1 ? Store.byViews() : sort == 2 ? Store.newest() : sort == 3 ? Store.newest().reversed() : relevance;
    }
    /** Optional paging: offset and limit. */
    private static <T> List<T> page(List<T> l, Req r) {
        int from = Math.min(l.size(), Math.max(0, r.i("offset", 0)));
        return l.subList(from, Math.min(l.size(), from + Math.max(0, r.i("limit", l.size()))));
    }
    /** Every word of the keyword must match somewhere; a match in the title counts most. */
    private int relevance(Store.Ep e, String kw, boolean subtitle, boolean titleOnly) {
        Store.Node prog = st.programOf(e), series = st.nodes.get(e.nodeId);
        String tags = Arrays.stream(e.tags).mapToObj(t -> st.tag(t).name).collect(Collectors.joining(" "));
        int total = 0;
        for (String w : kw.toLowerCase(Locale.ROOT).split("\\s+")) {
            int s = e.name.toLowerCase(Locale.ROOT).contains(w) ? 5 : 0;
            if (!titleOnly) {
                if ((prog.name + series.name).toLowerCase(Locale.ROOT).contains(w)) s += 3;
                if ((Store.speakers(e) + e.guest).toLowerCase(Locale.ROOT).contains(w)) s += 3;
                if (tags.toLowerCase(Locale.ROOT).contains(w)) s += 2;
                if (e.description.toLowerCase(Locale.ROOT).contains(w)) s += 2;
                if (subtitle && e.subtitle.toLowerCase(Locale.ROOT).contains(w)) s += 1;
            }
            if (s == 0) return 0;
            total += s;
        }
        return total;
    }
    /** Scores episodes by the catalogue terms (tags, speakers, books, programs) and two-character runs the text shares with them. */
    private JsonObject recommend(String text, Set<String> shown, int limit) {
        Map<Store.Ep, Integer> score = new HashMap<>();
        List<String> terms = new ArrayList<>();
        for (Store.Named t : st.allTags()) if (text.contains(t.name)) { terms.add(t.name); add(score, st.filter(e -> Store.has(e.tags, t.id)), 3); }
        for (Store.SpeakerCat c : st.seed.speakerCategories) for (Store.Sp s : c.speakers)
            if (text.contains(s.name)) { terms.add(s.name); add(score, st.filter(e -> Arrays.asList(e.speakers).contains(s.name)), 3); }
        for (Store.Scripture b : st.seed.scriptures)
            if (text.contains(b.name)) { terms.add(b.name); add(score, st.filter(e -> Arrays.stream(e.scriptures).anyMatch(x -> x.id == b.id)), 3); }
        for (Store.Node n : st.seed.nodes) if (text.contains(n.name)) { terms.add(n.name); add(score, st.epsUnder(n.id), 2); }
        for (Store.Ep e : st.eps.values()) {
            String hay = e.name + e.description + e.subtitle;
            for (int i = 0; i + 2 <= text.length(); i++) {
                String bg = text.substring(i, i + 2);
                if (Character.isLetterOrDigit(bg.charAt(0)) && Character.isLetterOrDigit(bg.charAt(1)) && hay.contains(bg)) score.merge(e, 1, Integer::sum);
            }
        }
        List<Store.Ep> picks = ContentApi.top(score.keySet().stream().filter(e -> !shown.contains("" + e.id)).collect(Collectors.toList()),
                Comparator.comparingInt((Store.Ep e) -> -score.get(e)).thenComparing(Store.byViews()), limit);
        String note = terms.isEmpty() ? "根據你的描述，推薦以下內容" : "根據「" + String.join("、", terms) + "」為你推薦";
        if (picks.isEmpty()) {
            picks = ContentApi.top(st.filter(e -> !shown.contains("" + e.id)), Store.byViews(), limit);
            note = "找不到直接相關的內容，以下是熱門影片";
        }
        if (picks.isEmpty()) return null;
        JsonArray a = new JsonArray();
        for (Store.Ep e : picks)
            a.add(o("episode_Id", "" + e.id, "episode_Name", e.name, "attribute", st.attributeName(e.attributeId),
                    "image", st.img("ep", e.id, 'h'), "episode_Length", e.length));
        return o("text", note, "episodes", a);
    }
    private static void add(Map<Store.Ep, Integer> score, List<Store.Ep> l, int points) { for (Store.Ep e : l) score.merge(e, points, Integer::sum); }
}
