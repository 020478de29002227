package com.sobot.chat.utilsTool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Copies the text of a view (e.g. an order number) to the clipboard for its copy button. The
 * screens call init from the button's click handler.
 */
public class CopyButtonLibrary {

    private final Context context;
    private final TextView textView;

    /**
     * @param textView the view whose text is copied
     * @param button   the copy button that was tapped
     */
    public CopyButtonLibrary(Context context, TextView textView, TextView button) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * Puts the text on the clipboard and confirms with a toast.
     */
    public void init() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || textView == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", textView.getText().toString()));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
