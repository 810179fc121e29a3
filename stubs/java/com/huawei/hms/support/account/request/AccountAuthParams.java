// Stand-in for the Huawei HMS SDK (not on Maven Central): HMS Core is absent, so every request fails.
package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;
import java.util.List;

public class AccountAuthParams {
    private final boolean accessToken;
    private final List<Scope> scopes;

    AccountAuthParams(boolean accessToken, List<Scope> scopes) {
        this.accessToken = accessToken;
        this.scopes = scopes;
    }

    public boolean isAccessToken() {
        return accessToken;
    }

    public List<Scope> getScopeList() {
        return scopes;
    }
}
