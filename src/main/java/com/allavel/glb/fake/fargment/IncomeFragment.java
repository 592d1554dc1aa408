/*
 * A grid page for picking a bill category, either income (type 1) or spending (type 2). The type
 * sets the title and is sent to the server to fetch the matching categories. It is also handed on,
 * with the tapped category, to the bill edit screen. getInstance sets the type after construction,
 * and onCreate restores it from saved state, so it is known before setUpData runs.
 */
package com.allavel.glb.fake.fargment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseFragment;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.fake.activity.FakeBillEditActivity;
import com.allavel.glb.fake.adapter.CategoryAdapter;
import com.allavel.glb.fake.model.Category;
import com.allavel.glb.net.SerCodeAndNo;
import com.allavel.glb.net.auto.CommParams;
import com.allavel.glb.net.auto.HttpHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IncomeFragment extends BaseFragment {

    /**
     * Held in a field and kept in the saved instance state, so an instance recreated by the
     * system keeps its type.
     */
    private int type = 1;

    /**
     * Bundle key under which onSaveInstanceState stores type and onCreate reads it back.
     */
    private static final String STATE_TYPE = "income_fragment_type";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field value is the fallback, so a bundle without the key leaves the
            // default of 1.
            type = savedInstanceState.getInt(STATE_TYPE, type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TYPE, type);
    }

    /**
     * The type goes through the setter rather than fragment arguments, so only the saved-state
     * handling keeps it across recreation.
     */
    public static IncomeFragment getInstance(int type){
        IncomeFragment incomeFragment = new IncomeFragment();
        incomeFragment.setType(type);
        return incomeFragment;
    }


    private TextView tvTitle;
    private GridView gridview;
    private CategoryAdapter categoryAdapter;
    private List<Category> categories;

    @Override
    protected void setUpData(Bundle savedInstanceState) {

        // Only 1 and 2 set a title; any other type leaves the title from the layout.
        switch (type){
            case 1:
                    tvTitle.setText("收入记一笔");
                break;
            case 2:
                    tvTitle.setText("花了记一笔");
                break;
        }

        categoryAdapter = new CategoryAdapter(new ArrayList<Category>(),getActivity());
        gridview.setAdapter(categoryAdapter);

        HashMap<String,String> params = CommParams.getInstance().putSerCode(SerCodeAndNo.Category.getNo())
                .putDataMsg("type",type)
                .build();

        // Categories arrive asynchronously, so the grid starts empty and is filled only on a
        // successful response.
        HttpHelper.requestList(params, Object.class, Category.class, new HttpHelper.OnHttpRquestListListener<Object, Category>() {
            @Override
            public void onSuccess(BaseResultListNoPage<Object, Category> result) {
                if(isSuccessListNoPage(result)){
                    categories = result.getResultList();
                    // add appends to the adapter's list, which was created empty just above in
                    // this method.
                    categoryAdapter.add(categories);
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            // A request error is ignored, so the grid stays empty and categories stays null.
            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected View setUpView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_income, null);
        gridview = (GridView) view.findViewById(R.id.gridview);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        return view;
    }

    @Override
    protected void setListenner() {
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps are ignored while categories is still null, before a response or after an
                // error. The index check keeps get in range.
                if(categories!=null && i>= 0 && i < categories.size()){
                    Intent intent = new Intent(getActivity(), FakeBillEditActivity.class);
                    intent.putExtra("extra_edit_type",type);
                    // The cast selects the Serializable overload of putExtra for the Category
                    // object.
                    intent.putExtra("extra_category",(Serializable) categories.get(i));
                    startActivity(intent);
                }
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }
}
