/*
 * A two-call lifecycle for an ad: load to start it, destroy to release it.
 */
package com.yd.sdk.core.manager;

/** An ad load the host starts and releases. */
public interface AdManager {

    void load();

    void destroy();
}
