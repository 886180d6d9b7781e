/*
 * Callback that receives the new connection category, one of five kinds that include none and
 * unknown.
 */
package com.cv.media.m.player.play.listener;

/**
 * 网络切换监听器
 */
public interface ConnectionChangeListener {

	public enum ConnectionType {
		WIFI,
		MOBILE,
		ETHERNET,
		NONE, //没有网络连接
		UNKNOWN //未知
	}

	public void onConnectionChanage(ConnectionType newNetworkType);
}
