package com.allavel.glb.ui.mine.personmessage;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.mine.MineAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J33 my profile: the stored user, as the Mine tab loads it, on the profile pages. */
public class MineMessageActivityTest extends MineAppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void profileShowsTheStoredUser() {
        apply("1", "张三");
        UserBorrower u = ((BaseResult<UserBorrower>) request(h -> HttpRequestUtils.loadPersonData(app(), h, "test", 0))).getResult();
        Intent i = new Intent(app(), MineMessageActivity.class).putExtra("usermessage", u);
        View root = Robolectric.buildActivity(MineMessageActivity.class, i).setup().get().getWindow().getDecorView();
        assertTrue(shows(root, "姓名：张三"));
        assertTrue(shows(root, "手机号：" + PHONE));
    }
}
