/*
 * Ad lifecycle callbacks; the For variants carry an ad ID.
 */
package com.dorrarex.SDK;

interface AdStateListener {
    void onShow();

    void onShowFor(String adid);

    void onFinish();

    void onClose();

    void onCloseFor(String adid);

    void onError();

    void onClick();
}
