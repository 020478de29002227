/*
 * Confirm dialog whose texts and listeners may be set before or after show. Each setter stores its
 * value and calls initData, which copies the stored texts into the views only once onCreate has
 * looked them up. onCreate calls initData too, so values set earlier appear on first show. A null
 * text leaves the layout's own text in place.
 */
package com.sobot.chat.utilsTool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sobot.chat.R;

/**
 * Confirm dialog with a title, a message, and cancel / confirm buttons. The buttons only call
 * their listeners; the listeners dismiss the dialog. A tap outside does not close it.
 */
public class MyDialogT extends Dialog {

    /**
     * These stay null until onCreate runs; initData takes a null titleTv to mean the views do not
     * exist yet.
     */
    private TextView titleTv;
    private TextView messageTv;
    private TextView yes;
    private TextView no;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private MyDialog.onYesOnclickListener yesOnclickListener;
    private MyDialog.onNoOnclickListener noOnclickListener;

    public MyDialogT(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Sets the confirm button's text (kept when null) and its listener.
     */
    public void setYesOnclickListener(String str, MyDialog.onYesOnclickListener onYesOnclickListener) {
        // Null keeps the text from an earlier call, or the layout's default if there was none.
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
        initData();
    }

    /**
     * Sets the cancel button's text (kept when null) and its listener.
     */
    public void setNoOnclickListener(String str, MyDialog.onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
        initData();
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence), so the text goes
     * to the layout's title view.
     */
    public void setTitle(String title) {
        titleStr = title;
        initData();
    }

    public void setMessage(String message) {
        messageStr = message;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.utils_my_dialog);
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.utils_dialog_title);
        messageTv = (TextView) findViewById(R.id.utils_dialog_message);
        yes = (TextView) findViewById(R.id.utils_dialog_yes);
        no = (TextView) findViewById(R.id.utils_dialog_no);
        // The listener fields are read at tap time, so a listener set after show still takes
        // effect.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        // Shows the texts stored by setters that were called before the dialog was created.
        initData();
    }

    private void initData() {
        // Before onCreate, the setters only store their values.
        if (titleTv == null) {
            return;
        }
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }
}
