/* Stand-in for the LINE SDK (not served): the channel a LINE Login runs for. */
package com.linecorp.linesdk.auth;

import android.content.Context;

public class LineAuthenticationConfig {
    public final String channelId;

    public LineAuthenticationConfig(Builder builder) {
        this.channelId = builder.channelId;
    }

    public static class Builder {
        public final String channelId;

        public Builder(String channelId, Context context) {
            this.channelId = channelId;
        }
    }
}
