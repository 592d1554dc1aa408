// Stand-in API server (see ApiServer): sign-in by SMS code and the user's profile.
package apiserver;

import java.util.Random;

import static apiserver.ApiServer.*;

final class AccountService {
    private static final Random RND = new Random();

    static void register() {
        api("10001", AccountService::validateCode);
        api("10002", AccountService::verifyMessage);
        api("10118", AccountService::voiceSend);
        apiUser("10008", AccountService::userMessage);
    }

    /** ValidateCode {phone, types, productid}; 0006 {hasuncompletloan:"1"} when the user has a loan of productid. */
    static Object validateCode(Req q) {
        String phone = q.s("phone"), pid = q.s("productid");
        State.User u = State.users.get(phone);
        if (phone.matches("1\\d{10}") && !pid.isEmpty() && u != null
                && !filter(u.loans, l -> pid.equals(str(l, "productid"))).isEmpty())
            return reply("0006", "您有未完成的借款", map("hasuncompletloan", "1"));
        return sendCode(phone);
    }

    /** VoiceSend {mobile, types}: same code store. */
    static Object voiceSend(Req q) { return sendCode(q.s("mobile")); }

    private static Object sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) return fail("0001", "请输入正确的手机号");
        String code = String.format("%04d", RND.nextInt(10000));
        State.codes.put(phone, code);
        System.out.println("[apiserver] code for " + phone + ": " + code);
        return ok(map("hasuncompletloan", "0"));
    }

    /** VerifyMessage {userNameString: phone, passWordString: code} -> {token}. */
    static Object verifyMessage(Req q) {
        String phone = q.s("userNameString"), code = q.s("passWordString");
        if (code.isEmpty() || !code.equals(State.codes.get(phone))) return fail("0001", "验证码错误");
        return ok(map("token", State.login(phone)));
    }

    /** SearchUserMessage: the user's UserBorrower. */
    static Object userMessage(Req q) { return ok(q.user.profile); }
}
