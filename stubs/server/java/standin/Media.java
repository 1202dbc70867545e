/*
 * Part of a stand-in for the app's backend (a test/dev replacement, not the real thing).
 * Non-API files, generated in code: HLS playlists of silent MP3 segments for the stream URLs
 * (/media/vod/<episodeIdPms>.m3u8, with a rendition per audio track when an episode has several,
 * /media/dvr/ch<n>.<yyyyMMdd>_<HH00>.m3u8, /media/live/*.m3u8),
 * solid-colour PNG placeholders (/img/...), uploaded images, a tiny APK and plain pages.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class Media {
    static final int SEGMENT_SECONDS = 10;
    private static byte[] segment;

    private Media() { }

    /** The response for a non-API path, or null when the path is not one of these. */
    static MockResponse serve(Store st, String path) {
        if (path.startsWith("/media/")) return stream(st, path.substring(7));
        if (path.startsWith("/img/up/")) {
            byte[] b;
            synchronized (st) { b = st.uploads.get(path.substring(8).replace(".jpg", "")); }
            return b == null ? null : bytes("image/jpeg", b);
        }
        if (path.startsWith("/img/")) return bytes("image/png", png(path));
        if (path.startsWith("/apk/") && path.endsWith(".apk")) return bytes("application/vnd.android.package-archive", apk(path.substring(5)));
        if (path.startsWith("/page/")) {
            String name = path.substring(6);
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<!doctype html><html><head><meta charset=utf-8><title>" + name + "</title></head><body><h1>" + name
                            + "</h1><p>Stand-in page (test/dev backend).</p></body></html>");
        }
        return null;
    }

    private static MockResponse stream(Store st, String p) {
        if (p.startsWith("seg/") && p.endsWith(".mp3")) return bytes("audio/mpeg", segment());
        if (!p.endsWith(".m3u8")) return null;
        String name = p.substring(p.indexOf('/') + 1).replace(".m4a.m3u8", "").replace(".m3u8", "");
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
        if (p.startsWith("live/")) { // a sliding live window that moves with the clock
            long seq = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;
            m3u8.append("#EXT-X-MEDIA-SEQUENCE:").append(seq).append('\n');
            for (long i = seq; i < seq + 3; i++) m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n/media/seg/").append(i).append(".mp3\n");
            return playlist(m3u8);
        }
        int seconds;
        synchronized (st) {
            if (p.startsWith("vod/")) { // <episodeIdPms>, or <episodeIdPms>.<n> for its n-th audio track
                String[] track = name.split("\\.");
                Store.Ep e = st.byPms(track[0]);
                if (e == null) return null;
                seconds = e.length;
                if (track.length == 1 && e.audioTracks.length > 1) { // a playlist of the audio renditions
                    m3u8 = new StringBuilder("#EXTM3U\n");
                    for (int i = 0; i < e.audioTracks.length; i++) { // the first is in the variant's own segments
                        m3u8.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"a\",NAME=\"").append(e.audioTracks[i]).append('"')
                                .append(i == 0 ? ",DEFAULT=YES,AUTOSELECT=YES\n" : ",AUTOSELECT=YES,URI=\"/media/vod/" + e.pms + "." + (i + 1) + ".m3u8\"\n");
                    }
                    m3u8.append("#EXT-X-STREAM-INF:BANDWIDTH=32000,AUDIO=\"a\"\n/media/vod/").append(e.pms).append(".1.m3u8\n");
                    return playlist(m3u8);
                }
            } else if (p.startsWith("dvr/")) { // ch<n>.<yyyyMMdd>_<HH00>: the hour's recording, to the end of its last programme
                String[] parts = name.split("[._]");
                Store.TvChannel c = parts.length == 3 && parts[0].startsWith("ch") ? st.tvChannel(Integer.parseInt(parts[0].substring(2))) : null;
                if (c == null) return null;
                LocalDateTime at = LocalDateTime.parse(parts[1] + parts[2], DateTimeFormatter.ofPattern("yyyyMMddHHmm"));
                seconds = st.slots(c, at.toLocalDate()).stream().filter(s -> at.isBefore(s.end) && s.start.isBefore(at.plusHours(1)))
                        .mapToInt(s -> (int) java.time.Duration.between(at, s.end).getSeconds()).max().orElse(0);
                if (seconds == 0) return null;
            } else return null;
        }
        m3u8.append("#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i * SEGMENT_SECONDS < seconds; i++) m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n/media/seg/").append(i).append(".mp3\n");
        return playlist(m3u8.append("#EXT-X-ENDLIST\n"));
    }

    private static MockResponse playlist(StringBuilder b) {
        return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(b.toString());
    }
    private static MockResponse bytes(String type, byte[] b) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(b));
    }

    /** SEGMENT_SECONDS of silence: MPEG-1 Layer III frames, 32 kHz mono 32 kbit/s, with empty side info and data. */
    static synchronized byte[] segment() {
        if (segment == null) {
            int frame = 144 * 32000 / 32000, frames = (int) Math.ceil(SEGMENT_SECONDS * 32000 / 1152.0);
            segment = new byte[frame * frames];
            for (int i = 0; i < frames; i++) {
                segment[i * frame] = (byte) 0xFF; segment[i * frame + 1] = (byte) 0xFB;
                segment[i * frame + 2] = (byte) 0x18; segment[i * frame + 3] = (byte) 0xC0;
            }
        }
        return segment;
    }

    /** A solid-colour PNG; the colour comes from the path, the shape from its suffix (-h wide, -v tall, -b banner, -s splash). */
    static byte[] png(String path) {
        int w = 160, h = 160;
        if (path.endsWith("-h.png")) { w = 320; h = 180; }
        else if (path.endsWith("-v.png")) { w = 180; h = 270; }
        else if (path.endsWith("-b.png")) { w = 640; h = 240; }
        else if (path.endsWith("-s.png")) { w = 360; h = 640; }
        int c = path.hashCode();
        byte[] rgb = {(byte) (64 + (c & 0x7F)), (byte) (64 + (c >> 8 & 0x7F)), (byte) (64 + (c >> 16 & 0x7F))};
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
                byte[] row = new byte[1 + 3 * w];
                for (int x = 0; x < w; x++) System.arraycopy(rgb, 0, row, 1 + 3 * x, 3);
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w); d.writeInt(h); d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length); d.write(t); d.write(data); d.writeInt((int) crc.getValue());
    }

    /** A small zip standing in for the app package of the offered version. */
    static byte[] apk(String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("standin.txt"));
                z.write(("Stand-in download " + name + " (test/dev backend, not a real app build)\n").getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }
}
