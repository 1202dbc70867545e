/* Stand-in for the LINE SDK (not served): a LINE access token. */
package com.linecorp.linesdk;

public class LineAccessToken {
    public final String accessToken;

    public LineAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenString() {
        return accessToken;
    }
}
