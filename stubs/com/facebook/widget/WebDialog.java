// Stand-in for the Facebook SDK: feed and requests dialogs; it signs in to nothing and posts nothing.
package com.facebook.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.Session;

// Instead of posting, shows what would be sent in a plain AlertDialog.
public class WebDialog {

    private final Context context;
    private final String title;
    private final String message;

    private WebDialog(Context context, String title, Bundle params, String... keys) {
        this.context = context;
        this.title = title;
        StringBuilder text = new StringBuilder();
        if (params != null) {
            for (String key : keys) {
                String value = params.getString(key);
                if (value != null && value.length() > 0) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(value);
                }
            }
        }
        this.message = text.toString();
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // What both builders share: the context and the params to show.
    private abstract static class Builder {
        private final Context context;
        private final Bundle params;

        Builder(Context context, Bundle params) {
            this.context = context;
            this.params = params;
        }

        WebDialog build(String title, String... keys) {
            return new WebDialog(context, title, params, keys);
        }
    }

    /**
     * Both builders ignore the session argument, which the SDK's builders use for the access
     * token, and neither offers a completion listener.
     */
    public static class FeedDialogBuilder extends Builder {
        public FeedDialogBuilder(Context context, Session session, Bundle params) {
            super(context, params);
        }

        public WebDialog build() {
            return build("Share on Facebook", "name", "caption", "description", "link");
        }
    }

    public static class RequestsDialogBuilder extends Builder {
        public RequestsDialogBuilder(Context context, Session session, Bundle params) {
            super(context, params);
        }

        public WebDialog build() {
            return build("Invite friends", "message");
        }
    }
}
