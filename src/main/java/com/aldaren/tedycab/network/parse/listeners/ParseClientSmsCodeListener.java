/*
 * Callback that passes an SMS code as a String, or reports an inherited integer error.
 */
package com.aldaren.tedycab.network.parse.listeners;

public interface ParseClientSmsCodeListener extends AbstractParseClientListener {
    void onSmsCode(String smsCode);
}
