/*
 * Shows the detail screen of one ticket order, in one of two layouts picked by the "stateDd"
 * intent extra. onCreate reads the intent extras and the stored token, binds the views in
 * initView, then starts the requests in initPresenter. Value 1 fills the yc views from two order
 * requests and a follow-up QR code request; any other value requests the jq detail, and value 2
 * shows the jqXq views. Each presenter is built with this activity as its view, and the success or
 * error callbacks fill, show or hide views. The server's order state string picks the status icon,
 * the text and the action button, and express orders can start a tracking request whose result,
 * successWuLiu, fills a collapsible list. Fields written by the callbacks, such as oid1, tel and
 * price, are read later by click handlers, so they hold data only after the matching response has
 * arrived.
 */
package com.sobot.chat.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.GsonBuilder;
import com.sobot.chat.R;
import com.sobot.chat.adapter.DaMaiPreceAdapter;
import com.sobot.chat.adapter.LogisticsAdapter;
import com.sobot.chat.adapter.ShiMingYcAdapter;
import com.sobot.chat.adapter.ViewPagerAdapter;
import com.sobot.chat.adapter.ZuoWeiInForAdapter;
import com.sobot.chat.bean.DaMaiCodeBean;
import com.sobot.chat.bean.DdXiangQingBean;
import com.sobot.chat.bean.DdXqBean;
import com.sobot.chat.bean.JqDdXiangQingBean;
import com.sobot.chat.bean.KuaiDiBean;
import com.sobot.chat.bean.WuLiuBean;
import com.sobot.chat.customView.VerticalScrollView;
import com.sobot.chat.mvp.presenter.CxSqTkPresenter;
import com.sobot.chat.mvp.presenter.DaMaiCodePresenter;
import com.sobot.chat.mvp.presenter.DdXiangQingPresenter;
import com.sobot.chat.mvp.presenter.DdXqPresenter;
import com.sobot.chat.mvp.presenter.JqDdXiangQingPresenter;
import com.sobot.chat.mvp.presenter.KuaiDiPresenter;
import com.sobot.chat.mvp.presenter.YcForYouPresenter;
import com.sobot.chat.mvp.presenter.YouLikePresenter;
import com.sobot.chat.mvp.presenter.postWuLiuPresenter;
import com.sobot.chat.mvp.view.DaMaiCodeView;
import com.sobot.chat.mvp.view.DdXiangQingView;
import com.sobot.chat.mvp.view.DdXqView;
import com.sobot.chat.mvp.view.JqDdXiangQingView;
import com.sobot.chat.mvp.view.KuaiDiView;
import com.sobot.chat.mvp.view.postWuLiuView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.CollapsibleTextViewJq;
import com.sobot.chat.utilsTool.CopyButtonLibrary;
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.sobot.chat.utilsTool.TimerTextView;
import com.sobot.chat.utilsTool.Zxing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 订  单  详  情
 */
