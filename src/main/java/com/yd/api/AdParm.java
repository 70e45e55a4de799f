/*
 * Carries the settings for one ad request through chained setters, with getters that substitute
 * defaults for unset counts and delays. The activity is held only through a weak reference, while
 * its application context is kept strongly, so the holder does not keep a finished activity alive.
 */
package com.yd.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;

@Keep
public class AdParm {
    public static final int COUNT = 1;
    public static final int DELAYTIME=5;
    public WeakReference<Activity> aRef;
    public String mediaId;
    public String vuid;
    public Context context;
    public int width;
    public int height;
    public int count;
    public int delayTime;



    public Activity getActivity() {
        if (aRef != null) {
            return aRef.get();
        }

        return null;
    }
    public Context getContext() {
        return context;
    }

    public int getCount() {
        // Any value of zero or below, including the unset default of 0, falls back to COUNT. For
        // example 0 or -3 give 1, while 4 stays 4.
        return count <= 0 ? COUNT : count;
    }
    public int getDelayTime() {
        // Same fallback as getCount: an unset delay of 0 yields 5.
        return delayTime <= 0 ? DELAYTIME : delayTime;
    }
    public int getHeight() {
        return height;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getVuid() {
        return vuid;
    }

    public int getWidth() {
        return width;
    }

    public WeakReference<Activity> getaRef() {
        return aRef;
    }

    public AdParm setActivity(Activity aRef) {
        // This also overwrites any context set earlier with the activity's application context.
        this.aRef = new WeakReference<>(aRef);
        setContext(aRef.getApplicationContext());
        return this;
    }
    public AdParm setContext(Context context) {
        this.context = context;
        return this;
    }

    public AdParm setCount(int count) {
        this.count = count;
        return this;
    }
    public AdParm setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }
    public AdParm setHeight(int height) {
        this.height = height;
        return this;
    }

    public AdParm setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public AdParm setVuid(String vuid) {
        this.vuid = vuid;
        return this;
    }
    public AdParm setWidth(int width) {
        this.width = width;
        return this;
    }
    public AdParm setaRef(WeakReference<Activity> aRef) {
        this.aRef = aRef;
        // The context comes from the referent, so the reference must still hold an activity when
        // this is called.
        setContext(aRef.get().getApplicationContext());
        return this;
    }
}
