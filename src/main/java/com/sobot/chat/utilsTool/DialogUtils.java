package com.sobot.chat.utilsTool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.sobot.chat.R;

/**
 * The loading indicator shown while a request runs: a spinner with "加载中...". Back closes it;
 * a tap outside does not.
 */
public class DialogUtils extends Dialog {

    public DialogUtils(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utils_loading);
        setCanceledOnTouchOutside(false);
    }
}
