package com.allavel.glb.ui.mine.loan;

import com.allavel.glb.R;
import com.allavel.glb.ui.mine.MineAppTest;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The loan-progress search list (declared; nothing starts it): it lists the user's applications. */
public class MineLoanSearchActivityTest extends MineAppTest {

    @Test
    public void listsTheUsersApplications() {
        apply("2", "张三");
        MineLoanSearchActivity a = Robolectric.buildActivity(MineLoanSearchActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> shows(list, "星月贷"));
    }
}
