/*
 * Part of a stand-in for the app's backend (a test/dev replacement, not the real thing).
 * Identity/*, Register/* and Member/*: accounts, OTP codes, sessions, profile, favourites,
 * custom playlists, recent items, member messages and QR-scan login codes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Registers one handler per route name. Each handler reads request fields, changes the member,
 * OTP, session and QR-code maps reached through the server, and returns a JSON body or null. Bad
 * input ends in a thrown fail or noData.
 */
final class AccountApi extends Api {
    /**
     * Unseeded, so OTP codes differ between runs; only code() draws from it.
     */
    private final Random random = new Random();

    AccountApi(StandInServer srv) { super(srv); }

    @Override void register(Map<String, Handler> m) {
        // ---- Register ----
        m.put("Register/isMember", r -> {
            // The emptiness check runs after Store.account, so input it reduces to empty is
            // refused too.
            String acct = Store.account(r.s("account"));
            if (acct.isEmpty()) throw fail("請輸入帳號");
            boolean member = st.memberByAccount(acct) != null;
            // An OTP goes out whether or not the account is a member, and the returned token
            // drives the next verifyOTP step either way.
            JsonObject j = sendOtp(acct);
            j.addProperty("isMember", member);
            // Counts as an old member only when no current member holds the account; oldMemberName
            // is then the legacy name, or empty when there is none.
            j.addProperty("isOldMember", !member && st.legacy.containsKey(acct));
            j.addProperty("oldMemberName", member ? "" : st.legacy.getOrDefault(acct, ""));
            return j;
        });
        m.put("Register/sendOTP", r -> {
            // The account comes from the first field present, in the order account, phone, email.
            String acct = Store.account(r.has("account") ? r.s("account") : r.has("phone") ? r.s("phone") : r.s("email"));
            if (acct.isEmpty()) throw fail("請輸入帳號");
            return sendOtp(acct);
        });
        m.put("Register/reSendOTP", r -> {
            // Keeps the same token but replaces the code and restarts the window.
            Store.Otp o = otp(r);
            o.code = code(o.account);
            // 180_000 ms is 180 s, which is the 3 minutes reported as expiredTimeSpan.
            o.expires = System.currentTimeMillis() + 180_000;
            return o("token", r.bearer, "expiredTimeSpan", 3);
        });
        m.put("Register/verifyOTP", r -> {
            Store.Otp o = otp(r);
            // Expiry is checked first, so after 3 minutes even the right code fails.
            if (System.currentTimeMillis() > o.expires) throw fail("驗證碼已過期，請重新發送");
            if (!o.code.equals(r.s("verifyCode"))) throw fail("驗證碼錯誤");
            o.verified = true;
            // The access token is made only once and maps to the same Otp, so a repeat verify
            // returns the same token. Both this token and the original one now lead accountOf to
            // the account.
            if (o.accessToken == null) { o.accessToken = Store.token(); st.otps.put(o.accessToken, o); }
            return o("token", o.accessToken, "accessToken", o.accessToken);
        });
        m.put("Register/signUp", r -> {
            // The verified OTP bearer token is tried before the IdToken field; if neither yields
            // an account, accountOf throws.
            String acct = accountOf(r.bearer, r.s("IdToken"));
            if (st.memberByAccount(acct) != null) throw fail("此帳號已是會員");
            String pwd = srv.password(r.s("Pwd"));
            if (pwd.isEmpty()) throw fail("請輸入密碼");
            Store.Member mem = new Store.Member();
            mem.id = st.nextId();
            // An account containing @ becomes type 6 with that email. Any other account becomes
            // type 5, stored as the phone, with the optional Email field kept as contact email.
            if (acct.contains("@")) { mem.type = 6; mem.email = acct; } else { mem.type = 5; mem.phone = acct; mem.email = Store.account(r.s("Email")); }
            mem.name = r.s("Name");
            // A legacy record is used up only when IsTransfer is set. Its name fills an empty
            // Name, and removing it makes isOldMember false from then on.
            if (r.b("IsTransfer") && st.legacy.containsKey(acct)) {
                if (mem.name.isEmpty()) mem.name = st.legacy.get(acct);
                st.legacy.remove(acct);
            }
            // A member still without a name gets 會員 plus its id, e.g. id 42 gives 會員42.
            if (mem.name.isEmpty()) mem.name = "會員" + mem.id;
            mem.pwdHash = Store.hash(pwd);
            if (r.files.containsKey("Headshot")) mem.headshot = upload(r.files.get("Headshot"));
            st.members.put(mem.id, mem);
            return o("memberId", mem.id);
        });

        // ---- Identity ----
        m.put("Identity/login", r -> {
            // type defaults to 6. Types 5 and 6 sign in with account and password; every other
            // type goes through a third-party token.
            int type = r.i("type", 6);
            Store.Member mem;
            boolean first = false;
            if (type == 5 || type == 6) {
                mem = st.memberByAccount(r.s("account"));
                // The same message is given for an unknown account and a wrong password, so the
                // reply does not reveal which one failed.
                if (mem == null || !Store.hash(srv.password(r.s("pwd"))).equals(mem.pwdHash)) throw fail("帳號或密碼錯誤");
            } else { // 1 Facebook, 2 LINE, 3 Google: the sign-in provider's token and user id
                JsonObject c = claims(r.s("thirdPartyId"));
                // The user id is openId when given, else the token's sub claim, else the raw
                // thirdPartyId. claims() gives null for anything without a decodable JSON middle
                // part.
                String uid = !r.s("openId").isEmpty() ? r.s("openId") : c != null && c.has("sub") ? c.get("sub").getAsString() : r.s("thirdPartyId");
                if (uid.isEmpty()) throw fail("第三方登入資訊不足");
                // Keyed by provider type and user id, e.g. 2:Ustandin0001 for a LINE login. The
                // same id from two providers therefore makes two members.
                String key = type + ":" + uid;
                // Linear scan over all members; first records whether this call created the member
                // and is handed to loginInfo.
                mem = st.members.values().stream().filter(x -> key.equals(x.thirdKey)).findFirst().orElse(null);
                if (mem == null) {
                    first = true;
                    mem = new Store.Member();
                    mem.id = st.nextId();
                    mem.type = type;
                    mem.thirdKey = key;
                    mem.name = c != null && c.has("name") ? c.get("name").getAsString() : "會員" + mem.id;
                    mem.email = c != null && c.has("email") ? Store.account(c.get("email").getAsString()) : "";
                    st.members.put(mem.id, mem);
                }
            }
            // Every login makes a new session token; older tokens of the same member stay valid
            // until logout or account deletion.
            String token = Store.token();
            st.sessions.put(token, mem);
            return st.loginInfo(mem, token, first);
        });
        // A logout without a token is not an error and returns null.
        m.put("Identity/logout", r -> { if (r.bearer != null) st.sessions.remove(r.bearer); return null; });
        // Reuses the caller's token instead of making a new session; first is false.
        m.put("Identity/alive", r -> st.loginInfo(r.need(), r.bearer, false));
        m.put("Identity/member", r -> {
            Store.Member mem = r.need();
            st.members.remove(mem.id);
            // Drops every session that points at this exact member object, so all its tokens stop
            // resolving.
            st.sessions.values().removeIf(x -> x == mem);
            return null;
        });
        m.put("Identity/changePwd", r -> {
            Store.Member mem = r.need();
            // The old password must match before anything changes.
            if (!Store.hash(srv.password(r.s("oldPwd"))).equals(mem.pwdHash)) throw fail("舊密碼錯誤");
            String pwd = srv.password(r.s("newPwd"));
            if (pwd.isEmpty()) throw fail("請輸入新密碼");
            mem.pwdHash = Store.hash(pwd);
            return null;
        });
        m.put("Identity/resetPwd", r -> {
            // No session is needed. The account comes from a verified OTP bearer token, or from an
            // ID token's phone_number or email claim.
            Store.Member mem = st.memberByAccount(accountOf(r.bearer, r.s("idToken")));
            if (mem == null) throw fail("查無此會員");
            String pwd = srv.password(r.s("pwd"));
            if (pwd.isEmpty()) throw fail("請輸入密碼");
            mem.pwdHash = Store.hash(pwd);
            return null;
        });
        m.put("Identity/bindPhone", r -> {
            Store.Member mem = r.need();
            // Only the idToken field is read, since the bearer here is the session token. A
            // verified OTP token passed in idToken is also accepted.
            String phone = accountOf(r.s("idToken"));
            if (phone.contains("@")) throw fail("驗證資訊不是手機號碼");
            Store.Member other = st.memberByAccount(phone);
            // Binding the member's own phone again is allowed; only another member holding it is
            // refused.
            if (other != null && other != mem) throw fail("此手機號碼已綁定其他帳號");
            mem.phone = phone;
            return st.basicInfo(mem);
        });

        // ---- Member: profile ----
        m.put("Member/basicInfo", r -> {
            Store.Member mem = r.need();
            // Fields change only when Name or a file is sent; a request with neither just reads
            // the profile.
            if (r.has("Name") || !r.files.isEmpty()) {
                if (!r.s("Name").isEmpty()) mem.name = r.s("Name");
                // Email members (type 6) keep their sign-in email; other members may set a contact
                // email.
                if (r.has("Email") && mem.type != 6) mem.email = Store.account(r.s("Email"));
                // An uploaded Headshot takes precedence over HeadshotRoute when both are sent.
                if (r.files.containsKey("Headshot")) mem.headshot = upload(r.files.get("Headshot"));
                else if (!r.s("HeadshotRoute").isEmpty()) mem.headshot = r.s("HeadshotRoute");
            }
            return st.basicInfo(mem);
        });
        m.put("Member/playerSetting", r -> {
            Store.Member mem = r.need();
            mem.skip = r.b("skip");
            // second keeps its current value when absent, because that value is passed as the
            // default.
            mem.second = r.i("second", mem.second);
            return o("skip", mem.skip, "second", mem.second);
        });

        // ---- Member: recent items and favourites ----
        m.put("Member/recentEpisodes", r -> {
            Store.Member mem = r.need();
            JsonArray a = new JsonArray();
            int sort = 0;
            // newestFirst reverses the map's iteration order. Episodes that no longer exist are
            // skipped.
            for (Map.Entry<Integer, Long> e : newestFirst(mem.viewer.recentEpisodes)) {
                Store.Ep ep = st.eps.get(e.getKey());
                if (ep == null) continue;
                JsonObject c = st.epCard(ep, mem.viewer);
                c.addProperty("from", ep.fromDate);
                // ++sort counts only the cards actually added, so skipped episodes leave no gaps;
                // the first card gets 1.
                c.addProperty("sort", ++sort);
                c.addProperty("createdAt", time(e.getValue()));
                c.addProperty("updatedAt", time(e.getValue()));
                a.add(c);
            }
            return o("recentEpisodes", a);
        });
        m.put("Member/recentChannels", r -> {
            Store.Member mem = r.need();
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, Long> e : newestFirst(mem.viewer.recentChannels)) {
                // channelCard gives null for a channel that no longer exists, and that entry is
                // skipped.
                JsonObject c = st.channelCard(e.getKey());
                if (c == null) continue;
                c.addProperty("createdAt", time(e.getValue()));
                c.addProperty("updatedAt", time(e.getValue()));
                a.add(c);
            }
            return o("recentChannels", a);
        });
        m.put("Member/recentEpisode", r -> {
            // remove returns null when the id is not in the map. A missing episodeId becomes -1,
            // which also reports no data.
            if (r.need().viewer.recentEpisodes.remove(r.i("episodeId", -1)) == null) throw noData("不在觀看紀錄中");
            return null;
        });
        m.put("Member/recentChannel", r -> {
            if (r.need().viewer.recentChannels.remove(r.i("channelId", -1)) == null) throw noData("不在觀看紀錄中");
            return null;
        });
        m.put("Member/favoriteEpisodes", r -> {
            Store.Member mem = r.need();
            List<Store.Ep> l = new ArrayList<>();
            // add(0, ...) reverses the favourites order, so the last one added comes first; ids
            // without an episode are dropped.
            for (int id : mem.favourites) if (st.eps.containsKey(id)) l.add(0, st.eps.get(id));
            return o("episodeList", st.cards(l, mem.viewer));
        });

