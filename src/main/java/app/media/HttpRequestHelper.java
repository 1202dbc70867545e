/*
 * Bundles several unrelated roles behind one class: static Firebase phone-number verification and
 * code sign-in, builders for AVC and HEVC codec strings, and small or empty implementations of the
 * encoder, value-source, event-logger and sample-source interfaces it declares. The two
 * verification methods share the same validation steps and differ only in whether a stored resend
 * token can bypass the cached-verification shortcut. The static fields forceResendingToken and
 * verificationId are shared state. signInWithVerificationCode builds its credential from whatever
 * verificationId holds when it is called.
 */
package app.media;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import analytics.AnalyticsEntry;
import analytics.AnalyticsRegistry;
import analytics.EventLogger;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider$ForceResendingToken;

import stream.SampleSource;

import db.CodeWriter;

import tasks.CompleteListenerEntry;
import tasks.StopCallback;
import tasks.TaskImpl;

import player.ProgramNodeBinding;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import phone.CachedVerification;

import lifecycle.MainThreadExecutor;

import config.FlagSource;

import text.TimeFormatter;

public class HttpRequestHelper implements cache.DataEncoder, supply.ValueSource, CodeWriter, EventLogger, SampleSource {
    public static HttpRequestHelper instance;
    /**
     * When non-null, verifyPhoneNumberWithOptionalToken skips the cache check and starts a
     * forced-resend verification.
     */
    public static PhoneAuthProvider$ForceResendingToken forceResendingToken;
    /**
     * Read by signInWithVerificationCode and paired with the entered code to form the credential.
     */
    public static String verificationId;
    public static final HttpRequestHelper defaultInstance = new HttpRequestHelper();
    public static final HttpRequestHelper alternateInstance = new HttpRequestHelper();
    public static final byte[] startCode = {0, 0, 0, 1};
    /**
     * Indexed by profileSpace in hevcCodecString, so profileSpace must be 0 to 3 or the lookup
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] profileSpaceNames = {"", "A", "B", "C"};

    /**
     * Validates a fixed 10-second timeout, the activity and the number, then either lets
     * CachedVerification finish the request or starts a PhoneVerificationTask.
     */
    public static void verifyPhoneNumberWithOptionalToken(Activity activity, String phoneNumber, auth.VerificationCallbacks callbacks) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Objects.requireNonNull(instance, "null reference");
        // The token is read once here, so a change to the static field during the call has no
        // effect on this call.
        PhoneAuthProvider$ForceResendingToken token = forceResendingToken;
        Long defaultTimeout = 10L;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Long timeout = timeUnit.convert(defaultTimeout.longValue(), timeUnit);
        util.Checks.requireNonNull(timeout, "You must specify an auto-retrieval timeout; please call #setTimeout()");
        util.Checks.requireNonNull(activity, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
        MainThreadExecutor executor = tasks.TaskRunners.mainThread;
        long longValue = timeout;
        // The range is inclusive, so 0 and 120 pass. The fixed value of 10 always passes.
        if (longValue < 0 || longValue > 120) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        util.Checks.requireNonEmpty(phoneNumber, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
        Objects.requireNonNull(instance);
        util.Checks.checkNotEmpty(phoneNumber);
        long timeoutSeconds = longValue;
        TimeUnit timeoutUnit = TimeUnit.SECONDS;
        Objects.requireNonNull(activity, "null reference");
        // A resend token always forces a fresh verification instead of the cached shortcut
        boolean forceResend = token != null;
        // Because of short-circuiting, a non-null token means tryCompleteFromCache is never
        // called.
        if (forceResend || !CachedVerification.tryCompleteFromCache(phoneNumber, callbacks, activity, executor)) {
            instance.m.a(instance, phoneNumber, activity, instance.f()).b(new auth.PhoneVerificationTask(instance, phoneNumber, timeoutSeconds, callbacks, activity, executor, forceResend));
        }
    }

    /**
     * Same checks as verifyPhoneNumberWithOptionalToken, but it ignores forceResendingToken,
     * always tries the cache first and passes false for forced resend.
     */
    public static void verifyPhoneNumberNew(Activity activity, String phoneNumber, auth.VerificationCallbacks callbacks) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Objects.requireNonNull(instance, "null reference");
        Long defaultTimeout = 10L;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Long timeout = timeUnit.convert(defaultTimeout.longValue(), timeUnit);
        util.Checks.requireNonNull(timeout, "You must specify an auto-retrieval timeout; please call #setTimeout()");
        util.Checks.requireNonNull(activity, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
        MainThreadExecutor executor = tasks.TaskRunners.mainThread;
        long longValue = timeout;
        if (longValue < 0 || longValue > 120) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        util.Checks.requireNonEmpty(phoneNumber, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
        Objects.requireNonNull(instance);
        util.Checks.checkNotEmpty(phoneNumber);
        long timeoutSeconds = longValue;
        TimeUnit timeoutUnit = TimeUnit.SECONDS;
        Objects.requireNonNull(activity, "null reference");

        if (!CachedVerification.tryCompleteFromCache(phoneNumber, callbacks, activity, executor)) {
            instance.m.a(instance, phoneNumber, activity, instance.f()).b(new auth.PhoneVerificationTask(instance, phoneNumber, timeoutSeconds, callbacks, activity, executor, false));
        }
    }

    /**
     * Signs in with the stored verificationId and the given code. The completion listener is
     * queued on the task and also registered, weakly held, with the activity's lifecycle
     * StopCallback.
     */
    public static void signInWithVerificationCode(Activity activity, String code, tasks.CompleteListener complete, tasks.FailureListener failure) {
        PhoneAuthCredential credential = PhoneAuthCredential.c1(verificationId, code);

        TaskImpl task = (TaskImpl) FirebaseAuth.getInstance().a(credential);
        Objects.requireNonNull(task);
        CompleteListenerEntry completionEntry = new CompleteListenerEntry<>(tasks.TaskRunners.mainThread, complete);
        task.listenerQueue.add(completionEntry);
        lifecycle.LifecycleHost host = LifecycleCallback.b(activity);
        StopCallback stopCallback = host.getCallback("TaskOnStopCallback", StopCallback.class);
        // Reuses the StopCallback already registered under "TaskOnStopCallback" for this host and
        // creates one only when none exists.
        if (stopCallback == null) {
            stopCallback = new StopCallback(host);
        }
        // The add happens under the listener list's own monitor.
        synchronized (stopCallback.listeners) {
            stopCallback.listeners.add(new WeakReference(completionEntry));
        }
        // Flush runs only after the completion entry is both queued and registered with the stop
        // callback. The failure listener is added afterwards through the task's own method.
        task.flush();
        task.addFailureListener(failure);
    }

    @Override
    public Object get() {
        AnalyticsEntry entry = AnalyticsRegistry.shared;
        return FlagSource.holder.get().value();
    }

    @Override
    public void logEvent(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    /**
     * Each value is printed as two or more uppercase hex digits, e.g. profile 100, constraints 0,
     * level 40 gives "avc1.640028". Values above 255 widen their field.
     */
    public static String avcCodecString(int profile, int constraints, int level) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profile), Integer.valueOf(constraints), Integer.valueOf(level));
    }

