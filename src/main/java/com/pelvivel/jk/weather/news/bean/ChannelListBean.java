/*
 * Plain holder for the channel-list reply; any field missing from the JSON stays null or zero, so
 * check code before reading data.
 */
package com.pelvivel.jk.weather.news.bean;

import java.util.List;

/** The news server's channel list: code 0 with the channels, or an error code and message. */
public class ChannelListBean {
    public int code;
    public String msg;
    public List<Channel> data;

    public static class Channel {
        public String id;
        public String name;
    }
}
