/* Stand-in for the styled-dialogs library (no registry here serves it): see README. */
package com.avast.android.dialogs.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.INeutralButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog whose content (title, message, custom view, buttons) is made by {@link #build}; that
 * content is the fragment's view. Button answers go to the target fragment when it listens, else
 * to the activity.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public static final String ARG_REQUEST_CODE = "request_code";

    protected int mRequestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getTargetFragment() != null) {
            mRequestCode = getTargetRequestCode();
        } else if (getArguments() != null) {
            mRequestCode = getArguments().getInt(ARG_REQUEST_CODE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return build(new Builder(getActivity())).create();
    }

    protected abstract Builder build(Builder builder);

    @SuppressWarnings("unchecked")
    private <T> List<T> getDialogListeners(Class<T> listenerType) {
        List<T> listeners = new ArrayList<>(1);
        Fragment target = getTargetFragment();
        if (target != null && listenerType.isInstance(target)) {
            listeners.add((T) target);
        } else if (listenerType.isInstance(getActivity())) {
            listeners.add((T) getActivity());
        }
        return listeners;
    }

    protected List<IPositiveButtonDialogListener> getPositiveButtonDialogListeners() {
        return getDialogListeners(IPositiveButtonDialogListener.class);
    }

    protected List<INegativeButtonDialogListener> getNegativeButtonDialogListeners() {
        return getDialogListeners(INegativeButtonDialogListener.class);
    }

    protected List<INeutralButtonDialogListener> getNeutralButtonDialogListeners() {
        return getDialogListeners(INeutralButtonDialogListener.class);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private View mView;
        private final List<Button> mButtons = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(mContext.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        /**
         * In this stub, positive, negative and neutral buttons are alike: each is added in call
         * order to one row, with no role of its own, while the styled-dialogs library gives each
         * kind its own place in the dialog.
         */
        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            return addButton(mContext.getText(textId), listener);
        }

        public Builder setNegativeButton(int textId, View.OnClickListener listener) {
            return addButton(mContext.getText(textId), listener);
        }

        public Builder setNeutralButton(int textId, View.OnClickListener listener) {
            return addButton(mContext.getText(textId), listener);
        }

        Builder addButton(CharSequence text, View.OnClickListener listener) {
            Button button = new Button(mContext);
            button.setText(text);
            button.setOnClickListener(listener);
            mButtons.add(button);
            return this;
        }

        public View create() {
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(20);
                content.addView(title);
            }
            if (mMessage != null) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                content.addView(message);
            }
            if (mView != null) {
                content.addView(mView);
            }
            LinearLayout buttons = new LinearLayout(mContext);
            for (Button button : mButtons) {
                buttons.addView(button);
            }
            content.addView(buttons);
            return content;
        }
    }
}
