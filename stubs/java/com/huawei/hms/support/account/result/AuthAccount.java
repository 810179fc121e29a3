// Stand-in for the Huawei HMS SDK (not on Maven Central): HMS Core is absent, so every request fails.
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.api.entity.auth.Scope;
import java.util.Set;

public class AuthAccount {
    private final Set<Scope> authorizedScopes;

    public AuthAccount(Set<Scope> authorizedScopes) {
        this.authorizedScopes = authorizedScopes;
    }

    public Set<Scope> getAuthorizedScopes() {
        return authorizedScopes;
    }
}