public class DdXiangQingActivity extends AppCompatActivity implements DdXiangQingView, DdXqView, JqDdXiangQingView, postWuLiuView, DaMaiCodeView, KuaiDiView {
    private TextView QuPiaoRenName;
    private RelativeLayout YpErWeiMa;
    /**
     * Intent id sent unchanged to the jq detail request and to JQdetailsActivity from the product
     * image; aid1 below is the numeric id taken from the yc detail response and used in the yc
     * intents.
     */
    private String aid;
    private int aid1;
    private RelativeLayout back_iv;
    private LinearLayout baoguo;
    private LinearLayout baoguo_jq;
    private TextView beizhu;
    private RelativeLayout beizhu_layout;
    private TextView biaoTi;
    private LinearLayout big_item;
    private LinearLayout big_item_jq;
    private TextView bukuanshuoming;
    private CardView cardView;
    /**
     * Ticket count set by whichever detail callback ran; YpErWeiMa passes it on as text.
     */
    private int cartcount;
    private TextView cehnggong;
    private TextView cehnggong_yc;
    private TextView cheXiaoTuiKuan;
    private String consignee;
    private TimerTextView contentTex;
    private TimerTextView contentTex_jq;
    private String createTimeYc;
    private CxSqTkPresenter cxSqTkPresenter;
    private DaMaiCodePresenter daMaiCodePresenter;
    private RelativeLayout daiFuKuan1_yc;
    private TextView daifuKuan_yc;
    private TextView data;
    private DdXqPresenter ddXqPresenter;
    private TextView diDian;
    private TextView diZhiPeisong;
    private BaseDialog dialog;
    private TextView dingDanBianHao;
    private RelativeLayout dingJin;
    private LinearLayout dingbu;
    private ImageView erWeiMa;
    private ImageView erWeiMa_jq;
    private View feiView;
    private TextView feiYongBoaHan;
    private TextView feiyong;
    private RelativeLayout feiyongRv;
    private TextView fuZhi;
    private TextView fuZhiJq;
    /**
     * Read from the "gg" preferences in onCreate; the value "1" makes the back key restart
     * MainActivity instead of only leaving this screen.
     */
    private String ggType;
    private TextView gouMaiShuLiang;
    private LinearLayout hejiLin;
    private ImageView im1_jq;
    private ImageView imageTu;
    private ImageView image_zhan;
    private ImageView image_zhan1;
    private ImageView image_zhan1_jq;
    private String is_refund;
    private LinearLayout item_erweima;
    private LinearLayout item_erweima_jq;
    private LinearLayout item_lin1;
    private LinearLayout item_lin1_jq;
    private TextView jiage;
    private TextView jinE;
    private LinearLayout jq;
    private TextView jq1_shuliang;
    private View jqXq;
    private RelativeLayout jq_d;
    private TextView jq_dianhua;
    private TextView jq_dizhi;
    private RelativeLayout jq_dz;
    private TextView jq_leixing;
    private View jq_lin;
    private TextView jq_name;
    private TextView jq_shulaing;
    private LinearLayout kd;
    private TextView kePhone;
    private RelativeLayout kefu;
    private LinearLayout kong;
    private TextView lianxiKeFu1;
    private View lin1;
    private View lin1_jq;
    private LinearLayout linXQ;
    private LinearLayout lin_item3;
    private LinearLayout lin_item3_jq;
    private LinearLayout lincoler;
    private View line1;
    private View line1_jq;
    private DialogUtils loading;
    private TextView mJiage;
    private TextView mNum;
    private TextView maHaoText_jq;
    private TextView maHaoText_yc;
    private TextView miaoshu;
    private ClipboardManager myClipboard;
    private TextView namePeiSong;
    /**
     * Code number from the yc detail response, shown under the single QR image; numberMaHao1 is
     * the string version from the jq response, and YpErWeiMa picks one of them by stateDd.
     */
    private int numberMaHao;
    private String numberMaHao1;
    private TextView numberText;
    /**
     * oid is the intent id used for the detail requests and the courier lookup; oid1 is the order
     * number from the DdXq or jq response, used for the code request; oid2 comes from the yc
     * detail and goes into the payment, refund and refund-detail intents.
     */
    private String oid;
    private String oid1;
    private String oid2;
    private TextView orderBianHao;
    private TextView phone1;
    /**
     * One entry of list, picked at random in initView and shown as the service number.
     */
    private String phoneKu;
    private TextView piaoMian;
    private TextView piaoZhong;
    private PopupWindow popupWindow;
    private postWuLiuPresenter postWuLiuPresenter;
    private String price;
    private TextView pricePiaoMian;
    private TextView qianQuFuKuan;
    private TextView qpType;
    /**
     * Stored by successDdXiangQingView; when it is 4, successDaMaiCodeView leaves the code pager
     * empty.
     */
    private int qr_code_type;
    /**
     * Together with pendingDaMaiCode, lets a code response that arrives before the yc detail
     * response wait until qr_code_type has been stored; successDdXiangQingView sets the flag at
     * its end and replays the held bean.
     */
    private boolean ddXiangQingLoaded;
    private DaMaiCodeBean pendingDaMaiCode;
    private LinearLayout quPiaoMa;
    private RelativeLayout quXiao_yc;
    private TextView queryKuaiDi;
    private RelativeLayout realative;
    private RecyclerView recyclerPriceNum;
    private String refund_state;
    private TextView ruYuanDiDina;
    private RecyclerView rvLogisticsDetail;
    private RecyclerView rvLogisticsDetail_jq;
    private VerticalScrollView sc_view;
    private TextView sf_totalprice;
    private TextView sf_totalprice_jq;
    private TextView shenQingTuiKuan;
    private TextView shiFu;
    private TextView shiFuJinE;
    private TextView shiJian;
    private String shiJian2;
    private TextView shiYongRiQi;
    private RecyclerView shimingRecycler;
    private RecyclerView shimingRecycler_jq;
    private ImageView shopping_image;
    private ImageView shopping_image_jq;
    private TextView shouJiHaoPeiSong;
    private TextView shuLiang;
    private int shuLiang1;
    /**
     * QR payload of the order; the value "大麦二维码号" means the per-ticket codes in the pager are
     * shown instead of one QR image.
     */
    private String smscrad;
    private String state;
    /**
     * Layout selector from the intent, default 0: 1 picks the yc views and requests; anything else
     * sends the jq request.
     */
    private int stateDd;
    private TextView stateZhuangTai_yc;
    private String tel;
    private TextView textz;
    private TimerTextView timerText_yc;
    private String title;
    /**
     * Read from the "inFor" preferences, with "" when absent, and sent with every detail request.
     */
    private String token;
    private TextView tv_textTkYc;
    private TextView tv_time;
    private TextView tv_time_jq;
    private ViewPager viewPager;
    private LinearLayout xc;
    private LinearLayout xiadan;
    private LinearLayout xiadan_jq;
    private CollapsibleTextViewJq xinxiPing;
    private TextView xmName;
    private TextView xmName_jq;
    private TextView xmTime;
    private TextView xmTime_jq;
    private String xtitle;
    private LinearLayout yc;
    private YcForYouPresenter ycForYouPresenter;
    private LinearLayout ycXq;
    private TextView yc_data;
    private TextView yc_dianhua;
    private TextView yc_didian;
    private TextView yc_dingJin1;
    private TextView yc_dizhi;
    private TextView yc_fuzhi;
    private ImageView yc_image;
    private LinearLayout yc_kefu;
    private LinearLayout yc_layout;
    private TextView yc_leixing;
    private TextView yc_munzhang;
    private TextView yc_munzhang1;
    private TextView yc_name;
    private TextView yc_order;
    private TextView yc_phone;
    private TextView yc_piaomian;
    private TextView yc_piaomian1;
    private TextView yc_shuliang;
    private TextView yc_time;
    private TextView yc_title;
    private TextView yc_totalprice;
    private TextView yc_totalprice_jq;
    private TextView yc_tuigai;
    private TextView yc_tuigai1;
    private TextView yc_xingming;
    private TextView yc_xingming_jq;
    private RelativeLayout yc_zhankai;
    private RelativeLayout yc_zhankai1;
    private RelativeLayout yc_zhankai1_jq;
    private LinearLayout you;
    private ImageView youImage;
    private YouLikePresenter youLikePresenter;
    private TextView yp_shulaing;
    private TextView yuanshuzhuangtai;
    private RelativeLayout yunshu;
    private TextView zaiCiGouMai;
    private TextView zhiFuShiJian;
    private TextView zhuantaima;
    private LinearLayout ziText;
    private String zongJia;
    private LinearLayout zuo;
    private ImageView zuoImage;
    private RecyclerView zuoweiRecycler;
    /**
     * Code entries gathered from the code responses; setViewPager builds one page for each entry.
     */
    private List<DaMaiCodeBean.MsgBean> yanChuListBeanArrayList = new ArrayList<>();
    /**
     * Pages handed to ViewPagerAdapter; the arrow handlers in initDot clamp to its size.
     */
    List<View> mList = new ArrayList<View>();
    private List<String> list = new ArrayList<>();
    /**
     * Open-or-closed flag shared by every expand toggle on this screen (package section and
     * logistics list); true means the next click expands.
     */
    private boolean states = true;
    /**
     * Target page of the last arrow click, kept between 0 and mList.size() - 1.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dd_xiang_qing);
        linXQ = findViewById(R.id.linXQ);
        // The loading dialog stays up and linXQ stays hidden until a success or error callback
        // dismisses it.
        loading = new DialogUtils(this, R.style.CustomDialog);
        loading.show();
        linXQ.setVisibility(View.GONE);
        // The number extras default to 0 when absent, so a missing stateDd takes the jq request
        // path in initPresenter.
        stateDd = getIntent().getIntExtra("stateDd", 0);
        oid = getIntent().getStringExtra("oid");
        aid = getIntent().getStringExtra("aid");
        state = getIntent().getStringExtra("state");
        shiJian2 = getIntent().getStringExtra("shiJian");
        zongJia = getIntent().getStringExtra("zongJia");
        title = getIntent().getStringExtra("title");
        createTimeYc = getIntent().getStringExtra("createTimeYc");
        shuLiang1 = getIntent().getIntExtra("shuLiang", 0);
        StatusBarUtil.setColor(DdXiangQingActivity.this, Color.parseColor("#0176F0"));
        SharedPreferences sharedPreferences123 = getSharedPreferences("inFor", Context.MODE_PRIVATE);
        token = sharedPreferences123.getString("token", "").toString();
        SharedPreferences shareGg = getSharedPreferences("gg", Context.MODE_PRIVATE);
        ggType = shareGg.getString("ggType", "").toString();
        // Registers this screen with ActivityController so it can be found or closed together with
        // the other screens that controller tracks.
        ActivityController.addActivity(this);
        // initView must run first: it binds the views that the request callbacks write into, and
        // it reads stateDd to decide which container to use.
        initView();//组件
        initPresenter();//网络请求

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when ggType is "1" does the back key restart MainActivity in a new, cleared task
        // and pass "ggType" = "1". Afterwards the "gg" preferences are cleared with a synchronous
        // commit, so the next screen no longer reads the flag.
        if (keyCode == KeyEvent.KEYCODE_BACK && ggType.equals("1")) {
            Intent intent = new Intent(DdXiangQingActivity.this, MainActivity.class);
            //设置跳转后退出之前activity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            //跳转
            intent.putExtra("ggType", "1");
            startActivity(intent);
            SharedPreferences sp = getSharedPreferences("gg", Context.MODE_PRIVATE);
            sp.edit().clear().commit();
        }

        // super still handles the key, so back closes this screen in both cases; the on-screen
        // back arrow in initView only finishes and never does the redirect.
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        list.add("10000000001");
        list.add("10000000002");
        list.add("10000000003");
        list.add("10000000004");
        list.add("10000000005");
        list.add("10000000006");
        list.add("10000000007");
        list.add("10000000008");
        // 随机选一个客服号码
        double k = Math.random();
        k*= list.size();
        k = (int) k;
        int a = (int) k;
        phoneKu = list.get(a);
        xinxiPing = findViewById(R.id.xinxiPing);
        jqXq = findViewById(R.id.jqXq);
        yc = findViewById(R.id.yc);
        jq = findViewById(R.id.jq);
        beizhu = findViewById(R.id.beizhu);
        beizhu_layout = findViewById(R.id.beizhu_layout);
        numberText = findViewById(R.id.numberText);
        quPiaoMa = findViewById(R.id.quPiaoMa);
        feiyongRv = findViewById(R.id.feiyongRv);
        kePhone = findViewById(R.id.kePhone);
        kePhone.setText("客服：" + phoneKu);
        yc_layout = findViewById(R.id.yc_layout);
        queryKuaiDi = findViewById(R.id.queryKuaiDi);
        miaoshu = findViewById(R.id.miaoshu);
        imageTu = findViewById(R.id.im1_yc);
        contentTex = findViewById(R.id.contentTex);
        ycXq = findViewById(R.id.ycXq);
        // Views of the jq layout are looked up inside the jqXq container, and the yc views in the
        // activity layout, so ids that exist in both places resolve to different views.
        jq_shulaing = jqXq.findViewById(R.id.jq_shulaing);
        erWeiMa_jq = jqXq.findViewById(R.id.erWeiMa_jq);
        maHaoText_jq = jqXq.findViewById(R.id.maHaoText_jq);
        item_erweima_jq = jqXq.findViewById(R.id.item_erweima_jq);
        jq_d = jqXq.findViewById(R.id.jq_d);
        lincoler = findViewById(R.id.lincoler);
        feiyong = findViewById(R.id.feiyong);
        feiView = findViewById(R.id.feiView);
        dingbu = findViewById(R.id.dingbu);
        yc_kefu = findViewById(R.id.yc_kefu);
        jq1_shuliang = jqXq.findViewById(R.id.jq1_shuliang);
        lianxiKeFu1 = findViewById(R.id.lianxiKeFu1);
        realative = findViewById(R.id.realative);
        kefu = findViewById(R.id.kefu);
        // Only values 1 and 2 bind yc_zhankai and image_zhan, taking them from the activity layout
        // or from jqXq. successWuLiu sets the icon and the click listener on these two views.
        if (stateDd == 1) {
            yc.setVisibility(View.VISIBLE);
            jq.setVisibility(View.GONE);
            kefu.setVisibility(View.GONE);
            lincoler.setBackgroundResource(R.color.text_color1);
            yc_layout.setVisibility(View.VISIBLE);
            yc_zhankai = findViewById(R.id.yc_zhankai);
            image_zhan = findViewById(R.id.image_zhan);
        } else if (stateDd == 2) {
            yc.setVisibility(View.GONE);
            jq.setVisibility(View.VISIBLE);
            kefu.setVisibility(View.GONE);
            jqXq.setVisibility(View.VISIBLE);
            yc_zhankai = jqXq.findViewById(R.id.yc_zhankai);
            image_zhan = jqXq.findViewById(R.id.image_zhan);
        }
        lin1 = findViewById(R.id.lin1);
        lin1_jq = jqXq.findViewById(R.id.lin1_jq);
        jq_dz = jqXq.findViewById(R.id.jq_dz);

        jq_lin = jqXq.findViewById(R.id.jq_lin);
        item_lin1 = findViewById(R.id.item_lin1);
        item_lin1_jq = jqXq.findViewById(R.id.item_lin1_jq);
        lin_item3 = findViewById(R.id.lin_item3);
        lin_item3_jq = jqXq.findViewById(R.id.lin_item3_jq);
        big_item = findViewById(R.id.big_item);
        big_item_jq = jqXq.findViewById(R.id.big_item_jq);
        baoguo_jq = jqXq.findViewById(R.id.baoguo_jq);
        ziText = findViewById(R.id.ziText);
        viewPager = findViewById(R.id.viewPager);
        maHaoText_yc = findViewById(R.id.maHaoText_yc);
        item_erweima = findViewById(R.id.item_erweima);
        yp_shulaing = findViewById(R.id.yp_shulaing);
        erWeiMa = findViewById(R.id.erWeiMa);
        zuoImage = findViewById(R.id.zuoImage);
        youImage = findViewById(R.id.youImage);
        you = findViewById(R.id.you);
        zuo = findViewById(R.id.zuo);
        textz = findViewById(R.id.textz);
        zuoweiRecycler = findViewById(R.id.zuoweiRecycler);
        // Seat entries appear in a vertical staggered grid of two columns.
        zuoweiRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvLogisticsDetail = findViewById(R.id.rvLogisticsDetail);
        rvLogisticsDetail_jq = jqXq.findViewById(R.id.rvLogisticsDetail_jq);
        // The logistics and list recyclers all use RecyclerViewNoBugLinearLayoutManager in
        // vertical, non-reversed form.
        rvLogisticsDetail.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvLogisticsDetail_jq.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        image_zhan1 = findViewById(R.id.image_zhan1);
        image_zhan1_jq = jqXq.findViewById(R.id.image_zhan1_jq);
        line1 = findViewById(R.id.line1);
        line1_jq = jqXq.findViewById(R.id.line1_jq);
        xiadan = findViewById(R.id.xiadan);
        xiadan_jq = jqXq.findViewById(R.id.xiadan_jq);
        baoguo = findViewById(R.id.baoguo);
        yc_name = findViewById(R.id.yc_name);
        yc_dianhua = findViewById(R.id.yc_dianhua);
        yc_dizhi = findViewById(R.id.yc_dizhi);
        jq_name = jqXq.findViewById(R.id.jq_name);
        jq_dianhua = jqXq.findViewById(R.id.jq_dianhua);
        jq_dizhi = jqXq.findViewById(R.id.jq_dizhi);
        yc_zhankai1 = findViewById(R.id.yc_zhankai1);
        yc_zhankai1_jq = jqXq.findViewById(R.id.yc_zhankai1_jq);
        tv_time = findViewById(R.id.tv_time);
        tv_time_jq = jqXq.findViewById(R.id.tv_time_jq);
        xmName = findViewById(R.id.xmName);
        xmName_jq = jqXq.findViewById(R.id.xmName_jq);
        xmTime = findViewById(R.id.xmTime);
        xmTime_jq = jqXq.findViewById(R.id.xmTime_jq);
        yc_title = findViewById(R.id.yc_title);
        yc_time = findViewById(R.id.yc_time);
        yc_didian = findViewById(R.id.yc_didian);
        yc_tuigai = findViewById(R.id.yc_tuigai);
        yc_tuigai1 = jqXq.findViewById(R.id.yc_tuigai1);
        yc_piaomian = findViewById(R.id.yc_piaomian);
        mJiage = findViewById(R.id.mJiage);
        mNum = findViewById(R.id.mNum);
        jinE = findViewById(R.id.jinE);
        yc_dingJin1 = findViewById(R.id.yc_dingJin1);
        bukuanshuoming = findViewById(R.id.bukuanshuoming);
        yc_munzhang = findViewById(R.id.yc_munzhang);
        recyclerPriceNum = findViewById(R.id.recyclerPriceNum);
        shimingRecycler = findViewById(R.id.shimingRecycler);
        shimingRecycler_jq = jqXq.findViewById(R.id.shimingRecycler_jq);
        recyclerPriceNum.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        shimingRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        shimingRecycler_jq.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        yc_image = findViewById(R.id.yc_image);
        yc_phone = findViewById(R.id.yc_phone);
        yc_leixing = findViewById(R.id.yc_leixing);
        jq_leixing = jqXq.findViewById(R.id.jq_leixing);
        yc_xingming = findViewById(R.id.yc_xingming);
        yc_xingming_jq = jqXq.findViewById(R.id.yc_xingming_jq);
        yc_order = findViewById(R.id.yc_order);
        yc_fuzhi = findViewById(R.id.yc_fuzhi);
        yc_shuliang = findViewById(R.id.yc_shuliang);
        yc_totalprice = findViewById(R.id.yc_totalprice);
        sf_totalprice = findViewById(R.id.sf_totalprice);
        hejiLin = findViewById(R.id.hejiLin);
        yc_data = findViewById(R.id.yc_data);
        kong = jqXq.findViewById(R.id.kong);
        shiYongRiQi = jqXq.findViewById(R.id.shiYongRiQi);
        ruYuanDiDina = jqXq.findViewById(R.id.ruYuanDiDina);
        gouMaiShuLiang = jqXq.findViewById(R.id.gouMaiShuLiang);
        sf_totalprice_jq = jqXq.findViewById(R.id.sf_totalprice_jq);
        yc_totalprice_jq = jqXq.findViewById(R.id.yc_totalprice_jq);
        piaoZhong = jqXq.findViewById(R.id.piaoZhong);
        feiYongBoaHan = jqXq.findViewById(R.id.feiYongBoaHan);
        dingDanBianHao = jqXq.findViewById(R.id.dingDanBianHao);
        shiFuJinE = jqXq.findViewById(R.id.shiFuJinE);
        zhiFuShiJian = jqXq.findViewById(R.id.zhiFuShiJian);
        fuZhiJq = jqXq.findViewById(R.id.fuZhiJq);
        namePeiSong = findViewById(R.id.namePeiSong);
        shouJiHaoPeiSong = findViewById(R.id.shouJiHaoPeiSong);
        diZhiPeisong = findViewById(R.id.diZhiPeisong);
        xc = findViewById(R.id.xc);
        kd = findViewById(R.id.kd);
        qpType = findViewById(R.id.qpType);
        tv_textTkYc = findViewById(R.id.tv_textTkYc);
        cardView = findViewById(R.id.cardView);
        shopping_image_jq = jqXq.findViewById(R.id.shopping_image_jq);
        cehnggong = findViewById(R.id.cehnggong_jq);
        contentTex_jq = findViewById(R.id.contentTex_jq);
        im1_jq = findViewById(R.id.im1_jq);
        cehnggong_yc = findViewById(R.id.cehnggong_yc);
        cheXiaoTuiKuan = findViewById(R.id.cheXiaoTuiKuan);
        YpErWeiMa = findViewById(R.id.YpErWeiMa);
        biaoTi = findViewById(R.id.biaoTi);
        shiJian = findViewById(R.id.shiJian);
        fuZhi = findViewById(R.id.fuZhi);
        diDian = findViewById(R.id.diDian);
        shopping_image = findViewById(R.id.shopping_image);
        pricePiaoMian = findViewById(R.id.pricePiaoMian);
        piaoMian = findViewById(R.id.piaoMian);
        dingJin = findViewById(R.id.dingJin);
        jiage = findViewById(R.id.jiage);
        QuPiaoRenName = findViewById(R.id.QuPiaoRenName);
        back_iv = findViewById(R.id.back_iv);
        // The toolbar arrow only finishes; the ggType redirect happens only for the hardware back
        // key in onKeyDown.
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phone1 = findViewById(R.id.phone1);
        orderBianHao = findViewById(R.id.orderBianHao);
        shuLiang = findViewById(R.id.shuLiang);
        shiFu = findViewById(R.id.shiFu);
        data = findViewById(R.id.data);
        shenQingTuiKuan = findViewById(R.id.shenQingTuiKuan);
        zaiCiGouMai = findViewById(R.id.zaiCiGouMai);
        qianQuFuKuan = findViewById(R.id.qianQuFuKuan);
        sc_view = findViewById(R.id.sc_view);
        // Wires the listeners that do not depend on response data; listeners that need response
        // values are set inside the success callbacks.
        onClick();
    }

    private void onClick() {
        dingbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll to the top is queued twice on the scroll view, so it runs after any
                // layout or scroll work already waiting in its message queue.
                sc_view.post(new Runnable() {
                    @Override
                    public void run() {
                        sc_view.post(new Runnable() {
                            @Override
                            public void run() {
                                sc_view.fullScroll(View.FOCUS_UP);
                            }
                        });
                    }
                });
            }
        });
        // Both rule labels, yc_tuigai1 in the jq layout and yc_tuigai in the yc layout, open
        // WebViewActivity with "state" 3.
        yc_tuigai1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DdXiangQingActivity.this, WebViewActivity.class);
                intent.putExtra("state", 3);
                startActivity(intent);
            }
        });
        yc_tuigai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DdXiangQingActivity.this, WebViewActivity.class);
                intent.putExtra("state", 3);
                startActivity(intent);
            }
        });
        lianxiKeFu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DdXiangQingActivity.this, KeFuWebView.class);
                startActivity(intent);
            }
        });
        yc_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new CopyButtonLibrary is built on every click from the order-number view and
                // the button; dingDanBianHao is used the same way below for the jq layout.
                new CopyButtonLibrary(getApplicationContext(), yc_order, yc_fuzhi).init();
            }
        });
        fuZhiJq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CopyButtonLibrary(getApplicationContext(), dingDanBianHao, fuZhiJq).init();
            }
        });
        YpErWeiMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are read at click time, so they carry the values the detail callbacks
                // have stored by then, and null or 0 before that. numberMaHao is sent for stateDd
                // 1 and numberMaHao1 otherwise, both as text.
                Intent intent = new Intent(DdXiangQingActivity.this, YanPiaoZxingCode.class);
                intent.putExtra("xtitle", xtitle);
                intent.putExtra("cartcount", "" + cartcount);
                intent.putExtra("price", "" + price);
                intent.putExtra("consignee", consignee);
                intent.putExtra("tel", tel);
                intent.putExtra("oid1", oid1);
                intent.putExtra("smscrad", smscrad);
                intent.putExtra("numberMaHao", stateDd == 1 ? "" + numberMaHao : "" + numberMaHao1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initPresenter() {
        // Built for both layouts because both detail callbacks can ask it for tracking data.
        postWuLiuPresenter = new postWuLiuPresenter(this);
        // For stateDd 1 the two yc detail requests start together and can finish in any order.
        // daMaiCodePresenter is created here because successDdXqView uses it to start the code
        // request.
        if (stateDd == 1) {
            daMaiCodePresenter = new DaMaiCodePresenter(this);
            DdXiangQingPresenter ddXiangQingPresenter = new DdXiangQingPresenter(this);
            Map<String, String> map = new HashMap<>();
            map.put("oid", oid);
            map.put("token", token);
            ddXiangQingPresenter.getQueryKaiShou(map);
            Log.e("sssaam", "" + oid);
            ddXqPresenter = new DdXqPresenter(this);
            ddXqPresenter.getQueryKaiShou(oid, token);

        } else {
            // All other stateDd values make one jq request with the intent oid and aid and the
            // token.
            JqDdXiangQingPresenter jqDdXiangQingPresenter = new JqDdXiangQingPresenter(this);
            jqDdXiangQingPresenter.getJqDdXiangQing(oid, aid, token);
            Log.e("asdlll", "" + oid + "==" + aid);
        }

    }

    /**
     * Parses the raw detail JSON with default Gson settings into DdXiangQingBean; fields missing
     * from the JSON keep the bean's defaults.
     */
    private static DdXiangQingBean getMsg(String strJson) {
        DdXiangQingBean daDaoBean = new GsonBuilder().create().fromJson(strJson, DdXiangQingBean.class);
        return daDaoBean;
    }

