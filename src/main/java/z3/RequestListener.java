/*
 * Receives retry requests with their next attempt number, and status reports.
 */
package z3;

import t3.UploadRequest;

public interface RequestListener {
    void retry(UploadRequest request, int attempt);

    void notifyStatus(UploadRequest request, int status, boolean success);
}
