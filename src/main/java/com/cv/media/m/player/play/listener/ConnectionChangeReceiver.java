/*
 * Turns connectivity broadcasts into a ConnectionType and tells the listener only when that type
 * differs from the last one reported. The active network from ConnectivityManager decides the
 * type: no network, or one not connected, gives NONE, and ethernet, Wi-Fi or mobile each give
 * their own kind. getType returns the last reported value, which is UNKNOWN until the first
 * change.
 */
package com.cv.media.m.player.play.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cv.media.lib.log.Logger;
import com.cv.media.m.player.play.listener.ConnectionChangeListener.ConnectionType;

/**
 * 监听网络连接变化的广播接收者
 * 不要注册为全局监听网络变化，而只在当前支持网络变化的Activity注册
 *
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

	private static final String TAG = ConnectionChangeReceiver.class.getSimpleName();

	private ConnectionChangeListener listener;
	// Dummy object used as lock
	private Object lockObj;

	private ConnectionType type = ConnectionType.UNKNOWN;

	public ConnectionChangeReceiver(ConnectionChangeListener listener) {

		this.listener = listener;
		lockObj = new Object();
	}

	/**
	 * 当前网络连接类型
	 */
	public ConnectionType getType() {
		return type;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.d(TAG, "onReceive....");
		// Stays UNKNOWN for a connected network of any other type.
		ConnectionType newType = ConnectionType.UNKNOWN;

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

		if (activeNetworkInfo == null) {
			Logger.d(TAG, "no active network");
			newType = ConnectionType.NONE;
		} else {
			if (!activeNetworkInfo.isConnected()) {
				Logger.d(TAG, "no connected network");

				newType = ConnectionType.NONE;

			} else {
				Logger.d(TAG, "active network is:%d state:%b:%b",
						activeNetworkInfo.getType(),
						activeNetworkInfo.isConnectedOrConnecting(),
						activeNetworkInfo.isConnected());

				if(activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET){
					newType = ConnectionType.ETHERNET;
				}
				else if(activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI){
					newType = ConnectionType.WIFI;
				}else if(activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					newType = ConnectionType.MOBILE;
				}
			}
		}

		// The stored type advances only while a listener is set, so repeated broadcasts for the
		// same network produce a single notification.
		if(null != listener && newType != this.type ){
			this.type = newType;
			listener.onConnectionChanage(this.type);
		}
	}
}
