package com.sobot.chat.utilsTool;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text block that shows at most three lines with a "展开" (expand) toggle under it when the text
 * is longer; expanded, it shows the whole text and the toggle reads "收起" (collapse).
 */
public class CollapsibleTextViewJq extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;
    private static final String EXPAND = "展开";
    private static final String COLLAPSE = "收起";

    private final TextView desc;
    private final TextView toggle;
    private boolean expanded;

    public CollapsibleTextViewJq(Context context) {
        this(context, null);
    }

    public CollapsibleTextViewJq(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        desc = new TextView(context);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        desc.setTextColor(Color.parseColor("#666666"));
        desc.setEllipsize(TextUtils.TruncateAt.END);
        addView(desc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggle.setTextColor(Color.parseColor("#0095EB"));
        toggle.setGravity(Gravity.END);
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                applyState();
            }
        });
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the text, collapsed. The toggle appears once layout shows the text needs more than
     * three lines.
     */
    public void setDesc(CharSequence text, TextView.BufferType bufferType) {
        expanded = false;
        desc.setMaxLines(Integer.MAX_VALUE);
        desc.setText(text, bufferType);
        toggle.setVisibility(GONE);
        desc.post(new Runnable() {
            @Override
            public void run() {
                if (desc.getLineCount() > COLLAPSED_LINES) {
                    toggle.setVisibility(VISIBLE);
                    applyState();
                }
            }
        });
    }

    private void applyState() {
        desc.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggle.setText(expanded ? COLLAPSE : EXPAND);
    }
}
