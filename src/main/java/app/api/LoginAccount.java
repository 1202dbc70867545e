/*
 * Wraps a login reply or request body as a JSON object. It reads the account and an otpRespInfo
 * sub-object, and put lets callers add fields. The no-argument constructor starts with an empty
 * object for building, while the String constructor leaves json null on bad input.
 */
package app.api;

import org.json.JSONObject;

public final class LoginAccount {
    public JSONObject json = null;

    public LoginAccount() {
        json = new JSONObject();
    }

    public LoginAccount(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final String getAccount() {
        if (json != null && !json.isNull("account")) {
            return json.optString("account");
        }
        return null;
    }

    /**
     * otpRespInfo is passed to Content with the fixed value 2. A value that is not an object gives
     * null.
     */
    public final Content getOtpRespInfo() {
        if (json != null && !json.isNull("otpRespInfo")) {
            JSONObject info = json.optJSONObject("otpRespInfo");
            if (info != null) {
                return new Content(info, 2);
            }
        }
        return null;
    }

    public final boolean isNotEmailAccount() {
        // With no "account" key, getAccount returns null and the account counts as not an email.
        String account = this.getAccount();
        return account == null || !account.contains("@");
    }

    /**
     * JSON errors, such as a non-finite number, are printed and dropped, so the field is simply
     * not set.
     */
    public final void put(String name, Object value) {
        try {
            json.put(name, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final String toString() {
        if (json == null) {
            return "";
        }
        return json.toString();
    }
}
