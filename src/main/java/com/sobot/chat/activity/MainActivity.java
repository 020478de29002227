/*
 * Hosts the app's four main screens behind a bottom tab bar and checks once at startup for a newer
 * app version. onCreate adds all four fragments to one container. It then wires the tab bar so
 * each tab's String tag reaches displayFragment, which shows one fragment and hides the rest. A
 * VisionPresenter is given the current version and reports back through successVisionView, which
 * may open the update dialog. That dialog's confirm button asks for storage permission and starts
 * DownLoadTaskService; a permanent denial leads to a dialog that opens this app's system settings
 * page. Back must be pressed twice within two seconds to leave.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hjm.bottomtabbar.BottomTabBar;
import com.sobot.chat.R;
import com.sobot.chat.bean.VisionBean;
import com.sobot.chat.bottombar.BottomTab;
import com.sobot.chat.bottombar.BottomTabNavigation;
import com.sobot.chat.bottombar.TabItem;
import com.sobot.chat.bottombar.TabItemView;
import com.sobot.chat.mvp.model.Common;
import com.sobot.chat.mvp.presenter.VisionPresenter;
import com.sobot.chat.mvp.view.VisionView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.service.DownLoadTaskService;
import com.sobot.chat.zhuFragment.HomePageFragment;
import com.sobot.chat.zhuFragment.MineFragment;
import com.sobot.chat.zhuFragment.OrderFragment;
import com.sobot.chat.zhuFragment.YCFragment;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements VisionView so the presenter built in initPresenter can hand the version-check result
 * to successVisionView.
 */
public class MainActivity extends AppCompatActivity implements VisionView {

    /**
     * One instance per tab, created in initFragment and kept for the activity's lifetime;
     * displayFragment only toggles their visibility and never replaces them.
     */
    private HomePageFragment homeFragment;
    private YCFragment cloudFragment;
    private OrderFragment exchangeFragment;
    private MineFragment jqFragment;

    private BottomTabBar bottom_bar;
    //用来记录用户双击返回键的事件
    private long firstTime = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the views inflated from activity_main pick
        // it up; setting it after inflation would not restyle them.
        setTheme(R.style.AppTheme_Launcher1);
        setContentView(R.layout.activity_main);
        //进入程序保存当前的窗口在list中
        ActivityController.addActivity(MainActivity.this);
        // Must be assigned before initPresenter at the end of onCreate, which sends this value to
        // the version check.
        version =  Common.getVersion();
        initFragment();

        // Each tab's tag is one of the strings from getTabList and is passed unchanged to
        // displayFragment.
        BottomTabNavigation navigation = findViewById(R.id.bottom_navigation);
        navigation.addOnTabSelectedListener(new BottomTabNavigation.TabSelectedListener() {
            @Override
            public void tabSelected(TabItemView tab) {
                displayFragment((String) tab.getTag());
            }

            @Override
            public void tabUnselected(TabItemView tab) {
            }
        });

