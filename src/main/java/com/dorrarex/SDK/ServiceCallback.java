/*
 * ResultCallback tied to a ReportUploader; both success and error are ignored.
 */
package com.dorrarex.SDK;

final class ServiceCallback implements ResultCallback {
    final ReportUploader owner;

    ServiceCallback(ReportUploader owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onError(Error error) {
    }
}
