package d;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An {@link ActivityResultContract} that takes an {@link Intent} as input and returns the
 * result code and resulting {@link Intent} as {@code Output}.
 *
 * @see ActivityResult
 */
public final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {

    @CallSuper
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, @Nullable Intent input) {
        // The caller's Intent is launched unchanged.
        return input;
    }

    @Override
    @NonNull
    public ActivityResult parseResult(int resultCode, @Nullable Intent intent) {
        // The result code is not checked here; callers must test it for RESULT_OK themselves.
        return new ActivityResult(resultCode, intent);
    }
}