        // The listener is registered before the items are installed, so any selection the
        // navigation reports while setting them is already routed to displayFragment.
        navigation.setTabItems(getTabList());
        initPresenter();
    }
    /**
     * 初始化碎片
     */
    private void initFragment(){
        homeFragment = new HomePageFragment();
        cloudFragment = new YCFragment();
        exchangeFragment = new OrderFragment();
        jqFragment = new MineFragment();
        // All four fragments are added to the same container at once. From here on, visibility
        // changes only through show/hide, so each fragment keeps its state between tabs.
        // commitAllowingStateLoss does not throw after state is saved, but the transaction can be
        // lost on restore.
        // Fragments restored into the container from saved state are replaced by the new ones.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Null entries in the manager's list are skipped, and fragments in other containers are
        // left in place.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.fl_container) {
                transaction.remove(f);
            }
        }
        transaction
                .add(R.id.fl_container,homeFragment)
                .add(R.id.fl_container, exchangeFragment)
                .add(R.id.fl_container, cloudFragment)
                .add(R.id.fl_container, jqFragment)
                .commitAllowingStateLoss();
    }
    /**
     * 码头底部图标
     */
    private List<TabItem> getTabList() {
        // The second argument of each BottomTab is the tag that tabSelected forwards to
        // displayFragment, so a tag changed here needs its switch case changed too.
        List<TabItem> tabItems = new ArrayList<>();
        tabItems.add(new BottomTab("首页", "home"));
        tabItems.add(new BottomTab("演出", "cloud"));
        tabItems.add(new BottomTab("景区", "exchange"));
        tabItems.add(new BottomTab("我的", "jq"));
        return tabItems;
    }
    /**
     * 选择显示那个碎片，未知标签时显示首页
     */
    private void displayFragment(String tag) {
        // Each case shows one fragment and hides the other three in one transaction. The mapping
        // goes by tag: "cloud" shows the YCFragment instance, "exchange" the OrderFragment and
        // "jq" the MineFragment. Because default shares the home branch, a tag such as "other"
        // also shows homeFragment.
        switch (tag) {
            case "home":
            default:
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(homeFragment)
                        .hide(exchangeFragment)
                        .hide(cloudFragment)
                        .hide(jqFragment)
                        .commitAllowingStateLoss();
                break;
            case "cloud":
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(cloudFragment)
                        .hide(exchangeFragment)
                        .hide(homeFragment)
                        .hide(jqFragment)
                        .commitAllowingStateLoss();
                break;
            case "exchange":
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(exchangeFragment)
                        .hide(homeFragment)
                        .hide(cloudFragment)
                        .hide(jqFragment)
                        .commitAllowingStateLoss();
                break;
            case "jq":
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(jqFragment)
                        .hide(exchangeFragment)
                        .hide(cloudFragment)
                        .hide(homeFragment)
                        .commitAllowingStateLoss();
                break;
        }
    }
    @Override
    public Resources getResources() {
        // Pins fontScale to 1 so the system font-size setting does not resize this activity's
        // text. The configuration is updated only when the scale differs: a user scale of 1.3 is
        // reset to 1, and later calls find 1 and skip the update.
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }
    private void initPresenter() {
        // Built with this activity as its view, so the result comes back through
        // successVisionView.
        VisionPresenter  visionPresenter = new VisionPresenter(this);
        visionPresenter.getVision(version);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down phase of Back is handled. Example: firstTime starts at 0, so a press
        // at time 10000 gives 10000 > 2000. That shows the toast, stores 10000 and consumes the
        // event. A second press at 11500 gives 1500, not above 2000, so the activity finishes. A
        // press at 12500 instead would restart the cycle.
        if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN){
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                //两次按键时间间隔不超过2秒，则退出
                this.finish();
                // The exit uses no enter animation and back_to_home as the exit animation. After
                // finish the method still falls through to super.onKeyDown with the Back event.
                overridePendingTransition(0, R.anim.back_to_home);//根据动画退出
            }

        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * version is the installed version from Common.getVersion. version_new is the server's latest
     * version. It is a field because the dialog text and the download link in the confirm handler
     * both read it later.
     */
    private String version;
    private String version_new;
    @Override
    public void successVisionView(VisionBean visionBean) {
        // Any exception while reading the response is caught and ignored, so no dialog appears.
        // This includes a null msg or forced_to_update making equals throw.
        try {
            version_new =  visionBean.getMsg().getVersion_new();
            String forced_to_update =   visionBean.getMsg().getForced_to_update();
            String msg = visionBean.getMsg().getMsg();
            // A dialog opens only when msg is exactly "yes". forced_to_update equal to "no" calls
            // showUpdateDialog(false). Any other value calls it with true, the mode that offers
            // only exit or update.
            if(msg.equals("yes")){
                if(forced_to_update.equals("no")){
                    showUpdateDialog(false);
                }else{
                    showUpdateDialog(true);
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Set from builder.show() in showUpdateDialog; both button listeners read this field to
     * dismiss the dialog.
     */
    private BaseDialog dialog;
    /**
     * With cancelable true, the cancel button is hidden, the sure label reads as an exit-app
     * label, and the cancel handler would finish the activity. With false, the sure label reads as
     * an ignore label and cancel just dismisses the dialog.
     */
    private void showUpdateDialog(final boolean cancelable) {
        try {
            BaseDialog.Builder builder = new BaseDialog.Builder(MainActivity.this);
            // Always false whatever the parameter, so Back and outside taps never close the
            // dialog; only its buttons do.
            builder.setCancelable(false);
            builder.setContentView(R.layout.update_dialog);
            builder.setText(R.id.tv_message2, version_new);
            if (cancelable) {
                builder.setText(R.id.sure, "退出app");
            } else {
                builder.setText(R.id.sure, "忽略");
            }
            builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelable) {
                        finish();
                        MainActivity.this.overridePendingTransition(0, R.anim.back_to_home);//根据动画退出
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download needs mounted external storage; otherwise only a toast is
                    // shown. The permission request runs asynchronously, so dialog.dismiss below
                    // runs right after start without waiting for the grant or denial.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        AndPermission.with(MainActivity.this)
                                .runtime()
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        //下载apk
                                        Toast.makeText(MainActivity.this, "正在后台下载，请稍后", Toast.LENGTH_LONG).show();
                                        Intent intents = new Intent(MainActivity.this, DownLoadTaskService.class);
                                        // The file name joins a fixed prefix, version_new and the
                                        // .apk suffix before passing through Http.base. For
                                        // example, a version_new of 2.1 gives a name ending in
                                        // app-release2.1.apk. The result reaches the service under
                                        // the "download" extra.
                                        String appUrl = com.sobot.chat.mvp.utils.Http.base("https://www.app-download.example/android/" + "app-release"+version_new+".apk");
                                        intents.putExtra("download", appUrl);//参数为下载链接
                                        startService(intents);
                                    }
                                })
                                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // A permanent denial can no longer be prompted for, so it
                                        // gets the settings dialog; a one-off denial only gets a
                                        // toast.
                                        if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, permissions)) {
                                           //判断权限，当被拒绝后，给与改正
                                            showNormalDialog(MainActivity.this);
                                        }else{
                                            Toast.makeText(MainActivity.this, "没有权限无法下载", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                })
                                .start();
                    } else {
                        Toast.makeText(MainActivity.this, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
            // The field is set before any click can happen, so the listeners above see a non-null
            // dialog. The adjustments below need the shown dialog because they look up its views
            // and window.
            dialog = builder.show();
            //隐藏按钮
            if (cancelable) {
                // In this mode only the confirm button remains, and it takes the shapegx
                // background.
                RelativeLayout btnCancel = dialog.findViewById(R.id.btn_cancel);
                RelativeLayout btnConfirm = dialog.findViewById(R.id.btn_confirm);
                btnConfirm.setBackgroundResource(R.drawable.shapegx);
                btnCancel.setVisibility(View.GONE);
            }
            //设置宽度
            Display disp = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            int width = disp.getWidth();
            // The dialog is 75% of the display width; on a 1080-pixel-wide display this gives 810.
            lp.width = (int) ( width * 0.75);
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
         }

    }

    /**
     * 开启应用程序设置权限
     * @param context
     */
    private void showNormalDialog(final Context context){
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        normalDialog.setTitle("去申请权限");
        normalDialog.setMessage("下载需要读取app文件权限，是否去要去重新设置？");
        normalDialog.setPositiveButton("是",
                (dialog, which) -> {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the given context
                    // is not an activity.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From API 9 the standard app-details action with a package URI opens this
                    // app's settings page. The older branch targets the settings app's
                    // InstalledAppDetails screen directly, passing the package name as an extra.
                    // Together the two conditions cover every SDK level.
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings",
                                "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                    }
                    context.startActivity(intent);
                });
        normalDialog.setNegativeButton("否",
                (dialog, which) -> normalDialog.show().dismiss());
        normalDialog.show();
    }

}
