package com.aldaren.tedycab.ui.dialogs;

/**
 * Interface in charge of communicating between
 * {@link com.aldaren.tedycab.ui.dialogs.SmsCodeDialogFragment} and its host activity
 */
public interface SmsCodeDialogFragmentListener {

    /**
     * Called with the full field text after each edit.
     */
    boolean isSmsCodeOk(String smsCode);

    /**
     * Inserted into the dialog notice.
     */
    String getPhoneNumber();
}
