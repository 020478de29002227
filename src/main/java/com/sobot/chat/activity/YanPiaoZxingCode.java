/*
 * Shows QR codes for one order, using values read from the launching Intent. When the smscrad
 * extra differs from a fixed marker string, that extra is encoded as a single 700x700 QR image
 * with numberMaHao shown beneath it. When it equals the marker, the pager and the arrow images are
 * shown instead. In both cases initPresenter asks DaMaiCodePresenter for codes by oid1, and
 * successDaMaiCodeView appends the returned entries, builds one pager page per entry and shows the
 * count in ZongShu. The zuo and you rows step the pager one page at a time and swap arrow
 * drawables when an end is reached.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.adapter.ViewPagerAdapter;
import com.sobot.chat.bean.DaMaiCodeBean;
import com.sobot.chat.mvp.presenter.DaMaiCodePresenter;
import com.sobot.chat.mvp.view.DaMaiCodeView;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.sobot.chat.utilsTool.Zxing;

import java.util.ArrayList;
import java.util.List;

public class YanPiaoZxingCode extends AppCompatActivity implements DaMaiCodeView {
    /**
     * Entries returned by the presenter; setViewPager builds one page per element, so page order
     * follows response order.
     */
    private List<DaMaiCodeBean.MsgBean> yanChuListBeanArrayList = new ArrayList<>();
    private String smscrad;
    private TextView biaoTi;
    private TextView ZongShu;
    private TextView maHaoText;
    private TextView piaoJia;
    private TextView name;
    private TextView phone;
    private TextView order;
    private String consignee;
    private String price;
    private String xtitle;
    private String cartcount;
    private ImageView erWeiMaImageView;
    private RelativeLayout back_iv;
    private String numberMaHao;
    private String tel;
    private String oid1;
    private ViewPager viewPager;
    private ImageView zuoImage;
    private ImageView youImage;
    private LinearLayout ziText;
    private LinearLayout you;
    private LinearLayout zuo;
    /**
     * Page index requested by the arrow listeners; each click recomputes it from the pager's
     * current item, so swipes between clicks are taken into account.
     */
    private int page = 0;
    /**
     * Page views filled by setViewPager and handed to ViewPagerAdapter; the arrow listeners clamp
     * against its size.
     */
    List<View> mList = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_piao_zxing_code);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        Intent intent = getIntent();
        xtitle = intent.getStringExtra("xtitle");
        cartcount = intent.getStringExtra("cartcount");
        price = intent.getStringExtra("price");
        consignee = intent.getStringExtra("consignee");
        tel = intent.getStringExtra("tel");
        oid1 = intent.getStringExtra("oid1");
        smscrad = intent.getStringExtra("smscrad");
        numberMaHao = intent.getStringExtra("numberMaHao");
        // initView must run before the visibility branch below, because every view that branch
        // toggles is looked up there.
        initView();
        initPresenter();
        // equals is called on smscrad, so the Intent must carry the smscrad extra.
        if (!smscrad.equals("大麦二维码号")) {
            zuoImage.setVisibility(View.GONE);
            youImage.setVisibility(View.GONE);
            erWeiMaImageView.setVisibility(View.VISIBLE);
            ziText.setVisibility(View.VISIBLE);
            maHaoText.setText("码号: " + numberMaHao);
            // Encodes the extra itself with UTF-8, error correction level H and black on white,
            // the same settings setViewPager uses for each page.
            Bitmap bitmap = Zxing.createQRCodeBitmap(smscrad, 700, 700,
                    "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
            erWeiMaImageView.setImageBitmap(bitmap);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            zuoImage.setVisibility(View.VISIBLE);
            youImage.setVisibility(View.VISIBLE);
        }
    }

    //禁止字体被系统缩放
    @Override
    public Resources getResources() {
        // Forces fontScale back to 1.0 so text sizes on this screen ignore the system font size;
        // the configuration is rewritten only when the scale differs, e.g. 1.3 is reset to 1.0 and
        // 1.0 passes through untouched.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    private void initPresenter() {
        DaMaiCodePresenter daMaiPresenter = new DaMaiCodePresenter(this);
        // The answer arrives later through successDaMaiCodeView, which fills the pager.
        daMaiPresenter.getDaMaiCode(oid1);
    }

    private void initView() {
        ziText = (LinearLayout) findViewById(R.id.ziText);
        maHaoText = (TextView) findViewById(R.id.maHaoText);
        zuoImage = (ImageView) findViewById(R.id.zuoImage);
        youImage = (ImageView) findViewById(R.id.youImage);
        you = (LinearLayout) findViewById(R.id.you);
        zuo = (LinearLayout) findViewById(R.id.zuo);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        biaoTi = (TextView) findViewById(R.id.biaoTi);
        ZongShu = (TextView) findViewById(R.id.ZongShu);
        piaoJia = (TextView) findViewById(R.id.piaoJia);
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        order = (TextView) findViewById(R.id.order);
        erWeiMaImageView = (ImageView) findViewById(R.id.erWeiMa);
        back_iv = (RelativeLayout) findViewById(R.id.back_iv);

        // Fills the static fields from extras already read in onCreate; ZongShu stays unset until
        // the presenter answers.
        biaoTi.setText(xtitle);
        piaoJia.setText(price);
        name.setText(consignee);
        phone.setText(tel);
        order.setText(oid1);

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Inflates er_wei_ma_layout once per entry with no parent, sets the entry's QR bitmap and
     * voucher id on it, then sets a new ViewPagerAdapter over mList. Pages are appended, so every
     * call adds to mList.
     */
    private void setViewPager() {
        LayoutInflater inflater = getLayoutInflater();
        for (DaMaiCodeBean.MsgBean play2 : yanChuListBeanArrayList) {
            String qr_code = play2.getQr_code();
            String voucher_id = play2.getVoucher_id();
            Bitmap bitmap = Zxing.createQRCodeBitmap(qr_code, 700, 700,
                    "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
            View inflate = inflater.inflate(R.layout.er_wei_ma_layout, null);
            ImageView image = (ImageView) inflate.findViewById(R.id.image);
            TextView maHaotext = (TextView) inflate.findViewById(R.id.maHaotext);
            image.setImageBitmap(bitmap);
            maHaotext.setText("码号: " + voucher_id);
            mList.add(inflate);
        }
        // Arrow listeners are installed before the adapter is set, so they exist as soon as pages
        // are shown.
        initDot();
        ViewPagerAdapter adapter = new ViewPagerAdapter(mList);
        viewPager.setAdapter(adapter);
    }

    /**
     * Sets the drawables for the first page (icon_lhua01 on zuoImage, icon_yhua on youImage) and
     * installs listeners that move the pager by one page and choose drawables for the end reached.
     */
    private void initDot() {
        zuoImage.setBackgroundResource(R.drawable.icon_lhua01);
        youImage.setBackgroundResource(R.drawable.icon_yhua);
        you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = viewPager.getCurrentItem() + 1;
                // Clamps to the last page; e.g. with 3 pages on item 1, page becomes 2, which
                // equals size-1, so icon_yhua01 marks the last page.
                if (page >= mList.size() - 1) {
                    page = mList.size() - 1;
                    youImage.setBackgroundResource(R.drawable.icon_yhua01);
                    zuoImage.setBackgroundResource(R.drawable.icon_lhua);
                } else {
                    youImage.setBackgroundResource(R.drawable.icon_yhua);
                    zuoImage.setBackgroundResource(R.drawable.icon_lhua);
                }
                viewPager.setCurrentItem(page);
            }
        }); //箭头监听
        zuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = viewPager.getCurrentItem() - 1;
                // Clamps at 0; e.g. from item 1, page becomes 0 and icon_lhua01 marks the first
                // page, while from item 2 it becomes 1 and both normal drawables are set.
                if (page <= 0) {
                    page = 0;
                    zuoImage.setBackgroundResource(R.drawable.icon_lhua01);
                    youImage.setBackgroundResource(R.drawable.icon_yhua);
                } else {
                    youImage.setBackgroundResource(R.drawable.icon_yhua);
                    zuoImage.setBackgroundResource(R.drawable.icon_lhua);
                }
                viewPager.setCurrentItem(page);
            }
        });//箭头监听
    }

    @Override
    public void successDaMaiCodeView(DaMaiCodeBean tCode) {
        List<DaMaiCodeBean.MsgBean> msg = tCode.getMsg();
        yanChuListBeanArrayList.addAll(msg);
        // setViewPager reads yanChuListBeanArrayList, so addAll must come first; ZongShu shows the
        // size of this response only.
        setViewPager();
        ZongShu.setText("" + msg.size());
    }
}
