/*
 * Registers an ad network plugin that supplies only self-render ads; every other ad-type factory
 * returns null. init sets up the network's logging once for each distinct app id and saves that
 * id.
 */
package com.quatatec.unitionadalliance.huawei;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.openalliance.ad.inter.HiAd;
import com.quatatec.unitionadalliance.huawei.ads.HwSelfRenderAd;
import com.quatatec.unitionadbase.abs.AbsAlliancePlugin;
import com.quatatec.unitionadbase.abs.AbsBaseAd;
import com.quatatec.unitionadbase.utils.ActionUtils;
import com.quatatec.unitionadbase.utils.ContextUtils;
import com.quatatec.unitionadbase.utils.SpUtils;

public class HwPlugin extends AbsAlliancePlugin {

    @Override
    public AbsBaseAd getBannerAd() {
        return null;
    }

    @Override
    public AbsBaseAd getSplashAd() {
        return null;
    }

    @Override
    public AbsBaseAd getSelfRenderAd() {
        return new HwSelfRenderAd();
    }

    @Override
    public AbsBaseAd getRewardVideoAd() {
        return null;
    }

    @Override
    public AbsBaseAd getInteractionAd() {
        return null;
    }

    @Override
    public AbsBaseAd getFullScreenVideoAd() {
        return null;
    }

    @Override
    public AbsBaseAd getDrawAd() {
        return null;
    }

    @Override
    public AbsBaseAd getBuoyAd() {
        return null;
    }

    @Override
    public AbsBaseAd getNativeTemplateAd() {
        return null;
    }

    @Override
    public void init(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // Repeated calls with the same id skip setup. A new id replaces sLocalAppId before setup
        // runs.
        if (!TextUtils.equals(sLocalAppId, appId)) {
            sLocalAppId = appId;
            try {
                // Log setup is switched onto the main thread. Exceptions from scheduling it are
                // printed and not rethrown.
                ActionUtils.switchMain(new ActionUtils.SwitchMain() {
                    @Override
                    public void to() {
                        HiAd.getInstance(ContextUtils.getContext()).initLog(true, Log.INFO);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The id is saved in shared preferences under this class's name, and this happens even
            // if the setup above failed.
            SpUtils.setString(HwPlugin.class.getName(), appId);
        }
    }
}
