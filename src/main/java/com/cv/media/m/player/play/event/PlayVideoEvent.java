/*
 * Immutable carrier that pairs a PlayStatus with the PlayInfo it refers to, plus an optional
 * payload object and message.
 */
package com.cv.media.m.player.play.event;

import com.cv.media.c.server.model.PlayInfo;

public class PlayVideoEvent {

	private PlayInfo playInfo;
	private PlayStatus status;

	public enum PlayStatus{
		PREPARING, 				//播放前加载信息
		BUFFERING,
		PLAYING,
		USER_PAUSED,		//用户暂停播放
		USER_STOPPED,
		COMPLETED
	}
	
	private Object eventObject;
	private String message;
	
	public PlayVideoEvent(PlayStatus status, PlayInfo playInfo){
		// The short form leaves the payload object and the message null.
		this(status, playInfo, null, null);
	}
	
	public PlayVideoEvent (PlayStatus status, PlayInfo playInfo, Object eventObject, String message){
		
		this.status = status;
		this.playInfo = playInfo;
		this.eventObject = eventObject;
		this.message = message;
	}
	
	public PlayStatus getStatus(){
		return status;
	}
	
	public PlayInfo getPlayInfo(){
		return playInfo;
	}
	
	public Object getEventObject(){
		return eventObject;
	}
	
	public String getMessage(){
		return message;
	}
}
