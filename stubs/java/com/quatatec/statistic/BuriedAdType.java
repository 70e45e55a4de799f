// Stand-in for the Niu+ analytics SDK's ad event types, which can't be had here.
package com.quatatec.statistic;

public enum BuriedAdType {
    AD_REQUEST, AD_REQUEST_RESULT, AD_SHOW, AD_CLICK, AD_CLOSE
}
