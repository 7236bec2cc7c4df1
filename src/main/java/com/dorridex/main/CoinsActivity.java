package com.dorridex.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.core.ECPM;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnECPMLoaded;
import com.chartboost.sdk.Chartboost;
import com.dorridex.utils.AdManager;
import com.dorridex.utils.IdKey;
import com.dorridex.utils.UrlConnect;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;
import com.xyz.step.FlowViewVertical;

import java.util.List;
import java.util.Random;

public class CoinsActivity extends AppCompatActivity
{
    private FlowViewVertical flowViewVertical;
    private Button button;
    private TJPlacement p;
    private TextView textcoin;
    private int coin = 0;
    private String[] contentStep = new String[]{"Get mod","Get coins","Connecting","Success"};
    private String[] times = new String[]{"","","",""};

    private StartAppAd startAppAd;
    private Interstitial interstitial_Ad;
    private boolean isCoinSurpass200 = false;

    private Random random;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coins_main);
        Chartboost.startWithAppId(this, IdKey.chartboost_id, IdKey.chartboost_key);

        random = new Random();

        contentStep = new String[]{"Success","Connecting",getResources().getString(R.string.coins_description),"Get mod"};
        flowViewVertical = (FlowViewVertical) findViewById(R.id.hflowview);
        textcoin = (TextView)findViewById(R.id.coin);
        button = (Button)findViewById(R.id.test);

        flowViewVertical.setProgress(contentStep.length-1,contentStep.length,contentStep,times);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (UrlConnect.apptype2load){
                    case 1:
                        openAppNext();
                        break;
                    case 2:
                        openAppNext();
                        break;
                    case 3:
                        Intent intent = new Intent(CoinsActivity.this,ShapeCornerActivity.class);
                        intent.putExtra("istoshowsmall",false);
                        startActivity(intent);
                        break;
                    case 4:
                        openAppNext();
                        break;
                    case 5:
                        if(random.nextInt(10) >= 5){
                            openStarapp();
                        }else {
                            AdManager.openWall(CoinsActivity.this);
                        }
                        break;
                    case 6:
                        AdManager.openWall(CoinsActivity.this);
                        break;
                    default:
                        if (p != null && p.isContentReady()){
                            p.showContent();
                        }else{
                            if (random.nextInt(10) >= 6){
                                if (Chartboost.hasInterstitial("Default")){
                                    Chartboost.showInterstitial("Default");
                                }else{
                                    AdManager.openWall(CoinsActivity.this);
                                }
                            }else {
                                if (random.nextInt(10) >= 5){
                                    if (isHaveStartAd()){
                                        startActivity(new Intent(CoinsActivity.this,CoinsAppActivity.class));
                                    }else{
                                        AdManager.openWall(CoinsActivity.this);
                                    }
                                }else {
                                    openAppNext();
                                }
                            }
                        }
                        break;
                }


            }
        });

        initialTapjoy();

        // Set the currency earned listener object
        Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {

            public void onEarnedCurrency(String currencyName, int amount) {
                Toast.makeText(CoinsActivity.this, "You've just earned " + amount + " " + currencyName, Toast.LENGTH_LONG).show();
                Log.i("Tapjoy", "You've just earned " + amount + " " + currencyName);
            }
        });
    }
    private void initialTapjoy(){

        // Request offer wall content.  The TJPlacement can be requested multiple times.
        p = Tapjoy.getPlacement(IdKey.tapjoy_campaignname, new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {
            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {

            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {

            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                if (p != null && Tapjoy.isConnected()) {
                    Log.i("Tapjoy", "requestContent");
                    p.requestContent();
                } else {
                    Log.d("Tapjoy", "Tapjoy SDK must finish connecting before requesting content.");
                }
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

            }
        });

        if (p != null && Tapjoy.isConnected()) {
            Log.i("Tapjoy", "requestContent");
            p.requestContent();
        } else {
            Log.d("Tapjoy", "Tapjoy SDK must finish connecting before requesting content.");
        }
    }

    private boolean isHaveStartAd(){
        boolean isHave = false;
        List<Object> adlist = AdManager.getAdManagerInstance(this).getAdlist();
        for (Object ad : adlist) {
            if (ad != null) {
                if (ad instanceof AppnextAd) {
                    isHave = true;
                    break;
                }
            }
        }
        return isHave;
    }

    private void openStarapp(){
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {
                openAppNext();
            }
        });
    }

    /*
     * Loads and shows an AppNext interstitial, falling back to the offer wall on error
     * */
    private void openAppNext() {
        InterstitialConfig interstitialConfig = new InterstitialConfig();
        interstitial_Ad = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID", interstitialConfig);
        interstitial_Ad.getECPM(new OnECPMLoaded() {
            @Override
            public void ecpm(ECPM ecpm) {
                interstitial_Ad.loadAd();
            }

            @Override
            public void error(String errorMessage) {
                try {
                    interstitial_Ad.loadAd();
                }catch (Exception e){
                    AdManager.openWall(CoinsActivity.this);
                }
            }
        });

        interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerID) {
                if (interstitial_Ad.isAdLoaded()) {
                    interstitial_Ad.showAd();
                }
            }
        });

        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {

                AdManager.openWall(CoinsActivity.this);

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    private void coinSurpass200(){
        AdManager.showDialogVerify(this,"");
    }

    @Override
    public void onResume() {
        super.onResume();
        Chartboost.onResume(this);

        Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
            @Override
            public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
                if (balance >= 200){
                    isCoinSurpass200 = true;
                    coinSurpass200();
                }
                coin = balance;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textcoin.setText(String.valueOf(coin));
                    }
                });
                Log.i("Tapjoy", "getCurrencyBalance returned " + currencyName + ":" + balance);
            }

            @Override
            public void onGetCurrencyBalanceResponseFailure(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textcoin.setText("0");
                    }
                });
                Log.i("Tapjoy", "getCurrencyBalance error: " + error);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // If an interstitial is on screen, close it. Otherwise continue as normal.
        if (Chartboost.onBackPressed())
            return;
        else
            super.onBackPressed();
    }
}
