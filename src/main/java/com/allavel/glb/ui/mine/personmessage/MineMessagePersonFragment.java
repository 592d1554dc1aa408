package com.allavel.glb.ui.mine.personmessage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseFragment;
import com.allavel.glb.bean.UserBorrower;

/**
 * 我的资料：个人信息页。显示"usermessage"中的资料，一行一项，未填写的显示"未填写"
 */
public class MineMessagePersonFragment extends BaseFragment {

	public static MineMessagePersonFragment newInstance(UserBorrower userBorrower) {
		return withUser(new MineMessagePersonFragment(), userBorrower);
	}

	protected static <T extends MineMessagePersonFragment> T withUser(T f, UserBorrower userBorrower) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("usermessage", userBorrower);
		f.setArguments(bundle);
		return f;
	}

	/** 本页的资料：名称、取值交替 */
	protected String[] getRows(UserBorrower u) {
		return new String[] { "姓名", u.getName(), "手机号", u.getMobile(), "身份证号", u.getIdcard() };
	}

	@Override
	protected View setUpView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_mine_message, null);
	}

	@Override
	protected void setUpData(Bundle savedInstanceState) {
		UserBorrower userBorrower = (UserBorrower) getArguments().getSerializable("usermessage");
		if (userBorrower == null) {
			return;
		}
		LinearLayout linear = (LinearLayout) view.findViewById(R.id.message_linear);
		String[] rows = getRows(userBorrower);
		for (int i = 0; i < rows.length; i += 2) {
			TextView row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, linear, false);
			row.setText(rows[i] + "：" + (TextUtils.isEmpty(rows[i + 1]) ? "未填写" : rows[i + 1]));
			linear.addView(row);
		}
	}

	@Override
	protected void setListenner() {
	}
}
