/*
 * Part of a stand-in for the app's backend (a test/dev replacement, not the real thing).
 * System/*, Home/*, Program/*, Channel/* and PlayEpisode/*: the catalogue as the app browses it,
 * ranked and filtered from the seed plus what members and devices have watched.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

final class ContentApi extends Api {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd"),
            FULL = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss"), HM = DateTimeFormatter.ofPattern("HH:mm");

    ContentApi(StandInServer srv) { super(srv); }

    @Override void register(Map<String, Handler> m) {
        // ---- System ----
        m.put("System/refData", r -> {
            String h = st.mediaHost; // stream URLs are built as https://<host><path>.m3u8 (see UrlUtil)
            JsonArray sources = new JsonArray();
            sources.add(source(1, h + "vod/", h + "vod/", h + "vod/", h + "vod/"));
            sources.add(source(2, h + "dvr/", h + "dvr/", h + "dvr/", h + "dvr/"));
            sources.add(source(3, h + "live/audio1", h + "live/audio2", h + "live/video", h + "live/signal2/video"));
            JsonArray tv = new JsonArray(), attrs = new JsonArray();
            for (Store.TvChannel c : st.seed.tvChannels) tv.add(st.channelCard(c.id));
            for (Store.Named a : st.seed.attributes) attrs.add(o("id", a.id, "name", a.name));
            return o("signalSources", sources, "attributes", attrs, "tvChannels", tv,
                    "privacyUrl", st.base + "page/privacy", "serviceTermUrl", st.base + "page/terms",
                    "aboutUsUrl", st.base + "page/about", "donateUrl", st.base + "page/donate",
                    "sharePlaylistUrl", st.base + "page/playlist", "donateInfo", "感謝您的支持",
                    "cardLimit", st.eps.size(), "limitPlaybackMsg", "此影片暫不提供播放", "limitSharingMsg", "此影片暫不提供分享");
        });
        m.put("System/appVersion", r -> {
            String v = st.seed.appVersion.get("newestVersion").getAsString();
            return o("newestVersion", v, "isForceUpdate", st.seed.appVersion.get("isForceUpdate").getAsBoolean(),
                    "downloadUrl", st.base + "apk/app-" + v + ".apk");
        });
        m.put("System/tags", r -> {
            JsonArray groups = new JsonArray();
            for (Store.TagGroup g : st.seed.tagGroups) {
                JsonArray cats = new JsonArray();
                for (Store.TagCat c : g.tagCategoryList) {
                    JsonArray tags = new JsonArray();
                    for (Store.Named t : c.tagList) tags.add(o("id", t.id, "tagSettingId", t.id, "name", t.name));
                    cats.add(o("id", c.id, "name", c.name, "tagList", tags));
                }
                groups.add(o("id", g.id, "name", g.name, "attributeList", g.attributeList, "tagCategoryList", cats));
            }
            return o("tagGroups", groups);
        });
        m.put("System/popularTags", r -> o("popularTags", named(st.popularTags(), 8)));
        m.put("System/channels", r -> {
            JsonArray chs = new JsonArray(), cats = new JsonArray();
            for (Store.Channel c : st.seed.channels) chs.add(st.channelCard(c.id));
            int sort = 0;
            for (Store.ChannelCat c : st.seed.channelCategories) {
                JsonArray list = new JsonArray();
                for (int i = 0; i < c.channels.length; i++) list.add(o("channelId", c.channels[i], "channel_sort", i + 1));
                cats.add(o("id", c.id, "name", c.name, "sort", ++sort, "channelList", list));
            }
            return o("channels", chs, "channelCategories", cats);
        });
        m.put("System/scriptures", r -> {
            Map<Integer, TreeSet<Integer>> cited = new HashMap<>();
            for (Store.Ep e : st.eps.values()) for (Store.Scr s : e.scriptures) cited.computeIfAbsent(s.id, k -> new TreeSet<>(List.of(0))).add(s.chapter); // 0 = all chapters
            JsonArray list = new JsonArray();
            for (Store.Scripture s : st.seed.scriptures)
                if (cited.containsKey(s.id)) list.add(o("id", s.id, "name", s.name, "chapterList", cited.get(s.id)));
            int first = list.size() == 0 ? 0 : list.get(0).getAsJsonObject().get("id").getAsInt();
            return o("scriptureList", list, "defaultScipture", first, "defaultChapter", first == 0 ? 0 : cited.get(first).first());
        });
        m.put("System/speakers", r -> {
            JsonArray cats = new JsonArray();
            for (Store.SpeakerCat c : st.seed.speakerCategories) {
                JsonArray sp = new JsonArray();
                for (Store.Sp s : c.speakers) sp.add(st.speakerJson(s));
                cats.add(o("id", c.id, "name", c.name, "sort", c.sort, "speakers", sp));
            }
            return o("speakerCategorys", cats);
        });
        m.put("System/flatProgramNodes", r -> {
            JsonArray programs = new JsonArray();
            for (Store.Node p : st.children(0)) {
                JsonArray nodes = new JsonArray();
                for (Store.Node n : st.children(p.id)) nodes.add(o("nodeId", n.id, "nodeName", n.name));
                programs.add(o("programId", p.id, "programName", p.name, "nodeList", nodes));
            }
            return o("programs", programs);
        });

        // ---- Home ----
        m.put("Home/Splash", r -> {
            Store.Ep newest = st.eps.values().stream().min(Store.newest()).orElseThrow();
            return o("image", st.img("splash", newest.id, 's'), "second", st.seed.splashSeconds, "url", st.base + st.seed.splashUrl);
        });
        Handler layout = r -> {
            JsonArray dyn = new JsonArray(), blocks = new JsonArray();
            for (Store.Block b : st.seed.layout) {
                dyn.add(o("blockableType", b.blockableType, "mediaType", b.mediaType, "layoutId", b.layoutId, "name", b.name));
                blocks.add(o("type", b.blockableType, "name", b.name));
            }
            return o("bannerRotateSecond", st.seed.bannerRotateSecond, "dynamicList", dyn, "blockList", blocks);
        };
        m.put("Home/newLayoutSetting", layout);
        m.put("Home/layoutSetting", layout);
        m.put("Home/banners", r -> {
            JsonArray a = new JsonArray();
            int sort = 0;
            for (Store.Banner b : st.seed.banners) {
                JsonObject j = o("id", b.id, "type", b.type, "sort", ++sort, "name", b.name, "img", st.img("banner", b.id, 'b'));
                Store.Ep e = st.eps.get(b.episodeId);
                JsonObject ch = st.channelCard(b.channelId);
                Store.Node n = st.nodes.get(b.playlistId);
                if (e != null) { j.addProperty("episodeId", e.id); j.addProperty("episodeIdPMS", e.pms); j.addProperty("episodeName", e.name); }
                if (ch != null) { j.addProperty("channelId", b.channelId); j.add("channelName", ch.get("name")); }
                if (n != null) { j.addProperty("playlistId", n.id); j.addProperty("playlistName", n.name); }
                if (b.keyword != null) j.addProperty("keyword", b.keyword);
                if (b.url != null) j.addProperty("url", b.url.startsWith("http") ? b.url : st.base + b.url);
                a.add(j);
            }
            return o("banners", a);
        });
        m.put("Home/popularSearches", r -> {
            List<Map.Entry<String, Integer>> top = st.searchCounts.entrySet().stream()
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(8).collect(Collectors.toList());
            JsonArray a = new JsonArray();
            for (int i = 0; i < top.size(); i++) {
                String kw = top.get(i).getKey();
                a.add(o("id", i + 1, "sort", i + 1, "label", kw, "name", kw, "keyword", kw,
                        "fontColor", i < 3 ? "#E95513" : "#666666", "darkModeHighlight", i < 3));
            }
            return o("trendings", a);
        });
        m.put("Home/continuedEpisodes", r -> {
            Store.Viewer v = r.viewer(st);
            List<Store.Ep> l = new ArrayList<>();
            for (int id : newestFirst(v.recentEpisodes)) {
                double pt = v.playtime.getOrDefault(id, 0.0);
                if (pt > 0 && pt < 0.95 && st.eps.containsKey(id)) l.add(st.eps.get(id));
            }
            return o("continuedEpisodes", st.cards(l, v));
        });
        m.put("Home/continuedChannels", r -> {
            JsonArray a = new JsonArray();
            for (int id : newestFirst(r.viewer(st).recentChannels)) { JsonObject c = st.channelCard(id); if (c != null) a.add(c); }
            return o("continuedChannels", a);
        });
        m.put("Home/newArrivalEpisodes", r -> o("newArrivalEpisodes", st.cards(top(st.filter(e -> true), Store.newest(), 10), r.viewer(st))));
        m.put("Home/similarEpisodes", r -> {
            Store.Viewer v = r.viewer(st);
            List<Integer> watched = newestFirst(v.recentEpisodes);
            Store.Ep last = watched.isEmpty() ? null : st.eps.get(watched.get(0));
            return o("continuedEpisodes", st.cards(last == null ? List.of() : related(last), v),
                    "episodeNameVod", last == null ? "" : last.name);
        });
        m.put("Home/recommendTags", r -> {
            List<Store.Named> tags = new ArrayList<>();
            if (r.member != null) for (int id : r.member.userTags) tags.add(st.tag(id));
            for (Store.Named t : st.popularTags()) if (!tags.contains(t)) tags.add(t);
            return o("recommendTags", named(tags, 6));
        });
        m.put("Home/recommendTagEpisodes", r -> {
            int tag = r.i("tagId", -1);
            return o("appRecommendTagEpisodeRs", st.cards(top(st.filter(e -> Store.has(e.tags, tag)), Store.byViews(), 10), r.viewer(st)));
        });
        m.put("Home/choiceEpisodes", r -> {
            JsonArray a = st.cards(top(st.filter(e -> true), Comparator.comparingDouble((Store.Ep e) -> -(double) e.likes / Math.max(1, e.views)), 8), r.viewer(st));
            return o("continuedEpisodes", a, "choiceEpisodes", a);
        });
        m.put("Home/rankings", r -> {
            // The most watched network channels: the row opens each as a channel, under its most watched episode's name.
            JsonArray a = new JsonArray();
            for (Store.Channel ch : top(Arrays.asList(st.seed.channels), Comparator.comparingInt((Store.Channel c) -> -c.views), 10)) {
                JsonObject c = st.channelCard(ch.id);
                List<Store.Ep> eps = ch.type == 1 ? Arrays.stream(ch.episodes).mapToObj(st.eps::get).collect(Collectors.toList())
                        : Arrays.stream(ch.nodes).boxed().flatMap(n -> st.epsUnder(n).stream()).collect(Collectors.toList());
                c.addProperty("sort", a.size() + 1);
                c.addProperty("episodeNameVod", top(eps, Store.byViews(), 1).stream().map(e -> e.name).findFirst().orElse(""));
                a.add(c);
            }
            return o("ranking", a);
        });
        m.put("Home/recommendSpeakers", r -> {
            List<Store.Sp> all = new ArrayList<>();
            for (Store.SpeakerCat c : st.seed.speakerCategories) all.addAll(Arrays.asList(c.speakers));
            all.sort(Comparator.comparingInt((Store.Sp s) -> -st.filter(e -> Arrays.asList(e.speakers).contains(s.name)).stream().mapToInt(e -> e.views).sum()));
            JsonArray a = new JsonArray();
            for (Store.Sp s : all) a.add(st.speakerJson(s));
            return o("speakers", a);
        });
        m.put("Home/recommendChannels", r -> {
            JsonArray a = new JsonArray();
            Arrays.stream(st.seed.channels).sorted(Comparator.comparingInt((Store.Channel c) -> -c.views)).forEach(c -> a.add(st.channelCard(c.id)));
            return o("channels", a);
        });
        m.put("Home/recommendMoreEpisodes", r -> {
            Store.Viewer v = r.viewer(st);
            return o("more", st.cards(top(st.filter(e -> !v.recentEpisodes.containsKey(e.id)), Store.byViews(), 10), v));
        });
        m.put("Home/dynamicEpisode", r -> {
            List<Store.Ep> l = new ArrayList<>();
            for (int id : block(1, r.i("id", -1)).ids) if (st.eps.containsKey(id)) l.add(st.eps.get(id));
            return o("dynamicEpisodes", st.cards(l, r.viewer(st)));
        });
        m.put("Home/dynamicChannel", r -> {
            JsonArray a = new JsonArray();
            for (int id : block(2, r.i("id", -1)).ids) { JsonObject c = st.channelCard(id); if (c != null) a.add(c); }
            return o("dynamicChannels", a);
        });
        m.put("Home/recommendUserTags", r -> o("recommendUserTags", named(st.popularTags(), 20)));
        m.put("Home/userTags", r -> {
            Store.Member mem = r.need();
            mem.userTags.clear();
            for (int id : r.ints("tagIds")) if (st.tag(id) != null) mem.userTags.add(id);
            mem.setUserTag = true;
            return o("isSetUserTag", true);
        });

        // ---- Program ----
        m.put("Program/programCategories", r -> o("programCategories", named(Arrays.asList(st.seed.programCategories), 99)));
        m.put("Program/programNodes", r -> {
            int cat = r.i("programCategoryId", 0);
            JsonArray a = new JsonArray();
            for (Store.Node n : st.children(0)) if (cat <= 0 || n.categoryId == cat) a.add(nodeInfo(n));
            return o("programNodes", a);
        });
        m.put("Program/programContent", r -> {
            Store.Node n = st.nodes.get(r.i("nodeId", r.i("parentId", -1)));
            if (n == null) throw noData("查無此節目");
            JsonObject j = nodeInfo(n);
            LinkedList<JsonObject> parents = new LinkedList<>();
            for (Store.Node p = n; p != null; p = st.nodes.get(p.parentId)) parents.add(o("id", p.id, "name", p.name)); // this node first, then up to the programme
            JsonArray kids = new JsonArray();
            for (Store.Node c : st.children(n.id)) kids.add(nodeInfo(c));
            j.add("parentList", Store.el(parents));
            j.add("nodeList", kids);
            j.addProperty("nodeCount", kids.size());
            j.add("episodeList", st.cards(top(st.epsUnder(n.id), Store.newest(), 999), r.viewer(st)));
            return j;
        });

        // ---- Channel ----
        m.put("Channel/channelDetail", r -> {
            int id = r.i("channelId", -1);
            Store.Viewer v = r.viewer(st);
            Store.Channel c = st.channel(id);
            Store.TvChannel tv = c == null ? st.tvChannel(id) : null;
            if (c == null && tv == null) throw noData("查無此頻道");
            JsonObject j = st.channelCard(id);
            int type = c == null ? 1 : c.type;
            JsonArray episodes = new JsonArray(), nodeList = new JsonArray();
            if (type == 1) {
                int[] ids = c != null ? c.episodes : Arrays.stream(tv.lineup).distinct().toArray();
                episodes = listed(Arrays.stream(ids).mapToObj(st.eps::get).collect(Collectors.toList()), v);
                for (int i = 0; i < episodes.size(); i++) episodes.get(i).getAsJsonObject().add("episodeId", episodes.get(i).getAsJsonObject().get("episodeIdPms"));
            } else for (int i = 0; i < c.nodes.length; i++)
                nodeList.add(o("id", c.nodes[i], "sort", i + 1, "name", st.nodes.get(c.nodes[i]).name,
                        "episodeList", listed(top(st.epsUnder(c.nodes[i]), Store.newest(), 999), v)));
            for (Object[] kv : new Object[][]{{"type", type}, {"playlistType", type}, {"playlistId", id}, {"playlistName", j.get("name")},
                    {"status", true}, {"youtubeUrl", type != 2 ? "" : c.youtube != null ? "https://www.youtube.com/watch?v=" + c.youtube : "https://" + st.mediaHost + "live/c" + id + ".m3u8"}, {"episodeList", episodes}, {"nodeList", nodeList}, {"extendList", new JsonArray()}})
                j.add((String) kv[0], Store.el(kv[1]));
            return j;
        });
        m.put("Channel/tvProgramSchedule", r -> {
            Store.TvChannel c = st.tvChannel(r.i("channel", r.i("channelId", -1)));
            if (c == null) throw noData("查無此頻道");
            List<String> days = r.list("specifiedDate");
            if (days.isEmpty()) days = List.of(LocalDate.now().toString());
            JsonArray a = new JsonArray();
            for (String d : days) {
                LocalDate day = LocalDate.parse(d.trim().replace('/', '-'));
                JsonArray sch = new JsonArray();
                for (Store.Slot s : st.slots(c, day)) {
                    Store.Node prog = st.programOf(s.ep);
                    sch.add(o("nodeId", s.ep.nodeId, "programId", prog.id, "programName", prog.name, "episodeId", s.ep.id,
                            "episodeName", s.ep.name, "start", s.start.format(HM), "end", s.end.format(FULL),
                            "fullStart", s.start.format(FULL), "canLookback", Store.canLookback(c, s)));
                }
                a.add(o("specifiedDate", day.format(DAY), "schedules", sch));
            }
            return o("appTVProgramScheduleRs", a);
        });
        m.put("Channel/chat-content", r -> o("appChannelMessageRs", srv.chat.history(r.i("channelId", -1))));

        // ---- PlayEpisode ----
        m.put("PlayEpisode/playEpisodeDetail", r -> {
            Store.Ep e = ep(r.i("id", r.i("episodeId", -1)));
            JsonObject d = st.epCard(e, r.viewer(st));
            JsonArray scr = new JsonArray();
            for (Store.Scr s : e.scriptures) {
                Store.Scripture b = st.scripture(s.id);
                scr.add(o("id", s.id, "name", b == null ? "" : b.name, "chapterList", List.of(s.chapter)));
            }
            for (Object[] kv : new Object[][]{{"liked", r.member != null && r.member.favourites.contains(e.id)}, {"likes", e.likes},
                    {"tagList", st.tagList(List.of(e))}, {"scriptureList", scr}, {"attributeId", e.attributeId}, {"languge", e.language},
                    {"subtitle", e.subtitle}, {"subtitleStatus", !e.subtitle.isEmpty()}, {"imgBanner", st.img("ep", e.id, 'b')},
                    {"youtubeUrl", ""}})
                d.add((String) kv[0], Store.el(kv[1]));
            return d;
        });
        m.put("PlayEpisode/episodePlaylist", r -> {
            Store.Ep e = ep(r.i("episodeId", r.i("id", -1)));
            return playlist(st.nodes.get(e.nodeId).name, st.nodes.get(e.nodeId).description,
                    top(st.epsUnder(e.nodeId), Comparator.comparing((Store.Ep x) -> x.fromDate), 999), r);
        });
        m.put("PlayEpisode/playlistDetail", r -> {
            int type = r.i("type", 1), id = r.i("playlistId", -1);
            JsonObject j;
            if (type == 2) {
                Store.Topic t = st.topic(id);
                if (t == null) throw noData("查無此清單");
                j = playlist(t.name, t.description, top(st.filter(e -> Store.has(e.tags, t.tagId)), Store.newest(), 999), r);
            } else {
                Store.Node n = st.nodes.get(id);
                if (n == null) throw noData("查無此清單");
                List<Store.Ep> l = top(st.epsUnder(n.id), Comparator.comparing((Store.Ep x) -> x.fromDate), 999);
                j = playlist(n.name, n.description, l, r);
                Store.Node p = st.root(n);
                j.addProperty("programId", p.id);
                j.addProperty("programName", p.name);
                j.addProperty("speaker", l.stream().flatMap(e -> Arrays.stream(e.speakers)).distinct().collect(Collectors.joining("、")));
            }
            j.addProperty("playlistType", 1); // the answer's shape: episodes in episodeList (2 would be per-node lists in nodeList)
            j.addProperty("type", 1); // an episode list (the app's type 2 is a YouTube playlist)
            for (com.google.gson.JsonElement x : j.getAsJsonArray("episodeList")) // stream URLs are built from episodeId: the PMS code
                x.getAsJsonObject().add("episodeId", x.getAsJsonObject().get("episodeIdPms"));
            return j;
        });
        m.put("PlayEpisode/relatedlist", r -> o("episodes", st.cards(related(ep(r.i("id", r.i("episodeId", -1)))), r.viewer(st))));
    }

    // ---- helpers ----
    private static JsonObject source(int id, String audio, String audio2, String signal1, String signal2) {
        return o("id", id, "type", id, "twAudio", audio, "cnAudio", audio, "twAudio2", audio2, "cnAudio2", audio2,
                "twSignal1", signal1, "cnSignal1", signal1, "twSignal2", signal2, "cnSignal2", signal2);
    }
    private static JsonArray named(List<Store.Named> l, int max) {
        JsonArray a = new JsonArray();
        for (Store.Named t : l.subList(0, Math.min(max, l.size()))) a.add(o("id", t.id, "name", t.name));
        return a;
    }
    static <T> List<T> top(List<T> l, Comparator<? super T> c, int n) { return l.stream().sorted(c).limit(n).collect(Collectors.toList()); }
    static List<Integer> newestFirst(LinkedHashMap<Integer, Long> m) { List<Integer> l = new ArrayList<>(m.keySet()); Collections.reverse(l); return l; }
    private Store.Ep ep(int id) { Store.Ep e = st.eps.get(id); if (e == null) throw noData("查無此影片"); return e; }
    private Store.Block block(int mediaType, int layoutId) {
        for (Store.Block b : st.seed.layout) if (b.blockableType == 0 && b.mediaType == mediaType && b.layoutId == layoutId) return b;
        throw noData("查無此區塊");
    }
    private JsonObject nodeInfo(Store.Node n) {
        return o("nodeId", n.id, "id", n.id, "name", n.name, "pranentId", n.parentId, "episodeCount", st.epsUnder(n.id).size(),
                "seriesCount", st.children(n.id).size(), "imgVertical", st.img("node", n.id, 'v'),
                "imgHorizontal", st.img("node", n.id, 'h'), "imgBanner", st.img("node", n.id, 'b'));
    }
    /** Episodes in list order with their position and stream URL. */
    private JsonArray listed(List<Store.Ep> l, Store.Viewer v) {
        JsonArray a = st.cards(l, v);
        for (int i = 0; i < a.size(); i++) {
            a.get(i).getAsJsonObject().addProperty("sort", i + 1);
            a.get(i).getAsJsonObject().addProperty("url", st.vodUrl(l.get(i)));
        }
        return a;
    }
    private JsonObject playlist(String name, String description, List<Store.Ep> l, Req r) {
        return o("playlistName", name, "playlistDescription", description, "tagList", st.tagList(l), "episodeList", listed(l, r.viewer(st)));
    }
    /** Episodes sharing tags, speakers or series with e, best match first. */
    List<Store.Ep> related(Store.Ep e) {
        Map<Store.Ep, Integer> score = new HashMap<>();
        for (Store.Ep x : st.eps.values()) {
            if (x == e) continue;
            int s = x.nodeId == e.nodeId ? 1 : 0;
            for (int t : x.tags) if (Store.has(e.tags, t)) s += 2;
            for (String sp : x.speakers) if (Arrays.asList(e.speakers).contains(sp)) s += 2;
            if (s > 0) score.put(x, s);
        }
        return top(new ArrayList<>(score.keySet()), Comparator.comparingInt((Store.Ep x) -> -score.get(x)).thenComparing(Store.byViews()), 10);
    }
}
