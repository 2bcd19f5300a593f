/*
 * Runs one hailing session on the main thread. start fills a queue of taxis, each taxi in turn is
 * sent a POST hail, and the returned hail is read again every second until its status shows
 * acceptance or refusal. A refusal moves on to the next queued taxi; in exclusive mode it stops
 * and tells the listener, which may then call goOnWithNextTaxis. After acceptance the caller
 * confirms with confirmAcceptedHail or refuses with cancelTaxiAcceptedHail, and cancel gives up at
 * any time. Every network answer passes through HailCallback, which ignores it once the engine has
 * ended or the listener is gone.
 */
package com.aldaren.tedycab.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.model.ConfirmedHailData;
import com.aldaren.tedycab.model.HailingParameters;
import com.aldaren.tedycab.network.parse.ParseClient;
import com.aldaren.tedycab.network.taxi.TaxiClient;
import com.aldaren.tedycab.network.taxi.TaxiClientUtil;
import com.crashlytics.android.Crashlytics;

import io.swagger.client.model.HailExpectPost;
import io.swagger.client.model.HailExpectPostDetails;
import io.swagger.client.model.HailExpectPutDetails;
import io.swagger.client.model.HailHail;
import io.swagger.client.model.HailHailDetails;
import io.swagger.client.model.TaxiDescriptor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Hails taxis one after the other, nearest first, until one accepts. A chosen taxi is hailed
 * alone. Each hail is followed on the server until its taxi answers.
 */
public class HailerEngine {
    /** Pace at which a pending hail is read again */
    private static final long FOLLOW_DELAY_IN_MS = 1000L;

    public interface HailerEngineListener {
        void onStartHail(TaxiDescriptor taxiDescriptor);

        void showTaxiMenu(String message);

        void hideTaxiMenu();

        /**
         * @return false once the listener is gone: nothing is told to it any more
         */
        boolean isAlive();

        void onTaxiAcceptHail(TaxiDescriptor taxiDescriptor);

        void onExclusiveTaxiNotAvailable();

        void onNoTaxiFound();

        void onError();

        void onTaxiComing(ConfirmedHailData confirmedHailData);
    }

    private final HailerEngineListener mListener;
    private final TaxiClient mTaxiClient;
    private final ParseClient mParseClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Queue of taxis still to hail, polled from the head; the taxi currently being hailed has
     * already left it.
     */
    private final LinkedList<TaxiDescriptor> mTaxisToHail = new LinkedList<>();

    private HailingParameters mHailingParameters;
    /** True while only the chosen taxi is hailed */
    private boolean mExclusive;
    /**
     * The taxi being hailed; mCurrentHail stays null between taking a taxi from the queue and the
     * POST answer, so a cancel in that window sends no status update.
     */
    private TaxiDescriptor mCurrentTaxi;
    private HailHailDetails mCurrentHail;
    /**
     * Set by end(); no method clears it, so after it every answer and every follow run is ignored.
     */
    private boolean mEnded;

    private final Runnable mFollowRunnable = new Runnable() {
        @Override
        public void run() {
            followHail();
        }
    };

    public HailerEngine(Context context, HailerEngineListener listener) {
        mListener = listener;
        // The taxi client is read once here, so createTaxiClient must have run before the engine
        // is built; a client created later is not seen.
        mTaxiClient = TedyCabApplication.from(context).getTaxiClient();
        mParseClient = TedyCabApplication.from(context).getParseClient();
    }

    public void start(HailingParameters hailingParameters) {
        mHailingParameters = hailingParameters;
        mExclusive = hailingParameters.isExclusive();
        // Clearing first drops taxis left over from an earlier queue.
        mTaxisToHail.clear();
        if (mExclusive) {
            mTaxisToHail.add(hailingParameters.getPreferredTaxi());
        } else {
            addOtherTaxis();
        }
        hailNextTaxi();
    }

    /**
     * After the chosen taxi refused, hails the other free taxis.
     */
    public void goOnWithNextTaxis() {
        // Leaving exclusive mode means later refusals move on to the next taxi instead of
        // stopping.
        mExclusive = false;
        mTaxisToHail.clear();
        addOtherTaxis();
        hailNextTaxi();
    }

