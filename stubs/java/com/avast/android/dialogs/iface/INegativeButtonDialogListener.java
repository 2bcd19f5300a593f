/* Stand-in for the styled-dialogs library (no registry here serves it): see README. */
package com.avast.android.dialogs.iface;

public interface INegativeButtonDialogListener {
    void onNegativeButtonClicked(int requestCode);
}
