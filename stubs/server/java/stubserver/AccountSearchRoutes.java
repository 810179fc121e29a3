// Stand-in API server (see StubServer): the endpoints of the account, settings, search and notification screens
// (account/UserApi, app/api/SearchApi, the settings pages, notification3/NotificationRepository), answered from the
// request and ServerState.
package stubserver;

import com.google.gson.JsonObject;

final class AccountSearchRoutes implements Routes {

    private final ServerState state;

    AccountSearchRoutes(ServerState state) {
        this.state = state;
    }

    @Override
    public StubServer.Response serve(StubServer.Request r) {
        switch (r.path) {
            case "/users/forgetPassword":
                return forgetPassword(r);
            case "/users/resetPassword":
                return resetPassword(r);
            default:
                return null;
        }
    }

    private ServerState.Account caller(StubServer.Request r) {
        return state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
    }

    private StubServer.Response signedIn(ServerState.Account a) {
        String[] tokens = state.issueTokens(a);
        return StubServer.Response.ok(Api.userResponse(a, false))
                .header(Api.ACCESS_TOKEN_HEADER, tokens[0]).header(Api.REFRESH_TOKEN_HEADER, tokens[1]);
    }

    // ---- passwords ----

    /**
     * A forgotten password: the caller is the account that the SMS code just verified (/users/verifySmsCode signed it
     * in), and it must own the phone named. The new password replaces the old one and the account is signed in.
     */
    private StubServer.Response forgetPassword(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        if (a != state.findByPhone(r.param("areaCode"), r.param("mobilePhoneNumber"))) {
            return StubServer.Response.error(403, "手机号与验证的账号不符");
        }
        return newPassword(r, a, "newPassword");
    }

    /** The signed-in account sets a new password. */
    private StubServer.Response resetPassword(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        return newPassword(r, a, "newPassword");
    }

    private StubServer.Response newPassword(StubServer.Request r, ServerState.Account a, String key) {
        String password = r.param(key);
        if (password == null || password.length() < 6) return StubServer.Response.error(400, "密码至少6位");
        synchronized (state) {
            a.password = password;
        }
        return signedIn(a);
    }
}
