// Stand-in API server (see ApiServer): applying for a product (Apply 10003 and the apply-form services).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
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
     * into the profile. An amount below the product's minimum -> 0002, nothing stored. A monthly income in the profile
     * below the product's "minincome" -> 0005, nothing stored: {explain} + the products that would take the amount
     * instead (ProductDialogBean rows: range holds it, income bar met, by pass rate, at most 4). A product with a
     * redirect address ("applyurl") -> stored, 0004 {url, id, name}. Else stored -> {id}. The record is a LoanList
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
        JsonObject p = State.product(pid);
        if (amount.isEmpty()) amount = str(p, "defaultmoney");
        if (p != null && !amount.isEmpty() && dbl(amount) < dbl(p, "creditminamount"))
            return fail("0002", "建议使用小额贷款");
        double income = dbl(q.user.profile, "income"), yuan = dbl(amount) * ProductService.unit(p);
        if (p != null && income < dbl(p, "minincome")) {
            List<JsonObject> others = filter(State.seed("products"), a -> !pid.equals(str(a, "id")) && income >= dbl(a, "minincome")
                    && yuan >= dbl(a, "creditminamount") * ProductService.unit(a) && yuan <= dbl(a, "creditmaxamount") * ProductService.unit(a));
            others.sort(Comparator.comparingDouble(a -> -dbl(a, "pass")));
            List<Object> rows = new ArrayList<>();
            for (JsonObject a : others.subList(0, Math.min(4, others.size())))
                rows.add(map("id", str(a, "id"), "name", str(a, "name"), "imagepath", str(a, "imagepath"),
                        "company", str(a, "company"), "phone", str(a, "phone"), "tips", str(a, "weixindetail")));
            String explain = str(p, "name") + "要求" + str(p, "applycondition") + "，推荐您选择以下产品";
            Map<String, Object> m = list(q, map("explain", explain), rows);
            m.put("responseCode", "0005");
            m.put("responseDesc", explain);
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
        if (!str(p, "applyurl").isEmpty())
            return reply("0004", "请前往机构页面完成申请", map("url", str(p, "applyurl"), "id", str(l, "id"), "name", str(p, "name")));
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
