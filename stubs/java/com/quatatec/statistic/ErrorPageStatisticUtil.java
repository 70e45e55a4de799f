// Stand-in for the Niu+ analytics SDK's error page tracker, which can't be had here: it logs
// through NiuPlusBuriedPointUtils.
package com.quatatec.statistic;

public class ErrorPageStatisticUtil {

    public static void errorRetry(String pageId, String reason) {
        NiuPlusBuriedPointUtils.log("error_retry", reason, pageId, null);
    }
}
