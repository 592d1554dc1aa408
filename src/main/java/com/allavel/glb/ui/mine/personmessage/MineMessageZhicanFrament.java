package com.allavel.glb.ui.mine.personmessage;

import com.allavel.glb.bean.UserBorrower;

/**
 * 我的资料：资产信息页
 */
public class MineMessageZhicanFrament extends MineMessagePersonFragment {

	public static MineMessageZhicanFrament newInstance(UserBorrower userBorrower) {
		return withUser(new MineMessageZhicanFrament(), userBorrower);
	}

	@Override
	protected String[] getRows(UserBorrower u) {
		return new String[] { "保单月缴", u.getMonthPay() };
	}
}
