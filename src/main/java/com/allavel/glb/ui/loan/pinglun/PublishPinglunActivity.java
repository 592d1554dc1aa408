/*
 * Lets a user rate a product with stars, pick one to three of six labels and add up to 80
 * characters of text, then submit it. Label state lives only in each TextView's selected flag, and
 * getSelectCount and getSelectTtitle read those views again each time they are called. The send
 * button validates the input and calls HttpRequestUtils.loadPublishPinglun; on a successful reply
 * handleUiMessage sets RESULT_OK and finishes, which PinglunActivity uses to reload its list.
 */
package com.allavel.glb.ui.loan.pinglun;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.Pinglun;
import com.allavel.glb.bean.Product;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.widght.StarView;

import java.util.HashMap;

/**
 * 提交评论界面
 */
public class PublishPinglunActivity extends BaseTitleActivity{

    private TextView userPhone; // 产品名称
    private ImageView imageView; // 该产品图片
    private StarView startView; // 星级
    private Button send;
    private EditText suggestion; // 意见
    private Pinglun pinglun; // 提交的评论实体
    private Product product; // 被评价的产品
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;


    /**
     * 提示标签
     */
    private int [] ids = {
            R.id.suggest_tv1,
            R.id.suggest_tv2,
            R.id.suggest_tv3,
            R.id.suggest_tv4,
            R.id.suggest_tv5,
            R.id.suggest_tv6,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_pinglun);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("评价");
        Bundle bundle = getIntent().getExtras();
        // Product details are filled in only when the intent carries extras.
        if (bundle != null){
            product = bundle.getParcelable("product");
            GlideImageUtil.loadImageFromIntenet(context, product.getImagepath(), imageView);
            userPhone.setText(product.getName());
        }
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoadingDialog();
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1) {
                    case 0:
                        BaseResult<HashMap<String,String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
                        boolean isSuucess = isSuccess(result);
                        // Only a successful reply closes the screen; a reply marked as failed
                        // leaves the form as it is so it can be sent again.
                        if (isSuucess){
                            showToastShort("评论成功");
                            setResult(RESULT_OK);
                            context.finish();
                        }
                        break;
                }
                break;
            case MSG_UI_LOAD_FAILE:
                showToastShort("加载失败");
                break;
        }
    }

    /**
     * Score sent with the comment; it stays 5 unless a star is tapped.
     */
    private int selectStarnum = 5;

    @Override
    protected void setListenner() {

        for (int i = 0 ; i < ids.length ; i++){
            final TextView tv = (TextView) findViewById(ids[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected label can always be cleared, and an unselected one is selected
                    // only while fewer than three are selected, so at most three can be selected.
                    if (tv.isSelected()){
                        tv.setSelected(tv.isSelected() ? false : true);
                    }else{
                        // 没有选择的情况下 大于等于三个不能再选择
                        if (getSelectCount() >= 3){
                            showToastShort("最多只能选3项");
                        }else{
                            tv.setSelected(tv.isSelected() ? false : true);
                        }
                    }
                }

            });
        }

        startView.setmStarItemClickListener(new StarView.OnStarItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Star positions start at 0, so tapping the third star gives 3.
                selectStarnum = pos + 1;
            }

        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one label is needed (an empty joined title means none is selected); the
                // 80-character limit is checked on the untrimmed text, while the trimmed text is
                // what gets sent.
                if (TextUtils.isEmpty(getSelectTtitle())){
                    showToastShort("请选择一个标签");
                }else if (suggestion.getText().toString().length() > 80){
                    showToastShort("输入的文字不能超过80个");
                }else {
                    showLoadingDialog();
                    // Built from the same values that the request below sends.
                    pinglun = new Pinglun();
                    pinglun.setContent(suggestion.getText().toString().trim());
                    pinglun.setMobile(UserInfoPref.getInstance().getMobile());
                    pinglun.setScore(selectStarnum);
                    pinglun.setTag(getSelectTtitle());
                    loadStatic(ClickBtNameAndvalue.publish_confirm_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.publish_confirm_bt.getName(), "",product.getId());
                    // Sends the score as a string, the joined labels, the trimmed text, the
                    // product id and the stored mobile number; the reply arrives in
                    // handleUiMessage.
                    HttpRequestUtils.loadPublishPinglun(selectStarnum+"",getSelectTtitle(),suggestion.getText().toString().trim(),product.getId(), UserInfoPref.getInstance().getMobile(),context,mUiHandler, tag, 0 );
                }
            }

        });

    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        userPhone = (TextView) findViewById(R.id.user_phone);
        imageView = (ImageView) findViewById(R.id.image);
        startView = (StarView) findViewById(R.id.start_view);
        suggestion = (EditText) findViewById(R.id.suggestion);
        send = (Button) findViewById(R.id.send);
    }

    /**
     * 获取标签被选择的数量
     */
    private int getSelectCount(){
        int selectCount = 0;
        for (int i = 0 ; i < ids.length ; i++){
            // Counts selected labels by scanning every label view instead of keeping a running
            // counter.
            TextView tv = (TextView) findViewById(ids[i]);
            if (tv.isSelected()){
                selectCount ++;
            }
        }
        return selectCount;
    }

    /**
     * 获取标签被选择的标题
     */
    private String getSelectTtitle(){
        // Joins the selected label texts with a comma after each one, e.g. the first and third
        // selected give "A,C,"; with none selected the result is empty, which the send check
        // treats as missing.
        StringBuilder sb = new StringBuilder();
        for (int i = 0 ; i < ids.length ; i++){
            TextView tv = (TextView) findViewById(ids[i]);
            if (tv.isSelected()){
                sb.append(tv.getText().toString());
                sb.append(",");
            }
        }
        return sb.toString();
    }

}
