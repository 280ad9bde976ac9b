package net.zendezo;

import android.os.Handler;
import android.os.Looper;

/** The one Handler of the main thread, through which task events reach their listeners. */
public class MainHandler extends Handler {

	private static MainHandler instance;

	private MainHandler() {
		super(Looper.getMainLooper());
	}

	public static synchronized MainHandler getInstance() {
		if (instance == null) {
			instance = new MainHandler();
		}
		return instance;
	}
}
