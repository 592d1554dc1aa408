package com.allavel.glb.ui.loan.big;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.Country;

/**
 * 选择城市：点击城市后以 extra "country"（Country）返回 RESULT_OK
 */
public class CountryChooseActivity extends BaseTitleActivity {

    private ListView cityList;
    private String[] cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_choose);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        cityList = (ListView) findViewById(R.id.country_list);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("选择城市");
        cities = getResources().getStringArray(R.array.cities);
        cityList.setAdapter(new ArrayAdapter<String>(context, R.layout.simple_spinner_item, cities));
    }

    @Override
    protected void setListenner() {
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Country country = new Country();
                country.setName(cities[position]);
                Intent intent = new Intent();
                intent.putExtra("country", country);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
