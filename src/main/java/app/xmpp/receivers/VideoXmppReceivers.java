/*
 * Turns in-app broadcasts about a video messaging connection into calls on one Listener. There are
 * three receivers: connection success or reconnect, pulled-history results, and incoming chat
 * messages. Call register on a context before any callbacks can arrive, and later call unregister
 * on that same context.
 */
package app.xmpp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import app.xmpp.ResponseHandler;

public class VideoXmppReceivers {

	public interface Listener {
		void executeReconnect(); //重新连接

		void onInitSuccess(); //连接成功

		void onReceiveMessage(String xml);

		void onPullMessageResult(String element, String namespace, ResponseHandler.MessageResult result);
	}

	/**
	 * The listener may be null; every receiver checks it before calling, so broadcasts are then
	 * silently dropped.
	 */
	private Listener listener;

	public VideoXmppReceivers(Listener listener) {
		this.listener = listener;
	}

	/**
	 * A single receiver serves both connection actions, because filter0 lists both.
	 */
	private final BroadcastReceiver xmppReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			try {
				if ("com.example.app.action_video_xmpp_success".equals(action)) {
					if (listener != null) {
						listener.onInitSuccess();
					}
				}
				else if ("com.example.app.action_video_xmpp_reconnect".equals(action)) {
					if (listener != null) {
						listener.executeReconnect();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private final BroadcastReceiver pullReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// This action uses a different prefix from the connection actions, and filter1 must
			// carry exactly this string for the receiver to fire.
			if ("com.minovio.health.action_video_pull_success".equals(action)) {
				try {
					String xml = intent.getStringExtra("xml");
					String element = intent.getStringExtra("element");
					String namespace = intent.getStringExtra("namespace");

					if (listener != null) {
						Log.e("VideoXmppReceivers", "获取聊天记录2" + xml);
						// The raw XML is parsed here inside onReceive. Any exception from the
						// parse or from the listener is caught and printed, so a bad payload never
						// reaches the caller.
						listener.onPullMessageResult(element, namespace, new ResponseHandler().parse(xml));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
	private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.minovio.health.action_video_chat".equals(action)) {
				try {
					String xml = intent.getStringExtra("xml");
					if (listener != null) {
						listener.onReceiveMessage(xml);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	public void register(Context context) {
		IntentFilter filter0 = new IntentFilter("com.example.app.action_video_xmpp_success");
		filter0.addAction("com.example.app.action_video_xmpp_reconnect");
		IntentFilter filter1 = new IntentFilter("com.minovio.health.action_video_pull_success");
		IntentFilter filter2 = new IntentFilter("com.minovio.health.action_video_chat"); //聊天消息广播

		// From S_V2 upward, registering with RECEIVER_NOT_EXPORTED keeps broadcasts from other
		// apps out. Older levels register without flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
			context.registerReceiver(xmppReceiver, filter0, Context.RECEIVER_NOT_EXPORTED); //仅接收本应用内的广播
			context.registerReceiver(pullReceiver, filter1, Context.RECEIVER_NOT_EXPORTED); //仅接收本应用内的广播
			context.registerReceiver(chatReceiver, filter2, Context.RECEIVER_NOT_EXPORTED); //仅接收本应用内的广播
		} else {
			context.registerReceiver(xmppReceiver, filter0);
			context.registerReceiver(pullReceiver, filter1);
			context.registerReceiver(chatReceiver, filter2);
		}
	}

	/**
	 * This must mirror register. The platform throws IllegalArgumentException for a receiver that
	 * is not currently registered, so calling this twice or before register fails.
	 */
	public void unregister(Context context) {
		context.unregisterReceiver(xmppReceiver);
		context.unregisterReceiver(pullReceiver);
		context.unregisterReceiver(chatReceiver);
	}
}
