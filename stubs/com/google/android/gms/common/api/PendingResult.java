// Stand-in for the Play-services class com.google.android.gms.common.api.PendingResult: a call's result, once set.
package com.google.android.gms.common.api;

public abstract class PendingResult {
    protected Result result;

    public boolean isReady() {
        return result != null;
    }

    public Result getResult() {
        return result;
    }
}
