/*
 * Shows a rating as a horizontal row of five small star images. Every constructor ends in init,
 * which inflates the star layout into this view and binds the five star fields. The fields are
 * therefore only usable once construction returns. setRate repaints the row each time it is
 * called: it resets all five stars to the inactive drawable, then lights each star whose index is
 * below the rating.
 */
package com.aldaren.tedycab.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aldaren.tedycab.R;

public class SmallRatingBar extends LinearLayout{

    @Bind(R.id.rate_0)
    ImageView mStar0;

    @Bind(R.id.rate_1)
    ImageView mStar1;

    @Bind(R.id.rate_2)
    ImageView mStar2;

    @Bind(R.id.rate_3)
    ImageView mStar3;

    @Bind(R.id.rate_4)
    ImageView mStar4;

    public SmallRatingBar(Context context) {
        super(context);
        init();
    }

    public SmallRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflation must come before bind, because bind looks up rate_0 to rate_4 among the children
     * that inflate has just attached to this view. Reversing the order would make binding fail.
     */
    private void init() {
        this.setOrientation(LinearLayout.HORIZONTAL);

        inflate(getContext(), R.layout.small_rating_bar, this);

        ButterKnife.bind(this);
    }

    /**
     * Star i is lit when r > i, and the test is strict. For r = 2.5 the checks against 0, 1 and 2
     * pass, so three stars light. For r = 3.0 only three light, since 3.0 > 3.0 is false. Any r at
     * or below 0, or NaN, leaves all five inactive. Any r above 4 lights all five.
     */
    public void setRate(float r)
    {
        // Resetting first is what dims stars left lit by an earlier, higher rating. Without it,
        // calling setRate(4) then setRate(1) would still show four stars.
        mStar0.setBackgroundDrawable(getResources().getDrawable(R.drawable.star_small_inactif));
        mStar1.setBackgroundDrawable(getResources().getDrawable(R.drawable.star_small_inactif));
        mStar2.setBackgroundDrawable(getResources().getDrawable(R.drawable.star_small_inactif));
        mStar3.setBackgroundDrawable(getResources().getDrawable(R.drawable.star_small_inactif));
        mStar4.setBackgroundDrawable(getResources().getDrawable(R.drawable.star_small_inactif));

        if(r > 0.0)
            mStar0.setBackgroundDrawable(getResources().getDrawable(R.drawable.star_small_actif));
        if(r > 1.0)
            mStar1.setBackgroundDrawable(getResources().getDrawable(R.drawable.star_small_actif));
        if(r > 2.0)
            mStar2.setBackgroundDrawable(getResources().getDrawable(R.drawable.star_small_actif));
        if(r > 3.0)
            mStar3.setBackgroundDrawable(getResources().getDrawable(R.drawable.star_small_actif));
        if(r > 4.0)
            mStar4.setBackgroundDrawable(getResources().getDrawable(R.drawable.star_small_actif));

    }

}