        // ---- Member: custom playlists ----
        m.put("Member/customPlaylists", r -> {
            Store.Member mem = r.need();
            JsonArray a = new JsonArray();
            for (Store.Playlist pl : mem.playlists) a.add(summary(pl));
            return o("customPlaylists", a);
        });
        m.put("Member/customPlaylist", r -> {
            Store.Member mem = r.need();
            // A DELETE with an unknown playlistId throws noData from playlist() rather than doing
            // nothing.
            if (r.method.equals("DELETE")) { mem.playlists.remove(playlist(mem, r.i("playlistId", -1))); return null; }
            // With none of name, ids or episodeIds, the call just reads one playlist's detail.
            if (!(r.has("name") || r.has("ids") || r.has("episodeIds"))) return detail(playlist(mem, r.i("playlistId", -1)), mem);
            // {name, ids, episodeIds}: no ids creates a playlist; ids with a name renames; episodeIds are added
            List<Store.Playlist> targets = new ArrayList<>();
            String name = r.s("name").trim();
            // Example: {name:"Mix"} creates a playlist; {ids:[7], name:"New"} renames playlist 7;
            // {ids:[7], episodeIds:[3]} adds episode 3 to playlist 7.
            if (r.ints("ids").isEmpty()) {
                if (name.isEmpty()) throw fail("請輸入清單名稱");
                Store.Playlist pl = new Store.Playlist();
                pl.id = st.nextId();
                pl.name = name;
                mem.playlists.add(pl);
                targets.add(pl);
            } else {
                // Every id must belong to this member, or noData is thrown before any rename.
                for (int id : r.ints("ids")) targets.add(playlist(mem, id));
                if (!name.isEmpty()) for (Store.Playlist pl : targets) pl.name = name;
            }
            for (Store.Playlist pl : targets)
                for (int eid : r.ints("episodeIds")) {
                    // An unknown episode id throws midway, and entries added earlier in this
                    // request remain.
                    if (!st.eps.containsKey(eid)) throw noData("查無影片 " + eid);
                    // An episode already in the playlist is skipped, so repeating a request adds
                    // nothing.
                    if (pl.items.stream().anyMatch(x -> x.episodeId == eid)) continue;
                    Store.PlEntry e = new Store.PlEntry();
                    e.id = st.nextId();
                    e.episodeId = eid;
                    // sort is 1-based and follows the last entry, e.g. a playlist with 2 entries
                    // gives the new one sort 3.
                    e.sort = pl.items.size() + 1;
                    e.added = System.currentTimeMillis();
                    pl.items.add(e);
                }
            // targets is never empty here: creation adds one, and a non-empty ids list adds at
            // least one or throws.
            return summary(targets.get(0));
        });
        m.put("Member/customPlaylistEpisode", r -> {
            Store.Member mem = r.need();
            if (r.has("sorts")) {
                // Each {id, sort} pair is matched against the entries of all this member's
                // playlists, not just one.
                for (JsonElement x : r.array("sorts")) {
                    JsonObject s = x.getAsJsonObject();
                    for (Store.Playlist pl : mem.playlists)
                        for (Store.PlEntry e : pl.items) if (e.id == s.get("id").getAsInt()) e.sort = s.get("sort").getAsInt();
                }
                // List.sort is stable, so entries with equal sort values keep their current order.
                for (Store.Playlist pl : mem.playlists) pl.items.sort(Comparator.comparingInt(e -> e.sort));
                return null;
            }
            // playlistEpisodeId is the entry id from detail, not the episode id; the plain id
            // field is the fallback.
            int id = r.i("playlistEpisodeId", r.i("id", -1));
            // Stops at the first playlist that held the entry.
            for (Store.Playlist pl : mem.playlists) if (pl.items.removeIf(e -> e.id == id)) return null;
            throw noData("清單中沒有這部影片");
        });

