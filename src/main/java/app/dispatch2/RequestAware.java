/*
 * Tells a stream which GraphRequest its next written bytes belong to.
 */
package app.dispatch2;

import com.facebook.GraphRequest;

public interface RequestAware {
    void setRequest(GraphRequest r); }
