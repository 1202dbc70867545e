/* Stand-in for the LINE SDK (not served): the error message of a failed LINE Login. */
package com.linecorp.linesdk;

public class LineApiError {
    public final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + message + "'}";
    }
}
