// Stand-in for the Niu ad engine SDK's load listener, which can't be had here.
package com.quatatec.adengine.listener;

import android.view.View;

public interface AdListener {

    void adSuccess(View adView);

    void adError(int code, String msg);
}
