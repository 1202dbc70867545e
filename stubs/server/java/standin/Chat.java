/*
 * Part of a stand-in for the app's backend (a test/dev replacement, not the real thing).
 * The live-chat WebSocket: addChannel, SendMessage, and the admin's sendBanMessage / sendBanMember,
 * broadcast to the channel's sockets as receiveMessage / receiveBanMessage / receiveBanMember.
 * A banned member's messages carry bMember=true (the app shows them to their author only).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.*;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class Chat {
    private final Store st;
    private final Map<Integer, List<JsonObject>> history = new HashMap<>();
    private final Map<Integer, Set<Integer>> banned = new HashMap<>();
    private final List<Conn> conns = new ArrayList<>();
    private long messageSeq = 1;

    private static final class Conn { WebSocket ws; int channelId = -1; }

    Chat(Store st) { this.st = st; }

    JsonArray history(int channelId) {
        synchronized (st) { return (JsonArray) Store.el(history.getOrDefault(channelId, List.of())); }
    }

    WebSocketListener listener() {
        Conn c = new Conn();
        return new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response response) { synchronized (st) { c.ws = ws; conns.add(c); } }
            @Override public void onMessage(WebSocket ws, String text) {
                try { synchronized (st) { handle(c, JsonParser.parseString(text).getAsJsonObject()); } }
                catch (RuntimeException e) { ws.send(Store.o("action", "error", "message", String.valueOf(e.getMessage())).toString()); }
            }
            @Override public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); }
            @Override public void onClosed(WebSocket ws, int code, String reason) { synchronized (st) { conns.remove(c); } }
            @Override public void onFailure(WebSocket ws, Throwable t, Response response) { synchronized (st) { conns.remove(c); } }
        };
    }

    private void handle(Conn c, JsonObject m) {
        String action = m.has("action") ? m.get("action").getAsString() : "";
        int channel = m.has("channelId") ? m.get("channelId").getAsInt() : c.channelId;
        Store.Member who = m.has("authorization") ? st.sessions.get(m.get("authorization").getAsString().replaceFirst("(?i)^bearer\\s+", "")) : null;
        if (action.equalsIgnoreCase("addChannel")) { c.channelId = channel; return; }
        if (who == null) throw new IllegalStateException("login required");
        Set<Integer> ban = banned.computeIfAbsent(channel, k -> new HashSet<>());
        List<JsonObject> log = history.computeIfAbsent(channel, k -> new ArrayList<>());
        if (action.equalsIgnoreCase("SendMessage")) {
            String text = m.has("message") ? m.get("message").getAsString().trim() : "";
            if (text.isEmpty()) return;
            JsonObject msg = Store.o("action", "receiveMessage", "messageId", messageSeq++, "memberId", String.valueOf(who.id),
                    "name", who.name, "headshot", who.headshot, "message", text, "fromAdmin", who.isAdmin, "bMember", ban.contains(who.id));
            log.add(msg);
            if (log.size() > 200) log.remove(0);
            broadcast(channel, msg);
            return;
        }
        if (!who.isAdmin) throw new IllegalStateException("admin only");
        if (action.equalsIgnoreCase("sendBanMessage")) {
            long id = m.get("messageId").getAsLong();
            log.removeIf(x -> x.get("messageId").getAsLong() == id);
            broadcast(channel, Store.o("action", "receiveBanMessage", "messageId", id));
        } else if (action.equalsIgnoreCase("sendBanMember")) {
            String memberId = m.get("memberId").getAsString();
            ban.add(Integer.parseInt(memberId));
            for (JsonObject x : log) if (x.get("memberId").getAsString().equals(memberId)) x.addProperty("bMember", true);
            broadcast(channel, Store.o("action", "receiveBanMember", "memberId", memberId));
        }
    }

    private void broadcast(int channel, JsonObject msg) {
        for (Conn c : conns) if (c.channelId == channel && c.ws != null) c.ws.send(msg.toString());
    }
}
