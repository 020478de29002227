/*
 * Builds an order screen from a layout holding three tappable rows and a title bar, and on API 19
 * and above lets the title bar extend under a transparent status bar. onCreateView calls initView
 * before adaptStatusBar because adaptStatusBar reads titleBar, which initView looks up. Each row
 * starts QueryDdActivity with an int extra "stateDd" of 1, 2 or 3, depending on which row was
 * tapped.
 */
package com.sobot.chat.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sobot.chat.R;
import com.sobot.chat.activity.QueryDdActivity;

public class OrderFragment extends Fragment {
    private View view;
    private RelativeLayout layoutState1, layoutState2, layoutState3;
    private int stateDd;
    private LinearLayout titleBar;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.order_fragment, container, false);
        // This must run before adaptStatusBar, which dereferences titleBar.
        initView();
        adaptStatusBar();
        return view;
    }

    /**
     * 获取状态栏的高度
     *
     * @return 状态栏的高度
     */
    public int getStatusBarHeight() {
        // Resources.getSystem reads the platform's resources, so the lookup finds the framework's
        // own "status_bar_height" dimension rather than an app resource; getIdentifier returns 0
        // if none exists, and getDimensionPixelSize then throws.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    /**
     * 处理状态栏兼容的问题
     * 仅对4.4以上的版本有效果
     */
    private void adaptStatusBar() {
        // Below API 19 the window cannot be made translucent, so the title bar is left at its
        // layout size.
        if (Build.VERSION.SDK_INT < 19) return;
        makeStatusBarTransparent();
        //获取到状态栏高度，对titleBar设置电量栏
        //判断titlebar的高度是否为writh_content或者是match_parent
        final ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        // WRAP_CONTENT and MATCH_PARENT are negative sentinel values, so adding to them would give
        // nonsense; instead the code waits for layout via post and uses the measured height. For
        // example, a measured 48px plus a 24px status bar gives 72px, and setPadding then asks for
        // a new layout that applies the new height.
        if (layoutParams.height == LinearLayout.LayoutParams.WRAP_CONTENT || layoutParams.height == LinearLayout.LayoutParams.MATCH_PARENT) {
            titleBar.post(new Runnable() {
                @Override
                public void run() {
                    layoutParams.height = titleBar.getHeight() + getStatusBarHeight();
                    titleBar.setPadding(titleBar.getPaddingLeft(),
                            titleBar.getPaddingTop() + getStatusBarHeight(),
                            titleBar.getPaddingRight(),
                            titleBar.getPaddingBottom());
                }
            });

        } else {
            // With a fixed height, say 56px and a 24px status bar, the bar becomes 80px, and the
            // extra top padding pushes its content below the status bar so 56px stay visible.
            layoutParams.height += getStatusBarHeight();
            titleBar.setPadding(titleBar.getPaddingLeft(),
                    titleBar.getPaddingTop() + getStatusBarHeight(),
                    titleBar.getPaddingRight(),
                    titleBar.getPaddingBottom());
        }
    }

    private void makeStatusBarTransparent() {
        //使状态栏透明并且Activity全屏
        if (Build.VERSION.SDK_INT < 19) return;
        Window win = getActivity().getWindow();
        // On API 21+ the window draws its own bar background; OR-ing keeps the existing visibility
        // flags while LAYOUT_FULLSCREEN lays content out behind the status bar and LAYOUT_STABLE
        // keeps the insets steady.
        if (Build.VERSION.SDK_INT >= 21) {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            int option = win.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            win.getDecorView().setSystemUiVisibility(option);
            win.setStatusBarColor(Color.TRANSPARENT);

        } else {
            // On API 19 and 20 only the translucent-status flag is available, and content is
            // likewise laid out beneath the status bar.
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {

        layoutState1 = view.findViewById(R.id.yc);
        layoutState2 = view.findViewById(R.id.jq);
        layoutState3 = view.findViewById(R.id.jd);
        titleBar = view.findViewById(R.id.titleBar);
        onClick();
    }

    private void onClick() {
        layoutState1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap overwrites the shared field, and the extra stores the int value at that
                // moment.
                stateDd=1;
                Intent intent = new Intent(getActivity(), QueryDdActivity.class);
                intent.putExtra("stateDd",stateDd);
                startActivity(intent);

            }
        });
        layoutState2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateDd=2;
                Intent intent = new Intent(getActivity(), QueryDdActivity.class);
                intent.putExtra("stateDd",stateDd);
                startActivity(intent);
            }
        });
        layoutState3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateDd=3;
                Intent intent = new Intent(getActivity(), QueryDdActivity.class);
                intent.putExtra("stateDd",stateDd);
                startActivity(intent);
            }
        });

    }

}
