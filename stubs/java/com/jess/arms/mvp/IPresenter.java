// Stand-in for MVPArms (me.jessyan:arms, not served here): the presenter type.
package com.jess.arms.mvp;

/**
 * No methods here; the MVPArms IPresenter declares onStart and onDestroy.
 */
public interface IPresenter {
}
