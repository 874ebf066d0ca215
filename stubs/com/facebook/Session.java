// Stand-in for the Facebook SDK: a session that opens at once; it signs in to nothing and posts nothing.
package com.facebook;

import android.app.Activity;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private final SessionState state = SessionState.OPENED;

    /**
     * Unlike the Facebook SDK, whose Session(Context) constructor is public, this one is private,
     * so only openActiveSession makes sessions.
     */
    private Session() {
    }

    // No login screen and no network: the session is OPENED and the callback runs right away.
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session();
        if (callback != null) {
            callback.call(session, session.state, null);
        }
        return session;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }
}
