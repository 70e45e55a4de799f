// Stand-in for the Midas ad-union SDK's lock page callback, which can't be had here.
package com.quatatec.unitionadaction.lock.face;

public interface ILockClickCallback {

    void lockBottomClick();

    void newsItemClick();
}
