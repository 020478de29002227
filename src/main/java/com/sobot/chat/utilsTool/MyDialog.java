package com.sobot.chat.utilsTool;

/**
 * Button callbacks of the confirm dialogs (see {@link MyDialogT}).
 */
public class MyDialog {

    /** Called when the confirm button is tapped. */
    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    /** Called when the cancel button is tapped. */
    public interface onNoOnclickListener {
        void onNoClick();
    }
}
