package com.midero.goodtv.manager;

/**
 * The member's session, one per process (the code also names it UserSession). AppApplication tells
 * it when an activity starts after the app was in the background.
 */
public class LoginManager {

    private static LoginManager instance;

    /** True while the first activity started after a return from the background runs. */
    public boolean fromBackground;

    public static boolean hasInstance() {
        return instance != null;
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }
}
