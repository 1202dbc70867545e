/*
 * Part of a stand-in for the app's backend (a test/dev replacement, not the real thing).
 * Serves the app's API under /api/, the chat socket at /chat, placeholder images, pages, the APK,
 * and HLS media. The stream hosts handed out in System/refData use https, so the media paths are
 * also served by a second listener with TLS (certificate standin/media-tls.crt, CN localhost).
 * Run: java -cp ... standin.StandInServer [port]   (default 8765; prints the base URL).
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.*;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInServer {
    static final int OK = 200, NO_DATA = 1, UUID_INVALID = 9, TOKEN_INVALID = 46, FAIL = 400;

    private final MockWebServer http = new MockWebServer(), media = new MockWebServer();
    private final Map<String, Api.Handler> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    Store store;
    Chat chat;
    private PrivateKey rsaKey;

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        Dispatcher d = new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest rr) { return s.dispatch(rr); }
        };
        s.http.setDispatcher(d);
        s.media.setDispatcher(d);
        s.media.useHttps(tls().getSocketFactory(), false);
        s.http.start(InetAddress.getLoopbackAddress(), port);
        s.media.start(InetAddress.getLoopbackAddress(), 0);
        s.store = new Store("http://localhost:" + s.http.getPort() + "/", "localhost:" + s.media.getPort() + "/media/");
        s.chat = new Chat(s.store);
        s.rsaKey = rsaKey();
        Api.register(s.routes, s);
        return s;
    }

    /** The API base the app must use as AppDefine.API_BASE_URL (api_server_url is this without the last "/"). */
    public String baseUrl() { return "http://localhost:" + http.getPort() + "/api/"; }
    public String chatSocketUrl() { return "ws://localhost:" + http.getPort() + "/chat"; }

    public void stop() {
        try { http.shutdown(); } catch (IOException ignored) { }
        try { media.shutdown(); } catch (IOException ignored) { }
    }

    /** Test aid: the code last sent for an e-mail or phone OTP (what a user would read from the mail/SMS). */
    public String lastOtp(String account) {
        synchronized (store) {
            String a = Store.account(account), code = null;
            for (Store.Otp o : store.otps.values()) if (o.account.equals(a)) code = o.code;
            return code;
        }
    }

    /** Test aid: the bytes of an uploaded image, by the URL the backend gave for it (null if none). */
    public byte[] uploaded(String url) {
        synchronized (store) {
            return url == null ? null : store.uploads.get(url.substring(url.lastIndexOf('/') + 1).replace(".jpg", ""));
        }
    }

    /** Test aid: the backend publishes a new app version (what System/appVersion then answers). */
    public void publishAppVersion(String version, boolean force) {
        synchronized (store) {
            store.seed.appVersion.addProperty("newestVersion", version);
            store.seed.appVersion.addProperty("isForceUpdate", force);
        }
    }

    /** Test aid: a login code as the TV app would show it in its QR ({"otp": code}); valid 5 minutes. */
    public String newQrLoginCode() {
        synchronized (store) {
            String code = Store.token().substring(0, 8);
            store.qrCodes.put(code, System.currentTimeMillis() + 300_000);
            return code;
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stand-in backend: " + s.baseUrl());
        System.out.println("chat socket:      " + s.chatSocketUrl());
        System.out.println("media (https):    https://" + s.store.mediaHost);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------
    private MockResponse dispatch(RecordedRequest rr) {
        HttpUrl url = rr.getRequestUrl();
        String path = url == null ? "/" : url.encodedPath();
        try {
            if (path.startsWith("/api/")) return api(rr, url, path.substring(5));
            if (path.equals("/chat")) return new MockResponse().withWebSocketUpgrade(chat.listener());
            MockResponse m = Media.serve(store, path);
            if (m != null) return m;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
        return new MockResponse().setResponseCode(404).setBody("not found");
    }

    private MockResponse api(RecordedRequest rr, HttpUrl url, String path) {
        Req r = new Req();
        r.method = rr.getMethod();
        r.path = path;
        r.crypto = "1".equals(rr.getHeader("Crypto"));
        JsonObject env;
        try {
            for (String n : url.queryParameterNames()) r.p.addProperty(n, url.queryParameter(n));
            byte[] body = rr.getBody().readByteArray();
            if (body.length > 1 && body[0] == '-' && body[1] == '-') multipart(body, r);
            else merge(r.p, json(new String(body, StandardCharsets.UTF_8), r));
            String auth = rr.getHeader("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "bearer ", 0, 7) && auth.length() > 7) r.bearer = auth.substring(7).trim();
            Api.Handler h = routes.get(path);
            if (h == null) throw new ApiErr(404, "unknown path " + path);
            JsonObject content;
            synchronized (store) {
                if (r.bearer != null) {
                    r.member = store.sessions.get(r.bearer);
                    boolean otpToken = path.regionMatches(true, 0, "Register/", 0, 9) || path.equalsIgnoreCase("Identity/resetPwd")
                            || path.equalsIgnoreCase("Identity/login") || path.equalsIgnoreCase("Identity/logout");
                    if (r.member == null && !otpToken) throw new ApiErr(TOKEN_INVALID, "登入已失效，請重新登入");
                }
                content = h.handle(r);
            }
            env = Store.o("RtCode", OK, "RtMsg", "OK", "Content", content == null ? new JsonObject() : content);
        } catch (ApiErr e) {
            env = Store.o("RtCode", e.code, "RtMsg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env = Store.o("RtCode", FAIL, "RtMsg", "bad request: " + e);
        }
        String text = env.toString();
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(r.crypto ? aes(Cipher.ENCRYPT_MODE, text) : text);
    }

    /** A body is plain JSON, or (encode flag set) Base64 AES-CBC of it. */
    private JsonObject json(String text, Req r) {
        text = text.trim();
        if (text.isEmpty()) return new JsonObject();
        if (!text.startsWith("{")) { r.crypto = true; text = aes(Cipher.DECRYPT_MODE, text).trim(); }
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static void merge(JsonObject into, JsonObject from) { for (String k : from.keySet()) into.add(k, from.get(k)); }

    /** multipart/form-data: the "Param" field holds the (maybe encrypted) JSON, other file parts are kept as bytes. */
    private void multipart(byte[] body, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = all.substring(0, all.indexOf("\r\n"));
        for (String part : all.split(java.util.regex.Pattern.quote("\r\n" + boundary))) {
            if (part.startsWith(boundary)) part = part.substring(boundary.length());
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep), data = part.substring(sep + 4);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.files.put(m.group(1), bytes);
            else if (m.group(1).equals("Param")) merge(r.p, json(new String(bytes, StandardCharsets.UTF_8), r));
            else r.p.addProperty(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    // ---- crypto: AES-CBC with the config's key and IV (UTF-8 bytes), RSA/ECB/PKCS1 for passwords ----
    String aes(int mode, String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding"); // same as the app's PKCS7Padding for AES
            c.init(mode, new SecretKeySpec(store.seed.aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(store.seed.aesIv.getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) { throw new ApiErr(FAIL, "cannot decrypt body"); }
    }

    /** A password field: RSA-encrypted by the app with assets/api_key.txt; plain text is accepted too (curl). */
    String password(String v) {
        if (v == null) return "";
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, rsaKey);
            return new String(c.doFinal(Base64.getDecoder().decode(v)), StandardCharsets.UTF_8);
        } catch (Exception e) { return v; }
    }

    private static String resource(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name)) {
            return new String(Objects.requireNonNull(in, name).readAllBytes(), StandardCharsets.US_ASCII);
        } catch (IOException e) { throw new IllegalStateException(e); }
    }
    /** Base64 body of a resource, without its comment line and PEM armour. */
    private static byte[] base64Resource(String name) {
        StringBuilder b = new StringBuilder();
        for (String line : resource(name).split("\n")) if (!line.startsWith("#") && !line.startsWith("-----")) b.append(line.trim());
        return Base64.getDecoder().decode(b.toString());
    }
    private static PrivateKey rsaKey() {
        try { return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(base64Resource("rsa_private_key.pem"))); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }
    private static SSLContext tls() {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(base64Resource("media-tls.p12.b64")), "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "standin".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
