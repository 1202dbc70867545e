/*
 * Wraps a member account reply as a JSON object with the same account, otpRespInfo and put
 * handling as LoginAccount. It also reads a memberRespInfo sub-object and an upgradeOldMember
 * flag. The no-argument constructor starts with an empty object. A failed parse in the String
 * constructor leaves json null, and each getter then returns null or false.
 */
package app.api;

import org.json.JSONObject;

public final class MemberAccount {
    public JSONObject json = null;

    public MemberAccount() {
        json = new JSONObject();
    }

    public MemberAccount(String json) {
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
     * memberRespInfo is wrapped as EpisodeInfo with the fixed value 0, while otpRespInfo below is
     * wrapped as Content with the value 2.
     */
    public final EpisodeInfo getMemberRespInfo() {
        if (json != null && !json.isNull("memberRespInfo")) {
            JSONObject info = json.optJSONObject("memberRespInfo");
            if (info != null) {
                return new EpisodeInfo(info, 0);
            }
        }
        return null;
    }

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
     * optBoolean also accepts the strings "true" and "false" in any case; any other value gives
     * false.
     */
    public final boolean isUpgradeOldMember() {
        if (json != null && !json.isNull("upgradeOldMember")) {
            return json.optBoolean("upgradeOldMember");
        }
        return false;
    }

    /**
     * Errors from the JSON put are printed and swallowed, and the field is left unset.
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
