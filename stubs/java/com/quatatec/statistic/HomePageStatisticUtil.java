// Stand-in for the Niu+ analytics SDK's home page tracker, which can't be had here: it logs
// through NiuPlusBuriedPointUtils.
package com.quatatec.statistic;

public class HomePageStatisticUtil {

    public static void setCurrentPageId(String pageId) {
        NiuPlusBuriedPointUtils.log("home_page_id", null, pageId, null);
    }
}
