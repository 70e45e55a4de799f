// Stand-in for the Midas ad-union SDK entry point, which can't be had here.
package com.quatatec.unitionadproxy;

import com.quatatec.unitionadaction.lock.fragment.LockCategoryFragment;
import com.quatatec.unitionadaction.lock.model.InformationModel;

public class MidasAdSdk {

    /** The lock page; the stand-in lists the same news for every position. */
    public static LockCategoryFragment getLockFragment(String adPositionId, String oaid) {
        return new LockCategoryFragment();
    }

    /** The news page of the news tab. */
    public static LockCategoryFragment getLockNewsFragment(InformationModel model) {
        return new LockCategoryFragment();
    }
}
