/* Stand-in for the LINE SDK (not served): the credential of a LINE Login. */
package com.linecorp.linesdk;

public class LineCredential {
    public final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
