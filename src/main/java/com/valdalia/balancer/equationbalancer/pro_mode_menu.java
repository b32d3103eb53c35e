/*
 * Shows an upgrade screen that offers two one-time in-app products through Google Play Billing.
 * onCreate reads an int flag from shared preferences, and only when it is 0 does inapp() build the
 * billing client, connect, and query both SKUs. The query fills prices and skuDetails in the same
 * order, so changePrices, butt1 and butt2 all use index 0 and index 1 for the same products. A
 * completed or already-owned purchase is acknowledged through handlePurchase, sets the flag to 1
 * and restarts the main activity. The buttons are enabled only in changePrices, after skuDetails
 * has been filled.
 */
package com.valdalia.balancer.equationbalancer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class pro_mode_menu extends AppCompatActivity {
TextView price1,price2;
/**
 * Display prices in the same order as skuDetails: index 0 goes to price1 and button1, and index 1
 * to price2 and button2.
 */
List<String> prices;
Button button1, button2;
SharedPreferences prefs;
/**
 * Stays null until the SKU query returns at least one entry, so the buy handlers depend on that
 * query having succeeded.
 */
List<SkuDetails> skuDetails;
SharedPreferences.Editor editor;
private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_mode_menu);
        prices = new ArrayList<>();
mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // TOOLBAR

        Toolbar toolbar=findViewById(R.id.toolbar);  //customise toolbar
        toolbar.setTitle("Upgrade to Pro");

        setSupportActionBar(toolbar);

        // The key "subba" in this preferences file is the upgrade flag read here and written by
        // the purchase listener.
        prefs = getSharedPreferences("AdBbalanceprefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // 0 means the pro upgrade has not been bought yet
        int subscribed = prefs.getInt("subba", 0);

        price1 = findViewById(R.id.price1);
        price2 = findViewById(R.id.price2);
        button1 = findViewById(R.id.buyButt1);
        button2 = findViewById(R.id.buyButt2);
        // Both buttons stay disabled until changePrices runs after a successful SKU query.
        button1.setEnabled(false);
        button2.setEnabled(false);

        // When the flag is already set, no billing connection is made and the buttons stay
        // disabled.
        if (subscribed == 0) {
            inapp();
        }

    }

    /**
     * Expects prices to hold two entries; the SKU query callback adds them just before calling
     * this.
     */
    void changePrices(){
        button1.setEnabled(true);
        button2.setEnabled(true);

        price1.setText(prices.get(0));
        price2.setText(prices.get(1));

    }

/**
 * Created in inapp() and passed to every acknowledgePurchase call made by handlePurchase; it logs
 * an "acknowledge" event only on an OK response.
 */
AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;
    void inapp(){
        final Bundle ackBundle = new Bundle();
         acknowledgePurchaseResponseListener=new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    mFirebaseAnalytics.logEvent("acknowledge",ackBundle);
                }

            }
        };
        final Context context = this;
        // Assigns the client that butt1, butt2 and handlePurchase use, so inapp() must run before
        // any of them.
        billingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdatedListener(){
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

                        // Starts true when the response reports the item as already owned, so the
                        // flag is set even if the list holds no PURCHASED entry.
                        boolean purchased = billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED;
                        if (list != null) {
                            for(Purchase purchase : list){
                                // Runs for every purchase whatever the response code;
                                // handlePurchase itself acknowledges only PURCHASED ones.
                                handlePurchase(purchase);
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    purchased = true;
                                }

                            }
                        }
                        // For example, an OK response with one PURCHASED purchase sets the flag
                        // and restarts, while a PENDING purchase leaves purchased false and
                        // nothing changes.
                        if (purchased) {
                            editor.putInt("subba", 1);
                            // commit writes synchronously, so the new flag is stored before the
                            // main activity is started.
                            editor.commit();
                            finishandRestart();
                        }
                    }
                }).enablePendingPurchases().build();

        // The connection is asynchronous; the SKU query is sent only after setup reports OK.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK){
                    List<String> skuList = new ArrayList<>();
                    skuList.add("eq_bal_full_time");
                    skuList.add("inapp_full_further");


                    AlertDialog.Builder ab = new AlertDialog.Builder(pro_mode_menu.this)
                            .setTitle(context.getResources().getString(R.string.subs_title));

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // The "inapp" type queries one-time products, and both SKU ids go into a
                    // single request.
                    params.setSkusList(skuList).setType("inapp");

                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                            try {
                                // Which SKU ends up at index 0 depends on the order of the
                                // returned list. A null list, or a list with a single entry,
                                // throws here and ends in the catch, which shows a toast and logs
                                // in_app_start_except.
                                if(list.size() > 0){
                                    prices.add(list.get(0).getPrice());
                                    prices.add(list.get(1).getPrice());
                                    skuDetails = new ArrayList<>();
                                    skuDetails.add(list.get(0));
                                    skuDetails.add(list.get(1));

                                    changePrices();
                                }
                            }
                            catch ( Exception  e){
                                Toast.makeText(getApplicationContext(),"Unable to connect to play store",Toast.LENGTH_LONG).show();
                                Bundle bundle = new Bundle();
                                mFirebaseAnalytics.logEvent("in_app_start_except",bundle);
                            }

                        }

                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection only shows a toast; this code makes no reconnect attempt.
                Toast.makeText(getApplicationContext(),"No Internet",Toast.LENGTH_SHORT).show();
            }
        });


    }
private BillingClient billingClient;
    /**
     * Launches the purchase flow for skuDetails index 0 and logs in_app_start with scene "1"; the
     * result arrives in onPurchasesUpdated.
     */
    public void butt1(View view) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails.get(0))
                .build();
        billingClient.launchBillingFlow(this, billingFlowParams);
        Bundle bundle = new Bundle();
        bundle.putString("scene","1");
        mFirebaseAnalytics.logEvent("in_app_start",bundle);
    }
    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the task.
     * finish() only schedules this screen to close, so startActivity still runs.
     */
    void finishandRestart(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);

    }
    /**
     * Same as butt1 but for skuDetails index 1, with scene "2".
     */
    public void butt2(View view) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails.get(1))
                .build();
        billingClient.launchBillingFlow(this, billingFlowParams);

        Bundle bundle = new Bundle();
        bundle.putString("scene","2");
        mFirebaseAnalytics.logEvent("in_app_start",bundle);
    }
    /**
     * Acknowledges only purchases that are PURCHASED and not yet acknowledged; pending purchases
     * are left alone. The outcome goes to acknowledgePurchaseResponseListener.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())

                                    .build();
                             billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);

                }
            }
        }
    }
}
