/* Stand-in for the LINE SDK (not served): the profile of the signed-in LINE user. */
package com.linecorp.linesdk;

public class LineProfile {
    public final String userId;
    public final String displayName;

    public LineProfile(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "LineProfile{userId='" + userId + "', displayName='" + displayName + "'}";
    }
}