    private void addOtherTaxis() {
        List<TaxiDescriptor> others = new ArrayList<>();
        if (mHailingParameters.getOtherTaxis() != null) {
            for (TaxiDescriptor taxi : mHailingParameters.getOtherTaxis()) {
                // In an exclusive hail the chosen taxi, which already refused, is left out by id;
                // otherwise every listed taxi is kept.
                if (!mHailingParameters.isExclusive() || !taxi.getId().equals(mHailingParameters.getPreferredTaxi().getId())) {
                    others.add(taxi);
                }
            }
        }
        // Sorted by crow-fly distance, nearest first: taxis at 800, 300 and 1200 are hailed in the
        // order 300, 800, 1200.
        Collections.sort(others, new Comparator<TaxiDescriptor>() {
            @Override
            public int compare(TaxiDescriptor taxi1, TaxiDescriptor taxi2) {
                return taxi1.getCrowflyDistance().compareTo(taxi2.getCrowflyDistance());
            }
        });
        mTaxisToHail.addAll(others);
    }

    private void hailNextTaxi() {
        if (mTaxisToHail.isEmpty()) {
            // An empty queue ends the session and reports that no taxi was found, whether start
            // had no taxis at all or the last one refused.
            end();
            if (mListener.isAlive()) {
                mListener.onNoTaxiFound();
            }
            return;
        }
        mCurrentTaxi = mTaxisToHail.poll();
        // Cleared so that a cancel before the POST answer does not update the previous taxi's
        // hail.
        mCurrentHail = null;

        HailExpectPostDetails details = new HailExpectPostDetails();
        details.setCustomerLat(BigDecimal.valueOf(mHailingParameters.getCustomerPosition().latitude));
        details.setCustomerLon(BigDecimal.valueOf(mHailingParameters.getCustomerPosition().longitude));
        details.setCustomerAddress(mHailingParameters.getCustomerAddress());
        // The Parse user id is sent as both the customer phone number and the customer id.
        details.setCustomerPhoneNumber(mParseClient.getUserId());
        details.setCustomerId(mParseClient.getUserId());
        details.setTaxiId(mCurrentTaxi.getId());
        details.setOperateur(mCurrentTaxi.getOperator());
        HailExpectPost request = new HailExpectPost();
        request.getData().add(details);

        mTaxiClient.hails().postHail(request).enqueue(new HailCallback() {
            @Override
            void onHail(HailHailDetails hail) {
                // The hail returned here carries the id that followHail reads and that confirm or
                // cancel update.
                mCurrentHail = hail;
                mListener.onStartHail(mCurrentTaxi);
                mHandler.postDelayed(mFollowRunnable, FOLLOW_DELAY_IN_MS);
            }
        });
    }

    private void followHail() {
        // This covers a run posted just before end() or before the listener went away.
        if (!isRunning()) {
            return;
        }
        mTaxiClient.hails().getHailId(mCurrentHail.getId()).enqueue(new HailCallback() {
            @Override
            void onHail(HailHailDetails hail) {
                mCurrentHail = hail;
                // Each answer replaces mCurrentHail, so later updates use its latest state; the
                // five refusal statuses share one path.
                switch (hail.getStatus()) {
                    case ACCEPTED_BY_TAXI:
                        // No further follow run is posted, so the engine waits for
                        // confirmAcceptedHail or cancelTaxiAcceptedHail.
                        mListener.onTaxiAcceptHail(mCurrentTaxi);
                        break;
                    case DECLINED_BY_TAXI:
                    case TIMEOUT_TAXI:
                    case INCIDENT_TAXI:
                    case OUTDATED_TAXI:
                    case FAILURE:
                        onTaxiNotAvailable();
                        break;
                    default:
                        // the taxi has not answered yet
                        mHandler.postDelayed(mFollowRunnable, FOLLOW_DELAY_IN_MS);
                }
            }
        });
    }

    private void onTaxiNotAvailable() {
        if (mExclusive) {
            mListener.onExclusiveTaxiNotAvailable();
        } else {
            hailNextTaxi();
        }
    }

