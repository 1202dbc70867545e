/* Stand-in for the LINE SDK (not served): the result a LINE Login hands back in its intent. */
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

public class LineLoginResult implements Parcelable {
    public final LineApiResponseCode responseCode;
    public final LineProfile lineProfile;
    public final LineCredential lineCredential;
    public final LineApiError errorData;

    public LineLoginResult(LineApiResponseCode responseCode, LineProfile lineProfile,
                           LineCredential lineCredential, LineApiError errorData) {
        this.responseCode = responseCode;
        this.lineProfile = lineProfile;
        this.lineCredential = lineCredential;
        this.errorData = errorData;
    }

    public static LineLoginResult success(LineProfile profile, LineCredential credential) {
        return new LineLoginResult(LineApiResponseCode.SUCCESS, profile, credential, null);
    }

    public static LineLoginResult canceled() {
        return new LineLoginResult(LineApiResponseCode.CANCEL, null, null, new LineApiError("canceled"));
    }

    public static LineLoginResult internalError(String message) {
        return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null, new LineApiError(message));
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineProfile getLineProfile() {
        return lineProfile;
    }

    public LineCredential getLineCredential() {
        return lineCredential;
    }

    public LineApiError getErrorData() {
        return errorData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these five values cross the parcel; the real LINE result also carries values such
        // as the LINE ID token and the friendship status, which this stub lacks.
        dest.writeString(responseCode.name());
        dest.writeString(lineProfile == null ? null : lineProfile.userId);
        dest.writeString(lineProfile == null ? null : lineProfile.displayName);
        dest.writeString(lineCredential == null ? null : lineCredential.accessToken.accessToken);
        dest.writeString(errorData == null ? null : errorData.message);
    }

    public static final Creator<LineLoginResult> CREATOR = new Creator<LineLoginResult>() {
        @Override
        public LineLoginResult createFromParcel(Parcel in) {
            LineApiResponseCode code = LineApiResponseCode.valueOf(in.readString());
            String userId = in.readString();
            String displayName = in.readString();
            String token = in.readString();
            String error = in.readString();
            return new LineLoginResult(code,
                    userId == null ? null : new LineProfile(userId, displayName),
                    token == null ? null : new LineCredential(new LineAccessToken(token)),
                    error == null ? null : new LineApiError(error));
        }

        @Override
        public LineLoginResult[] newArray(int size) {
            return new LineLoginResult[size];
        }
    };
}
