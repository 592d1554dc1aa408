/*
 * Shows a user's submitted comment on a product: the product image and name, a verdict derived
 * from the score, read-only stars and up to three of the chosen labels. Both the Pinglun and the
 * Product are read from intent extras in setUpDatas. Two entries lead on, one to the feedback
 * screen and one to the full comment list for the same product, and each records a click statistic
 * first.
 */
package com.allavel.glb.ui.loan.pinglun;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.Pinglun;
import com.allavel.glb.bean.Product;
import com.allavel.glb.ui.mine.SuggestionActivity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.widght.MyLeftTextView;
import com.allavel.glb.widght.StarView;

/**
 * 评论结果
 */
public class PinglunResultActivity extends BaseTitleActivity {

    private TextView userPhone; // 产品名称
    private TextView userPinglun; // 用户评价
    private StarView startView; // 选择的星级
    private TextView suggestTv1; // 标签一
    private TextView suggestTv2; // 标签二
    private TextView suggestTv3; // 标签三
    private MyLeftTextView fankui; // 意见反馈
    private Pinglun pinglun;
    private TextView tvLabel; // 提示标签
    private ImageView imageView; // 该产品图片
    private MyLeftTextView productPingjia; // 查看该产品所有评论
    private Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinglun_result);
        setUpViews();
        setUpDatas();
        setListenner();


    }



    @Override
    protected void setUpDatas() {
        mTitle.setText("评价");
        Bundle bundle = getIntent().getExtras();
         // The comment arrives as a Serializable extra while the product arrives as a Parcelable
         // one, under the keys "pinglun" and "product".
         pinglun  = (Pinglun) bundle.getSerializable("pinglun");
         product = bundle.getParcelable("product");
        GlideImageUtil.loadImageFromIntenet(context, product.getImagepath(), imageView);
        userPhone.setText(product.getName());
        // The score picks the verdict: 1 or less is bad, 2 or 3 is middle, above 3 is good; e.g. a
        // score of 4 reads 好评.
        int score = pinglun.getScore();
        if (score <= 1){
            userPinglun.setText("您选择的评价:差评");
        }else if (score <= 3){
            userPinglun.setText("您选择的评价:中评");
        }else {
            userPinglun.setText("您选择的评价:好评");
        }
        // A positive score is shown as chosen stars out of 5, e.g. 3 gives 3 of 5.
        // Zero or less falls back to 5 stars, none chosen.
        if (score > 0){
            startView.setStarNum(5);
            startView.setChoose(score);
        }else {
            startView.setStarNum(5);
            startView.setChoose(0);
        }
        // The stars are display only here, with both clicking and enabling turned off.
        startView.setClickable(false);
        startView.setEnabled(false);
        String tag = pinglun.getTag();
        if (!TextUtils.isEmpty(tag)){
            // The tag is a comma-separated list; String.split drops trailing empty strings, so
            // "A,B," gives two labels.
            String [] label = tag.split("\\,");

            if (label != null && label.length > 0){
                if (label.length == 1){
                    suggestTv1.setVisibility(View.VISIBLE);
                    suggestTv2.setVisibility(View.GONE);
                    suggestTv3.setVisibility(View.GONE);
                    suggestTv1.setText(label[0]);
                }else if (label.length == 2){
                    suggestTv1.setVisibility(View.VISIBLE);
                    suggestTv2.setVisibility(View.VISIBLE);
                    suggestTv3.setVisibility(View.GONE);
                    suggestTv1.setText(label[0]);
                    suggestTv2.setText(label[1]);
                }else {
                    suggestTv1.setVisibility(View.VISIBLE);
                    suggestTv2.setVisibility(View.VISIBLE);
                    suggestTv3.setVisibility(View.VISIBLE);
                    suggestTv1.setText(label[0]);
                    suggestTv2.setText(label[1]);
                    suggestTv3.setText(label[2]);
                }
            }else {
                // A tag made only of commas, such as ",", splits to an empty array and ends up
                // here.
                tvLabel.setText("暂无标签");
            }
        }else {
            // With an empty or null tag the placeholder text is shown and the three label views
            // keep their layout visibility.
            tvLabel.setText("暂无标签");
        }
    }

    @Override
    protected void setListenner() {
        fankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.pinglun_suggest_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.pinglun_suggest_bt.getName(), "",product.getId());
                startActivitywithnoBundle(SuggestionActivity.class);;
            }

        });
        productPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.pinglun_seemore_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.pinglun_seemore_bt.getName(), "",product.getId());
                Bundle bundle = new Bundle();
                bundle.putParcelable("product",product);
                // Opens the full comment list with the same "product" extra that PinglunActivity
                // reads.
                startActivity(PinglunActivity.class,bundle);
            }

        });

    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        userPhone = (TextView) findViewById(R.id.user_phone);
        userPinglun = (TextView) findViewById(R.id.user_pinglun);
        startView = (StarView) findViewById(R.id.start_view);
        suggestTv1 = (TextView) findViewById(R.id.suggest_tv1);
        suggestTv2 = (TextView) findViewById(R.id.suggest_tv2);
        suggestTv3 = (TextView) findViewById(R.id.suggest_tv3);
        fankui = (MyLeftTextView) findViewById(R.id.fankui);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        imageView = (ImageView) findViewById(R.id.image);
        productPingjia = (MyLeftTextView) findViewById(R.id.product_pingjia);
    }
}