    /**
     * 大麦订单详情
     *
     * @param strJson
     */
    @Override
    public void successDdXiangQingView(String strJson) {

        DdXiangQingBean ddXiangQingBeans = getMsg(strJson);
        new GsonBuilder().create();
        String beiZhu = ddXiangQingBeans.getUser_comments();
        // The remark row is shown only when user_comments has text.
        if (TextUtils.isEmpty(beiZhu)) {
            beizhu_layout.setVisibility(View.GONE);
        } else {
            beizhu_layout.setVisibility(View.VISIBLE);
            beizhu.setText(beiZhu);
        }
        List<DdXiangQingBean.IdcardInfoBean> compose_detail = ddXiangQingBeans.getIdcard_info(); //获取数据
        ShiMingYcAdapter shiMingYcAdapter = new ShiMingYcAdapter(this, compose_detail);
        shimingRecycler.setAdapter(shiMingYcAdapter);

        // With no damai_price entries a single price line is built. For example price "380" with a
        // pricetitle containing "订金" gives the coloured "380" followed by the title, and mJiage
        // "380元 " plus the title. Without "订金" the title is left out.
        if (ddXiangQingBeans.getDamai_price().size() == 0) {
            recyclerPriceNum.setVisibility(View.GONE);
            yc_munzhang.setText("× " + ddXiangQingBeans.getCartcount() + "张");
            if (ddXiangQingBeans.getPricetitle().contains("订金")) {
                String str = "票面: <font color=\"#DB6A38\">" + ddXiangQingBeans.getPrice() + "</font>" + ddXiangQingBeans.getPricetitle();
                yc_piaomian.setText(Html.fromHtml(str));
                mJiage.setText(ddXiangQingBeans.getPrice() + "元 " + ddXiangQingBeans.getPricetitle());
            } else {
                String str = "票面: <font color=\"#DB6A38\">" + ddXiangQingBeans.getPrice() + "</font>";
                yc_piaomian.setText(Html.fromHtml(str));
                mJiage.setText(ddXiangQingBeans.getPrice() + "元");
            }
        } else {
            // With a price list, the row adapter shows the per-price lines, mJiage shows the total
            // priceCount, and the single-price block realative is hidden.
            mJiage.setText(ddXiangQingBeans.getPriceCount() + "元");
            realative.setVisibility(View.GONE);
            List<DdXiangQingBean.DamaiPriceBean> zuoWeiListBeans = ddXiangQingBeans.getDamai_price();
            DaMaiPreceAdapter ruZhuAdapter = new DaMaiPreceAdapter(this, zuoWeiListBeans);
            recyclerPriceNum.setAdapter(ruZhuAdapter);
        }

        // An empty seat list hides both the seat heading and the grid.
        if (ddXiangQingBeans.getSeat().size() == 0) {
            textz.setVisibility(View.GONE);
            zuoweiRecycler.setVisibility(View.GONE);
        } else {
            List<DdXiangQingBean.SeatBean> zuoWeiListBeans = ddXiangQingBeans.getSeat();
            ZuoWeiInForAdapter ruZhuAdapter = new ZuoWeiInForAdapter(this, zuoWeiListBeans);
            zuoweiRecycler.setAdapter(ruZhuAdapter);
        }

        if (TextUtils.isEmpty(ddXiangQingBeans.getOid_info())) {
            miaoshu.setVisibility(View.GONE);
        } else {
            miaoshu.setText(ddXiangQingBeans.getOid_info());
        }

        // This callback and successDdXqView both dismiss the loading dialog and show linXQ, so
        // whichever arrives first reveals the page.
        loading.dismiss();
        linXQ.setVisibility(View.VISIBLE);
        // An empty or "0" yunfei hides the freight row. Otherwise, for example yunfei "15" and
        // cartcount 2, mNum reads "× 2张(含快递费15元)".
        if(TextUtils.isEmpty(ddXiangQingBeans.getYunfei())||ddXiangQingBeans.getYunfei().equals("0")) {
            feiyongRv.setVisibility(View.GONE);
            feiView.setVisibility(View.GONE);
            mNum.setText("× " + ddXiangQingBeans.getCartcount() + "张");
        } else {

            feiyong.setText("￥" + ddXiangQingBeans.getYunfei());
            mNum.setText("× " + ddXiangQingBeans.getCartcount() + "张(含快递费"+ddXiangQingBeans.getYunfei()+"元)");
        }
        // Any fasong_type that contains "快递" counts as express and shows the kd block; any other
        // type shows xc and displays the raw type text.
        if (ddXiangQingBeans.getFasong_type().contains("快递")) {
            qpType.setText("快递");
            yc_leixing.setText("快递票");
            kd.setVisibility(View.VISIBLE);
            xc.setVisibility(View.GONE);
        } else {
            qpType.setText(ddXiangQingBeans.getFasong_type());
            yc_leixing.setText(ddXiangQingBeans.getFasong_type());
            xc.setVisibility(View.VISIBLE);
            kd.setVisibility(View.GONE);
        }
        // Stored for successDaMaiCodeView, the QR section below and the YpErWeiMa click.
        smscrad = ddXiangQingBeans.getSmscrad();
        numberMaHao = ddXiangQingBeans.getNumber();
        qr_code_type = ddXiangQingBeans.getQr_code_type();
        biaoTi.setText(ddXiangQingBeans.getTitle());
        yc_title.setText(ddXiangQingBeans.getShorttitle());
        xmName.setText("已下单(" + ddXiangQingBeans.getShorttitle() + ")");
        xtitle = ddXiangQingBeans.getTitle();
        diDian.setText(ddXiangQingBeans.getVenue());
        yc_didian.setText("场馆: " + ddXiangQingBeans.getVenue());
        shiJian.setText(ddXiangQingBeans.getDatetime());
        yc_time.setText("时间: " + ddXiangQingBeans.getDatetime());
        Glide.with(this)
                .load(ddXiangQingBeans.getLitpic()).into(shopping_image);
        // The list image gets corners of 10 dp through GlideRoundTransUtils and falls back to the
        // shu drawable if loading fails.
        Glide.with(this).load(ddXiangQingBeans.getLitpic()).transform(new GlideRoundTransUtils(DdXiangQingActivity.this, 10)).error(R.drawable.shu).into(yc_image);
        Log.e("asdasd", ddXiangQingBeans.getLitpic());

        price = ddXiangQingBeans.getPriceCount();
        jiage.setText("× " + ddXiangQingBeans.getCartcount());
        shuLiang.setText(ddXiangQingBeans.getCartcount() + "张");
        yc_shuliang.setText("×" + ddXiangQingBeans.getCartcount());
        cartcount = ddXiangQingBeans.getCartcount();
        shiFu.setText("¥" + ddXiangQingBeans.getPriceCount());//实付金额
        yc_totalprice.setText("¥" + ddXiangQingBeans.getPriceCount());
        sf_totalprice.setText("¥" + ddXiangQingBeans.getPriceCount());
        jinE.setText("¥" + ddXiangQingBeans.getPriceCount());
        // Seconds become milliseconds by appending "000" to the text and parsing it, so 1600000000
        // becomes 1600000000000. The deadline uses the long literal 1000L, so the product is
        // computed as a long and does not overflow int.
        int stime = ddXiangQingBeans.getStime();
        long lStime = Long.parseLong(stime + "000");
        String createTime = getDateToString(lStime, "yyyy-MM-dd HH:mm");
        long sDateTime = ddXiangQingBeans.getSDataTime() * 1000L;
        data.setText(createTime);
        yc_data.setText(createTime);
        tv_time.setText(createTime);
        xmTime.setText(createTime);
        aid1 = ddXiangQingBeans.getAid();
        oid2 = ddXiangQingBeans.getOid();
        // This local state shadows the intent's state field; only the response value drives the
        // branches below.
        String state = ddXiangQingBeans.getState();
        is_refund = ddXiangQingBeans.getIs_refund();
        // An is_refund of "否" gives the refundable hint; any other value, including an empty one,
        // gives the non-refundable text.
        if (is_refund.equals("否")) {
            tv_textTkYc.setText("有效期内未使用可申请退款");
        } else {
            tv_textTkYc.setText("该项目不可退款");
        }
        refund_state = ddXiangQingBeans.getRefund_state();
        // The package and logistics sections start hidden, and only the "已发票" branch shows them
        // again.
        lin1.setVisibility(View.GONE);
        baoguo.setVisibility(View.GONE);
        // Unpaid orders count down to sDateTime and show the expired text when it passes. The pay
        // button sends the order id, total, state 2, creation seconds as text, count and the
        // millisecond deadline to ZhiFuActivity.
        if (state.equals("未付款")) {
            hejiLin.setVisibility(View.VISIBLE);
            imageTu.setBackgroundResource(R.drawable.icon_dnegdai1);
            cehnggong_yc.setText("等待付款 " + "¥" + ddXiangQingBeans.getPriceCount());
            contentTex.setLastMillis(sDateTime);
            contentTex.setContentBeforAfter("支付时间剩余", "");
            contentTex.setOutOfDateText("已过期");
            contentTex.start();
            qianQuFuKuan.setVisibility(View.VISIBLE);
            qianQuFuKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, ZhiFuActivity.class);
                    intent.putExtra("orderIdYc", oid2);
                    intent.putExtra("zongJia", ddXiangQingBeans.getPriceCount());
                    intent.putExtra("state", 2);
                    intent.putExtra("shortTitle", ddXiangQingBeans.getShorttitle());
                    intent.putExtra("createTimeYc", stime + "");
                    intent.putExtra("shuLiang", "" + ddXiangQingBeans.getCartcount());
                    intent.putExtra("sDataTime", sDateTime);
                    startActivity(intent);
                }
            });
        } else if (state.equals("已取消")) {
            // A cancelled order hides the whole delivery block big_item and offers a buy-again
            // link to the event page.
            big_item.setVisibility(View.GONE);
            imageTu.setBackgroundResource(R.drawable.icon_quxiao2);
            cehnggong_yc.setText("交易已取消");
            contentTex.setText("再逛逛，下一件一定是您的宝贝~");
            zaiCiGouMai.setVisibility(View.VISIBLE);
            zaiCiGouMai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, YcXqActivity.class);
                    intent.putExtra("xqId", aid1 + "");
                    intent.putExtra("tv_litpic", ddXiangQingBeans.getLitpic());
                    intent.putExtra("tv_title", ddXiangQingBeans.getTitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", "");
                    intent.putExtra("tv_shouyeprice", ddXiangQingBeans.getPrice());
                    startActivity(intent);
                }
            });
        } else if (state.equals("等待处理")) {
            imageTu.setBackgroundResource(R.drawable.icon_dnegdai2);
            cehnggong_yc.setText("等待处理");
            contentTex.setText("票务助手正常疯狂处理中~");
            // The refund button becomes visible only when is_refund is "否" and refund_state is
            // empty; the listener is attached either way and opens TuiKuanActivity with state 2,
            // oid2 and aid1.
            if (is_refund.equals("否") && TextUtils.isEmpty(refund_state)) {
                shenQingTuiKuan.setVisibility(View.VISIBLE);
            }
            shenQingTuiKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, TuiKuanActivity.class);
                    intent.putExtra("state", 2);
                    intent.putExtra("oid", oid2);
                    intent.putExtra("aid", aid1 + "");
                    startActivity(intent);
                }
            });
        } else if (state.equals("已付款")) {
            imageTu.setBackgroundResource(R.drawable.iocn_yifukuan1);
            cehnggong_yc.setText("已付款");
            contentTex.setText("您已经完成付款，请耐心等待~");
            if (is_refund.equals("否") && TextUtils.isEmpty(refund_state)) {
                shenQingTuiKuan.setVisibility(View.VISIBLE);
            }
            shenQingTuiKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, TuiKuanActivity.class);
                    intent.putExtra("state", 2);
                    intent.putExtra("oid", oid2);
                    intent.putExtra("aid", aid1 + "");
                    startActivity(intent);
                }
            });
        } else if (state.equals("等待配票")) {
            imageTu.setBackgroundResource(R.drawable.iocn_dadtuip);
            cehnggong_yc.setText("等待配票");
            contentTex.setText("票品马上分配完成，请您耐心等待~");
        } else if (state.equals("出票中")) {
            imageTu.setBackgroundResource(R.drawable.icon_fapiaozhong);
            cehnggong_yc.setText("出票中");
            contentTex.setText("票务助手正在为您出票中~");
        } else if (state.equals("已发票")) {
            imageTu.setBackgroundResource(R.drawable.iocn_yifapiao);
            cehnggong_yc.setText("已发票");
            contentTex.setText("票务助手已经为您发票成功了~");
            zaiCiGouMai.setVisibility(View.VISIBLE);
            zaiCiGouMai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, YcXqActivity.class);
                    intent.putExtra("xqId", aid1 + "");
                    intent.putExtra("tv_litpic", ddXiangQingBeans.getLitpic());
                    intent.putExtra("tv_title", ddXiangQingBeans.getTitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", "");
                    intent.putExtra("tv_shouyeprice", ddXiangQingBeans.getPrice());
                    startActivity(intent);
                }
            });
            // The exchange-code row is shown only when the response has a code.
            if (!TextUtils.isEmpty(ddXiangQingBeans.getExchange_code())) {
                quPiaoMa.setVisibility(View.VISIBLE);
                numberText.setText(ddXiangQingBeans.getExchange_code());
            }
            // Both qr_code_type branches treat smscrad the same way here. Any value other than
            // "大麦二维码号" is drawn as one 700 by 700 QR image with its code number. That exact value
            // shows the pager and its arrows, which successDaMaiCodeView fills instead.
            if (ddXiangQingBeans.getQr_code_type() == 4) {
                if (!TextUtils.isEmpty(smscrad)) {
                    if (!smscrad.equals("大麦二维码号")) {
                        item_erweima.setVisibility(View.VISIBLE);
                        zuoImage.setVisibility(View.GONE);
                        youImage.setVisibility(View.GONE);
                        ziText.setVisibility(View.VISIBLE);
                        erWeiMa.setVisibility(View.VISIBLE);
                        maHaoText_yc.setText("码号: " + numberMaHao + "");
                        Bitmap bitmap = Zxing.createQRCodeBitmap(smscrad, 700, 700, "UTF-8", "H", "1",
                                Color.BLACK, Color.WHITE);
                        erWeiMa.setImageBitmap(bitmap);
                    } else {
                        viewPager.setVisibility(View.VISIBLE);
                        zuoImage.setVisibility(View.VISIBLE);
                        youImage.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(smscrad)) {
                    if (!smscrad.equals("大麦二维码号")) {
                        item_erweima.setVisibility(View.VISIBLE);
                        zuoImage.setVisibility(View.GONE);
                        youImage.setVisibility(View.GONE);
                        ziText.setVisibility(View.VISIBLE);
                        erWeiMa.setVisibility(View.VISIBLE);
                        maHaoText_yc.setText("码号: " + numberMaHao + "");
                        Bitmap bitmap = Zxing.createQRCodeBitmap(smscrad, 700, 700, "UTF-8", "H", "1",
                                Color.BLACK, Color.WHITE);
                        erWeiMa.setImageBitmap(bitmap);
                    } else {
                        viewPager.setVisibility(View.VISIBLE);
                        zuoImage.setVisibility(View.VISIBLE);
                        youImage.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Resets the sections again before the delivery decision below shows the right one.
            baoguo.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            //获取物流
            if (!TextUtils.isEmpty(ddXiangQingBeans.getDamai_order_id()) && !TextUtils.isEmpty(ddXiangQingBeans.getCity_id())) {
                if (ddXiangQingBeans.getFasong_type().contains("快递")) {
                    if (!TextUtils.isEmpty(ddXiangQingBeans.getDamai_order_id()) && !TextUtils.isEmpty(ddXiangQingBeans.getCity_id())) {
                        if (!TextUtils.isEmpty(ddXiangQingBeans.getDeliverid()) && !TextUtils.isEmpty(ddXiangQingBeans.getDelivername())) {

                            lin_item3.setVisibility(View.VISIBLE);
                            baoguo.setVisibility(View.GONE);
                            lin1.setVisibility(View.VISIBLE);
                            // successDmToken receives this lookup and, on code 200, asks
                            // postWuLiuPresenter for tracking by waybill number and carrier name.
                            new KuaiDiPresenter(DdXiangQingActivity.this).getCancleKiaShow(oid);
                        } else {
                            lin1.setVisibility(View.VISIBLE);
                            baoguo.setVisibility(View.VISIBLE);
                            lin_item3.setVisibility(View.GONE);
                            image_zhan1.setBackgroundResource(R.drawable.icon_gengd2);
                            xiadan.setVisibility(View.GONE);
                            line1.setVisibility(View.GONE);
                            // Toggles the order-steps rows by the shared states flag; the first
                            // click expands because states starts as true.
                            yc_zhankai1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (states) {
                                        states = false;
                                        image_zhan1.setBackgroundResource(R.drawable.icon_gengduo1);
                                        xiadan.setVisibility(View.VISIBLE);
                                        line1.setVisibility(View.VISIBLE);
                                    } else {
                                        states = true;
                                        image_zhan1.setBackgroundResource(R.drawable.icon_gengd2);
                                        xiadan.setVisibility(View.GONE);
                                        line1.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    lin_item3.setVisibility(View.GONE);
                    lin1.setVisibility(View.GONE);
                }
            } else {
                if (ddXiangQingBeans.getFasong_type().contains("快递")) {
                    if (!TextUtils.isEmpty(ddXiangQingBeans.getDeliverid()) && !TextUtils.isEmpty(ddXiangQingBeans.getDelivername())) {
                        lin_item3.setVisibility(View.VISIBLE);
                        baoguo.setVisibility(View.GONE);
                        lin1.setVisibility(View.VISIBLE);
                        // With both the carrier id and name known, tracking is requested directly,
                        // and the query button opens ExpressDeliveryDetailsActivity with the same
                        // two values.
                        postWuLiuPresenter.getSaveJq(ddXiangQingBeans.getDeliverid(),ddXiangQingBeans.getDelivername());
                        Log.e("asdasdss",ddXiangQingBeans.getDeliverid()+"=="+ddXiangQingBeans.getDelivername());
                        queryKuaiDi.setVisibility(View.VISIBLE);
                        queryKuaiDi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(DdXiangQingActivity.this, ExpressDeliveryDetailsActivity.class);
                                intent.putExtra("kuaiDiName", ddXiangQingBeans.getDelivername());
                                intent.putExtra("danHao", ddXiangQingBeans.getDeliverid());
                                startActivity(intent);
                            }
                        });
                    } else {
                        lin1.setVisibility(View.VISIBLE);
                        baoguo.setVisibility(View.VISIBLE);
                        lin_item3.setVisibility(View.GONE);
                        image_zhan1.setBackgroundResource(R.drawable.icon_gengd2);
                        xiadan.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                        yc_zhankai1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (states) {
                                    states = false;
                                    image_zhan1.setBackgroundResource(R.drawable.icon_gengduo1);
                                    xiadan.setVisibility(View.VISIBLE);
                                    line1.setVisibility(View.VISIBLE);
                                } else {
                                    states = true;
                                    image_zhan1.setBackgroundResource(R.drawable.icon_gengd2);
                                    xiadan.setVisibility(View.GONE);
                                    line1.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } else {
                    lin_item3.setVisibility(View.GONE);
                    lin1.setVisibility(View.GONE);
                }
            }
        } else if (state.equals("退款审核中")) {
            imageTu.setBackgroundResource(R.drawable.iocn_tkshenhez);
            cehnggong_yc.setText("退款审核中");
            contentTex.setText("您的退款申请，我们正在努力审核中~");
            // All four refund states show cheXiaoTuiKuan, which opens TkXiangQingActivity with
            // state 2 and oid2; only the icon and the texts differ.
            cheXiaoTuiKuan.setVisibility(View.VISIBLE);
            cheXiaoTuiKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, TkXiangQingActivity.class);
                    intent.putExtra("state", 2);
                    intent.putExtra("oid", oid2);
                    startActivity(intent);
                }
            });
        } else if (state.equals("退款中")) {
            imageTu.setBackgroundResource(R.drawable.iocn_tuikuanzhong);
            cehnggong_yc.setText("退款中");
            contentTex.setText("您购买的商品，正在退款中~");
            cheXiaoTuiKuan.setVisibility(View.VISIBLE);
            cheXiaoTuiKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, TkXiangQingActivity.class);
                    intent.putExtra("state", 2);
                    intent.putExtra("oid", oid2);
                    startActivity(intent);
                }
            });
        } else if (state.equals("申请退款")) {
            imageTu.setBackgroundResource(R.drawable.iocn_tuikuanzhong);
            cehnggong_yc.setText("申请退款");
            contentTex.setText("您的退款申请已提交，请耐心等待哦~");
            cheXiaoTuiKuan.setVisibility(View.VISIBLE);
            cheXiaoTuiKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, TkXiangQingActivity.class);
                    intent.putExtra("state", 2);
                    intent.putExtra("oid", oid2);
                    startActivity(intent);
                }
            });
        } else if (state.equals("退款完成")) {
            imageTu.setBackgroundResource(R.drawable.iocn_tuikaunwc);
            cehnggong_yc.setText("退款完成");
            contentTex.setText("您的付款，已按照支付路径退回~");
            cheXiaoTuiKuan.setVisibility(View.VISIBLE);
            cheXiaoTuiKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, TkXiangQingActivity.class);
                    intent.putExtra("state", 2);
                    intent.putExtra("oid", oid2);
                    startActivity(intent);
                }
            });
        } else if (state.equals("订单完成")) {
            imageTu.setBackgroundResource(R.drawable.icon_wancheng2);
            cehnggong_yc.setText("订单完成");
            contentTex.setText("期待下一次与您相遇~");
            zaiCiGouMai.setVisibility(View.VISIBLE);
            zaiCiGouMai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, YcXqActivity.class);
                    intent.putExtra("xqId", aid1 + "");
                    intent.putExtra("tv_litpic", ddXiangQingBeans.getLitpic());
                    intent.putExtra("tv_title", ddXiangQingBeans.getTitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", "");
                    intent.putExtra("tv_shouyeprice", ddXiangQingBeans.getPrice());
                    startActivity(intent);
                }
            });
        }
        // The event image opens the event page in every state, with the same extras as the
        // buy-again links.
        yc_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DdXiangQingActivity.this, YcXqActivity.class);
                intent.putExtra("xqId", aid1 + "");
                intent.putExtra("tv_litpic", ddXiangQingBeans.getLitpic());
                intent.putExtra("tv_title", ddXiangQingBeans.getTitle());
                intent.putExtra("tv_mpcoorainate", "");
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue", "");
                intent.putExtra("tv_shouyeprice", ddXiangQingBeans.getPrice());
                startActivity(intent);
            }
        });
        // The flag is set last, so a replayed code bean already sees qr_code_type and the QR views
        // prepared above.
        ddXiangQingLoaded = true;
        if (pendingDaMaiCode != null) {
            DaMaiCodeBean pending = pendingDaMaiCode;
            pendingDaMaiCode = null;
            successDaMaiCodeView(pending);
        }
    }

    @Override
    public void onEYc1() {
        // An error hides the whole content and shows a server-error toast; onEYc2 and onEJq1 do
        // the same for their requests.
        loading.dismiss();
        linXQ.setVisibility(View.GONE);
        Toast.makeText(DdXiangQingActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the dai_bu_kuan_layout dialog at three quarters of the display width; on a 1080 px
     * wide display the width becomes (int) 810.0 = 810 px.
     */
    private void diaLog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContentView(R.layout.dai_bu_kuan_layout);
        dialog = builder.show();
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.75); // 宽度设置为屏幕的0.75
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * 时间戳转换成日期
     *
     * @param time
     * @param format
     * @return
     */
    public String getDateToString(long time, String format) {
        // Uses a new formatter with the device's default locale and time zone on every call; for
        // example 1600000000000 with "yyyy-MM-dd HH:mm" gives the local date and minute of that
        // instant.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }

    @Override
    public void successDdXqView(DdXqBean ddXqBean) {
        loading.dismiss();
        // For non-express orders the logistics section is hidden here, whatever the detail
        // callback does.
        if (!ddXqBean.getFasong_type().contains("快递")) {
            lin_item3.setVisibility(View.GONE);
        }
        linXQ.setVisibility(View.VISIBLE);
        namePeiSong.setText(ddXqBean.getConsignee());
        shouJiHaoPeiSong.setText(ddXqBean.getTel());
        yc_dianhua.setText(ddXqBean.getTel());
        diZhiPeisong.setText(ddXqBean.getAddress());
        // An empty address hides the address row item_lin1, and yc_name then receives no
        // consignee.
        if (TextUtils.isEmpty(ddXqBean.getAddress())) {
            item_lin1.setVisibility(View.GONE);
        } else {
            yc_dizhi.setText(ddXqBean.getAddress());
            StringTokenizer st = new StringTokenizer(ddXqBean.getAddress(), "市");
            String beforeCity = st.nextToken();
            String city = beforeCity.replace("<", "  ");
            yc_name.setText(ddXqBean.getConsignee());
        }

        QuPiaoRenName.setText(ddXqBean.getConsignee());
        yc_xingming.setText(ddXqBean.getConsignee());
        consignee = ddXqBean.getConsignee();
        phone1.setText(ddXqBean.getTel());
        yc_phone.setText(ddXqBean.getTel());
        tel = ddXqBean.getTel();
        orderBianHao.setText(ddXqBean.getOid());
        yc_order.setText(ddXqBean.getOid());
        oid1 = ddXqBean.getOid();
        // The code request can start only here, because it needs the order number from this
        // response; its result is held by successDaMaiCodeView until the detail response has been
        // handled.
        daMaiCodePresenter.getDaMaiCode(oid1);
        // The delivery block is hidden when both its logistics and address parts are gone at this
        // moment.
        if (lin_item3.getVisibility() == View.GONE && item_lin1.getVisibility() == View.GONE) {
            big_item.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEYc2() {
        loading.dismiss();
        linXQ.setVisibility(View.GONE);
        Toast.makeText(DdXiangQingActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successJqDdXiangQingView(JqDdXiangQingBean jqDdXiangQingBean) {
        loading.dismiss();
        linXQ.setVisibility(View.VISIBLE);
        // An empty fapiaos hides the delivery-type row and its divider; an empty address hides the
        // address row.
        if (TextUtils.isEmpty(jqDdXiangQingBean.getFapiaos())) {
            jq_dz.setVisibility(View.GONE);
            jq_lin.setVisibility(View.GONE);
        } else {
            jq_leixing.setText(jqDdXiangQingBean.getFapiaos());
        }
        if (TextUtils.isEmpty(jqDdXiangQingBean.getAddress())) {
            jq_d.setVisibility(View.GONE);
        } else {
            jq_dizhi.setText(jqDdXiangQingBean.getAddress());
        }
        jq_name.setText(jqDdXiangQingBean.getConsignee());
        jq_dianhua.setText(jqDdXiangQingBean.getTel());
        smscrad = jqDdXiangQingBean.getSmscrad();
        xmName_jq.setText(jqDdXiangQingBean.getShorttitle());
        yc_xingming_jq.setText(jqDdXiangQingBean.getConsignee());
        Log.e("ssaxax", jqDdXiangQingBean.getLitpic());
        Glide.with(this)
                .load(jqDdXiangQingBean.getLitpic()).transform(new GlideRoundTransUtils(DdXiangQingActivity.this, 10)).into(shopping_image_jq);
        // This listener reads the aid field from the intent, while the listeners after the local
        // aid declaration below capture the numeric aid from the response.
        shopping_image_jq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DdXiangQingActivity.this, JQdetailsActivity.class);
                intent.putExtra("aid", "" + aid);
                intent.putExtra("tv_litpic", jqDdXiangQingBean.getLitpic());
                intent.putExtra("tv_title", jqDdXiangQingBean.getShorttitle());
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue", jqDdXiangQingBean.getVenue());
                startActivity(intent);
            }
        });
        List<DdXiangQingBean.IdcardInfoBean> compose_detail = jqDdXiangQingBean.getIdcard_info(); //获取数据
        ShiMingYcAdapter shiMingYcAdapter = new ShiMingYcAdapter(this, compose_detail);
        shimingRecycler_jq.setAdapter(shiMingYcAdapter);

        numberMaHao1 = jqDdXiangQingBean.getNumber();
        String uptime = jqDdXiangQingBean.getUptime();
        if (TextUtils.isEmpty(uptime)) {
            kong.setVisibility(View.GONE);
        } else {
            shiYongRiQi.setText(uptime);
        }
        // As in the yc path, appending "000" turns the seconds into milliseconds, so 1700000000
        // becomes 1700000000000 and serves as the countdown deadline.
        String sdatetime = jqDdXiangQingBean.getsDataTime() + "000";
        long sDataTime = Long.parseLong(sdatetime);
        ruYuanDiDina.setText(jqDdXiangQingBean.getVenue());
        piaoZhong.setText(jqDdXiangQingBean.getXtitle());
        gouMaiShuLiang.setText("/共" + jqDdXiangQingBean.getNum() + "张");
        jq1_shuliang.setText(jqDdXiangQingBean.getNum() + "张");
        mNum.setText("×" + jqDdXiangQingBean.getNum() + "张");
        feiYongBoaHan.setText(jqDdXiangQingBean.getShorttitle() + " " + jqDdXiangQingBean.getNum() + "张");
        dingDanBianHao.setText(jqDdXiangQingBean.getOid());
        shiFuJinE.setText("¥" + jqDdXiangQingBean.getPriceCount());
        yc_totalprice_jq.setText("¥" + jqDdXiangQingBean.getPriceCount());
        jinE.setText("¥" + jqDdXiangQingBean.getPriceCount());
        mJiage.setText(jqDdXiangQingBean.getPrice() + "元");
        sf_totalprice_jq.setText("¥" + jqDdXiangQingBean.getPriceCount());
        int stime = jqDdXiangQingBean.getStime();
        long lStime = Long.parseLong(stime + "000");
        // The jq times include seconds, unlike the minute-only yc format.
        String createTime = getDateToString(lStime, "yyyy-MM-dd HH:mm:ss");
        zhiFuShiJian.setText(createTime);
        tv_time_jq.setText(createTime);
        xmTime_jq.setText(createTime);
        price = jqDdXiangQingBean.getPriceCount();
        cartcount = jqDdXiangQingBean.getNum();
        consignee = jqDdXiangQingBean.getConsignee();
        tel = jqDdXiangQingBean.getTel();
        oid1 = jqDdXiangQingBean.getOid();
        // These locals shadow the fields of the same names and are the values captured by the
        // payment, buy-again and refund listeners below.
        int aid = jqDdXiangQingBean.getAid();
        String oid = jqDdXiangQingBean.getOid();
        String state1 = jqDdXiangQingBean.getState();
        String is_refund = jqDdXiangQingBean.getIs_refund();
        String refund_state = jqDdXiangQingBean.getRefund_state();
        //状态
        lin1_jq.setVisibility(View.GONE);
        baoguo_jq.setVisibility(View.GONE);
        // The unpaid jq order sends orderIdJq, state 1, createTimeJq and the response aid to
        // ZhiFuActivity, where the yc path sends orderIdYc and state 2.
        if (state1.equals("未付款")) {
            im1_jq.setBackgroundResource(R.drawable.icon_dnegdai1);
            cehnggong.setText("等待付款 " + "¥" + jqDdXiangQingBean.getPriceCount());
            hejiLin.setVisibility(View.VISIBLE);
            contentTex_jq.setLastMillis(sDataTime);
            contentTex_jq.setContentBeforAfter("支付时间剩余", "");
            contentTex_jq.setOutOfDateText("已过期");
            contentTex_jq.start();
            qianQuFuKuan.setVisibility(View.VISIBLE);
            qianQuFuKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, ZhiFuActivity.class);
                    intent.putExtra("orderIdJq", oid);
                    intent.putExtra("zongJia", jqDdXiangQingBean.getPriceCount());
                    intent.putExtra("state", 1);
                    intent.putExtra("shortTitle", jqDdXiangQingBean.getShorttitle());
                    intent.putExtra("createTimeJq", stime + "");
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("shuLiang", "" + jqDdXiangQingBean.getNum());
                    intent.putExtra("sDataTime", sDataTime);
                    startActivity(intent);
                }
            });
        } else if (state1.equals("已取消")) {
            im1_jq.setBackgroundResource(R.drawable.icon_quxiao2);
            cehnggong.setText("交易已取消");
            contentTex_jq.setText("再逛逛，下一件一定是您的宝贝~");
            zaiCiGouMai.setVisibility(View.VISIBLE);
            zaiCiGouMai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, JQdetailsActivity.class);
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("tv_litpic", jqDdXiangQingBean.getLitpic());
                    intent.putExtra("tv_title", jqDdXiangQingBean.getShorttitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", jqDdXiangQingBean.getVenue());
                    intent.putExtra("tv_shouyeprice", jqDdXiangQingBean.getPrice());
                    startActivity(intent);
                }
            });
        } else if (state1.equals("等待处理")) {
            im1_jq.setBackgroundResource(R.drawable.icon_dnegdai2);
            cehnggong.setText("等待处理");
            contentTex_jq.setText("票务助手正常疯狂处理中~");
            zaiCiGouMai.setVisibility(View.VISIBLE);
            zaiCiGouMai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, JQdetailsActivity.class);
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("tv_litpic", jqDdXiangQingBean.getLitpic());
                    intent.putExtra("tv_title", jqDdXiangQingBean.getShorttitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", jqDdXiangQingBean.getVenue());
                    intent.putExtra("tv_shouyeprice", jqDdXiangQingBean.getPrice());
                    startActivity(intent);
                }
            });
            // As in the yc path, refund needs is_refund "否" and an empty refund_state;
            // TuiKuanActivity gets state 1 and the response oid here.
            if (is_refund.equals("否") && TextUtils.isEmpty(refund_state)) {
                shenQingTuiKuan.setVisibility(View.VISIBLE);
            }
            shenQingTuiKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, TuiKuanActivity.class);
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("state", 1);
                    intent.putExtra("oid", oid);
                    startActivity(intent);
                }
            });
        } else if (state1.equals("已付款")) {
            im1_jq.setBackgroundResource(R.drawable.iocn_yifukuan1);
            cehnggong.setText("已付款");
            contentTex_jq.setText("您已经完成付款，请耐心等待~");
            zaiCiGouMai.setVisibility(View.VISIBLE);
            zaiCiGouMai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, JQdetailsActivity.class);
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("tv_litpic", jqDdXiangQingBean.getLitpic());
                    intent.putExtra("tv_title", jqDdXiangQingBean.getShorttitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", jqDdXiangQingBean.getVenue());
                    intent.putExtra("tv_shouyeprice", jqDdXiangQingBean.getPrice());
                    startActivity(intent);
                }
            });
            if (is_refund.equals("否") && TextUtils.isEmpty(refund_state)) {
                shenQingTuiKuan.setVisibility(View.VISIBLE);
            }
            shenQingTuiKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, TuiKuanActivity.class);
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("state", 1);
                    intent.putExtra("oid", oid);
                    startActivity(intent);
                }
            });
        } else if (state1.equals("退款中")) {
            im1_jq.setBackgroundResource(R.drawable.iocn_tuikuanzhong);
            cehnggong.setText("退款中");
            contentTex_jq.setText("您购买的商品，正在退款中~");
            // The jq refund states open TkXiangQingActivity with only the order id, without the
            // state extra the yc path sends.
            cheXiaoTuiKuan.setVisibility(View.VISIBLE);
            cheXiaoTuiKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, TkXiangQingActivity.class);
                    intent.putExtra("oid", oid);
                    startActivity(intent);
                }
            });
        } else if (state1.equals("退款完成")) {
            im1_jq.setBackgroundResource(R.drawable.iocn_tuikaunwc);
            cehnggong.setText("退款成功");
            contentTex_jq.setText("您的付款已按照支付路径退回~");
            cheXiaoTuiKuan.setVisibility(View.VISIBLE);
            cheXiaoTuiKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, TkXiangQingActivity.class);
                    intent.putExtra("oid", oid);
                    startActivity(intent);
                }
            });
        } else if (state1.equals("申请退款")) {
            im1_jq.setBackgroundResource(R.drawable.iocn_tuikaunwc);
            cehnggong.setText("申请退款");
            contentTex_jq.setText("您的退款申请已提交，请耐心等待哦~");
            cheXiaoTuiKuan.setVisibility(View.VISIBLE);
            cheXiaoTuiKuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, TkXiangQingActivity.class);
                    intent.putExtra("oid", oid);
                    startActivity(intent);
                }
            });
        } else if (state1.equals("已发票")) {
            im1_jq.setBackgroundResource(R.drawable.iocn_yifapiao);
            cehnggong.setText("已发票");
            contentTex_jq.setText("票务助手已经为您发票成功了~");
            zaiCiGouMai.setVisibility(View.VISIBLE);
            zaiCiGouMai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DdXiangQingActivity.this, JQdetailsActivity.class);
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("tv_litpic", jqDdXiangQingBean.getLitpic());
                    intent.putExtra("tv_title", jqDdXiangQingBean.getShorttitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", jqDdXiangQingBean.getVenue());
                    intent.putExtra("tv_shouyeprice", jqDdXiangQingBean.getPrice());
                    startActivity(intent);
                }
            });
            // A non-empty sms_note is shown in the collapsible xinxiPing text.
            if (!TextUtils.isEmpty(jqDdXiangQingBean.getSms_note())) {
                xinxiPing.setVisibility(View.VISIBLE);
                xinxiPing.setDesc(jqDdXiangQingBean.getSms_note(), TextView.BufferType.NORMAL);
            }
            // A non-empty smscrad is drawn as one 700 by 700 QR image with numberMaHao1 beneath
            // it; an empty one hides the QR block. The jq layout has no pager path.
            if (!TextUtils.isEmpty(smscrad)) {
                item_erweima_jq.setVisibility(View.VISIBLE);
                maHaoText_jq.setText("码号: " + numberMaHao1 + "");
                Log.e("askssl", smscrad);
                Bitmap bitmap = Zxing.createQRCodeBitmap(smscrad, 700, 700, "UTF-8", "H", "1",
                        Color.BLACK, Color.WHITE);
                erWeiMa_jq.setImageBitmap(bitmap);
            } else {
                item_erweima_jq.setVisibility(View.GONE);
            }
            // Only an express fapiaos with both the carrier id and name requests tracking;
            // otherwise an express order shows the collapsible package section, and other types
            // hide both sections.
            if (!TextUtils.isEmpty(jqDdXiangQingBean.getFapiaos())) {
                if (jqDdXiangQingBean.getFapiaos().contains("快递")) {
                    if (!TextUtils.isEmpty(jqDdXiangQingBean.getDeliverid()) && !TextUtils.isEmpty(jqDdXiangQingBean.getDelivername())) {
                        lin_item3_jq.setVisibility(View.VISIBLE);
                        baoguo_jq.setVisibility(View.GONE);
                        lin1_jq.setVisibility(View.VISIBLE);
                        postWuLiuPresenter.getSaveJq(jqDdXiangQingBean.getDeliverid(),jqDdXiangQingBean.getDelivername());
                    } else {
                        lin1_jq.setVisibility(View.VISIBLE);
                        baoguo_jq.setVisibility(View.VISIBLE);
                        lin_item3_jq.setVisibility(View.GONE);
                        image_zhan1_jq.setBackgroundResource(R.drawable.icon_gengd2);
                        xiadan_jq.setVisibility(View.GONE);
                        line1_jq.setVisibility(View.GONE);
                        yc_zhankai1_jq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (states) {
                                    states = false;
                                    image_zhan1_jq.setBackgroundResource(R.drawable.icon_gengduo1);
                                    xiadan_jq.setVisibility(View.VISIBLE);
                                    line1_jq.setVisibility(View.VISIBLE);
                                } else {
                                    states = true;
                                    image_zhan1_jq.setBackgroundResource(R.drawable.icon_gengd2);
                                    xiadan_jq.setVisibility(View.GONE);
                                    line1_jq.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } else {
                    lin_item3_jq.setVisibility(View.GONE);
                    lin1_jq.setVisibility(View.GONE);
                }
            }
        }
        // Hides the jq delivery block when both its logistics and address parts are hidden.
        if (lin_item3_jq.getVisibility() == View.GONE && item_lin1_jq.getVisibility() == View.GONE) {
            big_item_jq.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEJq1() {
        loading.dismiss();
        linXQ.setVisibility(View.GONE);
        Toast.makeText(DdXiangQingActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * 使Textview字体不跟随系统大小变化而变化
     */
    @Override
    public Resources getResources() {
        // Pins the font scale to 1.0 on every call, so text sizes ignore the system font setting;
        // the configuration is rewritten only when the scale differs from 1.0.
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1.0f) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1.0f;//字体缩放恢复为1
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    public void successWuLiu(WuLiuBean bean) {
        // The tracking data is captured by the toggle below, which builds new adapters from it
        // without another request.
        WuLiuBean.DataBeanX data = bean.getData();
        Log.e("oollui",""+data);
        // The list starts collapsed: the collapsed icon and adapter mode 1; the toggle switches to
        // mode 2 and back.
        image_zhan.setBackgroundResource(R.drawable.icon_gengd2);
        LogisticsAdapter logisticsDetailAdapter;
        // The adapter also receives the status views and the order ids, refund flag and refund
        // state stored by the yc detail callback.
        logisticsDetailAdapter = new LogisticsAdapter(DdXiangQingActivity.this, data, 1,title,shiJian2,imageTu,cehnggong_yc,contentTex,shenQingTuiKuan,aid1,oid2,is_refund,refund_state);
        // stateDd 1 fills the yc logistics list; any other value fills the jq one.
        if (stateDd == 1) {
            rvLogisticsDetail.setAdapter(logisticsDetailAdapter); //设置Adapter
        } else {
            rvLogisticsDetail_jq.setAdapter(logisticsDetailAdapter); //设置Adapter
        }
        // A phone tap inside a tracking row reaches this listener, which opens the dial popup for
        // that number.
        logisticsDetailAdapter.RequestListener(new LogisticsAdapter.ShowListener() {
            @Override
            public void showTel(String phone) {
                PopupWindow(phone);
            }
        });

        // Each click rebuilds the adapter in the other mode and reattaches the phone listener. The
        // flag is the shared states, so another toggle on the screen can change which mode the
        // next click picks.
        yc_zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (states) {
                    states = false;
                    image_zhan.setBackgroundResource(R.drawable.icon_gengduo1);  //点击显示图片
                    LogisticsAdapter logisticsDetailAdapter;
                    logisticsDetailAdapter = new LogisticsAdapter(DdXiangQingActivity.this, data, 2,title,shiJian2,imageTu,cehnggong_yc,contentTex,shenQingTuiKuan,aid1,oid2,is_refund,refund_state);
                    if (stateDd == 1) {
                        rvLogisticsDetail.setAdapter(logisticsDetailAdapter); //设置Adapter
                    } else {
                        rvLogisticsDetail_jq.setAdapter(logisticsDetailAdapter); //设置Adapter
                    }
                    logisticsDetailAdapter.RequestListener(new LogisticsAdapter.ShowListener() {
                        @Override
                        public void showTel(String phone) {
                            PopupWindow(phone);
                        }
                    });

                } else {
                    image_zhan.setBackgroundResource(R.drawable.icon_gengd2);  //点击隐藏图片
                    states = true;
                    LogisticsAdapter logisticsDetailAdapter;
                    logisticsDetailAdapter = new LogisticsAdapter(DdXiangQingActivity.this, data, 1,title,shiJian2,imageTu,cehnggong_yc,contentTex,shenQingTuiKuan,aid1,oid2,is_refund,refund_state);
                    if (stateDd == 1) {
                        rvLogisticsDetail.setAdapter(logisticsDetailAdapter); //设置Adapter
                    } else {
                        rvLogisticsDetail_jq.setAdapter(logisticsDetailAdapter); //设置Adapter
                    }
                    logisticsDetailAdapter.RequestListener(new LogisticsAdapter.ShowListener() {
                        @Override
                        public void showTel(String phone) {
                            PopupWindow(phone);
                        }
                    });
                }
            }
        });
    }

    private void PopupWindow(String phone) {

        // The layout is inflated without a parent; the popup itself sets its size to full width
        // and content height.
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.ke_fu_phone, null, false);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(true);
        // Must come after popupWindow is assigned, because addBackground attaches its dismiss
        // listener to that field.
        addBackground();


        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        RelativeLayout ok = popupView.findViewById(R.id.nanRelatve);
        RelativeLayout cancel = popupView.findViewById(R.id.cancelRelatve);
        TextView phoneText = popupView.findViewById(R.id.phoneText);
        phoneText.setText(phone);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The popup is anchored to the bottom of the window with no offset.
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

    private void addBackground() {

        // Dims the whole window to half opacity while the popup is open; the dismiss listener
        // restores full opacity however the popup closes.
        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 0.5f;//设置背景变暗
        getWindow().setAttributes(wlBackground);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        //取消背景变暗
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                wlBackground.alpha = 1f;
                getWindow().setAttributes(wlBackground);
            }
        });
    }

    @Override
    public void successDaMaiCodeView(DaMaiCodeBean bean) {
        // Only code 200 fills the pager; any other code hides the QR block. When qr_code_type is 4
        // the pager is left alone. qr_code_type is stored by successDdXiangQingView, so a response
        // arriving before that one has been handled is held and handled at its end.
        if (!ddXiangQingLoaded) {
            pendingDaMaiCode = bean;
            return;
        }
        if(bean.getCode()==200) {

            if (qr_code_type != 4) {
                item_erweima.setVisibility(View.VISIBLE);
                List<DaMaiCodeBean.MsgBean> msg = bean.getMsg();
                // New entries are added to those already gathered, and setViewPager builds pages
                // from the whole gathered list.
                yanChuListBeanArrayList.addAll(msg);
                setViewPager();
                // The count label shows the size of this response's list only, for example 3
                // entries give "数量 :3张".
                yp_shulaing.setText("数量 :" + msg.size() +"张");
            }
        }else{
            item_erweima.setVisibility(View.GONE);
        }
    }
    /* 设置ViewPager */
    private void setViewPager() {
        LayoutInflater inflater = getLayoutInflater();
        // Each code entry becomes one page holding a 700 by 700 QR image of its qr_code and the
        // text "码号: " with its voucher_id.
        for (DaMaiCodeBean.MsgBean data : yanChuListBeanArrayList) {
            String qr_code = data.getQr_code();
            Log.e("sdllww",qr_code);
            String voucher_id = data.getVoucher_id();
            Bitmap bitmap = Zxing.createQRCodeBitmap(qr_code, 700, 700, "UTF-8",
                    "H", "1", Color.BLACK, Color.WHITE);
            View view = inflater.inflate(R.layout.er_wei_ma_layout, null);
            ImageView image_view = view.findViewById(R.id.image);
            TextView text_view = view.findViewById(R.id.maHaotext);
            image_view.setImageBitmap(bitmap);
            text_view.setText("码号: " + voucher_id);
            // Pages are added to mList, which keeps any pages built earlier.
            mList.add(view);
        }
        //设置左右切换监听
        initDot();
        //设置ViewPager的适配器
        viewPager.setAdapter(new ViewPagerAdapter(mList));
    }
    /*初始化左右切换按钮*/
    private void initDot() {
        // The arrows start at the first page: dim left icon and active right icon.
        zuoImage.setBackgroundResource(R.drawable.icon_lhua01);
        youImage.setBackgroundResource(R.drawable.icon_yhua);
        you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page right and clamps at the last page; with 3 pages and the current
                // page 1, the target is 2, which reaches size - 1, so it stays 2 and the right
                // arrow turns dim.
                page = viewPager.getCurrentItem() + 1;
                if (page >= (mList.size() - 1)) {
                    page = mList.size() - 1;
                    youImage.setBackgroundResource(R.drawable.icon_yhua01);
                    zuoImage.setBackgroundResource(R.drawable.icon_lhua);
                } else {
                    youImage.setBackgroundResource(R.drawable.icon_yhua);
                    zuoImage.setBackgroundResource(R.drawable.icon_lhua);
                }
                viewPager.setCurrentItem(page);
            }
        });
        zuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page left and clamps at 0; from page 1 the target 0 hits the limit, so
                // the left arrow turns dim and the right one active.
                page = viewPager.getCurrentItem() - 1;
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
        });
    }

    @Override
    public void successDmToken(KuaiDiBean bean) {
        // Any code other than 200 starts no tracking request and leaves the logistics list empty.
        if(bean.getCode()==200){
            postWuLiuPresenter.getSaveJq(bean.getWaybill_no(),bean.getDelivery_company_name());
        }
    }

    /**
     * Glide transformation that draws a bitmap with rounded corners; the corner radius is set in
     * density-independent units at construction.
     */
    public class GlideRoundTransUtils extends BitmapTransformation {

        private float radius = 0f;

        /**
         * Without a size argument the corners use 4 dp.
         */
        public GlideRoundTransUtils(Context context) {
            this(context, 4);
        }

        public GlideRoundTransUtils(Context context, int dp) {
            super(context);
            // Converts dp to pixels with the system display density rather than the given context;
            // at density 3.0 and 10 dp the radius is 30 px.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps the source size; outWidth and outHeight are not used.
            return roundCrop(pool, toTransform);
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Reuses a pooled ARGB_8888 bitmap of the same size when the pool has one and creates
            // a new one otherwise.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The clamping shader paints the source through the rounded rectangle, so the corners
            // outside the curve stay transparent in the ARGB_8888 result.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The cache id combines the class name and the rounded radius, so a 30 px and a 12 px
            // version of the same image are cached apart.
            return getClass().getName() + Math.round(radius);
        }
    }
}
