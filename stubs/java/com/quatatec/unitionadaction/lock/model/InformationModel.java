// Stand-in for the Midas ad-union SDK's news page settings, which can't be had here.
package com.quatatec.unitionadaction.lock.model;

public class InformationModel {

    public String baiDuInformationAppId;
    public String oAid;
    public boolean onlyShowLockInformation;

    public InformationModel setBaiDuInformationAppId(String appId) {
        this.baiDuInformationAppId = appId;
        return this;
    }

    public InformationModel setOAid(String oaid) {
        this.oAid = oaid;
        return this;
    }

    public InformationModel setOnlyShowLockInformation(boolean only) {
        this.onlyShowLockInformation = only;
        return this;
    }
}
