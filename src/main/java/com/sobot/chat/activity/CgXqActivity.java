/*
 * Shows a venue detail page with a title, address, show count, picture and a list of shows, plus a
 * share sheet. The "flag" intent extra picks the data source. With "1", the page is filled from
 * intent extras, including a serialized show list, and the list uses CgXqAcapter. With "2",
 * CgXqPresenter is asked for the venue by aid, and successCgXq fills the page and uses
 * CgXqAdapter. Every share action builds the venue link from aid, so after successCgXq runs they
 * use the aid from the response. onCreate also makes the status bar transparent and pads the title
 * bar to sit below it.
 */
package com.sobot.chat.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.adapter.CgXqAcapter;
import com.sobot.chat.adapter.CgXqAdapter;
import com.sobot.chat.bean.CgXqBean;
import com.sobot.chat.bean.MsgModel;
import com.sobot.chat.mvp.presenter.CgXqPresenter;
import com.sobot.chat.mvp.view.CgXqView;
import com.sobot.chat.share.WhUtils;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.ScreenUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class CgXqActivity extends AppCompatActivity implements CgXqView {

    private RelativeLayout qjback;
    private TextView tvTitle, tvNum, tvAddress,tvTitle1,tvAddress1;
    private RecyclerView recycler;
    /**
     * Show list of the last venue in the detail response. It stays null until successCgXq runs.
     */
    private List<CgXqBean.MsgBean.ShowBean> show1;
    /**
     * Filled from intent extras in onCreate. successCgXq overwrites title, litpic, aid and address
     * with response values, which later shares then use.
     */
    private String show, state, title,
                   litpic, aid, scene, address,
                   flag;
    private RelativeLayout fenXiang,titleRelative,noDate2;
    private PopupWindow popupWindow;

    //qq
    private Tencent mTencent;
    private ImageView image;
    private List<MsgModel.MsgBean.ShowBean> dataList;
    private TextView genduocg;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cg_xq);
        // Every setup step runs inside this try. An exception in one step, such as a missing
        // "flag" extra making flag.equals throw, skips the steps after it and leaves the page
        // partly set up while it stays open.
        try {
            //Qq
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));

            // Cast from the Serializable extra. It is only handed to an adapter when flag is "1".
            dataList = (List<MsgModel.MsgBean.ShowBean>) getIntent().getSerializableExtra("showBeanList");
            show = getIntent().getStringExtra("show");
            state = getIntent().getStringExtra("state");
            flag = getIntent().getStringExtra("flag");
            litpic = getIntent().getStringExtra("litpic");
            title = getIntent().getStringExtra("title");
            scene = getIntent().getStringExtra("scene");
            address = getIntent().getStringExtra("address");
            aid = getIntent().getStringExtra("aid");
            initView();
            initPresenter();
            ShiPei();
        } catch (Exception e) {

        }
    }

    private void initPresenter() {
        //flag为2时请求场馆详情
        try {
            // Only flag "2" starts the request. The answer comes back through the CgXqView
            // interface this activity implements, in successCgXq.
            if (flag.equals("2")) {
                CgXqPresenter cgXqPresenter = new CgXqPresenter(this);
                cgXqPresenter.getCancleKiaShow(aid);
            }
        } catch (Exception e) {

        }
    }

    //初始化
    private void initView() {
        noDate2 = (RelativeLayout) findViewById(R.id.noDate2);
        genduocg = (TextView) findViewById(R.id.genduocg);
        fenXiang = (RelativeLayout) findViewById(R.id.fenXiang);
        qjback = (RelativeLayout) findViewById(R.id.qjback);
        image = (ImageView) findViewById(R.id.image);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvNum = (TextView) findViewById(R.id.tvNum);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvTitle1 = (TextView) findViewById(R.id.tvTitle1);
        tvAddress1 = (TextView) findViewById(R.id.tvAddress1);
        titleRelative = (RelativeLayout) findViewById(R.id.titleRelative);

        recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(CgXqActivity.this, LinearLayoutManager.VERTICAL, false));

        // For flag "1", the header and list come straight from the extras. For any other flag,
        // only the click listeners are set here, and the rest waits for successCgXq.
        if (flag.equals("1")) {
            // A show extra of "fill" means there is nothing to list, so the empty-state view takes
            // the list's place.
            if (show.equals("fill")) {
                recycler.setVisibility(View.GONE);
                noDate2.setVisibility(View.VISIBLE);
            }else {
                noDate2.setVisibility(View.GONE);
                //详情
                CgXqAcapter cgXqAcapter = new CgXqAcapter(CgXqActivity.this, dataList, state,title);
                recycler.setAdapter(cgXqAcapter);
            }

            tvAddress1.setText(address);
            tvAddress.setText(address);
            tvTitle1.setText(title);
            tvTitle.setText(title);
            // scene holds the show count as text. "0" hides the count, and for example "5" is
            // shown as "5场演出".
            if (scene.equals("0")) {
                tvNum.setVisibility(View.GONE);
            }else{
                tvNum.setText(scene + "场演出");
            }

            Glide.with(CgXqActivity.this).load(litpic).into(image);
        }
         // Listeners are attached whatever the flag is.
         onClick();
    }

    private void onClick() {
        genduocg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(CgXqActivity.this,ChangGuanListActivity.class);
                startActivity(mIntent);
            }
        });

        //返回
        qjback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击分享
        fenXiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享的弹出框
                showPopwindow();
            }
        });
    }

    //弹出分享的popupwindow
    private void showPopwindow() {
        View contentView = LayoutInflater.from(CgXqActivity.this).inflate(R.layout.share_layout, null, false);
        // A new popup is inflated on each share click. Being focusable, it takes touches and the
        // back key while shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // Must run after the popup is created, because it sets the popup's dismiss listener.
        addBackground();
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

        //分享到微信好友
        LinearLayout wxHaoYou = (LinearLayout) contentView.findViewById(R.id.wxHaoYou);
        //分享到微信朋友圈
        LinearLayout wxPengYouQuan = (LinearLayout) contentView.findViewById(R.id.wxPengYouQuan);
        //分享到qq
        LinearLayout qqHaoYou = (LinearLayout) contentView.findViewById(R.id.qqHaoYou);
        //分享到新浪微博
        LinearLayout xlWeiBo = (LinearLayout) contentView.findViewById(R.id.xlWeiBo);
        //复制连接
        LinearLayout fuZhiLianJie = (LinearLayout) contentView.findViewById(R.id.fuZhiLianJie);
        //取消
        RelativeLayout cancel = (RelativeLayout) contentView.findViewById(R.id.cancelRelatve);


        //分享到微信好友
        wxHaoYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every WhUtils.shared call passes the same title, address, picture and venue
                // link. Only the numeric channel code differs between the buttons that use it.
                WhUtils.shared(CgXqActivity.this,1,title,address,litpic,"https://m.venuetickets.example/venue/venue_" + aid + ".html");
            }
        });
        //分享到微信朋友圈
        wxPengYouQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhUtils.shared(CgXqActivity.this,4,title,address,litpic,"https://m.venuetickets.example/venue/venue_" + aid + ".html");
            }
        });
        //分享到qq好友
        qqHaoYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqShare();
            }
        });
        //分享到新浪微博
        xlWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhUtils.shared(CgXqActivity.this,2,title,address,litpic,"https://m.venuetickets.example/venue/venue_" + aid + ".html");
            }
        });
        //取消弹框
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //复制链接
        fuZhiLianJie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same venue link that the share buttons send.
                copyTextToClipboard("https://m.venuetickets.example/venue/venue_" + aid + ".html");
            }
        });

        // Anchored to the bottom of the window, spanning its width because of MATCH_PARENT above.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }
    //点击复制链接
    public void copyTextToClipboard(final String text) {
        // Clipboard and Toast work runs on the UI thread. When called from the UI thread already,
        // the Runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("playerId", text);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast.makeText(CgXqActivity.this, "链接复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //qq分享
    public void qqShare() {
        Bundle params = new Bundle();
        // The default type sends title, summary, image URL and target URL as an image-and-text
        // share that points to the venue page.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, address);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://m.venuetickets.example/venue/venue_" + aid + ".html");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, litpic);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
        // Results of the share are delivered to ShareUiListener.
        mTencent.shareToQQ(CgXqActivity.this, params, new ShareUiListener());
    }
    //分享结果监听
    private class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
        }
        @Override
        public void onError(UiError uiError) {
        }
        @Override
        public void onCancel() {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI, so the Umeng share library can
        // handle results of screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    //添加遮罩层背景
    private void addBackground() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup is open. The dismiss
        // listener below sets alpha back to 1.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }


    @Override
    public void successCgXq(CgXqBean cgXqBean) {
        // The loop overwrites the fields for each element, so with several elements the header and
        // list show the last one.
        List<CgXqBean.MsgBean> msg = cgXqBean.getMsg();
        for (CgXqBean.MsgBean models : msg) {
            show1 = models.getShow();
            address = models.getAddress();
            aid = models.getAid();
            litpic = models.getLitpic();
            title = models.getTitle();
            // The count comes from the list length. For example, 4 shows give "4场演出", while 0
            // hides the count.
            int size = show1.size();
            tvAddress1.setText(address);
            tvAddress.setText(address);
            tvTitle1.setText(title);
            tvTitle.setText(title);
            if (size == 0) {
                tvNum.setVisibility(View.GONE);
            }else{
                tvNum.setText(size + "场演出");
            }
            try {
                Glide.with(CgXqActivity.this).load(litpic).into(image);
            } catch (Exception e) {

            }
        }
        // Built once after the loop from the last element's shows and title. An empty msg list
        // leaves show1 as it was before.
        CgXqAdapter cgXqAdapter = new CgXqAdapter(this,show1,title);
        recycler.setAdapter(cgXqAdapter);
    }

    //适配沉浸式状态栏
    private void ShiPei(){
        // Status-bar changes need KitKat or later. Older versions keep the default bar and get no
        // extra padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取状态栏高度
            int statusHeight = ScreenUtils.getSystemBarHeight();
            //标题栏顶部留出状态栏高度
            titleRelative.setPadding(0,statusHeight,0,0);

            //Make transparent Status bar
            makeStatusBarTransparent();

        }
    }
    private void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            int vis = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(vis);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // KitKat has no status bar color setter, so translucent status is used to let content
            // show under the bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }
}