    public void confirmAcceptedHail() {
        // Tells the server the customer accepts. On success the engine ends and the listener
        // receives the hail id, the taxi, the taxi's phone number and the current time as the
        // creation time.
        TaxiClientUtil.changeHailStatus(mTaxiClient, mCurrentHail.getId(), HailExpectPutDetails.StatusEnum.ACCEPTED_BY_CUSTOMER).enqueue(new HailCallback() {
            @Override
            void onHail(HailHailDetails hail) {
                end();
                mListener.onTaxiComing(new ConfirmedHailData(hail.getId(), mCurrentTaxi, hail.getTaxiPhoneNumber(), System.currentTimeMillis()));
            }
        });
    }

    public void cancelTaxiAcceptedHail() {
        endWithStatus(HailExpectPutDetails.StatusEnum.DECLINED_BY_CUSTOMER);
    }

    /**
     * Stops hailing. A pending hail is given up on the server.
     */
    public void cancel() {
        endWithStatus(HailExpectPutDetails.StatusEnum.INCIDENT_CUSTOMER);
    }

    private void endWithStatus(HailExpectPutDetails.StatusEnum status) {
        // Ending first stops polling and makes HailCallback ignore any answer still on its way
        // before the update is sent.
        end();
        if (mCurrentHail != null) {
            // The reply is not inspected, and a failure is only logged, since the session is
            // already over.
            TaxiClientUtil.changeHailStatus(mTaxiClient, mCurrentHail.getId(), status).enqueue(new Callback<HailHail>() {
                @Override
                public void onResponse(Response<HailHail> response, Retrofit retrofit) {
                }

                @Override
                public void onFailure(Throwable t) {
                    Crashlytics.logException(t);
                }
            });
        }
    }

    private void end() {
        mEnded = true;
        mHandler.removeCallbacks(mFollowRunnable);
    }

    private boolean isRunning() {
        return !mEnded && mListener.isAlive();
    }

    /**
     * Answers the current hail as its taxi would, with the taxi's key.
     */
    public void changeHailStatusFromTaxi(HailExpectPutDetails.StatusEnum status) {
        // There is nothing to answer before the POST has returned a hail.
        if (mCurrentHail == null) {
            return;
        }
        // A separate client is built for each call so the update goes out with the taxi's key
        // instead of the customer's.
        TaxiClient taxiClientForTaxi = new TaxiClient("YOUR_TAXI_API_KEY");
        Call<HailHail> call = TaxiClientUtil.changeHailStatus(taxiClientForTaxi, mCurrentHail.getId(), status);
        call.enqueue(new Callback<HailHail>() {
            @Override
            public void onResponse(Response<HailHail> response, Retrofit retrofit) {
                if (mListener.isAlive()) {
                    // Shows the new status on success or the HTTP message otherwise. This callback
                    // does not go through HailCallback, so it still runs after the engine ended,
                    // as long as the listener is alive.
                    mListener.showTaxiMenu(response.isSuccess() ? "New status: " + response.body().getData().get(0).getStatus() : response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mListener.isAlive()) {
                    mListener.showTaxiMenu("Error");
                }
            }
        });
    }

    /**
     * Hands the hail of a successful answer on while the engine runs; any other outcome ends it
     * with an error.
     */
    private abstract class HailCallback implements Callback<HailHail> {
        abstract void onHail(HailHailDetails hail);

        @Override
        public void onResponse(Response<HailHail> response, Retrofit retrofit) {
            // Answers that arrive after end() or once the listener is gone are dropped without any
            // call.
            if (isRunning()) {
                if (response.isSuccess() && !response.body().getData().isEmpty()) {
                    onHail(response.body().getData().get(0));
                } else {
                    // A non-success code or an empty data list is routed to onFailure, so an HTTP
                    // 404, for example, becomes an error.
                    onFailure(new IllegalStateException("HTTP " + response.code()));
                }
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (isRunning()) {
                Crashlytics.logException(t);
                // Ending before onError makes isRunning false, so a second failing answer, for
                // example from a follow run, does not report again.
                end();
                mListener.onError();
            }
        }
    }
}
