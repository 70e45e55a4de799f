/*
 * Shared mutable state: staFromType is null until some page assigns it.
 */
package com.quatatec.statistics.homepage;

/** Home page tracking state: the page the info-stream ads are shown from. */
public class HomeStatisticEvent {

    public static String staFromType;
}
