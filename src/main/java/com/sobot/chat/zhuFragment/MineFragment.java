/*
 * Fragment behind an account page that shows a profile header or a login prompt, depending on an
 * "isLogin" flag kept in the "inFor" SharedPreferences file. onCreateView binds the views,
 * registers click listeners, makes the host window's status bar transparent and creates the
 * presenter. Each onResume rereads the stored profile, refreshes the header and sets where the
 * header row leads. When logged in, it also sends the stored token and the push registration ID
 * through JGPresenter. Most rows check the cached flag when clicked and either open their screen
 * or show a dialog that offers the login screen.
 */
package com.sobot.chat.zhuFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sobot.chat.R;
import com.sobot.chat.activity.AddressActivity;
import com.sobot.chat.activity.BangZhuActivity;
import com.sobot.chat.activity.DuanXinActivity;
import com.sobot.chat.activity.FaBuActivity;
import com.sobot.chat.activity.FnaKuiYiJianActivity;
import com.sobot.chat.activity.HistoryActivity;
import com.sobot.chat.activity.KaiShouActivity;
import com.sobot.chat.activity.KeFuWebView;
import com.sobot.chat.activity.MyHuoBanActivity;
import com.sobot.chat.activity.QueryDdActivity;
import com.sobot.chat.activity.QueryQueHuoActivity;
import com.sobot.chat.activity.QueryYcJqShouCangActivity;
import com.sobot.chat.activity.SheZhiActivity;
import com.sobot.chat.app.App;
import com.sobot.chat.bean.JGBean;
import com.sobot.chat.mvp.presenter.JGPresenter;
import com.sobot.chat.mvp.view.JGView;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.GlideCircleTransform;

public class MineFragment extends Fragment implements JGView {

    private View view;
    private RelativeLayout trueLogin;
    private TextView falseLogin;
    private RelativeLayout login;
    private ImageView image;
    private TextView name;
    private Button btnLogin;
    private RelativeLayout keFu;
    private RelativeLayout daifukuan;
    private RelativeLayout yifukuan;
    private RelativeLayout tuiKuanDan;
    private RelativeLayout tousujianyi;
    private RelativeLayout history;
    private RelativeLayout shouCnagGuanZhu;
    private RelativeLayout queHuo;
    private RelativeLayout kaiShou;
    private RelativeLayout address;
    private RelativeLayout sheZhiBtn;
    private TextView phone;
    private RelativeLayout yiFuKuan;
    /**
     * Holds the most recent login prompt; the dialog's button listeners read this field when
     * clicked, so it refers to whichever dialog diaLog showed last.
     */
    private Dialog dialog;
    /**
     * Refreshed from preferences in every onResume and read by the click listeners at click time,
     * so listeners registered once in onCreateView still follow later login or logout.
     */
    private boolean loggedIn;
    private LinearLayout title;
    private ImageView beiJing;
    private LinearLayout bangZhu;
    private LinearLayout much_scenic;
    private RelativeLayout saveRelative;
    private View wodehuoban;
    private TextView sss;
    /**
     * Created in onCreateView, which the fragment lifecycle runs before onResume, so it is set by
     * the time onResume calls getJG.
     */
    private JGPresenter jgPresenter;
    /**
     * Session token copied from preferences on each resume and passed to the presenter only in the
     * logged-in branch.
     */
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // intiView must run before ShiPei, because ShiPei reads the title field that intiView
        // assigns.
        view = inflater.inflate(R.layout.mine_fragment, container, false);
        intiView();
        ShiPei();

