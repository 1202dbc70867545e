/*
 * Implements a contract for requesting several permissions at once. createIntent packs the
 * requested names into a request intent. getSynchronousResult skips that request when every
 * permission is already granted. parseResult turns the returned names and grant codes into a map
 * from each permission name to whether it was granted.
 */
package d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An {@link ActivityResultContract} to request permission.
 */
public final class RequestMultiplePermissions
        extends ActivityResultContract<String[], Map<String, Boolean>> {

    @CallSuper
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, @NonNull String[] input) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Nullable
    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(
            @NonNull Context context, @NonNull String[] input) {
        // An empty request finishes at once with an empty map, and no intent is launched.
        if (input == null || input.length == 0) {
            return new SynchronousResult<>(Collections.emptyMap());
        }

        // Each permission is checked even after a denial, but the map is returned only when all
        // are granted.
        Map<String, Boolean> statuses = new ArrayMap<>();
        boolean allGranted = true;
        for (String permission : input) {
            boolean granted = PackageManager.PERMISSION_GRANTED == ContextCompat
                    .checkSelfPermission(context, permission);
            statuses.put(permission, granted);
            if (!granted) {
                allGranted = false;
            }
        }

        if (allGranted) {
            return new SynchronousResult<>(statuses);
        }

        // Null means no immediate answer, so the request intent has to be launched. With two
        // permissions where one is denied, the caller gets null rather than a partial map.
        return null;
    }

    @Override
    @NonNull
    public Map<String, Boolean> parseResult(int resultCode, @Nullable Intent intent) {
        // A non-OK result code, a missing intent or missing arrays each yield an empty map rather
        // than null.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }

        if (intent == null) {
            return Collections.emptyMap();
        }

        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }

        // Names and grant codes are paired by index, and only PERMISSION_GRANTED maps to true.
        Map<String, Boolean> result = new HashMap<>();
        int size = permissions.length;
        for (int i = 0; i < size; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }

        return result;
    }
}
