/*
 * Routes many unrelated callback interfaces through one class: each interface method switches on
 * the instance's selector to choose its behavior, and the static block creates one shared instance
 * per selector value from 0 to 28. The database path is a two-step chain: selector 5 in apply runs
 * a query and hands its cursor to SWITCH_6, whose apply turns the rows into a list of route
 * contexts. Other selectors restore player objects from a Bundle, create stream extractors, parse
 * report JSON, or react to feature-gate results. A few methods ignore the selector entirely, and
 * several of them do nothing.
 */
package app.dispatch2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.facebook.GraphRequest;
import com.google.firebase.FirebaseCommonRegistrar;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import checks.ParamChecks;
import eventstore.EventStore;
import player.Bundled;
import player.LikeRating;
import player.MediaEntry;
import player.PercentRating;
import player.PlaybackError;
import player.PlaybackTimeoutException;
import player.PlayerHost;
import player.ThumbsRating;
import player.TrackInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class CaseRouter implements platform.FeatureGate.Callback, EventStore.Function, util.ListenerHub.Event, Bundled.Creator,
        com.google.android.exoplayer2.drm.f_2.b_2, extractor.ExtractorSource, platforminfo.VersionComponent.Extractor,
        events.EventBus.Subscriber, reportjson.ReportParser.ObjectParser, BaseFragmentViewModel.ResultCallback {
    /**
     * Shared instances: each SWITCH_n is built in the static block with selector n, so SWITCH_6
     * always takes case 6 in whichever method is called.
     */
    public static final CaseRouter SWITCH_0;
    public static final CaseRouter SWITCH_1;
    public static final CaseRouter SWITCH_10;
    public static final CaseRouter SWITCH_11;
    public static final CaseRouter SWITCH_12;
    public static final CaseRouter SWITCH_13;
    public static final CaseRouter SWITCH_14;
    public static final CaseRouter SWITCH_15;
    public static final CaseRouter SWITCH_16;
    public static final CaseRouter SWITCH_17;
    public static final CaseRouter SWITCH_18;
    public static final CaseRouter SWITCH_19;
    public static final CaseRouter SWITCH_2;
    public static final CaseRouter SWITCH_20;
    public static final CaseRouter SWITCH_21;
    public static final CaseRouter SWITCH_22;
    public static final CaseRouter SWITCH_23;
    public static final CaseRouter SWITCH_24;
    public static final CaseRouter SWITCH_25;
    public static final CaseRouter SWITCH_26;
    public static final CaseRouter SWITCH_27;
    public static final CaseRouter SWITCH_28;
    public static final CaseRouter SWITCH_3;
    public static final CaseRouter SWITCH_4;
    public static final CaseRouter SWITCH_5;
    public static final CaseRouter SWITCH_6;
    public static final CaseRouter SWITCH_7;
    public static final CaseRouter SWITCH_8;
    public static final CaseRouter SWITCH_9;
    /**
     * Fixed at construction and read by every switch. A value with no matching case falls to that
     * method's default branch, so selector 4 in apply reads a single long.
     */
    public final int selector;

    /**
     * Casts obj to a different type per selector: SQLiteDatabase for 5, and Cursor for 6 and for
     * every other selector.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 5:
                // Selects each transport context that has at least one event; distinct keeps a
                // context with several events from appearing twice. Case 6 reads columns 1 to 3 by
                // index, so reordering this SELECT list would break it.
                return (List) EventStore.tryWithCursor(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), SWITCH_6);
            case 6:
                Cursor cursor = (Cursor) obj;
                ArrayList contexts = new ArrayList();
                // The loop ends when moveToNext returns false, so an empty cursor yields an empty
                // list rather than null.
                while (cursor.moveToNext()) {
                    transport.RouteContext.Builder builder = transport.RouteContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    delivery.DeliveryLevel level = mapping.LevelMapping.fromInt(cursor.getInt(2));
                    // The builder returned by RouteContext.builder() must be a
                    // RouteContextImpl.Builder; priority and extras are assigned straight to its
                    // fields.
                    transport.RouteContextImpl.Builder implBuilder = (transport.RouteContextImpl.Builder) builder;
                    implBuilder.priority = level;
                    String extras = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with flags 0 (Base64.DEFAULT).
                    // A null column stays null instead of being decoded.
                    byte[] decoded = extras == null ? null : Base64.decode(extras, 0);
                    implBuilder.extras = decoded;
                    contexts.add(implBuilder.build());
                }
                return contexts;
            default:
                // Reads column 0 of the first row only, returning it as a Long, or null when the
                // cursor has no rows.
                return ((Cursor) obj).moveToNext() ? Long.valueOf(((Cursor) obj).getLong(0)) : null;
        }
    }

    /**
     * Each call builds a new array holding a fresh extractor, so callers never share instances.
     * Selectors 16, 17 and 18 choose their own extractors; any other selector gets the fallback.
     */
    @Override
    public final extractor.StreamExtractor[] createExtractors() {
        switch (this.selector) {
            case 16:
                return new extractor.StreamExtractor[]{new primary.PrimaryExtractor()};
            case 17:
                return new extractor.StreamExtractor[]{new secondary.SecondaryExtractor()};
            case 18:
                return new extractor.StreamExtractor[]{new tertiary.TertiaryExtractor(0)};
            default:
                return new extractor.StreamExtractor[]{new fallback.FallbackExtractor(0)};
        }
    }

    /**
     * Each rating case first checks a type marker in field 0. A missing marker reads as -1, which
     * never matches, so the check fails.
     */
    @Override
    public final Bundled fromBundle(Bundle bundle) {
        boolean z;
        List list;
        switch (this.selector) {
            case 9:
                // For LikeRating the marker must be 0. Field 1 says whether a value was stored; if
                // it is true, field 2 supplies that value, otherwise the no-argument constructor
                // is used.
                if (bundle.getInt(LikeRating.keyForField(0), -1) == 0) {
                    z = true;
                } else {
                    z = false;
                }
                util.Checks.checkArgument(z);
                if (bundle.getBoolean(LikeRating.keyForField(1), false)) {
                    return new LikeRating(bundle.getBoolean(LikeRating.keyForField(2), false));
                }
                return new LikeRating();
            case 10:
                // A missing key yields the sentinel defaults -9223372036854775807L for the three
                // longs and -3.4028235E38f for the two floats, rather than 0.
                return new MediaEntry.LiveSettings(bundle.getLong(MediaEntry.LiveSettings.keyForField(0), -9223372036854775807L), bundle.getLong(MediaEntry.LiveSettings.keyForField(1), -9223372036854775807L), bundle.getLong(MediaEntry.LiveSettings.keyForField(2), -9223372036854775807L), bundle.getFloat(MediaEntry.LiveSettings.keyForField(3), -3.4028235E38f), bundle.getFloat(MediaEntry.LiveSettings.keyForField(4), -3.4028235E38f));
            case 11:
                // For PercentRating the marker must be 1.
                if (bundle.getInt(PercentRating.keyForField(0), -1) == 1) {
                    z = true;
                } else {
                    z = false;
                }
                util.Checks.checkArgument(z);
                float f = bundle.getFloat(PercentRating.keyForField(1), -1.0f);
                // -1.0f is both the missing-key default and the unrated signal, so a stored -1.0f
                // also produces the no-argument PercentRating.
                if (f == -1.0f) {
                    return new PercentRating();
                }
                return new PercentRating(f);
            case 12:
                // Positions 1 and 4 are passed null. The nested media entry under field 1 is
                // decoded through MediaEntry.CREATOR by fromNullableBundle, and the remaining ints
                // default to -1.
                return new PlayerHost.PositionState(null, bundle.getInt(PlayerHost.PositionState.keyForField(0), -1), (MediaEntry) util.BundleHelper.fromNullableBundle(MediaEntry.CREATOR, bundle.getBundle(PlayerHost.PositionState.keyForField(1))), null, bundle.getInt(PlayerHost.PositionState.keyForField(2), -1), bundle.getLong(PlayerHost.PositionState.keyForField(3), -9223372036854775807L), bundle.getLong(PlayerHost.PositionState.keyForField(4), -9223372036854775807L), bundle.getInt(PlayerHost.PositionState.keyForField(5), -1), bundle.getInt(PlayerHost.PositionState.keyForField(6), -1));
            case 13:
                // For ThumbsRating the marker must be 3; the rest mirrors the LikeRating case.
                if (bundle.getInt(ThumbsRating.keyForField(0), -1) == 3) {
                    z = true;
                } else {
                    z = false;
                }
                util.Checks.checkArgument(z);
                if (bundle.getBoolean(ThumbsRating.keyForField(1), false)) {
                    return new ThumbsRating(bundle.getBoolean(ThumbsRating.keyForField(2), false));
                }
                return new ThumbsRating();
            case 14:
                CreatorRouter groupCreator = TrackInfo.Group.CREATOR;
                // Integer.toString(0, 36) is "0", the key under which the list of group bundles is
                // read. TrackList.EMPTY is passed to fromBundleList as the fallback.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                list = util.BundleHelper.fromBundleList(groupCreator, parcelableArrayList, collect.TrackList.EMPTY);
                return new TrackInfo(list);
            default:
                // Any selector outside 9 to 14 builds TrackParams from the whole bundle through
                // its Builder.
                return new selection.TrackParams(new selection.TrackParams.Builder(bundle));
        }
    }

    /**
     * Every branch does nothing when z is false. Selector 1 and any selector other than 0, 2 and 3
     * take the default index-loading branch.
     */
    @Override
    public final void onCompleted(boolean z) {
        switch (this.selector) {
            case 0:
                if (z) {
                    // The flag is only ever set here, never cleared, so a later false result
                    // leaves it true.
                    SdkSettings.featureEnabled = true;
                    return;
                }
                return;
            case 2:
                if (z) {
                    LogBehavior behavior = LogBehavior.APP_EVENTS;
                    try {
                        // lets the compiler accept the JSONException handler below
                        if (false) {
                            throw (JSONException) null;
                        }
                        // The request path is the application id joined with
                        // "/cloudbridge_settings", and SettingsCallback.INSTANCE receives the
                        // response. The request is sent by d() below.
                        GraphRequest request = new GraphRequest(null, ParamChecks.concat(SdkSettings.getApplicationId(), "/cloudbridge_settings"), null, HttpVerb.GET, bridge.SettingsCallback.INSTANCE, 32);
                        SdkSettings.isLoggingEnabled(behavior);
                        request.d();
                        return;
                    } catch (JSONException e) {
                        // On a JSONException the error is logged and the method returns without
                        // sending any request.
                        platform.DateUtil.logError(e);
                        SdkSettings.isLoggingEnabled(behavior);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                if (z) {
                    // A class that CrashShield already reports as crashing is skipped. Any
                    // Throwable from enabling or starting is handed to handleThrowable instead of
                    // propagating to the caller.
                    if (!safety.CrashShield.isCrashing(tracking.TrackingManager.class)) {
                        try {
                            // The flag is set before start() runs, so it already reads true during
                            // start.
                            tracking.TrackingManager.enabled.set(true);
                            tracking.TrackingManager.start();
                        } catch (Throwable th) {
                            safety.CrashShield.handleThrowable(th, tracking.TrackingManager.class);
                        }
                    }
                    return;
                }
                return;
            default:
                if (z) {
                    indexing.IndexManager manager = indexing.IndexManager.INSTANCE;
                    if (!safety.CrashShield.isCrashing(indexing.IndexManager.class)) {
                        try {
                            manager.load();
                            // enabled is set only when load leaves the entries non-empty; empty
                            // entries leave the flag unchanged.
                            if (!indexing.IndexManager.entries.isEmpty()) {
                                indexing.IndexManager.enabled = true;
                            }
                        } catch (Throwable th2) {
                            safety.CrashShield.handleThrowable(th2, indexing.IndexManager.class);
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Accepts any int without a range check; unknown values simply take the default branches.
     */
    public CaseRouter(int selector) {
        this.selector = selector;
    }

    static {
        // Creates the instances in ascending selector order, 0 through 28, each bound to the
        // matching SWITCH_n field.
        CaseRouter caseRouter = new CaseRouter(0);
        SWITCH_0 = caseRouter;
        CaseRouter caseRouter2 = new CaseRouter(1);
        SWITCH_1 = caseRouter2;
        CaseRouter caseRouter3 = new CaseRouter(2);
        SWITCH_2 = caseRouter3;
        CaseRouter caseRouter4 = new CaseRouter(3);
        SWITCH_3 = caseRouter4;
        CaseRouter caseRouter5 = new CaseRouter(4);
        SWITCH_4 = caseRouter5;
        CaseRouter caseRouter6 = new CaseRouter(5);
        SWITCH_5 = caseRouter6;
        CaseRouter caseRouter7 = new CaseRouter(6);
        SWITCH_6 = caseRouter7;
        CaseRouter caseRouter8 = new CaseRouter(7);
        SWITCH_7 = caseRouter8;
        CaseRouter caseRouter9 = new CaseRouter(8);
        SWITCH_8 = caseRouter9;
        CaseRouter caseRouter10 = new CaseRouter(9);
        SWITCH_9 = caseRouter10;
        CaseRouter caseRouter11 = new CaseRouter(10);
        SWITCH_10 = caseRouter11;
        CaseRouter caseRouter12 = new CaseRouter(11);
        SWITCH_11 = caseRouter12;
        CaseRouter caseRouter13 = new CaseRouter(12);
        SWITCH_12 = caseRouter13;
        CaseRouter caseRouter14 = new CaseRouter(13);
        SWITCH_13 = caseRouter14;
        CaseRouter caseRouter15 = new CaseRouter(14);
        SWITCH_14 = caseRouter15;
        CaseRouter caseRouter16 = new CaseRouter(15);
        SWITCH_15 = caseRouter16;
        CaseRouter caseRouter17 = new CaseRouter(16);
        SWITCH_16 = caseRouter17;
        CaseRouter caseRouter18 = new CaseRouter(17);
        SWITCH_17 = caseRouter18;
        CaseRouter caseRouter19 = new CaseRouter(18);
        SWITCH_18 = caseRouter19;
        CaseRouter caseRouter20 = new CaseRouter(19);
        SWITCH_19 = caseRouter20;
        CaseRouter caseRouter21 = new CaseRouter(20);
        SWITCH_20 = caseRouter21;
        CaseRouter caseRouter22 = new CaseRouter(21);
        SWITCH_21 = caseRouter22;
        CaseRouter caseRouter23 = new CaseRouter(22);
        SWITCH_22 = caseRouter23;
        CaseRouter caseRouter24 = new CaseRouter(23);
        SWITCH_23 = caseRouter24;
        CaseRouter caseRouter25 = new CaseRouter(24);
        SWITCH_24 = caseRouter25;
        CaseRouter caseRouter26 = new CaseRouter(25);
        SWITCH_25 = caseRouter26;
        CaseRouter caseRouter27 = new CaseRouter(26);
        SWITCH_26 = caseRouter27;
        CaseRouter caseRouter28 = new CaseRouter(27);
        SWITCH_27 = caseRouter28;
        CaseRouter caseRouter29 = new CaseRouter(28);
        SWITCH_28 = caseRouter29;
    }

    /**
     * Does nothing, whatever the selector.
     */
    @Override
    public final void b() {}

    /**
     * Selector 23 parses an entry and every other selector parses an item. An IOException from the
     * reader propagates to the caller.
     */
    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        switch (this.selector) {
            case 23:
                return reportjson.ReportParser.parseEntry(jsonReader);
            default:
                return reportjson.ReportParser.parseItem(jsonReader);
        }
    }

    /**
     * Ignores the selector. obj must be a PlayerHost.Listener; it receives an unexpected-playback
     * error built from a PlaybackTimeoutException(1) with code 1003.
     */
    @Override
    public final void invoke(Object obj) {
        PlayerHost.Listener listener = (PlayerHost.Listener) obj;
        listener.onPlayerError(PlaybackError.createUnexpected(new PlaybackTimeoutException(1), 1003));
    }

    /**
     * Does nothing for any selector, as does onEvent below.
     */
    @Override
    public final void onResult(net.ResultPayload payload) {}

    @Override
    public final void onEvent(events.EventData data) {}

    /**
     * Looks up the installer of this app's own package. A null installer yields an empty string;
     * otherwise the name is passed through FirebaseCommonRegistrar.a.
     */
    @Override
    public final String extract(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }
}
