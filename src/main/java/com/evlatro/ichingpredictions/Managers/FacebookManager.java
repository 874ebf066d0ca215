package com.evlatro.ichingpredictions.Managers;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;

public class FacebookManager {

	// Inicia sesión y publica el hexagrama actual en el muro
	public static void facebookLoginAndShare() {
		loginAndRun(new DialogTask() {
			@Override
			public void show(Activity activity, Session session) {
				Bundle params = new Bundle();
				params.putString("name", DataManager.numeroHexa + " - " + DataManager.nombreHexa);
				params.putString("caption", "I Ching");
				params.putString("description", DataManager.significadoHexa);
				params.putString("link", DataManager.urlWeb);
				new WebDialog.FeedDialogBuilder(activity, session, params).build().show();
			}
		});
	}

	// Inicia sesión e invita a los amigos
	public static void facebookLoginAndInvite() {
		loginAndRun(new DialogTask() {
			@Override
			public void show(Activity activity, Session session) {
				Bundle params = new Bundle();
				params.putString("message", "Come and read your hexagram with me in I Ching!");
				new WebDialog.RequestsDialogBuilder(activity, session, params).build().show();
			}
		});
	}

	private interface DialogTask {
		void show(Activity activity, Session session);
	}

	// Abre la sesión en el hilo de UI y muestra el diálogo una vez abierta
	private static void loginAndRun(final DialogTask task) {
		final Activity activity = ResourceManager.getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Session.openActiveSession(activity, true, new Session.StatusCallback() {
					@Override
					public void call(Session session, SessionState state, Exception exception) {
						if (session.isOpened()) {
							task.show(activity, session);
						}
					}
				});
			}
		});
	}
}
