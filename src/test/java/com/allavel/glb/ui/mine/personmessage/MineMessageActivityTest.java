package com.allavel.glb.ui.mine.personmessage;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.allavel.glb.ui.mine.MineAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My profile: the stored user, opened from the Mine tab's header. */
public class MineMessageActivityTest extends MineAppTest {

    @Test
    public void profileShowsTheStoredUser() {
        apply("1", "张三");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView list = mineTab(host);
        waitFor(() -> shows(list, "张三"));
        list.getAdapter().getView(0, null, list).performClick();
        View root = next(host, MineMessageActivity.class).getWindow().getDecorView();
        assertTrue(shows(root, "姓名：张三"));
        assertTrue(shows(root, "手机号：" + PHONE));
    }
}