        // ---- Member: messages to the service team ----
        m.put("Member/memberMessages", r -> {
            Store.Member mem = r.need();
            JsonArray a = new JsonArray();
            // Walks the list backwards so the newest message comes first.
            for (int i = mem.messages.size() - 1; i >= 0; i--) {
                Store.Message x = mem.messages.get(i);
                a.add(o("id", x.id, "type", x.type, "message", x.text, "createdAt", x.createdAt, "replyCount", x.replies.size()));
            }
            return o("messages", a);
        });
        m.put("Member/memberMessage", r -> {
            Store.Member mem = r.need();
            // Without a Message field, this is a read of one message by messageId.
            if (!r.has("Message")) return message(find(mem, r.i("messageId", -1)));
            Store.Message x = new Store.Message();
            x.id = st.nextId();
            x.type = r.i("Type", 1);
            x.text = r.s("Message");
            x.createdAt = Store.now("yyyy-MM-dd'T'HH:mm:ss");
            x.origin = o("originType", r.s("OriginType"), "originAppVersion", r.s("OriginAppVersion"), "originOs", r.s("OriginOs"),
                    "originBrowser", r.s("OriginBrowser"), "originDevice", r.s("OriginDevice"));
            if (r.files.containsKey("Img")) x.img = upload(r.files.get("Img"));
            // Text that is only whitespace is refused.
            if (x.text.trim().isEmpty()) throw fail("請輸入問題內容");
            mem.messages.add(x);
            return message(x);
        });
        m.put("Member/memberMessageReply", r -> {
            Store.Message x = find(r.need(), r.i("messageId", -1));
            if (r.s("replyMessage").trim().isEmpty()) throw fail("請輸入回覆內容");
            // Replies are stored as finished JSON objects and returned as they are in replyList.
            x.replies.add(o("identity", 2, "replyMessage", r.s("replyMessage"), "createdAt", Store.now("yyyy-MM-dd'T'HH:mm:ss")));
            return message(x);
        });

