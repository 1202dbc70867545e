/*
 * Reads the programId and programName of a summary JSON object. It gives -1 and null when the
 * object is null or a key is missing or null.
 */
package app.api;

import org.json.JSONObject;

public final class ProgramSummary {
    public JSONObject json = null;

    public ProgramSummary(JSONObject json) {
        this.json = json;
    }

    public final int getProgramId() {
        if (json != null && !json.isNull("programId")) {
            return json.optInt("programId");
        }
        return -1;
    }

    public final String getProgramName() {
        if (json != null && !json.isNull("programName")) {
            return json.optString("programName");
        }
        return null;
    }

    @Override
    public final String toString() {
        if (json == null) {
            return "";
        }
        return json.toString();
    }
}
