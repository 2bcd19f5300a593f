/*
 * Connects MapsFragment to its layout. bind looks up each view by id in the source, casts it to
 * the field's type where the field is narrower than View, and stores it in the matching field. It
 * also attaches click listeners that forward to the fragment's handler methods, and reads one
 * dimension resource into an int field. unbind sets the view fields back to null, so bind must run
 * before those fields are used.
 */
package com.aldaren.tedycab.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldaren.tedycab.R;
import com.aldaren.tedycab.ui.views.SmallRatingBar;

public class MapsFragment$$ViewBinder<T extends com.aldaren.tedycab.ui.fragments.MapsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each cast and listener applies to the view
    // returned by the findRequiredView just before it, so a lookup must stay directly ahead of its
    // cast and listener.
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted text names the
    // field and method, so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.map_debug_info, "field 'mDebugInfo' and method 'gotoParis'");
    target.mDebugInfo = finder.castView(view, R.id.map_debug_info, "field 'mDebugInfo'");
    // The listener captures target, so each debounced click that reaches doClick calls the handler
    // on the fragment that was bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.gotoParis();
      }
    });
    // Fields declared as plain View take the found view directly; castView is used only where the
    // field is a TextView, Button, GridView or SmallRatingBar.
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = view;
    view = finder.findRequiredView(source, R.id.map_centered_pin, "field 'mMapCenteredPin'");
    target.mMapCenteredPin = view;
    view = finder.findRequiredView(source, R.id.map_taxi_infos_container, "field 'mTaxiInfoContainer'");
    target.mTaxiInfoContainer = view;
    view = finder.findRequiredView(source, R.id.map_taxi_infos_taxi_operator, "field 'mTaxiInfoOperator'");
    target.mTaxiInfoOperator = finder.castView(view, R.id.map_taxi_infos_taxi_operator, "field 'mTaxiInfoOperator'");
    view = finder.findRequiredView(source, R.id.map_taxi_infos_taxi_model, "field 'mTaxiInfoModel'");
    target.mTaxiInfoModel = finder.castView(view, R.id.map_taxi_infos_taxi_model, "field 'mTaxiInfoModel'");
    view = finder.findRequiredView(source, R.id.map_taxi_infos_taxi_license_plate, "field 'mTaxiInfoLicensePlate'");
    target.mTaxiInfoLicensePlate = finder.castView(view, R.id.map_taxi_infos_taxi_license_plate, "field 'mTaxiInfoLicensePlate'");
    view = finder.findRequiredView(source, R.id.map_taxi_infos_seats, "field 'mTaxiInfoSeats'");
    target.mTaxiInfoSeats = finder.castView(view, R.id.map_taxi_infos_seats, "field 'mTaxiInfoSeats'");
    view = finder.findRequiredView(source, R.id.map_taxi_infos_commander, "field 'mTaxiInfoCommander' and method 'commanderSpecial'");
    target.mTaxiInfoCommander = finder.castView(view, R.id.map_taxi_infos_commander, "field 'mTaxiInfoCommander'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.commanderSpecial();
      }
    });
    view = finder.findRequiredView(source, R.id.map_taxi_infos_details, "field 'mTaxiInfoDetails'");
    target.mTaxiInfoDetails = finder.castView(view, R.id.map_taxi_infos_details, "field 'mTaxiInfoDetails'");
    view = finder.findRequiredView(source, R.id.map_commander, "field 'mTaxiCommander' and method 'commander'");
    target.mTaxiCommander = finder.castView(view, R.id.map_commander, "field 'mTaxiCommander'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.commander();
      }
    });
    view = finder.findRequiredView(source, R.id.map_taxi_infos_time_of_arrival, "field 'mWaitingTimeOfArrival'");
    target.mWaitingTimeOfArrival = finder.castView(view, R.id.map_taxi_infos_time_of_arrival, "field 'mWaitingTimeOfArrival'");
    view = finder.findRequiredView(source, R.id.map_taxi_infos_button_cancel, "field 'mWaitingCancel' and method 'cancelHail'");
    target.mWaitingCancel = finder.castView(view, R.id.map_taxi_infos_button_cancel, "field 'mWaitingCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.cancelHail();
      }
    });
    view = finder.findRequiredView(source, R.id.map_taxi_infos_button_in, "field 'mWaitingIn' and method 'inTaxi'");
    target.mWaitingIn = finder.castView(view, R.id.map_taxi_infos_button_in, "field 'mWaitingIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.inTaxi();
      }
    });
    view = finder.findRequiredView(source, R.id.map_taxi_infos_button_contact, "field 'mWaitingContact' and method 'contactTaxi'");
    // The contact view gets a click handler even though its field stays a plain View, since
    // setOnClickListener is available on every View.
    target.mWaitingContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.contactTaxi();
      }
    });
    view = finder.findRequiredView(source, R.id.map_taxi_infos_rate, "field 'mSmallRatingBar'");
    target.mSmallRatingBar = finder.castView(view, R.id.map_taxi_infos_rate, "field 'mSmallRatingBar'");
    view = finder.findRequiredView(source, R.id.map_taxi_taxi_menu, "field 'mMapTaxiMenu'");
    target.mMapTaxiMenu = view;
    view = finder.findRequiredView(source, R.id.map_taxi_taxi_menu_text, "field 'mMapTaxiMenuText'");
    target.mMapTaxiMenuText = finder.castView(view, R.id.map_taxi_taxi_menu_text, "field 'mMapTaxiMenuText'");
    view = finder.findRequiredView(source, R.id.map_taxi_infos_on_his_way_container, "field 'mOnHisWayContainer'");
    target.mOnHisWayContainer = view;
    // The incident menu entry has no field: it is looked up only to attach the handler, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.map_taxi_taxi_menu_incident, "method 'taxiMenuIncident'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.taxiMenuIncident();
      }
    });
    // The dimension is resolved through the source's context to a whole pixel size; being a plain
    // int, it is not reset in unbind.
    target.mMapsFragmentWaitingModeMarginBottom = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.maps_fragment_waiting_mode_margin_bottom);
  }

  @Override
  public void unbind(T target) {
    target.mDebugInfo = null;
    target.mMapView = null;
    target.mMapCenteredPin = null;
    target.mTaxiInfoContainer = null;
    target.mTaxiInfoOperator = null;
    target.mTaxiInfoModel = null;
    target.mTaxiInfoLicensePlate = null;
    target.mTaxiInfoSeats = null;
    target.mTaxiInfoCommander = null;
    target.mTaxiInfoDetails = null;
    target.mTaxiCommander = null;
    target.mWaitingTimeOfArrival = null;
    target.mWaitingCancel = null;
    target.mWaitingIn = null;
    target.mWaitingContact = null;
    target.mSmallRatingBar = null;
    target.mMapTaxiMenu = null;
    target.mMapTaxiMenuText = null;
    target.mOnHisWayContainer = null;
  }
}
