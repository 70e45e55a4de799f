/*
 * Holds one event config from a response: material id and path, page and report urls, and a title.
 * Each getter returns its public field directly, with no default or check.
 */
package com.yd.event.bean.net.resp;

import androidx.annotation.Keep;

import com.yd.sdk.utils.json.annotations.YsonRespKeep;

@Keep
@YsonRespKeep
public class EventResCofig {
    public String material_id;
    public String material_path;
    public String page_url;
    public String report_url;
    public String title;

    @Keep
    public String getMaterialId() {
        return material_id;
    }

    @Keep
    public String getMaterialPath() {
        return material_path;
    }

    @Keep
    public String getPageUrl() {
        return page_url;
    }

    @Keep
    public String getReportUrl() {
        return report_url;
    }

    @Keep
    public String getTitle() {
        return title;
    }

}
