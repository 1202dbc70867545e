/*
 * Routes many single-method callback interfaces through one class: each shared instance carries a
 * kind number, and every interface method switches on that number to pick its branch. The
 * callbacks cover several areas: database timeout and cursor stepping, JSON parsing of
 * crash-report entries, extractor factories, restoring player objects from Bundles, feature-flag
 * reactions that register reporters or upload error reports, DRM and listener events, codec
 * scoring, and reading the minimum SDK version. Most branches only read their arguments or static
 * fields of other classes. The feature-flag branches of n are the exception: they write static
 * fields and start the error-report upload. Any kind that a method does not test explicitly falls
 * through to that method's default branch.
 */
package app.dispatch2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.firebase.components.ComponentRegistrar;

import e4.h1;
import e4.i1_2;
import e4.r1_2;
import e4.u0_2;
import e4.u1_2;
import e4.v0_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;

import app.dispatch2.b_2;
import app.dispatch2.q_2;
import app.dispatch2.t_2;
import app.dispatch2.x;

public final class DispatchAdapter implements f3.l_2.a_2, a4.q_2.a_2, e4.h_2.a_2, v5.n.a_2, v5.f_2, k4.l_2, v4.s_2.f_2,
        bb.f_2.a_2, aa.h_2, ia.a_2.a_3 {

    /**
     * Each constant holds a distinct kind from 0 to 28. The kind, not the constant's name, decides
     * the branch, so CURSOR_ADVANCE (6) and NEXT_ROW (28) both reach the moveToNext branch of
     * apply.
     */
    public static final DispatchAdapter CRASH_REPORTS_CALLBACK = new DispatchAdapter(0);

    public static final DispatchAdapter SDK_FLAG_CALLBACK = new DispatchAdapter(1);

    public static final DispatchAdapter FEATURE_TASK_CALLBACK = new DispatchAdapter(2);

    public static final DispatchAdapter SETTINGS_CALLBACK = new DispatchAdapter(3);

    public static final DispatchAdapter ERROR_REPORTS_CALLBACK = new DispatchAdapter(4);

    public static final DispatchAdapter DB_TIMEOUT_HANDLER = new DispatchAdapter(5);

    public static final DispatchAdapter CURSOR_ADVANCE = new DispatchAdapter(6);

    public static final DispatchAdapter BUNDLE_CONSTRUCTOR_CREATOR = new DispatchAdapter(7);

    public static final DispatchAdapter LISTENER_EVENT = new DispatchAdapter(8);

    public static final DispatchAdapter FORMAT_CREATOR = new DispatchAdapter(9);

    public static final DispatchAdapter MEDIA_ITEM_CREATOR = new DispatchAdapter(10);

    public static final DispatchAdapter PLAYBACK_PARAMETERS_CREATOR = new DispatchAdapter(11);

    public static final DispatchAdapter RATING_CREATOR = new DispatchAdapter(12);

    public static final DispatchAdapter PERIOD_CREATOR = new DispatchAdapter(13);

    public static final DispatchAdapter DRM_EVENT = new DispatchAdapter(14);

    public static final DispatchAdapter DRM_OTHER_EVENT = new DispatchAdapter(15);

    public static final DispatchAdapter FIRST_EXTRACTORS = new DispatchAdapter(16);

    public static final DispatchAdapter SECOND_EXTRACTORS = new DispatchAdapter(17);

    public static final DispatchAdapter THIRD_EXTRACTORS = new DispatchAdapter(18);

    public static final DispatchAdapter CODEC_SCORE = new DispatchAdapter(19);

    public static final DispatchAdapter TRACK_GROUP_CREATOR = new DispatchAdapter(20);

    public static final DispatchAdapter AD_GROUP_CREATOR = new DispatchAdapter(21);

    public static final DispatchAdapter SELECTION_OVERRIDE_CREATOR = new DispatchAdapter(22);

    public static final DispatchAdapter TRACK_OVERRIDES_CREATOR = new DispatchAdapter(23);

    public static final DispatchAdapter MIN_SDK_VERSION = new DispatchAdapter(24);

    public static final DispatchAdapter COMPONENTS = new DispatchAdapter(25);

    public static final DispatchAdapter FILE_JSON_READER = new DispatchAdapter(26);

    public static final DispatchAdapter BINARY_IMAGE_JSON_READER = new DispatchAdapter(27);

    public static final DispatchAdapter NEXT_ROW = new DispatchAdapter(28);

    /**
     * Selects the branch in every method. It is fixed at construction, so one instance always
     * behaves the same way.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 5:
                {
                    Throwable cause = (Throwable) obj;
                    q3.b_2 encoding = a4.q_2.Z;
                    // The original throwable is kept as the cause, so callers still see the
                    // underlying failure behind the timeout message.
                    throw new b4.a_2("Timed out while trying to open db.", cause);
                }
            default:
                // Returns the boxed result of moveToNext, which is false once the cursor has
                // passed its last row.
                return ((Cursor) obj).moveToNext();
        }
    }

    @Override
    public final Object c(JsonReader reader) throws IOException {
        switch (kind) {
            case 26:
                {
                    ra.d_2 config = ia.a_2.a;
                    ha.f_2.a_2 builder = new ha.f_2.a_2();
                    // beginObject and endObject must enclose the loop; without endObject the
                    // caller's reader would still be inside this object.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String nextName = reader.nextName();
                        switch (nextName) {
                            case "filename":
                                builder.c(reader.nextString());
                                break;
                            case "contents":
                                // The contents arrive as Base64 text and are decoded to bytes
                                // before they are stored in the builder.
                                builder.b(Base64.decode(reader.nextString(), 2));
                                break;
                            default:
                                // Unknown keys are skipped rather than rejected, so extra fields
                                // in the JSON do not break parsing.
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    return builder.a();
                }
            default:
                {
                    ra.d_2 config2 = ia.a_2.a;
                    ha.n.a_2 builder2 = new ha.n.a_2();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String nextName = reader.nextName();
                        switch (nextName) {
                            case "name":
                                {
                                    String nextString2 = reader.nextString();
                                    Objects.requireNonNull(nextString2, "Null name");
                                    builder2.c = nextString2;
                                    break;
                                }
                            case "size":
                                builder2.b = reader.nextLong();
                                break;
                            case "uuid":
                                {
                                    // The uuid is Base64 text. It is decoded to bytes and then
                                    // rebuilt as a String using the charset in ha.a0_2.a.
                                    byte[] decode = Base64.decode(reader.nextString(), 2);
                                    builder2.d = new String(decode, ha.a0_2.a);
                                    break;
                                }
                            case "baseAddress":
                                // A key absent from the object leaves the matching builder field
                                // at whatever value the builder starts with.
                                builder2.a = reader.nextLong();
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    return builder2.a();
                }
        }
    }

    @Override
    public final k4.h_2[] f() {
        switch (kind) {
            case 16:
                return new k4.h_2[]{new m4.b_2()};
            case 17:
                return new k4.h_2[]{new p4.d_2()};
            default:
                return new k4.h_2[]{new t4.a_2()};
        }
    }

    @Override
    public final e4.h_2 i(Bundle bundle) {
        try {
            switch (kind) {
                case 7:
                    return new e4.o_2(bundle);
                case 9:
                    {
                        e4.p0_2 format2 = e4.p0_2.A0;
                        e4.p0_2.a_2 e10 = new e4.p0_2.a_2();
                        if (bundle != null) {
                            ClassLoader classLoader = v5.b_2.class.getClassLoader();
                            int sdkInt = v5.c0_2.a;
                            bundle.setClassLoader(classLoader);
                        }
                        // Missing entries fall back to the values of the unset instance
                        String id = bundle.getString(e4.p0_2.e(0));
                        e10.a = id == null ? format2.U : id;
                        String label = bundle.getString(e4.p0_2.e(1));
                        e10.b = label == null ? format2.V : label;
                        String language = bundle.getString(e4.p0_2.e(2));
                        e10.c = language == null ? format2.W : language;
                        e10.d = bundle.getInt(e4.p0_2.e(3), format2.X);
                        e10.e = bundle.getInt(e4.p0_2.e(4), format2.Y);
                        e10.f = bundle.getInt(e4.p0_2.e(5), format2.Z);
                        e10.g = bundle.getInt(e4.p0_2.e(6), format2.a0);
                        String codecs = bundle.getString(e4.p0_2.e(7));
                        e10.h = codecs == null ? format2.c0 : codecs;
                        Metadata metadata = (Metadata) bundle.getParcelable(e4.p0_2.e(8));
                        e10.i = metadata == null ? format2.d0 : metadata;
                        String containerMimeType = bundle.getString(e4.p0_2.e(9));
                        e10.j = containerMimeType == null ? format2.e0 : containerMimeType;
                        String sampleMimeType = bundle.getString(e4.p0_2.e(10));
                        e10.k = sampleMimeType == null ? format2.f0 : sampleMimeType;
                        e10.l = bundle.getInt(e4.p0_2.e(11), format2.g0);
                        ArrayList<byte[]> arrayList = new ArrayList<>();
                        int i12 = 0;
                        // Byte arrays are read under keys f(0), f(1), and so on until the first
                        // missing key. For example, entries at f(0) and f(1) with none at f(2)
                        // give a list of two arrays.
                        while (true) {
                            byte[] byteArray = bundle.getByteArray(e4.p0_2.f(i12));
                            if (byteArray == null) {
                                e10.m = arrayList;
                                e10.n = (DrmInitData) bundle.getParcelable(e4.p0_2.e(13));
                                e10.o = bundle.getLong(e4.p0_2.e(14), format2.j0);
                                e10.p = bundle.getInt(e4.p0_2.e(15), format2.k0);
                                e10.q = bundle.getInt(e4.p0_2.e(16), format2.l0);
                                e10.r = bundle.getFloat(e4.p0_2.e(17), format2.m0);
                                e10.s = bundle.getInt(e4.p0_2.e(18), format2.n0);
                                e10.t = bundle.getFloat(e4.p0_2.e(19), format2.o0);
                                e10.u = bundle.getByteArray(e4.p0_2.e(20));
                                e10.v = bundle.getInt(e4.p0_2.e(21), format2.q0);
                                // The nested bundle for field w is decoded through w5.b_2.Z by
                                // v5.b_2.c rather than read directly.
                                e10.w = (w5.b_2) v5.b_2.c(w5.b_2.Z, bundle.getBundle(e4.p0_2.e(22)));
                                e10.x = bundle.getInt(e4.p0_2.e(23), format2.s0);
                                e10.y = bundle.getInt(e4.p0_2.e(24), format2.t0);
                                e10.z = bundle.getInt(e4.p0_2.e(25), format2.u0);
                                e10.A = bundle.getInt(e4.p0_2.e(26), format2.v0);
                                e10.B = bundle.getInt(e4.p0_2.e(27), format2.w0);
                                e10.C = bundle.getInt(e4.p0_2.e(28), format2.x0);
                                e10.D = bundle.getInt(e4.p0_2.e(29), format2.y0);
                                return new e4.p0_2(e10);
                            }
                            arrayList.add(byteArray);
                            i12++;
                        }
                    }
                case 10:
                    {
                        // The id defaults to the empty string. Each nested bundle is decoded by
                        // its own creator, and the matching shared default instance is used when
                        // the nested bundle is absent.
                        String string = bundle.getString(u0_2.c(0), "");
                        Objects.requireNonNull(string);
                        Bundle bundle2 = bundle.getBundle(u0_2.c(1));
                        u0_2.f_2 liveConfiguration = bundle2 == null ? u0_2.f_2.Z : (u0_2.f_2) u0_2.f_2.a0.i(bundle2);
                        Bundle bundle3 = bundle.getBundle(u0_2.c(2));
                        v0_2 mediaMetadata = bundle3 == null ? v0_2.B0 : (v0_2) v0_2.C0.i(bundle3);
                        Bundle bundle4 = bundle.getBundle(u0_2.c(3));
                        u0_2.d_2 info = bundle4 == null ? u0_2.d_2.a0 : (u0_2.d_2) u0_2.c_2.Z.i(bundle4);
                        return new u0_2(string, info, liveConfiguration, mediaMetadata);
                    }
                case 11:
                    {
                        // Both values fall back to 1.0f when their keys are missing.
                        float f10 = bundle.getFloat(h1.b(0), 1.0f);
                        float f11 = bundle.getFloat(h1.b(1), 1.0f);
                        return new h1(f10, f11);
                    }
                case 12:
                    {
                        // The int stored under key 0, or -1 when absent, is compared with 2, and
                        // the result is handed to v5.a_2.b before any other field is read.
                        v5.a_2.b(bundle.getInt(r1_2.b(0), -1) == 2);
                        int i13 = bundle.getInt(r1_2.b(1), 5);
                        float f12 = bundle.getFloat(r1_2.b(2), -1.0f);
                        // A rating of -1.0f, which is also the fallback when key 2 is absent,
                        // selects the one-argument constructor. For example, key 1 = 5 with no key
                        // 2 gives new r1_2(5).
                        return f12 == -1.0f ? new r1_2(i13) : new r1_2(i13, f12);
                    }
                case 13:
                    {
                        int i14 = bundle.getInt(u1_2.b_2.i(0), 0);
                        // When absent, the first long falls back to one above Long.MIN_VALUE and
                        // the second to 0. The nested group state falls back to e5.a_2.a0.
                        long j10 = bundle.getLong(u1_2.b_2.i(1), -9223372036854775807L);
                        long j11 = bundle.getLong(u1_2.b_2.i(2), 0L);
                        boolean z12 = bundle.getBoolean(u1_2.b_2.i(3));
                        Bundle bundle5 = bundle.getBundle(u1_2.b_2.i(4));
                        e5.a_2 c11 = bundle5 != null ? (e5.a_2) e5.a_2.c0.i(bundle5) : e5.a_2.a0;
                        u1_2.b_2 handle = new u1_2.b_2();
                        // The handle is created empty and then filled through k with null for its
                        // first two arguments.
                        handle.k(null, null, i14, j10, j11, c11, z12);
                        return handle;
                    }
                case 20:
                    {
                        DispatchAdapter groupCreator = d5.l0_2.Y;
                        DispatchAdapter formatCreator = e4.p0_2.B0;
                        ArrayList parcelableArrayList = bundle.getParcelableArrayList(d5.l0_2.c(0));
                        m9.t_2.b_2 emptyList = m9.t_2.V;
                        // Each parcelable in the list is turned into a format by formatCreator.
                        // The label defaults to the empty string.
                        List formats = v5.b_2.b(formatCreator, parcelableArrayList, m9.h0_2.Y);
                        String string2 = bundle.getString(d5.l0_2.c(1), "");
                        return new d5.l0_2(string2, (e4.p0_2[]) formats.toArray(new e4.p0_2[0]));
                    }
                case 21:
                    {
                        long timeUs = bundle.getLong(e5.a_2.a_3.d(0));
                        // The count falls back to -1. Missing arrays become empty arrays, so the
                        // constructor never receives null for states, uris or durations.
                        int count = bundle.getInt(e5.a_2.a_3.d(1), -1);
                        ArrayList uris = bundle.getParcelableArrayList(e5.a_2.a_3.d(2));
                        int[] states = bundle.getIntArray(e5.a_2.a_3.d(3));
                        long[] durations = bundle.getLongArray(e5.a_2.a_3.d(4));
                        long resumeOffset = bundle.getLong(e5.a_2.a_3.d(5));
                        boolean serverSideInserted = bundle.getBoolean(e5.a_2.a_3.d(6));
                        e5.a_2.a_3 a3 = new e5.a_2.a_3(timeUs, count, states == null ? new int[0] : states,
                                uris == null ? new Uri[0]
                                : (Uri[]) uris.toArray(new Uri[0]),
                                durations == null ? new long[0] : durations, resumeOffset, serverSideInserted);
                        return a3;
                    }
                case 22:
                    {
                        // Group index and type fall back to -1, so a missing key makes the
                        // condition passed to v5.a_2.b false.
                        int groupIndex = bundle.getInt(s5.c_2.e.b(0), -1);
                        int[] tracks = bundle.getIntArray(s5.c_2.e.b(1));
                        int type = bundle.getInt(s5.c_2.e.b(2), -1);
                        v5.a_2.b(groupIndex >= 0 && type >= 0);
                        // A missing track array makes Objects.requireNonNull throw a
                        // NullPointerException before construction.
                        Objects.requireNonNull(tracks);
                        return new s5.c_2.e(groupIndex, tracks, type);
                    }
                default:
                    {
                        s5.i_2 empty = s5.i_2.V;
                        q_2 overrideCreator = s5.i_2.a_2.W;
                        // Integer.toString(0, 36) is "0", so the override list is read from the
                        // key "0".
                        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                        m9.t_2.b_2 emptyList = m9.t_2.V;
                        List overrides = v5.b_2.b(overrideCreator, parcelableArrayList, m9.h0_2.Y);
                        m9.u_2.a_2 mapBuilder = new m9.u_2.a_2<>(4);
                        // Each restored override is added to the map under its U field, and the
                        // built map backs the returned s5.i_2.
                        for (int index = 0; index < overrides.size(); index++) {
                            s5.i_2.a_2 override = (s5.i_2.a_2) overrides.get(index);
                            mapBuilder.c(override.U, override);
                        }
                        return new s5.i_2(mapBuilder.a());
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws. The leading throw only tells the compiler this path
            // cannot return, so checked exceptions pass through without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void n(boolean z3) {
        switch (kind) {
            case 0:
                {
                    x sdk = x.a;
                    // Crash, error and ANR reporting callbacks are registered only when the
                    // feature is enabled and x.c() also returns true.
                    if (z3 && x.c()) {
                        f3.l_2 featureManager = f3.l_2.a;
                        f3.l_2.a(f3.l_2.b_2.CrashReport, t_2.a0);
                        // ERROR_REPORTS_CALLBACK is this class with kind 4. When its own feature
                        // result arrives, it runs the default branch below.
                        f3.l_2.a(f3.l_2.b_2.ErrorReport, ERROR_REPORTS_CALLBACK);
                        f3.l_2.a(f3.l_2.b_2.AnrReport, q_2.Z);
                    }
                    return;
                }
            case 1:
                {
                    x sdk = x.a;
                    if (z3) {
                        // The flag is only ever set to true here; a disabled result never clears
                        // it.
                        x.o = true;
                    }
                    return;
                }
            case 2:
                if (z3) {
                    z2.c_2 manager = z2.c_2.a;
                    // The work runs only when k3.a_2.b returns false for the class. Any throwable
                    // goes to k3.a_2.a instead of propagating to the caller.
                    if (!k3.a_2.b(z2.c_2.class)) {
                        try {
                            f3.d0_2.N(w2.d_2.W);
                        } catch (Throwable th) {
                            k3.a_2.a(th, z2.c_2.class);
                        }
                    }
                }
                return;
            case 3:
                if (z3) {
                    x2.c_2 instance = x2.c_2.U;
                    if (!k3.a_2.b(x2.c_2.class)) {
                        try {
                            if (!k3.a_2.b(instance)) {
                                try {
                                    f3.p_2 fetcher = f3.p_2.a;
                                    x sdk = x.a;
                                    // Settings are fetched for the id returned by x.b(). When the
                                    // fetch returns null, x2.c_2.W keeps its earlier value.
                                    f3.n settings = f3.p_2.i(x.b(), false);
                                    if (settings != null) {
                                        x2.c_2.W = settings.o;
                                    }
                                } catch (Throwable th) {
                                    k3.a_2.a(th, instance);
                                }
                            }
                            // V is set from W after the fetch, so a W kept from an earlier run
                            // still sets V even when this fetch found no settings.
                            if (x2.c_2.W != null) {
                                x2.c_2.V = true;
                            }
                        } catch (Throwable th2) {
                            k3.a_2.a(th2, x2.c_2.class);
                        }
                    }
                }
                return;
            default:
                if (z3) {
                    x sdk = x.a;
                    // Report upload runs only when x.c() is true and f3.d0_2.C() is false.
                    if (x.c() && !f3.d0_2.C()) {
                        File d10 = x2.b_2.d();
                        // A null report directory yields an empty array, so the loop below simply
                        // adds nothing.
                        File[] listFiles = d10 == null ? new File[0] : d10.listFiles(f3.c0_2.d);
                        ArrayList arrayList = new ArrayList<>();
                        int length = listFiles.length;
                        int i10 = 0;
                        while (i10 < length) {
                            File file = listFiles[i10];
                            i10++;
                            l3.a_2 report = new l3.a_2(file);
                            // Files whose parsed report lacks either b or c are left out of the
                            // batch.
                            if (report.b != null && report.c != null) {
                                arrayList.add(report);
                            }
                        }
                        // The list and i3.b_2.W are handed to tf.f_2.P before the batch is built,
                        // so any reordering it does decides which reports fall inside the
                        // 1000-entry limit.
                        tf.f_2.P(arrayList, i3.b_2.W);
                        JSONArray jSONArray = new JSONArray();
                        int i11 = 0;
                        // At most 1000 reports are sent at once
                        while (i11 < arrayList.size() && i11 < 1000) {
                            jSONArray.put(arrayList.get(i11));
                            i11++;
                        }
                        // The callback is given the full list, not only the reports in the JSON
                        // array. For example, with 1500 valid files, 1000 are sent and b_2 still
                        // receives all 1500.
                        x2.b_2.p("error_reports", jSONArray, new b_2(arrayList, 2));
                    }
                }
                return;
        }
    }

    @Override
    public final List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final void b(Object obj) {
        switch (kind) {
            case 14:
                ((com.google.android.exoplayer2.drm.e.a_2) obj).b();
                return;
            default:
                ((com.google.android.exoplayer2.drm.e.a_2) obj).c();
                return;
        }
    }

    @Override
    public final void d(Object obj) {
        ((i1_2.c_2) obj).i();
    }

    @Override
    public final int e(Object obj) {
        v4.n codecInfo = (v4.n) obj;
        Pattern pattern = v4.s_2.a;
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final String h(Object obj) {
        ApplicationInfo info = ((Context) obj).getApplicationInfo();
        return info != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(info.minSdkVersion) : "";
    }

    /**
     * Casting to the inferred type parameter T makes the compiler treat any throwable as
     * unchecked, so checked exceptions escape i without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