        initPresenter();
        return view;
    }


    /**
     * Registers this fragment as the JGView, so the presenter's results come back through
     * successJG.
     */
    private void initPresenter() {
        jgPresenter = new JGPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume so the presenter request below carries the device's current push
        // registration ID.
        String registrationID = JPushInterface.getRegistrationID(getActivity());
        Log.e("sdxx", registrationID);
        // This handle and the second one below open the same "inFor" file; a missing "isLogin" key
        // counts as logged out.
        SharedPreferences inFor = getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE);

        loggedIn = inFor.getBoolean("isLogin", false);
        SharedPreferences shared = this.getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE);
        // Missing keys fall back to the given default, so an absent avatar URL takes the
        // local-logo branch below.
        String appimage = shared.getString("appimage", "").toString();
        String uname = shared.getString("uname", "").toString();
        String tel = shared.getString("tel", "").toString();
        String personal_signature = shared.getString("personal_signature", "").toString();
        token = shared.getString("token", "").toString();
        // The header is rebuilt on each resume, because another screen may have changed the stored
        // login state or profile data.
        if (loggedIn) {
            trueLogin.setVisibility(View.VISIBLE);
            falseLogin.setVisibility(View.GONE);
            // With no stored avatar URL, the bundled logo is cropped into a circle; otherwise the
            // remote image gets a circle transform with a 2-wide white border and shows the logo
            // until it loads.
            if (TextUtils.isEmpty(appimage)) {
                //加载本地logo图片

                Glide.with(getActivity()).load(R.drawable.logo).centerCrop().transform(new GlideCircleTransform(getActivity())).into(image);

            } else {
                //加载网络图片
                Glide.with(getActivity()).load(appimage).centerCrop().placeholder(R.drawable.logo).transform(new GlideCircleTransform(getActivity(), 2, getActivity().getResources().getColor(R.color.white))).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);

            }
            name.setText(uname);
            sss.setText(uname);
            //跳转到设置界面
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), SheZhiActivity.class);
                    startActivity(intent);
                }
            });

            // The view bound as "phone" receives the stored personal signature, not the phone
            // number.
            phone.setText(personal_signature);
            // Fires only when logged in; the presenter reports back through successJG.
            jgPresenter.getJG(token, registrationID);
        } else {
            // Logged-out state: the header shows the logo, the prompt view replaces the profile
            // block, and tapping goes to the login screen.
            Glide.with(getActivity()).load(R.drawable.logo).centerCrop().transform(new GlideCircleTransform(getActivity())).into(image);
            falseLogin.setVisibility(View.VISIBLE);
            trueLogin.setVisibility(View.GONE);
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DuanXinActivity.class);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Binds layout views to fields and then registers listeners; onClick has to come last because
     * it dereferences the fields assigned here.
     */
    private void intiView() {
        sss = (TextView) view.findViewById(R.id.sss);
        saveRelative = (RelativeLayout) view.findViewById(R.id.saveRelative);
        wodehuoban = view.findViewById(R.id.wodehuoban);
        much_scenic = (LinearLayout) view.findViewById(R.id.much_scenic);
        tuiKuanDan = (RelativeLayout) view.findViewById(R.id.tuiKuanDan);
        bangZhu = (LinearLayout) view.findViewById(R.id.bangZhu);
        beiJing = (ImageView) view.findViewById(R.id.beiJing);
        title = (LinearLayout) view.findViewById(R.id.title);
        trueLogin = (RelativeLayout) view.findViewById(R.id.trueLogin);
        falseLogin = (TextView) view.findViewById(R.id.falseLogin);
        login = (RelativeLayout) view.findViewById(R.id.login);
        history = (RelativeLayout) view.findViewById(R.id.history);
        image = (ImageView) view.findViewById(R.id.image);
        tousujianyi = (RelativeLayout) view.findViewById(R.id.tousujianyi);
        name = (TextView) view.findViewById(R.id.name);
        shouCnagGuanZhu = (RelativeLayout) view.findViewById(R.id.shouCnagGuanZhu);
        queHuo = (RelativeLayout) view.findViewById(R.id.queHuo);
        kaiShou = (RelativeLayout) view.findViewById(R.id.kaiShou);
        address = (RelativeLayout) view.findViewById(R.id.address);
        sheZhiBtn = (RelativeLayout) view.findViewById(R.id.sheZhiBtn);
        phone = (TextView) view.findViewById(R.id.phone);
        keFu = (RelativeLayout) view.findViewById(R.id.keFu);
        daifukuan = (RelativeLayout) view.findViewById(R.id.daifukuan);
        yifukuan = (RelativeLayout) view.findViewById(R.id.yifukuan);

        onClick();
    }

    private void onClick() {
        // Opens its screen without the login check that most rows use.
        saveRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FaBuActivity.class);
                startActivity(intent);

            }
        });
        // The rows that follow share one pattern: with loggedIn true they open their screen,
        // otherwise diaLog offers the login screen instead.
        wodehuoban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    Intent intent = new Intent(getActivity(), MyHuoBanActivity.class);
                    startActivity(intent);
                } else {
                    diaLog();
                }
            }
        });

        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    Intent intent = new Intent(getActivity(), AddressActivity.class);
                    startActivity(intent);
                } else {
                    diaLog();
                }
            }
        });

        tousujianyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    Intent intent = new Intent(getActivity(), FnaKuiYiJianActivity.class);
                    startActivity(intent);
                } else {
                    diaLog();
                }
            }
        });

        // The four order rows all send stateDd 3 and differ only in fukuanzhuangtai: 0 here, then
        // 1, 2 and 4 below (3 is not used).
        much_scenic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    Intent intent = new Intent(getActivity(), QueryDdActivity.class);
                    intent.putExtra("stateDd", 3);
                    intent.putExtra("fukuanzhuangtai", 0);
                    startActivity(intent);
                } else {
                    diaLog();

                }

            }
        });

        daifukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    Intent intent = new Intent(getActivity(), QueryDdActivity.class);
                    intent.putExtra("stateDd", 3);
                    intent.putExtra("fukuanzhuangtai", 1);
                    startActivity(intent);
                } else {
                    diaLog();

                }


            }
        });


        yifukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    Intent intent = new Intent(getActivity(), QueryDdActivity.class);
                    intent.putExtra("stateDd", 3);
                    intent.putExtra("fukuanzhuangtai", 2);
                    startActivity(intent);
                } else {
                    diaLog();

                }
            }
        });
        tuiKuanDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    Intent intent = new Intent(getActivity(), QueryDdActivity.class);
                    intent.putExtra("stateDd", 3);
                    intent.putExtra("fukuanzhuangtai", 4);
                    startActivity(intent);
                } else {
                    diaLog();

                }
            }
        });

        // Browsing history opens whether or not the user is logged in.
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HistoryActivity.class);
                startActivity(intent);
            }
        });

        shouCnagGuanZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    Intent intent = new Intent(getActivity(), QueryYcJqShouCangActivity.class);
                    startActivity(intent);
                } else {
                    diaLog();

                }
            }
        });
        queHuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    Intent intent = new Intent(getActivity(), QueryQueHuoActivity.class);
                    // The only row that passes a "state" extra, here with value 2.
                    intent.putExtra("state", 2);
                    startActivity(intent);
                } else {
                    diaLog();

                }
            }
        });
        kaiShou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    Intent intent = new Intent(getActivity(), KaiShouActivity.class);
                    startActivity(intent);
                } else {
                    diaLog();

                }
            }
        });

        sheZhiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    Intent intent = new Intent(getActivity(), SheZhiActivity.class);
                    startActivity(intent);
                } else {
                    diaLog();

                }
            }
        });

        // Customer-service and help rows skip the login check, so they remain reachable when
        // logged out.
        keFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KeFuWebView.class);
                startActivity(intent);
            }
        });

        bangZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BangZhuActivity.class);
                startActivity(intent);
            }
        });
    }

    //状态栏的适配
    private void ShiPei() {
        /**
         * Android 4.4以下版本，不适配。
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat the status bar is left alone and the title keeps its layout height and
            // padding.
            return;
        }

        makeStatusBarTransparent();
        // The title bar is enlarged by the status-bar height and padded at the top by the same
        // amount, so its content sits below the now-transparent status bar.
        final ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
        // WRAP_CONTENT and MATCH_PARENT are negative constants, so adding to them would give a
        // wrong size. Only a fixed pixel height is grown here, e.g. 144 px with a 72 px status bar
        // becomes 216 px, and top padding grows by 72.
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.height += getStatusBarHeight();
            title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + getStatusBarHeight(), title.getPaddingRight(), title.getPaddingBottom());
        } else {
            // For a wrap or match height, the measured size exists only after layout, so the
            // adjustment is posted to run once the title has been laid out.
            title.post(new Runnable() {
                @Override
                public void run() {
                    layoutParams.height = title.getHeight() + getStatusBarHeight();
                    title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + getStatusBarHeight(), title.getPaddingRight(), title.getPaddingBottom());
                }
            });
        }
    }

    /**
     * Looks up the platform's own "status_bar_height" dimension in pixels. If the platform lacks
     * that resource, the identifier is 0 and getDimensionPixelSize throws
     * Resources.NotFoundException.
     */
    public int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        int dimensionPixelSize = resources.getDimensionPixelSize(identifier);
        return dimensionPixelSize;
    }

    /**
     * Changes the flags of the host activity's whole window, so the effect lasts beyond this
     * fragment and is shared with any other fragment in that activity.
     */
    private void makeStatusBarTransparent() {
        /**
         * android 4.4以下的系统，不适配。
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = getActivity().getWindow();
        // From Lollipop on, translucency is cleared in favour of drawing the bar background,
        // content is laid out behind the status bar, and the bar colour is set fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // KitKat has no setStatusBarColor, so only the translucent-status flag is available
            // there.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Builds and shows the login prompt from the dialog_login layout: cancel just closes it, and
     * confirm opens the login screen and then closes it.
     */
    private void diaLog() {
        final BaseDialog.Builder builder = new BaseDialog.Builder(getContext());
        builder.setContentView(R.layout.dialog_login);
        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the application context but started through the
                // fragment, so the host activity launches it and no new-task flag is needed.
                Intent intent = new Intent(App.getContext(), DuanXinActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // Assigned from show(), before either button can be tapped, so both listeners find the
        // field set.
        dialog = builder.show();
        //提示框的宽
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Sizes the dialog to three quarters of the display width, e.g. a 1080 px wide screen
        // gives 810 px, with the cast dropping any fraction.
        p.width = (int) (d.getWidth() * 0.75);    //宽度为屏幕宽度的0.75
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Callback for the getJG request sent in onResume; the returned bean is not read here and no
     * view changes.
     */
    @Override
    public void successJG(JGBean jgBean) {

    }
}