        // ---- Member: log a TV in by scanning its QR code ({"otp": code}) ----
        m.put("Member/scanQRcode", r -> {
            r.need();
            String code = r.s("scanQRcode").trim();
            // The scanned text may be a JSON object {"otp": code} or the bare code. Any parse
            // failure keeps the trimmed text as the code.
            try { JsonObject j = JsonParser.parseString(code).getAsJsonObject(); code = j.get("otp").getAsString(); } catch (RuntimeException ignored) { }
            Long exp = st.qrCodes.get(code);
            // The map value is the code's expiry in epoch milliseconds; an unknown code and an
            // expired one fail alike.
            if (exp == null || exp < System.currentTimeMillis()) throw fail("QR Code 無效或已過期");
            // An expiry of 0 fails the check above, so each code logs a device in only once; the
            // entry is kept, not removed.
            st.qrCodes.put(code, 0L); // used
            return null;
        });
    }

    // ---- helpers ----
    private JsonObject sendOtp(String acct) {
        // Each call makes a new Otp under a fresh token, so earlier tokens for the same account
        // stay usable until they expire.
        Store.Otp o = new Store.Otp();
        o.account = acct;
        o.code = code(acct);
        o.expires = System.currentTimeMillis() + 180_000;
        String token = Store.token();
        st.otps.put(token, o);
        return o("token", token, "expiredTimeSpan", 3);
    }
    private String code(String acct) {
        // %06d zero-pads, e.g. 4217 becomes 004217, so the code is always six digits.
        String c = String.format("%06d", random.nextInt(1_000_000));
        // No message is sent anywhere; the code appears only on standard output.
        System.out.println("[stand-in] OTP for " + acct + ": " + c);
        return c;
    }
    private Store.Otp otp(Req r) {
        // A missing token and an unknown token fail the same way.
        Store.Otp o = r.bearer == null ? null : st.otps.get(r.bearer);
        if (o == null) throw fail("驗證流程已失效，請重新開始");
        return o;
    }
    /** The account a verified OTP token, or a sign-in stand-in's ID token (a JWT with phone_number or email), stands for. */
    private String accountOf(String... tokens) {
        // Tokens are tried in order and the first usable one wins. Null and empty entries are
        // skipped, and within one token phone_number is preferred over email.
        for (String t : tokens) {
            if (t == null || t.isEmpty()) continue;
            Store.Otp o = st.otps.get(t);
            if (o != null && o.verified) return o.account;
            JsonObject c = claims(t);
            if (c != null && c.has("phone_number")) return Store.account(c.get("phone_number").getAsString());
            if (c != null && c.has("email")) return Store.account(c.get("email").getAsString());
        }
        throw fail("驗證資訊無效");
    }
    private static JsonObject claims(String jwt) {
        // Only the middle part, the claims, is decoded; the signature part is never checked. E.g.
        // "h.c.standin" decodes c.
        String[] p = jwt.split("\\.");
        // A string with no dot is not JWT-like and gives null.
        if (p.length < 2) return null;
        try { return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject(); }
        catch (RuntimeException e) { return null; }
    }
    private String upload(byte[] bytes) {
        // The id is the first 12 characters of a fresh token, and the URL always ends in .jpg
        // whatever the bytes hold.
        String id = Store.token().substring(0, 12);
        st.uploads.put(id, bytes);
        return st.base + "img/up/" + id + ".jpg";
    }
    private static String time(long ms) {
        // Formatted in the server's default time zone, with no offset in the text.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }
    private static List<Map.Entry<Integer, Long>> newestFirst(LinkedHashMap<Integer, Long> m) {
        List<Map.Entry<Integer, Long>> l = new ArrayList<>(m.entrySet());
        Collections.reverse(l);
        return l;
    }
    private static Store.Playlist playlist(Store.Member mem, int id) {
        for (Store.Playlist pl : mem.playlists) if (pl.id == id) return pl;
        throw noData("查無此清單");
    }
    private JsonObject summary(Store.Playlist pl) {
        // An empty playlist uses its own image; otherwise the image of the first entry's episode
        // is used.
        String img = pl.items.isEmpty() ? st.img("pl", pl.id, 'h') : st.img("ep", pl.items.get(0).episodeId, 'h');
        return o("id", pl.id, "name", pl.name, "episodeCount", pl.items.size(), "img", img);
    }
    private JsonObject detail(Store.Playlist pl, Store.Member mem) {
        JsonArray a = new JsonArray();
        for (Store.PlEntry e : pl.items) {
            JsonObject c = st.epCard(st.eps.get(e.episodeId), mem.viewer);
            c.addProperty("id", e.id); // the playlist entry id, used to reorder and remove
            c.addProperty("sort", e.sort);
            // from, createdAt and updatedAt all show when the entry was added.
            c.addProperty("from", time(e.added));
            c.addProperty("createdAt", time(e.added));
            c.addProperty("updatedAt", time(e.added));
            a.add(c);
        }
        return o("playlistId", pl.id, "playlistName", pl.name, "episodeList", a);
    }
    private static Store.Message find(Store.Member mem, int id) {
        for (Store.Message x : mem.messages) if (x.id == id) return x;
        throw noData("查無此問題");
    }
    private static JsonObject message(Store.Message x) {
        JsonObject j = o("id", x.id, "type", x.type, "message", x.text, "createdAt", x.createdAt, "img", x.img,
                "replyCount", x.replies.size(), "replyList", x.replies);
        // The origin fields are copied into the top level of the reply, not nested.
        for (String k : x.origin.keySet()) j.add(k, x.origin.get(k));
        return j;
    }
}
