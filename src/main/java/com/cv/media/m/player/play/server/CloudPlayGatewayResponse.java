package com.cv.media.m.player.play.server;

/** The play-magnet gateway's answer: result is "magnet:?{json}", serverId the answering server. */
public class CloudPlayGatewayResponse {
    private String result;
    private String serverId;

    public String getResult() {
        return result;
    }

    public String getServerId() {
        return serverId;
    }
}
