/*
 * A flat holder for one event in which every field is a String and null until set, so values such
 * as ad_order and ad_priority travel as text.
 */
package com.quatatec.adengine.utils.buried;

/**
 * One analytics event, sent as JSON: the page, the event and, for ad events, the ad's details.
 */
public class StatisticEvent {
    public String current_page_id;
    public String event_code;
    public String event_name;
    public String ad_position_id;
    public String ad_id;
    public String ad_title;
    public String ad_agency;
    public String ad_order;
    public String ad_from_source;
    public String ad_request_type;
    public String ad_priority;
    public String request_result;
}
