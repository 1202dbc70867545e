/* Stand-in for Firebase Authentication (not served): the credential base type. */
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
