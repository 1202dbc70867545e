/* Stand-in for the LINE SDK (not served): a permission scope of LINE Login. */
package com.linecorp.linesdk;

public enum Scope {
    PROFILE
}
