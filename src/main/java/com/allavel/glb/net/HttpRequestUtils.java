/*
 * Static helpers here each send one server request. Every method runs the same steps. First an
 * HttpDataMsgUtil builder packs the arguments into a payload string. Then getBasicRequestData
 * wraps that payload with a SerCodeAndNo service number and optional page size and page number. A
 * Gson TypeToken records the expected reply type, and a new RequestController is built from the
 * context, type, Handler and an int. The controller's loadData or loadRequestBill then starts the
 * request. The paged methods read the previous ResultList to decide whether to ask for the next
 * page or show a "no more data" toast.
 */
package com.allavel.glb.net;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.bean.BillDetail;
import com.allavel.glb.bean.BillHistory;
import com.allavel.glb.bean.BillListModel;
import com.allavel.glb.bean.BillProduct;
import com.allavel.glb.bean.Comment;
import com.allavel.glb.bean.CreditCard;
import com.allavel.glb.bean.Dynamic;
import com.allavel.glb.bean.FilterBean;
import com.allavel.glb.bean.FilterLabel;
import com.allavel.glb.bean.GuessBean;
import com.allavel.glb.bean.HandBill;
import com.allavel.glb.bean.HomeDynamic;
import com.allavel.glb.bean.HomeImage;
import com.allavel.glb.bean.HomeLianjie;
import com.allavel.glb.bean.HomeLoanText;
import com.allavel.glb.bean.JobBean;
import com.allavel.glb.bean.LoanDetail;
import com.allavel.glb.bean.LoanList;
import com.allavel.glb.bean.MineCreditCard;
import com.allavel.glb.bean.MoneyResult;
import com.allavel.glb.bean.MyGuessBean;
import com.allavel.glb.bean.News;
import com.allavel.glb.bean.Pinglun;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ProductDialogBean;
import com.allavel.glb.bean.ReadBean;
import com.allavel.glb.bean.ReadDetail;
import com.allavel.glb.bean.RepayBillBean;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.bean.SmileBean;
import com.allavel.glb.bean.TempletGroup;
import com.allavel.glb.bean.TouzhuNeirong;
import com.allavel.glb.bean.UserBehavior;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.pref.UserInfoPref;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class has no fields and every method is static, so calls share no state here. Each call
 * builds its own RequestController and returns void, so the caller gets nothing back directly. The
 * Handler, int and tag it passes are handed to the controller, though some methods replace the int
 * with a fixed value.
 */
public class HttpRequestUtils {

