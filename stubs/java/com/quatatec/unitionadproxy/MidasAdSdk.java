// Stand-in for the Midas ad-union SDK entry point, which can't be had here.
package com.quatatec.unitionadproxy;

import android.os.Bundle;

import com.quatatec.unitionadaction.lock.fragment.LockCategoryFragment;
import com.quatatec.unitionadaction.lock.model.InformationModel;

public class MidasAdSdk {

    public static LockCategoryFragment getLockFragment(String adPositionId, String oaid) {
        LockCategoryFragment fragment = new LockCategoryFragment();
        Bundle args = new Bundle();
        args.putString("adPositionId", adPositionId);
        args.putString("oaid", oaid);
        fragment.setArguments(args);
        return fragment;
    }

    public static LockCategoryFragment getLockNewsFragment(InformationModel model) {
        LockCategoryFragment fragment = new LockCategoryFragment();
        Bundle args = new Bundle();
        args.putString("oaid", model.oAid);
        args.putBoolean("onlyShowLockInformation", model.onlyShowLockInformation);
        fragment.setArguments(args);
        return fragment;
    }
}
