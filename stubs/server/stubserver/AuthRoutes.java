package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the server stand-in (see StubServer).
 * Sign-in and the signed-in user: OAuth tokens (password and SMS-code grants, revocation), SMS
 * codes, and the user's own profile.
 */
final class AuthRoutes {
    private AuthRoutes() {
    }

    static void register(StubServer server) {
        server.route("POST", "auth-server/oauth/token", AuthRoutes::issueToken);
        server.route("DELETE", "auth-server/oauth/token", AuthRoutes::revokeToken);
        server.route("POST", "auth-server/sms", AuthRoutes::sendSms);
        server.route("GET", "user-server/users/info", AuthRoutes::userInfo);
    }

    /** grant_type password (username, password) or sms_code (phone_number, sms_code). */
    static Exchange.Reply issueToken(Exchange ex) {
        String clientId = ex.client();
        String grant = Exchange.required(ex.form("grant_type"), "grant_type");
        Data.User user;
        if ("password".equals(grant)) {
            String username = Exchange.required(ex.form("username"), "username");
            String password = Exchange.required(ex.form("password"), "password");
            user = ex.server.data.findUserByUsername(username);
            if (user == null || user.password == null || !user.password.equals(password)) {
                return ex.status(400, Exchange.oauthError("invalid_grant", "用户名或密码错误"));
            }
        } else if ("sms_code".equals(grant)) {
            String phone = Exchange.required(ex.form("phone_number"), "phone_number");
            String code = Exchange.required(ex.form("sms_code"), "sms_code");
            user = ex.server.data.findUserByPhone(phone);
            if (!ex.server.data.consumeSmsCode(phone, code) || user == null) {
                return ex.status(400, Exchange.oauthError("invalid_grant", "验证码错误"));
            }
        } else {
            return ex.status(400, Exchange.oauthError("unsupported_grant_type", grant));
        }
        Data.Token token = ex.server.data.issueToken(user, clientId, ex.form("scope"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", token.accessToken);
        body.put("token_type", "bearer");
        body.put("refresh_token", token.refreshToken);
        body.put("expires_in", Data.TOKEN_SECONDS);
        body.put("scope", token.scope);
        body.put("jti", token.jti);
        return ex.status(200, body);
    }

    /** Revokes access_token (the query field); the client must authenticate. */
    static Exchange.Reply revokeToken(Exchange ex) {
        ex.client();
        String accessToken = Exchange.required(ex.query("access_token"), "access_token");
        if (!ex.server.data.revokeToken(accessToken)) {
            return ex.fail(400, "令牌无效");
        }
        return ex.ok("ok");
    }

    /** Sends a new code to phoneNumber (form field); tests read it with StubServer.getSmsCode. */
    static Exchange.Reply sendSms(Exchange ex) {
        String phone = Exchange.required(ex.form("phoneNumber"), "phoneNumber");
        if (!phone.matches("1\\d{10}")) {
            return ex.fail(400, "手机号码格式不正确");
        }
        ex.server.data.issueSmsCode(phone);
        return ex.ok(null);
    }

    /** The signed-in user's profile (MyProfileDto shape). */
    static Exchange.Reply userInfo(Exchange ex) {
        Data.User user = ex.user();
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", user.id);
        dto.put("username", user.username);
        dto.put("name", user.name);
        dto.put("nickName", user.nickName);
        dto.put("sex", user.sex);
        dto.put("avatar", user.avatar);
        dto.put("photo", user.photo);
        dto.put("phone", user.phone);
        dto.put("type", user.type);
        dto.put("version", user.version);
        dto.put("pmPassword", user.pmPassword);
        dto.put("openId", user.openId);
        dto.put("permissions", user.permissions);
        return ex.ok(dto);
    }
}