    public static String hevcCodecString(
            int profileSpace, boolean tierFlag, int profile, int profileCompatibility, int[] constraints, int levelIdc) {
        StringBuilder codecString =
                new StringBuilder(
                        TimeFormatter.format(
                                "hvc1.%s%d.%X.%c%d",
                                profileSpaceNames[profileSpace],
                                profile,
                                profileCompatibility,
                                tierFlag ? 'H' : 'L',
                                levelIdc));
        // Trailing zero constraint bytes are omitted from the codec string
        int numConstraintBytes = constraints.length;
        // For constraints {0xB0, 0, 0, 0, 0, 0}, the count drops from 6 to 1, so only ".B0" is
        // appended. An all-zero array appends nothing.
        while (numConstraintBytes > 0 && constraints[numConstraintBytes - 1] == 0) {
            numConstraintBytes--;
        }

        for (int i = 0; i < numConstraintBytes; i++) {
            codecString.append(String.format(".%02X", constraints[i]));
        }

        return codecString.toString();
    }

    /**
     * Draws one straight line to (length, 0). The center and interpolation arguments do not change
     * the result.
     */
    public void drawStart(float length, float center, float interpolation, PathBuilder path) {
        path.lineTo(length, 0.0f);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int readData(ProgramNodeBinding binding, decoder.InputBuffer buffer, int readFlags) {
        buffer.flags = 4;
        return -4;
    }

    @Override
    public void maybeThrowError() {
    }

    @Override
    public int skipData(long position) {
        return 0;
    }

    @Override
    public matrix.BitGrid encode(String contents, db.CodeFormat requestedFormat, Map hints) {
        db.CodeFormat format = db.CodeFormat.QR_CODE;
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got ".concat(String.valueOf(format)));
    }

    @Override
    public boolean encodeToFile(Object data, File file, cache.EncodeOptions options) {
        ByteBuffer byteBuffer = (ByteBuffer) data;
        try {
            bytes.BufferFiles.writeToFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }
}
