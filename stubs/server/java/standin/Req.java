/*
 * Part of a stand-in for the app's backend (a test/dev replacement, not the real thing).
 * One API call as the handlers see it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.*;

/** One API call: its parameters (query, JSON body and multipart Param merged), files and caller. */
final class Req {
    String method, path, bearer;
    boolean crypto;
    Store.Member member;
    final JsonObject p = new JsonObject();
    final Map<String, byte[]> files = new HashMap<>();

    boolean has(String k) { return p.has(k) && !p.get(k).isJsonNull() && !"null".equals(raw(k)); }
    private String raw(String k) { JsonElement e = p.get(k); return e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
    String s(String k) { return has(k) ? raw(k) : ""; }
    int i(String k, int def) {
        try { return has(k) && !s(k).isEmpty() ? (int) Double.parseDouble(s(k)) : def; } catch (NumberFormatException e) { return def; }
    }
    double d(String k) { try { return has(k) ? Double.parseDouble(s(k)) : 0; } catch (NumberFormatException e) { return 0; } }
    boolean b(String k) { return "true".equalsIgnoreCase(s(k)) || "1".equals(s(k)); }
    /** An array parameter: a JSON array, its text (query strings), or comma-separated values. */
    List<String> list(String k) {
        List<String> l = new ArrayList<>();
        if (!has(k)) return l;
        JsonElement e = p.get(k);
        if (e.isJsonPrimitive()) {
            String t = e.getAsString().trim();
            if (t.startsWith("[")) e = JsonParser.parseString(t);
            else { for (String x : t.split(",")) if (!x.trim().isEmpty()) l.add(x.trim()); return l; }
        }
        for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) l.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        return l;
    }
    List<Integer> ints(String k) {
        List<Integer> l = new ArrayList<>();
        for (String x : list(k)) try { l.add((int) Double.parseDouble(x)); } catch (NumberFormatException ignored) { }
        return l;
    }
    JsonArray array(String k) { return has(k) && p.get(k).isJsonArray() ? p.get(k).getAsJsonArray() : JsonParser.parseString(has(k) ? s(k) : "[]").getAsJsonArray(); }

    /** The caller must be logged in. */
    Store.Member need() { if (member == null) throw new ApiErr(StandInServer.TOKEN_INVALID, "請先登入"); return member; }

    /** Whose watch history to use: the member's, else the device uuid's (an unknown uuid is adopted). */
    Store.Viewer viewer(Store st) {
        if (member != null) return member.viewer;
        String u = s("uuid");
        if (u.isEmpty()) return new Store.Viewer();
        try { UUID.fromString(u); } catch (IllegalArgumentException e) { throw new ApiErr(StandInServer.UUID_INVALID, "UUID 無效"); }
        return st.uuids.computeIfAbsent(u, x -> new Store.Viewer());
    }
}
