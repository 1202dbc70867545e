/*
 * Represents a selectable id and name pair, stored in a JSON object under the keys id, name and
 * selected, so toString yields the JSON text. The constructor stores the id as text, and getId
 * converts it back on each call.
 */
package app.api;

import app.common.FormatUtils;

import org.json.JSONObject;

public final class SelectableOption {
    public JSONObject json = null;

    public SelectableOption(String id, String name, boolean isSelected) {
        json = new JSONObject();
        this.put("id", id);
        this.put("name", name);
        this.setSelected(isSelected);
    }

    /**
     * The stored id text is parsed here with 0 passed as the default. A null id removes the key at
     * construction, so optString hands an empty string to the parser.
     */
    public final int getId() {
        return FormatUtils.parseIntOrDefault(json.optString("id"), 0);
    }

    public final String getName() {
        return json.optString("name");
    }

    public final boolean isSelected() {
        return json.optBoolean("selected");
    }

    public final void put(String name, Object value) {
        try {
            json.put(name, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void setSelected(boolean value) {
        this.put("selected", value);
    }

    @Override
    public final String toString() {
        return json.toString();
    }
}