	// 用户登录
	public static void loadLogin(String userNameString, String passWordString,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// The user name and password become the payload. This goes to the VerifyMessage service,
		// which is a different service number from the PassLogin one that loadPassLoginData uses.
		// The two login methods therefore hit different server operations.
		String dataMsg = HttpDataMsgUtil.getLoginDataMasg(userNameString,
				passWordString);
		// getBasicRequestData takes the service number, the payload and two trailing string slots.
		// The paged methods below fill those slots with page size and page number. Non-paged calls
		// such as this one pass null for both.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.VerifyMessage.getNo(),
						dataMsg, null, null);
		// The anonymous subclass with empty braces lets Gson's TypeToken keep the full generic
		// type BaseResult<HashMap<String, String>> at run time. A plain class literal would lose
		// it to erasure. Every method repeats this pattern, and dropping the braces would not
		// compile, because the TypeToken constructor is not public.
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		// A fresh controller is built for this single request, carrying the context, the reply
		// type, the caller's Handler and the caller's arg1. Nothing is reused between calls, so
		// two quick logins get two independent controllers.
		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);

		// loadData starts the request with the wrapped params, and the tag string is forwarded
		// exactly as the caller gave it.
		request.loadData(params, tags);
	}

	// 获取验证码
	public static void loadGetMessage(String phone, String types,
			String productid, Context context, Handler mUiHandler, String tags,
			int arg1) {
		// Phone number, type and product id are passed to getPhoneMassageDataMasg as received.
		// This method does no checking, so an empty phone number is sent just as it is.
		String dataMsg = HttpDataMsgUtil.getPhoneMassageDataMasg(phone, types,
				productid);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.ValidateCode.getNo(),
						dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 消息点击更新已读
	public static void loadNewsReadData(String id, Context context,
			Handler mUiHandler, String tags) {
		// The message id is the only payload. The reply is read as a plain string map rather than
		// a bean.
		String dataMasg = HttpDataMsgUtil.getReadDataMasg(id);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.UpdatePromptToRead.getNo(), dataMasg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		// arg1 is fixed at 1 here instead of being taken from the caller, so this request always
		// carries the same value whichever screen issues it.
		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, 1);

		request.loadData(params, tags);
	}

	// 首页轮播图片的点击
	public static void loadClickPictrue(String titlecode, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The banner's title code is the whole payload for the ClickPic service.
		String dataMsg = HttpDataMsgUtil.getHomePicClickDataMasg(titlecode);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.ClickPic.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 记录机构点击跳转量
	public static void loadJumpJigou(String statytime, String types,
			String title, String id, String page, String module,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// Six strings (stay time, type, title, id, page, module) are packed by
		// getHomePicTimeDataMasg and sent under ProductTime. All six are Strings, so swapping two
		// of them would still compile but would send the wrong fields. Order must match the
		// builder's parameters.
		String dataMsg = HttpDataMsgUtil.getHomePicTimeDataMasg(statytime,
				types, title, id, page, module);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.ProductTime.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 更改个人信息的提交
	public static void loadModifyPersonMessage(UserBorrower userBorrower,
			Context context, Handler mUiHandler, String tags) {
		// The whole UserBorrower bean becomes the payload through getUserMessageModifyDataMasg, so
		// the caller must fill the bean before calling. loadPersonData reads replies into this
		// same bean type, so a profile can be fetched, edited and sent back in one type.
		String dataMag = HttpDataMsgUtil
				.getUserMessageModifyDataMasg(userBorrower);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.ModifyUserMessage.getNo(), dataMag, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		// arg1 is fixed at 0 because this method has no arg1 parameter.
		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, 0);
		request.loadData(params, tags);
	}

	// 获取机构详情数据
	public static void loadLoanDetailData(String id, Context context,
			Handler mUiHandler, String tags) {
		// Only the institution id is sent, under SearchLoanDetail.
		String dataMsg = HttpDataMsgUtil.getLoanDetailDataMasg(id);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SearchLoanDetail.getNo(),
						dataMsg, null, null);
		// The reply is read as one LoanDetail inside BaseResult. loadLoanDetailBigData sends the
		// same service number with the same payload builder but reads the reply as
		// BaseResultList<LoanDetail, Product>. The two methods differ only in the type used to
		// read the reply.
		Type type = new TypeToken<BaseResult<LoanDetail>>() {
		}.getType();

		RequestController<BaseResult<LoanDetail>> request = new RequestController<BaseResult<LoanDetail>>(
				context, type, mUiHandler, 0);

		request.loadData(params, tags);
	}

	// 获取机构详情大数据
	public static void loadLoanDetailBigData(String id, Context context,
			Handler mUiHandler, String tags) {
		String dataMsg = HttpDataMsgUtil.getLoanDetailDataMasg(id);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SearchLoanDetail.getNo(),
						dataMsg, null, null);
		// Here BaseResultList gets LoanDetail and Product as its two type arguments, so the reply
		// can carry product entries in addition to the detail.
		Type type = new TypeToken<BaseResultList<LoanDetail, Product>>() {
		}.getType();

		RequestController<BaseResultList<LoanDetail, Product>> request = new RequestController<BaseResultList<LoanDetail, Product>>(
				context, type, mUiHandler, 0);

		request.loadData(params, tags);
	}

	// 获取我的借款列表里面搜索的订单数据
	public static void loadSearchProduct(Context context, Handler mUiHandler,
			String tags, int arg1) {
		// The payload is null, so the wrapped request carries only the SearchOrder service number
		// and no business data. Nothing in the arguments narrows the search.
		String dataMsg = null;
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SearchOrder.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);

		request.loadData(params, tags);
	}

	// 更多产品的吹一吹
	public static void loadLoanChuiData(String id, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The product id is the only payload for the ChuiOrder service. The reply is read with
		// Product as the second type argument.
		String dataMsg = HttpDataMsgUtil.getLoanChuiDataMasg(id);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.ChuiOrder.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, Product>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, Product>> request = new RequestController<BaseResultList<HashMap<String, String>, Product>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 申请页面的金额和期限的获取
	public static void loadLoanMoneyAndTimeData(String producttype,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// The product type is the sole payload value sent to SearchMoneyAndTime.
		String dataMsg = HttpDataMsgUtil.getLoanMoneyDataMasg(producttype);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SearchMoneyAndTime.getNo(),
						dataMsg, null, null);
		// Unlike most methods, the reply is parsed straight into MoneyResult rather than into a
		// BaseResult or BaseResultList wrapper.
		Type type = new TypeToken<MoneyResult>() {
		}.getType();

		RequestController<MoneyResult> request = new RequestController<MoneyResult>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取首页信用卡数据
	public static void loadHomeCreditCardData(String home, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// An empty string fills the second slot of getHomeDataDataMasg. loadSpeedData and
		// loadHomeProductData put a loan amount in that slot, and this method passes the caller's
		// value in the first slot instead of their literal "1".
		String dataMsg = HttpDataMsgUtil.getHomeDataDataMasg(home, "");
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SearchHomeCredit.getNo(),
						dataMsg, null, null);
		// The first type argument is String here. loadCreditCardData reads the same
		// SearchHomeCredit service with HashMap<String, String> in that position, so the two
		// methods expect different shapes from one service number.
		Type type = new TypeToken<BaseResultList<String, CreditCard>>() {
		}.getType();

		RequestController<BaseResultList<String, CreditCard>> request = new RequestController<BaseResultList<String, CreditCard>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 点击首页信用卡记录添加
	public static void loadJumpCreditCarddData(String cardid, String module,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// Card id and module are recorded under JumpCreditCard.
		String dataMsg = HttpDataMsgUtil.getJumpCreditCardDataMsg(cardid,
				module);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.JumpCreditCard.getNo(),
						dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 点击首页信用卡记录插入时间
	public static void loadJumpCreditCardTimeData(String cardid,
			String statytime, String page, Context context, Handler mUiHandler,
			String tags, int arg1) {
		// Stay time and page are sent along with the card id under ExitCreditCard. That is a
		// different service number from the JumpCreditCard one used by loadJumpCreditCarddData.
		String dataMsg = HttpDataMsgUtil.getJumpCreditCardTimeDataMsg(cardid,
				statytime, page);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.ExitCreditCard.getNo(),
						dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取产品详情和评论
	public static void loadProductDetail(String id, String money,
			String creditdate, Context context, Handler mUiHandler,
			String tags, int arg1) {
		// Money and credit date go with the product id, so the same product can be requested with
		// different amount and term values. All three are passed positionally to
		// getSearchProductDetailDataMasg.
		String dataMsg = HttpDataMsgUtil
				.getSearchProductDetailDataMasg(id, money, creditdate);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SearchProductDetail.getNo(),
						dataMsg, null, null);
		// Product is the first type argument and Pinglun the second, so a single reply is read as
		// product data plus review entries.
		Type type = new TypeToken<BaseResultList<Product, Pinglun>>() {
		}.getType();

		RequestController<BaseResultList<Product, Pinglun>> request = new RequestController<BaseResultList<Product, Pinglun>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取信用卡大数据
	public static void loadCreditCardData(String category, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The category string is the only payload. loadSuggestProductData builds its payload with
		// the same getCreditCardDataMsg call but sends it to a different service.
		String dataMsg = HttpDataMsgUtil.getCreditCardDataMsg(category);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SearchHomeCredit.getNo(),
						dataMsg, null, null);
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, CreditCard>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, CreditCard>> request = new RequestController<BaseResultList<HashMap<String, String>, CreditCard>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 首页最近借款文字
	public static void loadHomeTextData(Context context, Handler mUiHandler,
			String tags, int arg1) {
		// There is neither payload nor paging, so the request is just the HomeUpdate service
		// number.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.HomeUpdate.getNo(), null,
						null, null);
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, HomeLoanText>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, HomeLoanText>> request = new RequestController<BaseResultList<HashMap<String, String>, HomeLoanText>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取个人信息
	public static void loadPersonData(Context context, Handler mUiHandler,
			String tags, int arg1) {
		// No argument names a user. Which profile comes back therefore depends on what
		// getBasicRequestData or the server adds beyond this method's arguments.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SearchUserMessage.getNo(),
						null, null, null);
		// The reply is parsed into UserBorrower, the same bean type that loadModifyPersonMessage
		// sends.
		Type type = new TypeToken<BaseResult<UserBorrower>>() {
		}.getType();

		RequestController<BaseResult<UserBorrower>> request = new RequestController<BaseResult<UserBorrower>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 查询未读消息数量
	public static void loadUnReadCount(Context context, Handler mUiHandler,
			String tags, int arg1) {
		// Only the QueryUnReadCount service number is sent, and the count comes back inside a
		// string map.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.QueryUnReadCount.getNo(),
						null, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 申请借钱
	public static void loadApply(Apply apply, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// loadApply, loadApply3 and loadApply2 all post to the Apply service. This one packs an
		// Apply bean and reads the reply with ProductDialogBean as the second type argument.
		String dataMsg = HttpDataMsgUtil.getApplyDataMasg(apply);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.Apply.getNo(), dataMsg, null,
						null);
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, ProductDialogBean>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, ProductDialogBean>> request = new RequestController<BaseResultList<HashMap<String, String>, ProductDialogBean>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 申请借钱
	public static void loadApply3(Map<String, String> map, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// This uses the same service and reply type as loadApply, but the payload comes from a raw
		// key-value map through getApplyDataMasg2. The caller controls the field names directly
		// instead of going through the Apply bean.
		String dataMsg = HttpDataMsgUtil.getApplyDataMasg2(map);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.Apply.getNo(), dataMsg, null,
						null);
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, ProductDialogBean>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, ProductDialogBean>> request = new RequestController<BaseResultList<HashMap<String, String>, ProductDialogBean>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 申请借钱
	public static void loadApply2(Apply apply, Context context,
			Handler mUiHandler, String tags, int arg1) {
		String dataMsg = HttpDataMsgUtil.getApplyDataMasg(apply);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.Apply.getNo(), dataMsg, null,
						null);
		// The request matches loadApply exactly, but the reply is read as a plain string map. No
		// ProductDialogBean entries are parsed from it.
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 反馈
	public static void loadSuggest(String mSuggest, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The feedback text is sent as given. This method does not filter empty or blank text.
		String dataMsg = HttpDataMsgUtil.getFeedbackDataMsg(mSuggest);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.FeedBack.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 反馈弹出框
	public static void loadUserExit(String productid, String userquesion,
			String remark, String id, Context context, Handler mUiHandler,
			String tags, int arg1) {
		// Product id, question, remark and id are four positional strings. Their order must match
		// getUserExitDataMsg, since the compiler cannot catch a swap.
		String dataMsg = HttpDataMsgUtil.getUserExitDataMsg(productid,
				userquesion, remark, id);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.ExitUser.getNo(), dataMsg,
						null, null);
		// The reply is read with ProductDialogBean as the second type argument, the same shape
		// that loadApply and loadApply3 use.
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, ProductDialogBean>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, ProductDialogBean>> request = new RequestController<BaseResultList<HashMap<String, String>, ProductDialogBean>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 删除订单
	public static void loadDeleteOrder(String id, Context context,
			Handler mUiHandler, String tags) {
		// The order id is packed with getLoanDetailDataMasg, the same builder loadLoanDetailData
		// uses, but the service here is DeleteOrder.
		String dataMsg = HttpDataMsgUtil.getLoanDetailDataMasg(id);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.DeleteOrder.getNo(), dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		// arg1 is fixed at 1, the same fixed value that loadNewsReadData uses.
		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, 1);

		request.loadData(params, tags);
	}

	// 首页快速放款
	public static void loadSpeedData(String loanamount, Context context,
			Handler mUiHandler, String tags) {
		// The literal "1" fills the first slot of getHomeDataDataMasg and the loan amount fills
		// the second. loadHomeProductData builds this identical payload but targets HomeProduct
		// instead of SearchProduct.
		String dataMsg = HttpDataMsgUtil.getHomeDataDataMasg("1", loanamount);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SearchProduct.getNo(),
						dataMsg, null, null);
		Type type = new TypeToken<BaseResultList<String, Product>>() {
		}.getType();

		// arg1 is fixed at 1. No paging values are sent here, unlike loadProduct, which uses the
		// same SearchProduct service with page size and page number.
		RequestController<BaseResultList<String, Product>> request = new RequestController<BaseResultList<String, Product>>(
				context, type, mUiHandler, 1);

		request.loadData(params, tags);
	}

	// 首页产品数据接口
	public static void loadHomeProductData(String loanamount, Context context,
			Handler mUiHandler, String tags) {
		String dataMsg = HttpDataMsgUtil.getHomeDataDataMasg("1", loanamount);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.HomeProduct.getNo(), dataMsg,
						null, null);
		// The reply is read with HashMap<String, String> as the first type argument, whereas
		// loadSpeedData uses String there for a similar payload.
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, Product>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, Product>> request = new RequestController<BaseResultList<HashMap<String, String>, Product>>(
				context, type, mUiHandler, 1);

		request.loadData(params, tags);
	}

	// 首页图片的数据接口
	public static void loadImageData(Context context, Handler mUiHandler,
			String tags) {
		// The literal "1" is the only value passed to getHomePicDataMasg, so every call sends the
		// same payload.
		String dataMsg = HttpDataMsgUtil.getHomePicDataMasg("1");
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SearchHomePic.getNo(),
						dataMsg, null, null);
		Type type = new TypeToken<BaseResultList<String, HomeImage>>() {
		}.getType();

		// arg1 is fixed at 2, a value no other method in this class hard-codes.
		RequestController<BaseResultList<String, HomeImage>> request = new RequestController<BaseResultList<String, HomeImage>>(
				context, type, mUiHandler, 2);
		request.loadData(params, tags);
	}

	// 注册
	public static void loadRegisterData(String mobile, String password,
			String code, Context context, Handler mUiHandler, String tags,
			int arg1) {
		// Mobile, password and verification code are passed positionally to getRegisterDataMasg.
		String dataMsg = HttpDataMsgUtil.getRegisterDataMasg(mobile, password,
				code);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.Register.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 密码登录
	public static void loadPassLoginData(String mobile, String password,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// Mobile and password go to the PassLogin service, which is separate from loadLogin's
		// VerifyMessage service.
		String dataMsg = HttpDataMsgUtil.getPassLoginDataMasg(mobile, password);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.PassLogin.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 忘记密码
	public static void loadPassForgetData(String password, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The payload holds only the new password. This method takes no mobile number, so anything
		// identifying the account must come from outside its arguments.
		String dataMsg = HttpDataMsgUtil.getForgetDataMasg(password);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.ForgetPass.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 签到
	public static void loadSignData(Context context, Handler mUiHandler,
			String tags, int arg1) {
		// The request is just the Sign service number, with no payload and no paging.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.Sign.getNo(), null, null,
						null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 分享
	public static void loadShareData(String types, String shareaddress,
			String activitycode, Context context, Handler mUiHandler,
			String tags, int arg1) {
		// Share type, address and activity code are sent exactly as received.
		String dataMsg = HttpDataMsgUtil.getShareDataMsg(types, shareaddress,
				activitycode);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.Share.getNo(), dataMsg, null,
						null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 点赞
	public static void loadDianzanData(String smiledaycode, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// getSmileZanMsg packs the day code for the Dianzan service.
		String dataMsg = HttpDataMsgUtil.getSmileZanMsg(smiledaycode);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.Dianzan.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 读点赞
	public static void loadReadDianzanData(String smiledaycode,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// This uses getReadZanMsg rather than getSmileZanMsg. loadReadJiluData later builds its
		// payload with the same builder but sends it to ReadTongji.
		String dataMsg = HttpDataMsgUtil.getReadZanMsg(smiledaycode);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.ReadDianzan.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 读详情
	public static void loadReadDetailData(String id,
			ResultList resultList, ListView mListView,
			int pageSize, View footerView, Context context, Handler mUiHandler,
			String tags, int arg1) {
		// A null ResultList means nothing has been loaded yet, so page 1 is requested. Otherwise a
		// request is made only while hasNaxt() reports more pages. Every paged method below
		// repeats this guard.
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				// The next page is one past the last page received. For example, if the previous
				// result reports page 3 and hasNaxt() is true, page 4 is requested.
				pageNumber = resultList.getPageNumber() + 1;
			}

			// The one-argument getCommentMsg overload packs only the id, whereas loadCommentData
			// uses a two-argument overload with comment text.
			String dataMsg = HttpDataMsgUtil.getCommentMsg(id);
			// Page size and number become decimal strings through + "". A first load with pageSize
			// 10 sends "10" and "1".
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(SerCodeAndNo.ReadDetail.getNo(),
							dataMsg, pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<ReadDetail, Comment>>() {
			}.getType();

			RequestController<BaseResultList<ReadDetail, Comment>> request = new RequestController<BaseResultList<ReadDetail, Comment>>(
					context, type, mUiHandler, arg1);
			request.loadData(params, tags);
		} else {
			// When no pages remain, no request is sent and a short toast saying there is no more
			// data appears instead. This branch shows a Toast and changes a ListView, so it must
			// run on the UI thread.
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			// Only the footer count is checked, not whether footerView is one of those footers.
			// With zero footers the removal is skipped. mListView must be non-null whenever this
			// branch runs, while a first load with a null resultList never reaches it.
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}

	}

	// 评论
	public static void loadCommentData(String smiledaycode, String comment,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// The two-argument getCommentMsg takes the day code plus the comment text, and the result
		// goes to the Comment service.
		String dataMsg = HttpDataMsgUtil.getCommentMsg(smiledaycode, comment);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.Comment.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 读评论
	public static void loadReadCommentData(String smiledaycode, String comment,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// Reading comments still sends a comment argument with the day code, packed by
		// getReadCommentMsg.
		String dataMsg = HttpDataMsgUtil.getReadCommentMsg(smiledaycode,
				comment);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.ReadComment.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 读统计
	public static void loadReadJiluData(String smiledaycode, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The payload builder is getReadZanMsg with the day code, the same as loadReadDianzanData,
		// but the service is ReadTongji.
		String dataMsg = HttpDataMsgUtil.getReadZanMsg(smiledaycode);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.ReadTongji.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 定义一个方法用于请求一言
	public static void loadSmileData(String date, ListView mListView,
			int pageSize, View footerView, Context context, Handler mUiHandler,
			String tags, int arg1) {
		// The date is the only payload value.
		String dataMsg = HttpDataMsgUtil.getSmileDataMsg(date);
		// The page size is sent but the page number slot stays null. Unlike the guarded list
		// methods, no ResultList is read and no next-page count is worked out.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.Smile.getNo(), dataMsg,
						pageSize + "", null);
		Type type = new TypeToken<BaseResultList<String, SmileBean>>() {
		}.getType();

		RequestController<BaseResultList<String, SmileBean>> request = new RequestController<BaseResultList<String, SmileBean>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);

	}

	// 定义一个方法用于读请求
	public static void loadReadData(String date, ListView mListView,
			int pageSize, View footerView, Context context, Handler mUiHandler,
			String tags, int arg1) {
		// The payload builder and paging match loadSmileData. Only the service (Read) and the list
		// element type (ReadBean) differ.
		String dataMsg = HttpDataMsgUtil.getSmileDataMsg(date);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.Read.getNo(), dataMsg,
						pageSize + "", null);
		Type type = new TypeToken<BaseResultList<String, ReadBean>>() {
		}.getType();

		RequestController<BaseResultList<String, ReadBean>> request = new RequestController<BaseResultList<String, ReadBean>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);

	}

	// 投注
	public static void loadTouzuData(String activityid, String selectid,
			String joingold, Context context, Handler mUiHandler, String tags,
			int arg1) {
		// Activity id, selection id and amount are sent as strings. joingold is neither converted
		// nor range-checked here.
		String dataMsg = HttpDataMsgUtil.getTouzuMsg(activityid, selectid,
				joingold);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.Xiazhu.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 竞猜的详情
	public static void loadGuessDetailData(String activityid, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// Only the activity id is sent. The reply is read with GuessBean and TouzhuNeirong as
		// BaseResultList's two type arguments.
		String dataMsg = HttpDataMsgUtil.getGuessDetailMsg(activityid);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.GuessDetail.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResultList<GuessBean, TouzhuNeirong>>() {
		}.getType();

		RequestController<BaseResultList<GuessBean, TouzhuNeirong>> request = new RequestController<BaseResultList<GuessBean, TouzhuNeirong>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取推荐产品
	public static void loadSuggestProductData(String category, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The payload is built with getCreditCardDataMsg, the credit-card builder, but is sent
		// under SugguesProduct and read with Product entries.
		String dataMsg = HttpDataMsgUtil.getCreditCardDataMsg(category);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SugguesProduct.getNo(),
						dataMsg, null, null);
		Type type = new TypeToken<BaseResultList<String, Product>>() {
		}.getType();

		RequestController<BaseResultList<String, Product>> request = new RequestController<BaseResultList<String, Product>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取还款展示的信息
	public static void loadRepayShowData(String productid, String loanformcode,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// Product id and loan form code are the two payload values for RepayShow.
		String dataMsg = HttpDataMsgUtil.getRepayShowDataMsg(productid,
				loanformcode);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.RepayShow.getNo(), dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 设置还款
	public static void loadRepaySetData(String loanformcode, String loanid,
			String loanamount, String loanlong, String repaymenttype,
			String monthlyrepayamount, String monthlyrepayday,
			String isprompt, String promptday, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// Nine positional strings all share one type, so the compiler does not check their order.
		// The call must match getRepaySetDataMsg's parameter order exactly, or amounts, days and
		// flags land in the wrong fields.
		String dataMsg = HttpDataMsgUtil
				.getRepaySetDataMsg(loanformcode, loanid, loanamount, loanlong,
						repaymenttype, monthlyrepayamount, monthlyrepayday,
						isprompt, promptday);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.RepaySet.getNo(), dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 外部链接
	public static void loadHomeLianjieData(Context context, Handler mUiHandler,
			String tags, int arg1) {
		// No payload is sent. The reply is read with HomeLianjie as the second type argument.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.HomeLianjie.getNo(), null,
						null, null);
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, HomeLianjie>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, HomeLianjie>> request = new RequestController<BaseResultList<HashMap<String, String>, HomeLianjie>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 提交征信数据
	public static void loadZhengxinData(String json, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The caller's JSON string goes to getZhengxinDataMsg unparsed. This method does not
		// validate it.
		String dataMsg = HttpDataMsgUtil.getZhengxinDataMsg(json);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.Zhengxin.getNo(), dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取芝麻信用授权参数
	public static void loadZhimaParamsData(String certNo, String name,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// Certificate number and name are the payload for ZhimaParam.
		String dataMsg = HttpDataMsgUtil.getZhimaDataMsg(certNo, name);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.ZhimaParam.getNo(), dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 判断用户是否有芝麻信用授权
	public static void loadZhimaIfSouquanParamsData(String certNo,
			String name, Context context, Handler mUiHandler, String tags,
			int arg1) {
		String dataMsg = HttpDataMsgUtil.getZhimaIfSouquanDataMsg(certNo, name);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.SearchZhima.getNo(), dataMsg, null, null);
		// The map values are Object rather than String, so Gson picks a Java type for each JSON
		// value (for example Double for numbers, Boolean for true or false) instead of expecting
		// strings only. A reader of the reply must cast accordingly.
		Type type = new TypeToken<BaseResult<HashMap<String, Object>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, Object>>> request = new RequestController<BaseResult<HashMap<String, Object>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取用户的芝麻信用参数数据
	public static void loadZhimaNumParamsData(String openId, String extParams,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// openId and extParams are passed to getZhimaSearchDataMsg unchanged.
		String dataMsg = HttpDataMsgUtil.getZhimaSearchDataMsg(openId,
				extParams);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.ZhimaNum.getNo(), dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取职业信息列表
	public static void loadJobListParamsData(Context context,
			Handler mUiHandler, String tags, int arg1) {
		// No payload is sent. The reply is read with JobBean as the second type argument.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.JobList.getNo(), null, null,
						null);
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, JobBean>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, JobBean>> request = new RequestController<BaseResultList<HashMap<String, String>, JobBean>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取动态内容展示的模块
	public static void loadDynamicModleParamsData(String templetid,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// The template id is the only payload, and the reply is one TempletGroup rather than a
		// list.
		String dataMsg = HttpDataMsgUtil.getDynanicModleDataMsg(templetid);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.DymandModle.getNo(), dataMsg, null, null);
		Type type = new TypeToken<BaseResult<TempletGroup>>() {
		}.getType();

		RequestController<BaseResult<TempletGroup>> request = new RequestController<BaseResult<TempletGroup>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取筛选的控件展示
	public static void loadFilterShowParamsData(Context context,
			Handler mUiHandler, String tags, int arg1) {
		// No payload is sent. The reply is one FilterBean, the same type that
		// loadFilterProductParamsData takes as its filter input.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.ShowFilter.getNo(), null,
						null, null);
		Type type = new TypeToken<BaseResult<FilterBean>>() {
		}.getType();

		RequestController<BaseResult<FilterBean>> request = new RequestController<BaseResult<FilterBean>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取筛选的产品
	public static void loadFilterProductParamsData(FilterBean bean,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// The FilterBean is serialised by getFilterProductDataMsg and sent under the constant
		// spelled loanfilter in lower case. That is a separate constant from the LoanFilter used
		// by loadProductSearchNew.
		String dataMsg = HttpDataMsgUtil.getFilterProductDataMsg(bean);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.loanfilter.getNo(), dataMsg, null, null);
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, Product>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, Product>> request = new RequestController<BaseResultList<HashMap<String, String>, Product>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取礼物的领取情况
	public static void loadGiftBagParamsData(Context context,
			Handler mUiHandler, String tags, int arg1) {
		// No payload is sent, only the GiftBag service number.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.GiftBag.getNo(), null, null,
						null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 借款订单的反馈
	public static void loadLoanFeedBackParamsData(String productid,
			String loanformcode, String state, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// Product id, loan form code and state are packed positionally.
		String datamsg = HttpDataMsgUtil.getLoanFeedBackDataMsg(productid,
				loanformcode, state);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.LoanFeedBack.getNo(), datamsg, null, null);
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, Product>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, Product>> request = new RequestController<BaseResultList<HashMap<String, String>, Product>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 首页获取动态内容列表
	public static void loadHomeDynamicParamsData(Context context,
			Handler mUiHandler, String tags, int arg1) {
		// getHomeDynanicDataMsg takes no arguments, so this payload is the same on every call.
		String datamsg = HttpDataMsgUtil.getHomeDynanicDataMsg();
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.HomeDymand.getNo(), datamsg, null, null);
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, HomeDynamic>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, HomeDynamic>> request = new RequestController<BaseResultList<HashMap<String, String>, HomeDynamic>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 获取动态内容列表
	public static void loadDynamicParamsData(Context context,
			Handler mUiHandler, String tags, int arg1) {
		// No payload is sent. Unlike loadHomeDynamicParamsData, the reply is one Dynamic rather
		// than a list of HomeDynamic entries.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.Dynamic.getNo(), null, null,
						null);
		Type type = new TypeToken<BaseResult<Dynamic>>() {
		}.getType();

		RequestController<BaseResult<Dynamic>> request = new RequestController<BaseResult<Dynamic>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 定义一个方法用于浏览记录的请求
	public static void loadBrowseData(
			ResultList resultList,
			ListView mListView, int pageSize, View footerView, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The paging guard is the same as in loadReadDetailData. A null resultList asks for page
		// 1, and a finished list shows the toast instead.
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				pageNumber = resultList.getPageNumber() + 1;
			}

			// No payload is sent, only the Browse service with page size and page number.
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(SerCodeAndNo.Browse.getNo(), null,
							pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<HashMap<String, String>, Product>>() {
			}.getType();

			RequestController<BaseResultList<HashMap<String, String>, Product>> request = new RequestController<BaseResultList<HashMap<String, String>, Product>>(
					context, type, mUiHandler, arg1);
			request.loadData(params, tags);
		} else {
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}

	}

	// 定义一个方法用于请求一言评论
	public static void loadSmileCommentData(String id,
			ResultList resultList, ListView mListView,
			int pageSize, View footerView, Context context, Handler mUiHandler,
			String tags, int arg1) {
		// The same guard applies: a request is made only for a first load or while hasNaxt() is
		// true.
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				pageNumber = resultList.getPageNumber() + 1;
			}

			// The comment id is packed with the one-argument getCommentMsg, as in
			// loadReadDetailData, but sent to SmileComment.
			String dataMsg = HttpDataMsgUtil.getCommentMsg(id);
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(SerCodeAndNo.SmileComment.getNo(),
							dataMsg, pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<String, Comment>>() {
			}.getType();

			RequestController<BaseResultList<String, Comment>> request = new RequestController<BaseResultList<String, Comment>>(
					context, type, mUiHandler, arg1);
			request.loadData(params, tags);
		} else {
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}

	}

	// 全部产品
	public static void loadProduct(String producttypeid, String category,
			String fitpeople, String money, String creditdate,
			ResultList resultList, ListView mListView,
			int pageSize, View footerView, Context context, Handler mUiHandler,
			String tags) {
		// The same paging guard applies; without a previous ResultList, page 1 is requested.
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				pageNumber = resultList.getPageNumber() + 1;
			}

			// getSearchProductDataMasg2 takes five filters and no sort type. loadProductSearch
			// uses the six-argument builder that adds sorttype.
			String dataMsg = HttpDataMsgUtil.getSearchProductDataMasg2(
					producttypeid, category, fitpeople, money, creditdate);
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(SerCodeAndNo.SearchProduct.getNo(),
							dataMsg, pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<String, Product>>() {
			}.getType();

			// arg1 is fixed at 0 because this paged method has no arg1 parameter. The other
			// product and guess list methods without that parameter do the same.
			RequestController<BaseResultList<String, Product>> request = new RequestController<BaseResultList<String, Product>>(
					context, type, mUiHandler, 0);
			request.loadData(params, tags);
		} else {
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}
	}

	// 全部搜索
	public static void loadProductSearch(String producttypeid,
			String category, String fitpeople, String money, String creditdate,
			String sorttype, ResultList resultList,
			ListView mListView, int pageSize, View footerView, Context context,
			Handler mUiHandler, String tags) {
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				pageNumber = resultList.getPageNumber() + 1;
			}

			// Six filter strings, including sorttype, are packed positionally for the
			// SearchProduct service.
			String dataMsg = HttpDataMsgUtil.getSearchProductDataMasg(
					producttypeid, category, fitpeople, money, creditdate,
					sorttype);
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(SerCodeAndNo.SearchProduct.getNo(),
							dataMsg, pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<String, Product>>() {
			}.getType();

			RequestController<BaseResultList<String, Product>> request = new RequestController<BaseResultList<String, Product>>(
					context, type, mUiHandler, 0);
			request.loadData(params, tags);
		} else {
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}
	}

	// 全部搜索
	public static void loadProductSearchNew(String producttypeid,
			String category, String fitpeople, String money, String creditdate,
			String sorttype, ResultList resultList,
			ListView mListView, int pageSize, View footerView, Context context,
			Handler mUiHandler, String tags) {
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				pageNumber = resultList.getPageNumber() + 1;
			}

			String dataMsg = HttpDataMsgUtil.getSearchProductDataMasg(
					producttypeid, category, fitpeople, money, creditdate,
					sorttype);
			// The payload is identical to loadProductSearch. Only the service changes, to
			// LoanFilter.
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(SerCodeAndNo.LoanFilter.getNo(),
							dataMsg, pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<String, Product>>() {
			}.getType();

			RequestController<BaseResultList<String, Product>> request = new RequestController<BaseResultList<String, Product>>(
					context, type, mUiHandler, 0);
			request.loadData(params, tags);
		} else {
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}
	}

	// 竞猜list
	public static void loadGuessList(
			ResultList resultList,
			ListView mListView, int pageSize, View footerView, Context context,
			Handler mUiHandler, String tags) {
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				pageNumber = resultList.getPageNumber() + 1;
			}

			// No payload is sent, only page size and page number for GuessList.
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(SerCodeAndNo.GuessList.getNo(), null,
							pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<HashMap<String, String>, GuessBean>>() {
			}.getType();

			RequestController<BaseResultList<HashMap<String, String>, GuessBean>> request = new RequestController<BaseResultList<HashMap<String, String>, GuessBean>>(
					context, type, mUiHandler, 0);
			request.loadData(params, tags);
		} else {
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}

	}

	// 我的竞猜list
	public static void loadMyGuessList(
			ResultList resultList,
			ListView mListView, int pageSize, View footerView, Context context,
			Handler mUiHandler, String tags) {
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				pageNumber = resultList.getPageNumber() + 1;
			}

			// This works like loadGuessList but uses the MyGuess service and MyGuessBean entries.
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(SerCodeAndNo.MyGuess.getNo(), null,
							pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<HashMap<String, String>, MyGuessBean>>() {
			}.getType();

			RequestController<BaseResultList<HashMap<String, String>, MyGuessBean>> request = new RequestController<BaseResultList<HashMap<String, String>, MyGuessBean>>(
					context, type, mUiHandler, 0);
			request.loadData(params, tags);
		} else {
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}

	}

	// 消息中心
	public static void loadNewsData(ResultList resultList,
			ListView mListView, int pageSize, View footerView, Context context,
			Handler mUiHandler, String tags) {
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				pageNumber = resultList.getPageNumber() + 1;
			}

			// "1" and an empty string fill the two slots of getMessagelDataMasg, so the caller
			// cannot change the payload of this message list.
			String dataMasg = HttpDataMsgUtil.getMessagelDataMasg("1", "");
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(
							SerCodeAndNo.QueryUnReadMessage.getNo(), dataMasg,
							pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<String, News>>() {
			}.getType();

			RequestController<BaseResultList<String, News>> request = new RequestController<BaseResultList<String, News>>(
					context, type, mUiHandler, 0);
			request.loadData(params, tags);
		} else {
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}

	}

	// 我的信用卡
	public static void loadMineCreditData(
			ResultList resultList, ListView mListView,
			int pageSize, View footerView, Context context, Handler mUiHandler,
			String tags) {
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				pageNumber = resultList.getPageNumber() + 1;
			}

			// No payload is sent, only the SearchCreditCardOrder service with paging values.
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(
							SerCodeAndNo.SearchCreditCardOrder.getNo(), null,
							pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<String, MineCreditCard>>() {
			}.getType();

			RequestController<BaseResultList<String, MineCreditCard>> request = new RequestController<BaseResultList<String, MineCreditCard>>(
					context, type, mUiHandler, 0);
			request.loadData(params, tags);
		} else {
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}

	}

	// 我的借款
	public static void loadMineLoanData(
			ResultList resultList, ListView mListView,
			int pageSize, View footerView, Context context, Handler mUiHandler,
			String tags) {
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				pageNumber = resultList.getPageNumber() + 1;
			}
			HttpDataMsgUtil.getLoanListDataMasg("1");
			// The request carries a null payload, so only the SearchLoanList service number and
			// the paging values go out.
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(
							SerCodeAndNo.SearchLoanList.getNo(), null,
							pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<String, LoanList>>() {
			}.getType();

			RequestController<BaseResultList<String, LoanList>> request = new RequestController<BaseResultList<String, LoanList>>(
					context, type, mUiHandler, 0);
			request.loadData(params, tags);
		} else {
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}
	}

	// 账单查询邮箱列表
	public static void loadBillListData(Context context, Handler mUiHandler,
			String tags, int arg1) {
		// The mobile number is read from the UserInfoPref singleton when the call runs, not passed
		// by the caller. The payload reflects whatever number that preference holds at that
		// moment.
		String dataMsg = HttpDataMsgUtil.getBillListMsg(UserInfoPref
				.getInstance().getMobile());
		Map<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.BillList.getNo(), dataMsg,
						null, null);

		// The first type argument maps string keys to lists of BillProduct. The NoPage result type
		// fits the null paging slots passed above.
		Type type = new TypeToken<BaseResultListNoPage<HashMap<String, List<BillProduct>>, BillProduct>>() {
		}.getType();

		RequestController<BaseResultListNoPage<HashMap<String, List<BillProduct>>, BillProduct>> request = new RequestController<BaseResultListNoPage<HashMap<String, List<BillProduct>>, BillProduct>>(
				context, type, mUiHandler, arg1);
		// Bill requests go through loadRequestBill instead of loadData. Every method in this class
		// that calls loadRequestBill is a bill or bill-management request.
		request.loadRequestBill(params, tags);
	}

	// 账单查询邮箱登陆
	public static void loadBillLoginData(String orgid, String username,
			String password, Context context, Handler mUiHandler, String tags,
			int arg1) {
		// Org id, user name and password for the mailbox login are packed positionally by
		// getBillLoginDataMsg.
		String dataMsg = HttpDataMsgUtil.getBillLoginDataMsg(orgid, username,
				password);
		Map<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.BillLogin.getNo(), dataMsg,
						null, null);

		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResultList<String, LoanList>> request = new RequestController<BaseResultList<String, LoanList>>(
				context, type, mUiHandler, arg1);
		request.loadRequestBill(params, tags);
	}

	// 账单查询详情
	public static void loadBillDetailData(String bId, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The bill id is the only payload, and the reply is one BillDetail.
		String dataMsg = HttpDataMsgUtil.getBillDetailMsg(bId);
		Map<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.BillDetail.getNo(), dataMsg,
						null, null);
		Type type = new TypeToken<BaseResult<BillDetail>>() {
		}.getType();

		RequestController<BaseResult<BillDetail>> request = new RequestController<BaseResult<BillDetail>>(
				context, type, mUiHandler, arg1);
		request.loadRequestBill(params, tags);
	}

	// 账单查询还款汇总
	public static void loadBillRepayData(String orgid, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The org id is the only payload for BillRepay.
		String dataMsg = HttpDataMsgUtil.getBillRepayMsg(orgid);
		Map<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.BillRepay.getNo(), dataMsg,
						null, null);

		Type type = new TypeToken<BaseResultListNoPage<HashMap<String, String>, RepayBillBean>>() {
		}.getType();

		RequestController<BaseResultList<String, LoanList>> request = new RequestController<BaseResultList<String, LoanList>>(
				context, type, mUiHandler, arg1);
		request.loadRequestBill(params, tags);
	}

	// 用户行为的提交
	public static void loadUserBehavor(UserBehavior userBehavior,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// User behaviour goes through getBasicUserBehaviorRequestData, a separate wrapper that
		// takes only the service number and payload and has no paging slots.
		String dataMsg = HttpDataMsgUtil.getUserBehaviorDataMsg(userBehavior);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicUserBehaviorRequestData(
						SerCodeAndNo.UserBehavior.getNo(), dataMsg);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 点评页面的点评提交
	public static void loadPublishPinglun(String score, String tag,
			String content, String productid, String mobile, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// Five positional strings are packed: score, tag, content, product id and mobile.
		String dataMsg = HttpDataMsgUtil.getPublishPinglunMsg(score, tag,
				content, productid, mobile);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.PublishPinglun.getNo(), dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 我的点评页面的请求接口
	public static void loadUserPinglun(String level, String productid,
			ResultList resultList,
			ListView mListView, int pageSize, View footerView, Context context,
			Handler mUiHandler, String tags) {
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				pageNumber = resultList.getPageNumber() + 1;
			}

			// Level and product id go into the payload along with the usual page size and page
			// number.
			String dataMsg = HttpDataMsgUtil.getUserPinglunMsg(level, productid);
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(SerCodeAndNo.SearchPinglun.getNo(),
							dataMsg, pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<HashMap<String, String>, Pinglun>>() {
			}.getType();

			// arg1 is fixed at 0, as in the other paged methods that have no arg1 parameter.
			RequestController<BaseResultList<HashMap<String, String>, Pinglun>> request = new RequestController<BaseResultList<HashMap<String, String>, Pinglun>>(
					context, type, mUiHandler, 0);
			request.loadData(params, tags);
		} else {
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}

	}

	// 清除数据
	public static void loadClearData(Context context, Handler mUiHandler,
			String tags, int arg1) {
		// No payload is sent, only the ClearData service number.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.ClearData.getNo(), null,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 推送的点击统计
	public static void loadPushClick(Context context, String syspromptinfoid,
			String reamrk, String detail, String url) {
		// The push message id, remark, detail and url are packed by getPushDataMsg.
		String dataMsg = HttpDataMsgUtil.getPushDataMsg(syspromptinfoid,
				reamrk, detail, url);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.PUSHCLICK.getNo(), dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		// A null Handler, a fixed arg1 of 0 and a null tag are given to the controller. The method
		// has no Handler parameter, so its caller learns nothing about the result through this
		// call.
		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, null, 0);
		request.loadData(params, null);
	}

	// 语音验证码的发送
	public static void loadVoiceSend(String mobile, String types,
			Context context, Handler mUiHandler, String tags, int arg1) {
		// Mobile and type are packed for the VoiceSend service.
		String dataMsg = HttpDataMsgUtil.getVoiceSendMsg(mobile, types);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.VoiceSend.getNo(), dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 筛选标签的接口
	public static void loadFilterLabel(String tags, String keys,
			Context context, Handler mUiHandler, String tag, int arg1) {
		// The parameter names are reversed compared with the rest of the class. Here tags is
		// payload data given to getLabelDataMsg along with keys, while the request tag is the
		// parameter named tag, which goes to loadData.
		String dataMsg = HttpDataMsgUtil.getLabelDataMsg(tags, keys);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SearchLabel.getNo(), dataMsg,
						null, null);
		// The reply is read as BaseResultListNoPage, in line with the null paging slots passed
		// above.
		Type type = new TypeToken<BaseResultListNoPage<HashMap<String, String>, FilterLabel>>() {
		}.getType();

		RequestController<BaseResultListNoPage<HashMap<String, String>, FilterLabel>> request = new RequestController<BaseResultListNoPage<HashMap<String, String>, FilterLabel>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tag);
	}

	// 查询产品
	public static void loadSearchProduct(String tagsss,
			ResultList resultList,
			ListView mListView, int pageSize, View footerView, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The same paging guard applies: a first load asks for page 1, later loads ask for one
		// past the last page.
		if (resultList == null || resultList.hasNaxt()) {
			int pageNumber = 1;
			if (resultList != null) {
				pageNumber = resultList.getPageNumber() + 1;
			}

			// tagsss is the only payload value, packed by getSearchProductDataMsg and sent under
			// SearchProductNew.
			String dataMsg = HttpDataMsgUtil.getSearchProductDataMsg(tagsss);
			HashMap<String, String> params = HttpDataMsgUtil
					.getBasicRequestData(SerCodeAndNo.SearchProductNew.getNo(),
							dataMsg, pageSize + "", pageNumber + "");
			Type type = new TypeToken<BaseResultList<HashMap<String, String>, Product>>() {
			}.getType();

			RequestController<BaseResultList<HashMap<String, String>, Product>> request = new RequestController<BaseResultList<HashMap<String, String>, Product>>(
					context, type, mUiHandler, arg1);
			request.loadData(params, tags);
		} else {
			Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
			if (mListView.getFooterViewsCount() != 0) {
				mListView.removeFooterView(footerView);
			}
		}

	}

	// 模糊查询
	public static void loadMohuSearchProduct(String name, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The name is sent with a page size always fixed at "50" and no page number, so the caller
		// cannot change the batch size.
		String dataMsg = HttpDataMsgUtil.getMohuSearchProductDataMsg(name);
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SearchMohu.getNo(), dataMsg,
						50 + "", null);
		Type type = new TypeToken<BaseResultList<HashMap<String, String>, Product>>() {
		}.getType();

		RequestController<BaseResultList<HashMap<String, String>, Product>> request = new RequestController<BaseResultList<HashMap<String, String>, Product>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 关注公众号
	public static void loadFollowWechat(Context context, Handler mUiHandler,
			String tags, int arg1) {
		// No payload is sent, only the FollowWechat service number.
		HashMap<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.FollowWechat.getNo(), null,
						null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}

	// 我的账单
	public static void loadMineBill(Context context, Handler mUiHandler,
			String tags, int arg1) {
		// No payload is sent. The reply is one BillListModel, requested through loadRequestBill.
		Map<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.BillManager.getNo(), null,
						null, null);
		Type type = new TypeToken<BaseResult<BillListModel>>() {
		}.getType();

		RequestController<BaseResult<BillListModel>> request = new RequestController<BaseResult<BillListModel>>(
				context, type, mUiHandler, arg1);
		request.loadRequestBill(params, tags);
	}

	// 我的账单还款提醒
	public static void loadBillRemind(String billid, String isOn,
			Context context, Handler mUiHandler, String tags, int arg1) {
		String dataMsg = null;
		// TextUtils.isEmpty is true for both null and "". With no bill id the payload stays null
		// and isOn is not sent at all. With an id, both values are packed.
		if (!TextUtils.isEmpty(billid)) {
			dataMsg = HttpDataMsgUtil.getBillRemindDataMsg(billid, isOn);
		}
		Map<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.BillRemind.getNo(), dataMsg,
						null, null);

		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadRequestBill(params, tags);
	}

	// 提交账单问题
	public static void loadBillQuestion(String orgid, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// This uses getBillHistoryDataMsg, the same builder as loadBillHistory, but sends it under
		// the BILLQuestion service.
		String dataMsg = HttpDataMsgUtil.getBillHistoryDataMsg(orgid);
		Map<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.BILLQuestion.getNo(), dataMsg, null, null);

		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadRequestBill(params, tags);
	}

	// 获取账单历史数据
	public static void loadBillHistory(String orgid, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The org id is the only payload, and the reply is one BillHistory.
		String dataMsg = HttpDataMsgUtil.getBillHistoryDataMsg(orgid);
		Map<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.BillHistory.getNo(), dataMsg,
						null, null);

		Type type = new TypeToken<BaseResult<BillHistory>>() {
		}.getType();

		RequestController<BaseResult<BillHistory>> request = new RequestController<BaseResult<BillHistory>>(
				context, type, mUiHandler, arg1);
		request.loadRequestBill(params, tags);
	}

	// 账单查询设置状态
	public static void loadSettingBillStatus(String optype, String billid,
			String orgid, Context context, Handler mUiHandler, String tags,
			int arg1) {
		// Operation type, bill id and org id are packed positionally for SetBillStatus.
		String dataMsg = HttpDataMsgUtil.getBillStatusDataMsg(optype, billid,
				orgid);
		Map<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.SetBillStatus.getNo(),
						dataMsg, null, null);

		Type type = new TypeToken<BaseResult>() {
		}.getType();

		RequestController request = new RequestController(context, type,
				mUiHandler, arg1);
		request.loadRequestBill(params, tags);
	}

	// 手动签约
	public static void loadHandBill(HandBill handBill, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The HandBill bean is turned into the payload by getHandBillDataMsg and sent through
		// loadRequestBill.
		String dataMsg = HttpDataMsgUtil.getHandBillDataMsg(handBill);
		Map<String, String> params = HttpDataMsgUtil
				.getBasicRequestData(SerCodeAndNo.HandSignBill.getNo(),
						dataMsg, null, null);

		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadRequestBill(params, tags);
	}

	// 获取统计的数据
	public static void loadStaticsParamsData(String module, Context context,
			Handler mUiHandler, String tags, int arg1) {
		// The module string is the only payload for the Statics service.
		String dataMsg = HttpDataMsgUtil.getStaticsDataMsg(module);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.Statics.getNo(), dataMsg, null, null);
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();

		RequestController<BaseResult<HashMap<String, String>>> request = new RequestController<BaseResult<HashMap<String, String>>>(
				context, type, mUiHandler, arg1);
		request.loadData(params, tags);
	}
}
