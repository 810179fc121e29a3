// Stand-in for the Huawei HMS SDK (not on Maven Central): HMS Core is absent, so every request fails.
package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;
import java.util.ArrayList;
import java.util.List;

public class AccountAuthParamsHelper {
    private boolean accessToken;
    private final List<Scope> scopes = new ArrayList<>();

    public AccountAuthParamsHelper setAccessToken() {
        accessToken = true;
        return this;
    }

    public AccountAuthParamsHelper setScopeList(List<Scope> scopeList) {
        scopes.addAll(scopeList);
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(accessToken, new ArrayList<>(scopes));
    }
}
