package com.sobot.chat.utilsTool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * Dialog showing a caller's layout without title or frame. Built with {@link Builder}: the
 * layout, texts and click listeners of views in it, then show().
 */
public class BaseDialog extends Dialog {

    private BaseDialog(Context context, View contentView, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(cancelable);
    }

    public static class Builder {

        private final Context context;
        private View contentView;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflates the dialog's layout. Call this before setText and setOnclicListener.
         */
        public Builder setContentView(int layoutId) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /**
         * Whether back (and a tap outside) closes the dialog; true by default.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Sets the text of the TextView with this id in the layout.
         */
        public Builder setText(int viewId, CharSequence text) {
            ((TextView) contentView.findViewById(viewId)).setText(text);
            return this;
        }

        /**
         * Sets the click listener of the view with this id in the layout. The dialog stays open;
         * the listener dismisses it when it should close.
         */
        public Builder setOnclicListener(int viewId, View.OnClickListener listener) {
            contentView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        /**
         * Creates the dialog and shows it.
         */
        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(context, contentView, cancelable);
            dialog.show();
            return dialog;
        }
    }
}
