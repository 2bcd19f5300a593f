/*
 * Binds the five star ImageView fields of a SmallRatingBar to the views with ids rate_0 to rate_4
 * inside source, and clears them again. bind finds and casts each view in turn, and unbind nulls
 * all five fields.
 */
package com.aldaren.tedycab.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aldaren.tedycab.R;

public class SmallRatingBar$$ViewBinder<T extends SmallRatingBar> implements ButterKnife.ViewBinder<T> {
  /**
   * Each star is found with findRequiredView, which throws if source has no view with that id.
   * castView throws if the view is not an ImageView. The quoted field name goes into the error
   * message, so a bad layout fails during binding instead of on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rate_0, "field 'mStar0'");
    target.mStar0 = finder.castView(view, R.id.rate_0, "field 'mStar0'");
    view = finder.findRequiredView(source, R.id.rate_1, "field 'mStar1'");
    target.mStar1 = finder.castView(view, R.id.rate_1, "field 'mStar1'");
    view = finder.findRequiredView(source, R.id.rate_2, "field 'mStar2'");
    target.mStar2 = finder.castView(view, R.id.rate_2, "field 'mStar2'");
    view = finder.findRequiredView(source, R.id.rate_3, "field 'mStar3'");
    target.mStar3 = finder.castView(view, R.id.rate_3, "field 'mStar3'");
    view = finder.findRequiredView(source, R.id.rate_4, "field 'mStar4'");
    target.mStar4 = finder.castView(view, R.id.rate_4, "field 'mStar4'");
  }

  /**
   * Nulling the fields lets the target drop its references to the views. Calling setRate after
   * this would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mStar0 = null;
    target.mStar1 = null;
    target.mStar2 = null;
    target.mStar3 = null;
    target.mStar4 = null;
  }
}
