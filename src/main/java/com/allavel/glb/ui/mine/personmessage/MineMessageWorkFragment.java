package com.allavel.glb.ui.mine.personmessage;

import com.allavel.glb.bean.UserBorrower;

/**
 * 我的资料：工作信息页
 */
public class MineMessageWorkFragment extends MineMessagePersonFragment {

	public static MineMessageWorkFragment newInstance(UserBorrower userBorrower) {
		return withUser(new MineMessageWorkFragment(), userBorrower);
	}

	@Override
	protected String[] getRows(UserBorrower u) {
		return new String[] { "工作城市", u.getCitycode(), "月收入", u.getIncome() };
	}
}
