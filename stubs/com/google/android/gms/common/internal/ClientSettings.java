// Stand-in for the Play-services class com.google.android.gms.common.internal.ClientSettings: holds the account,
// session id and sign-in options a client is built with.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import app.tracking.ServerOptions;

public class ClientSettings {
    private final Account account;
    private final Integer sessionId;
    public final ServerOptions signInOptions;

    public ClientSettings(Account account, Integer sessionId, ServerOptions signInOptions) {
        this.account = account;
        this.sessionId = sessionId;
        this.signInOptions = signInOptions;
    }

    public Account getAccount() {
        return account;
    }

    public Integer getClientSessionId() {
        return sessionId;
    }
}
