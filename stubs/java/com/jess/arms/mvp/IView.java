// Stand-in for MVPArms (me.jessyan:arms, not served here): the view contract.
package com.jess.arms.mvp;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface IView {

    void showLoading();

    void hideLoading();

    void showMessage(@NonNull String message);

    void launchActivity(@NonNull Intent intent);

    void killMyself();
}
