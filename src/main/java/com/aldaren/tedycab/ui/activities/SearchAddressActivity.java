/*
 * Lets the user type an address, lists matching past searches and place suggestions, and returns
 * the chosen address's coordinates to the caller. Each text change resets the list and shows
 * matching history. From three characters it also requests suggestions, and replies for text that
 * has since changed are dropped. Picking a suggestion or pressing search geocodes the text: on
 * success the address joins the history and lat/lng are returned with RESULT_OK, and on failure an
 * error shows on the input. Callers build the intent with getIntent and read the result with
 * getLatLng.
 */
package com.aldaren.tedycab.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.maps.model.LatLng;
import com.google.maps.model.QueryAutocompletePrediction;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.network.geocoding.GeoCoding;
import com.aldaren.tedycab.network.geocoding.listeners.GeoCodingCoordinatesListener;
import com.aldaren.tedycab.network.geocoding.listeners.GeoCodingPlaceSuggestionsListener;
import com.aldaren.tedycab.tools.SearchHistoric;
import com.aldaren.tedycab.ui.adapters.SuggestionAddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends AbstractTedyCabActivity implements GeoCodingPlaceSuggestionsListener, SuggestionAddressAdapter.SuggestionAddressAdapterListener {

    private static final String LOG_TAG = SearchAddressActivity.class.getSimpleName();
    /**
     * Extra keys are prefixed with the class name, so they can't clash with other extras in the
     * same intent.
     */
    private static final String EXTRA_BASE = SearchAddressActivity.class.getName();
    private static final String EXTRA_IN_STRING_ADDRESS = EXTRA_BASE + ".addr";
    private static final String EXTRA_OUT_LATITUDE = EXTRA_BASE + ".lat";
    private static final String EXTRA_OUT_LONGITUDE = EXTRA_BASE + ".lng";

    @Bind(R.id.search_address_toolbar)
    Toolbar mToolbar;

    @Bind(R.id.search_address_suggestions)
    RecyclerView mRecyclerView;

    @Bind(R.id.search_address_input)
    EditText mEditText;

    @Bind(R.id.search_address_input_container)
    TextInputLayout mEditTextContainer;

    @Bind(R.id.search_address_progress)
    View mProgress;

    private SuggestionAddressAdapter mSuggestionAddressAdapter;
    private GeoCoding mGeoCoding;
    private SearchHistoric mSearchHistoric;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key geocodes the typed text as it is, without hiding the keyboard;
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onAddressSelected(textView.getText().toString(), false);
                    return true;
                }
                return false;
            }
        });

        // layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        // adapter
        mSuggestionAddressAdapter = new SuggestionAddressAdapter(this);
        mRecyclerView.setAdapter(mSuggestionAddressAdapter);

        mGeoCoding = new GeoCoding();
        mSearchHistoric = new SearchHistoric(this);

        String addr = getIntent().getStringExtra(EXTRA_IN_STRING_ADDRESS);

        // Setting the text fires afterTextChanged, so a prefilled address at once shows matching
        // history and, from three characters, suggestions.
        mEditText.setText(addr);

        // Cancelled is the default, so leaving without a pick returns RESULT_CANCELED with no
        // data; only setResultOk replaces it.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "SearchScreen";
    }

    @OnTextChanged(value = R.id.search_address_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged() {
        mSuggestionAddressAdapter.reset();
        // Any earlier unknown-address error is cleared as soon as the user edits.
        mEditTextContainer.setError(null);
        mEditTextContainer.setErrorEnabled(false);
        mSuggestionAddressAdapter.setHistoric(mSearchHistoric.filterWith(mEditText.getText().toString()));
        // Suggestions are requested only from three characters: "ab" shows history alone, "abc"
        // also queries.
        if (mEditText.length() >= 3) {
            mGeoCoding.getPlaceSuggestions(mEditText.getText().toString(), this);
        }
    }

    @OnClick(R.id.search_address_clear)
    void clear() {
        mEditText.setText("");
    }

    @OnClick(R.id.search_back)
    void back() {
        finish();
    }

    // GEOCODING
    @Override
    public void suggestions(String addr, QueryAutocompletePrediction[] result) {
        // A reply whose address no longer matches the input is dropped: suggestions for "abc"
        // arriving after the user typed "abcd" are ignored.
        if (!isFinishing() && addr.equals(mEditText.getText().toString())) {
            List<String> oSuggestions = new ArrayList<>();
            for (QueryAutocompletePrediction item : result) {
                // Predictions without a place id are skipped, and only their descriptions reach
                // the list.
                if (!TextUtils.isEmpty(item.placeId)) {
                    oSuggestions.add(item.description);
                }
            }
            mSuggestionAddressAdapter.setSuggestions(oSuggestions);
        }
    }

    @Override
    public void error() {
    }

    @Override
    public void onAddressSelected(String address) {
        // A tapped suggestion hides the keyboard, unlike the search key path.
        onAddressSelected(address, true);
    }

    private void onAddressSelected(final String address, boolean hideKeyboard) {
        if (hideKeyboard) {
            hideKeyboard(mEditText);
        }
        // Progress stays visible until a result; success finishes the activity, and only the error
        // path hides it again.
        mProgress.setVisibility(View.VISIBLE);
        mGeoCoding.getPlaceCoordinates(address, new GeoCodingCoordinatesListener() {
            @Override
            public void onLatLng(@NonNull LatLng latLon) {
                // The isFinishing check keeps a late geocoding reply from touching a closing
                // screen.
                if (!isFinishing()) {
                    setResultOk(latLon, address);
                }
            }

            @Override
            public void error() {
                if (!isFinishing()) {
                    setResultError();
                }
            }
        });
    }

    // RESULT
    private void setResultError() {
        // The progress view is hidden so the user can retry; the next edit clears this error in
        // afterTextChanged.
        mEditTextContainer.setError(getString(R.string.search_unknown_address));
        mProgress.setVisibility(View.GONE);
    }

    private void setResultOk(LatLng latLon, String address) {
        // The address is stored in history only once it has resolved to coordinates.
        mSearchHistoric.addItem(address);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_OUT_LATITUDE, latLon.lat);
        intent.putExtra(EXTRA_OUT_LONGITUDE, latLon.lng);
        setResult(RESULT_OK, intent);
        finish();
    }

    public static Intent getIntent(Context context, String address) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        intent.putExtra(EXTRA_IN_STRING_ADDRESS, address);
        return intent;
    }

    public static com.google.android.gms.maps.model.LatLng getLatLng(Intent data) {
        // Null data, as on RESULT_CANCELED, yields null. Missing extras would give 0,0, so callers
        // should check the result code.
        if (data == null) {
            return null;
        }
        double lat = data.getDoubleExtra(EXTRA_OUT_LATITUDE, 0d);
        double lng = data.getDoubleExtra(EXTRA_OUT_LONGITUDE, 0d);
        return new com.google.android.gms.maps.model.LatLng(lat, lng);
    }

}
