/*
 * Wraps the Google Maps view in a FrameLayout that sees every touch before passing it on.
 * isTouched can then report whether a finger is currently down on the map.
 */
package com.aldaren.tedycab.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment that knows whether a finger is on the map.
 */
public class CustomMapFragment extends SupportMapFragment {
    /**
     * True from ACTION_DOWN of the first finger until ACTION_UP or ACTION_CANCEL; extra fingers
     * going down or up leave it unchanged.
     */
    private boolean mTouched;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout touchableWrapper = new FrameLayout(getActivity()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouched = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mTouched = false;
                        break;
                }
                // Every event still goes on to the map, so watching never consumes a gesture.
                return super.dispatchTouchEvent(event);
            }
        };
        // The map's own view becomes the wrapper's child, which is why the wrapper sees touches
        // first.
        touchableWrapper.addView(super.onCreateView(inflater, container, savedInstanceState));
        return touchableWrapper;
    }

    public boolean isTouched() {
        return mTouched;
    }
}
