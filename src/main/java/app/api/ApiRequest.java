/*
 * Holds everything needed for one API call and builds ApiResponse objects that point back to it.
 * The stored values are the target, verb, numeric type, headers, body and an optional stored
 * response. createResult reads RtCode and RtMsg from a parsed JSON reply, while createCodeResult
 * and createEmptyResult set the fixed result codes 8998 and 8999. Equality and hashing both go
 * through toString, so two requests match when method, url, type, body text and response text all
 * match. Headers, token, tag and the two flags play no part in that comparison.
 */
package app.api;

import android.content.Context;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public final class ApiRequest {
    public String url;
    public String method;
    public int type;
    public Hashtable<String, String> headers;
    public JSONObject requestBody;
    public JSONObject response;
    public boolean showError;
    public boolean cacheable;
    public Object tag;
    public String token;

    /**
     * The Context argument is not stored. This constructor delegates with a null response and
     * showError set to true.
     */
    public ApiRequest(Context context, String url, String method, int statusType, Hashtable headers, JSONObject requestBody, boolean cacheable, Object tag, String token) {
        this(url, method, statusType, headers, requestBody, null, true, cacheable, tag, token);
    }

    public ApiRequest(String url, String method, int statusType, Hashtable headers, JSONObject requestBody, JSONObject response, boolean showError, boolean cacheable, Object tag, String token) {
        this.url = url;
        this.method = method;
        this.type = statusType;
        this.headers = headers;
        this.requestBody = requestBody;
        this.response = response;
        this.showError = showError;
        this.cacheable = cacheable;
        this.tag = tag;
        this.token = token;
    }

    /**
     * Writes into the shared headers table, so headers must be non-null; a Hashtable also throws
     * NullPointerException for a null value.
     */
    public final void setAuthorization(String authorization) {
        headers.put("Authorization", authorization);
    }

    /**
     * These checks compare the type passed to the constructor as statusType. Any other value, such
     * as 1, makes all four isStatus methods return false.
     */
    public final boolean isStatusTwo() {
        return type == 2;
    }

    public final boolean isStatusThree() {
        return type == 3;
    }

    public final boolean isStatusFour() {
        return type == 4;
    }

    public final boolean isStatusFive() {
        return type == 5;
    }

    /**
     * response must be non-null. A missing RtCode gives 0 and a missing RtMsg gives an empty
     * string, through the opt getters.
     */
    public final ApiResponse createResult(int statusCode, JSONObject response) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.statusCode = statusCode;
        apiResponse.resultCode = response.optInt("RtCode");
        apiResponse.message = response.optString("RtMsg");
        apiResponse.response = response;
        apiResponse.request = this;
        return apiResponse;
    }

    /**
     * The argument goes into statusCode while resultCode is fixed at 8998; message and response
     * are not assigned here.
     */
    public final ApiResponse createCodeResult(int statusType) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.statusCode = statusType;
        apiResponse.resultCode = 8998;
        apiResponse.request = this;
        return apiResponse;
    }

    /**
     * Only resultCode 8999 and the back-reference are set; statusCode, message and response are
     * not assigned.
     */
    public final ApiResponse createEmptyResult() {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.resultCode = 8999;
        apiResponse.request = this;
        return apiResponse;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ApiRequest)) {
            return false;
        }

        ApiRequest request = (ApiRequest) obj;
        // Comparison is exact, matching hashCode, which is derived from the same string.
        return this.toString().equals(request.toString());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(toString());
    }

    /**
     * A null body or response becomes an empty segment. For example, a GET to /a with type 2, no
     * body and no response prints "GET, /a, 2, , ". The %d is rendered using the device's default
     * locale.
     */
    @Override
    public final String toString() {
        String json1 = "";
        if (response != null) {
            json1 = response.toString();
        }
        String json2 = "";
        if (requestBody != null) {
            json2 = requestBody.toString();
        }
        return String.format(Locale.getDefault(), "%s, %s, %d, %s, %s", method, url, type, json2, json1);
    }
}
