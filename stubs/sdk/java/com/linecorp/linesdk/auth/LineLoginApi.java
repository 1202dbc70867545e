/*
 * Stand-in for the LINE SDK (not served). No LINE app or browser is opened: the login intent
 * already carries a successful result under "authentication_result" (the extra the result
 * handler reads), with an unsigned JWT-like access token whose claims hold "sub" (the LINE user
 * id) and "name". Whoever answers the request (a test, or no one) returns that intent as the
 * activity result.
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.STAND_IN_LOGIN";
    public static final String STAND_IN_USER_ID = "Ustandin0001";
    public static final String STAND_IN_DISPLAY_NAME = "LINE User";

    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config,
                                        LineAuthenticationParams params) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra("channel_id", config.channelId);
        intent.putExtra("authentication_result", LineLoginResult.success(
                new LineProfile(STAND_IN_USER_ID, STAND_IN_DISPLAY_NAME),
                new LineCredential(new LineAccessToken(token(STAND_IN_USER_ID, STAND_IN_DISPLAY_NAME)))));
        return intent;
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return getLoginIntent(context, new LineAuthenticationConfig(new LineAuthenticationConfig.Builder(channelId, context)), params);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return LineLoginResult.internalError("Callback intent is null");
        }
        LineLoginResult result = intent.getParcelableExtra("authentication_result");
        return result != null ? result : LineLoginResult.internalError("Authentication result is not found.");
    }

    private static String token(String userId, String name) {
        try {
            JSONObject claims = new JSONObject();
            claims.put("sub", userId);
            claims.put("name", name);
            return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".standin";
        } catch (Exception e) {
            return userId;
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
