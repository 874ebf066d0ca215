// Stand-in for the Facebook SDK: the one session state FacebookManager sees; it signs in to nothing.
package com.facebook;

public enum SessionState {
    /**
     * The SDK's other states, such as CLOSED, do not exist here.
     */
    OPENED
}
