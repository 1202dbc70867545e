/* Stand-in for the LINE SDK (not served): the scopes a LINE Login asks for. */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.List;

public class LineAuthenticationParams {
    public final List<Scope> scopes;

    public LineAuthenticationParams(Builder builder) {
        this.scopes = builder.scopes;
    }

    public static class Builder {
        public List<Scope> scopes;

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(this);
        }
    }
}
