package com.sobot.chat.utilsTool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sobot.chat.R;
import com.xujiaji.happybubble.BubbleDialog;

/**
 * The "more" bubble menu of the show detail page: btn1 首页 (home), btn2 消息 (messages), btn3
 * 我的订单 (orders), btn4 我的关注 (favourites). A tap closes the bubble and passes the tapped
 * view to the listener, which tells the buttons apart by id.
 */
public class CustomOperateDialog extends BubbleDialog implements View.OnClickListener {

    private OnClickCustomButtonListener mListener;

    public CustomOperateDialog(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.utils_custom_operate, null);
        rootView.findViewById(R.id.btn1).setOnClickListener(this);
        rootView.findViewById(R.id.btn2).setOnClickListener(this);
        rootView.findViewById(R.id.btn3).setOnClickListener(this);
        rootView.findViewById(R.id.btn4).setOnClickListener(this);
        setBubbleContentView(rootView);
    }

    public void setClickListener(OnClickCustomButtonListener l) {
        this.mListener = l;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    public interface OnClickCustomButtonListener {
        void onClick(View v);
    }
}
