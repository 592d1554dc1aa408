// Stand-in API server (see ApiServer): applying for a product (Apply 10003 and the apply-form services).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.*;

final class ApplyService {
    private static final List<String> FORM_KEYS = List.of("loanamount", "loanlong", "loanpurpose", "module", "productId",
            "producttypeId", "repaymentamount", "repaymentmonth");

    static void register() {
        apiUser("10003", ApplyService::apply);
        apiUser("10017", ApplyService::searchOrder);
        api("10033", ApplyService::exitUser);
        api("10071", ApplyService::dymandModle);
    }

    /**
     * Apply: nested {loanForm, userBorrower} or flat (loadApply3: form keys + borrower fields). Borrower fields merge
     * into the profile. An amount below the product's minimum -> 0002, nothing stored. Seed "applyoutcomes"[productId]:
     * code "0005" -> alternatives (ProductDialogBean rows) + {explain}, nothing stored; code "0004" -> stored,
     * {url, id, name}. Else stored -> {id}. The record is a LoanList
     * (State.User.loans, newest first) with "type" "0" speed / "1" big (by the product's producttypeid, else the
     * form's producttypeId: "0" or "5" = speed), the amount (the product's default when none is sent: BmoneyFragment
     * puts the default amount's key in producttypeId instead), the product's unit (target; source "0" 元, "1" 万),
     * its loan kind (producttype: "2" the user reports the outcome, "3" the lender's states, "4" big loan) and what
     * the loan detail offers next (othercomment, failinfo, successinfo, largeloan, refproductid, otherurl, strategyurl).
     */
    static Object apply(Req q) {
        JsonObject form = q.data.has("loanForm") ? q.data.getAsJsonObject("loanForm") : q.data, b;
        if (q.data.has("userBorrower")) b = q.data.getAsJsonObject("userBorrower");
        else {
            b = q.data.deepCopy();
            for (String k : FORM_KEYS) b.remove(k);
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet())
            if (!str(b, e.getKey()).isEmpty()) q.user.profile.add(e.getKey(), e.getValue());
        String pid = str(form, "productId"), amount = str(form, "loanamount");
        JsonObject p = State.product(pid), out = null;
        if (amount.isEmpty()) amount = str(p, "defaultmoney");
        if (State.seed.has("applyoutcomes")) out = State.seed.getAsJsonObject("applyoutcomes").getAsJsonObject(pid);
        if (p != null && !amount.isEmpty() && dbl(amount) < dbl(p, "creditminamount"))
            return fail("0002", "建议使用小额贷款");
        if (out != null && "0005".equals(str(out, "code"))) {
            List<Object> rows = new ArrayList<>();
            for (JsonElement id : out.getAsJsonArray("alternatives")) {
                JsonObject a = State.product(id.getAsString());
                rows.add(map("id", str(a, "id"), "name", str(a, "name"), "imagepath", str(a, "imagepath"),
                        "company", str(a, "company"), "phone", str(a, "phone"), "tips", str(a, "weixindetail")));
            }
            Map<String, Object> m = list(q, map("explain", str(out, "explain")), rows);
            m.put("responseCode", "0005");
            m.put("responseDesc", str(out, "explain"));
            return m;
        }
        JsonObject l = new JsonObject();
        l.addProperty("id", State.id());
        l.addProperty("productid", pid);
        l.addProperty("loanamount", amount);
        l.addProperty("loanlong", str(form, "loanlong"));
        l.addProperty("repaymentmonth", str(form, "repaymentmonth"));
        l.addProperty("repaymentamount", str(form, "repaymentamount"));
        l.addProperty("createtime", State.now());
        l.addProperty("userbstate", "1");
        String t = p == null ? str(form, "producttypeId") : str(p, "producttypeid");
        l.addProperty("type", t.equals("0") || t.equals("5") ? "0" : "1");
        String[][] fromProduct = {{"loanpurpose", "name"}, {"imagepath", "imagepath"}, {"rate", "rate"}, {"ratetype", "ratetype"},
                {"target", "target"}, {"producttype", "producttype"}, {"jumpurl", "company"}, {"jumptype", "jumptype"},
                {"creditorphone", "phone"}, {"weixinno", "weixinno"}, {"recommendDesc", "recommendDesc"}};
        for (String[] k : fromProduct) l.addProperty(k[0], str(p, k[1]));
        l.addProperty("source", "1".equals(str(p, "target")) ? "0" : "1");
        for (String k : new String[]{"othercomment", "failinfo", "successinfo", "largeloan", "refproductid", "otherurl", "strategyurl"})
            l.addProperty(k, str(p, k));
        q.user.loans.add(0, l);
        if (out != null && "0004".equals(str(out, "code")))
            return reply("0004", "请前往机构页面完成申请", map("url", str(out, "url"), "id", str(l, "id"), "name", str(p, "name")));
        return ok(map("id", str(l, "id")));
    }

    /** SearchOrder: the user's application count. */
    static Object searchOrder(Req q) { return ok(map("count", String.valueOf(q.user.loans.size()))); }

    /** ExitUser {productid, userquesion (choice number or text), remark, id (click record)}: stored in State.exits. */
    static Object exitUser(Req q) {
        JsonObject e = q.data.deepCopy();
        e.addProperty("mobile", q.user == null ? "" : q.user.mobile);
        e.addProperty("time", State.now());
        State.exits.add(e);
        return list(q, null, new ArrayList<>());
    }

    /** DymandModle {templetid}: seed "templets"[templetid] as TempletGroup; unknown id -> 0001. */
    static Object dymandModle(Req q) {
        JsonElement t = State.seed.getAsJsonObject("templets").get(q.s("templetid"));
        return t == null ? fail("0001", "模板不存在") : ok(t);
    }
}
