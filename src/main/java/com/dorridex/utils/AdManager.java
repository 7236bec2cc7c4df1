package com.dorridex.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.appnext.core.AppnextError;
import com.appnext.core.ECPM;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnECPMLoaded;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.dorridex.main.CoinsActivity;
import com.dorridex.main.LoadingToGetCoins;
import com.dorridex.main.Permission;
import com.dorridex.main.R;
import com.dorridex.main.ShapeCornerActivity;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.NativeListener;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AdManager {

    private static AdManager adManagerInstance;
    public static int headerandfooterAdCount = 2;
    private AppnextAPI api;
    private MvNativeHandler nativeHandle;
    private StartAppNativeAd startAppNativeAd;

    private NativeAdsManager manager;

    private int adcount = 10;
    private int facebooknum = 5;
    private int startappnum = 10;
    private int timetoloadad = 0;

    private List<Object> adlist = new ArrayList<>();

    public static AdManager getAdManagerInstance(Context context) {
        if (adManagerInstance == null) {
            synchronized (AdManager.class) {
                if (adManagerInstance == null)
                    adManagerInstance = new AdManager(context);
            }
        }
        return adManagerInstance;
    }

    public AppnextAPI getApi() {
        return api;
    }

    public void setApi(AppnextAPI api) {
        this.api = api;
    }

    private AdManager(Context context) {
        timetoloadad = 0;


        AppNextLoadAd_New(context);
        initialMobAd(context);
        AppNextLoadAd(context);
    }

    @Deprecated
    public List<Object> getAdItemList(int count) {
        int adcount;
        if (count < adlist.size()) {
            adcount = count;
        } else {
            adcount = adlist.size();
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < adcount; i++
                ) {
            list.add(adlist.get(i));
        }
        return list;
    }

    public List<Object> getAdlist() {
        return adlist;
    }

    private void StartAppLoadAd(Context context) {
        startAppNativeAd = new StartAppNativeAd(context);
        NativeAdPreferences nativePrefs = new NativeAdPreferences()
                .setAdsNumber(startappnum);                    // Number of ads to preFetch

        AdEventListener adListener = new AdEventListener() {

            @Override
            public void onReceiveAd(Ad arg0) {

                // Get all loaded Ads
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();

                // iterate through them
                for (NativeAdDetails ad : ads) {
                    if (null != ad) {
                        adlist.add(adlist.size(), ad);
                    }
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {

                Log.e("MyApplication", "Error while loading Ad");
            }
        };
        startAppNativeAd.loadAd(nativePrefs, adListener);
    }

    private void AppNextLoadAd(Context context) {
        api = new AppnextAPI(context, "YOUR_APPNEXT_PLACEMENT_ID");
        api.setAdListener(new AppnextAPI.AppnextAdListener() {
            @Override
            public void onError(String s) {
            }

            @Override
            public void onAdsLoaded(ArrayList<AppnextAd> arrayList) {
                for (AppnextAd ad : arrayList
                        ) {
                    if (ad != null)
                        adlist.add(0, ad);
                }
            }
        });

        api.loadAds(new AppnextAdRequest());
    }


    private void AppNextLoadAd_New(Context context) {
        final NativeAd nativeAd = new NativeAd(context, "YOUR_APPNEXT_PLACEMENT_ID");
        nativeAd.setPrivacyPolicyColor(0);
// Set an AdListener to handle various ad events.
        nativeAd.setAdListener(new NativeAdListener() {
                                   @Override
                                   public void onAdLoaded(NativeAd nativeAd) {
                                       if (nativeAd != null) {
                                           if (nativeAd.isLoaded()) {
                                               adlist.add(0, nativeAd);
                                           }
                                       }
                                   }

                                   @Override
                                   public void onAdClicked(NativeAd nativeAd) {
                                       super.onAdClicked(nativeAd);
                                   }

                                   @Override
                                   public void onError(NativeAd nativeAd, AppnextError appnextError) {
                                       super.onError(nativeAd, appnextError);
                                   }

                                   @Override
                                   public void adImpression(NativeAd nativeAd) {
                                       super.adImpression(nativeAd);
                                   }
                               }
        );
// Load a single ad with NativeAdRequest
        nativeAd.loadAd(new NativeAdRequest()
                .setCategories("Action")
                .setCachingPolicy(
                        NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(
                        NativeAdRequest.CreativeType.ALL)
                .setVideoLength(
                        NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(
                        NativeAdRequest.VideoQuality.LOW)
        );
    }


    private void initialFacebook(final Context context, String facebookplacementId) {
        manager = new NativeAdsManager(context, facebookplacementId, facebooknum);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                facebookLoadAd(context);
            }

            @Override
            public void onAdError(AdError adError) {
            }
        });
        manager.loadAds(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
    }

    private void facebookLoadAd(Context context) {
        List<String> nameList = new ArrayList<>();

        if (adlist != null) {
            for (int i = 0; i < adcount; i++) {
                if (adlist.size() >= adcount * 3) {
                    break;
                }
                com.facebook.ads.NativeAd nativeAd = manager.nextNativeAd();

                if (null == nativeAd) {
                    manager.loadAds(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
                    break;
                }
                boolean flag = false;
                for (String name : nameList
                        ) {
                    if (name.equals(nativeAd.getAdTitle())) {
                        flag = true;
                        break;
                    }
                }
                if (flag == false) {
                    nameList.add(nativeAd.getAdTitle());
                    adlist.add(0, nativeAd);
                }
            }
            // Only the first load triggers one more Facebook request
            if (timetoloadad++ == 0) {
                initialFacebook(context, "");
            }
        }
        nameList.clear();
    }


    private void initialMobAd(Context context) {
        preloadNative();
        preloadWall();
        loadNative(context);
    }

    public void preloadNative() {

        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", "YOUR_MOBVISTA_NATIVE_UNIT_ID");
        preloadMap.put("isPreloadImg", true);
        preloadMap.put("ad_num", adcount);
        sdk.preload(preloadMap);

    }

    public void preloadWall() {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<>();
        preloadMap.put("layout_type", 3);
        preloadMap.put("unit_id", "YOUR_MOBVISTA_WALL_UNIT_ID");
        sdk.preload(preloadMap);
    }

    public void loadNative(final Context context) {
        Map<String, Object> properties = MvNativeHandler.getNativeProperties("YOUR_MOBVISTA_NATIVE_UNIT_ID");
        properties.put("ad_num", adcount);
        nativeHandle = new MvNativeHandler(properties, context);
        nativeHandle.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int i) {
                mobLoadAd(campaigns);
            }

            @Override
            public void onAdLoadError(String s) {
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {
            }

            @Override
            public void onAdClick(Campaign campaign) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.startActivity(new Intent(context, LoadingToGetCoins.class));
                }
            }
        });
        nativeHandle.setTrackingListener(new NativeListener.NativeTrackingListener() {
            @Override
            public void onDownloadStart(Campaign campaign) {
            }

            @Override
            public void onDownloadFinish(Campaign campaign) {
            }

            @Override
            public void onDownloadProgress(int i) {
            }

            @Override
            public void onStartRedirection(Campaign campaign, String s) {
            }

            @Override
            public void onFinishRedirection(Campaign campaign, String s) {
            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String s) {
            }

            @Override
            public boolean onInterceptDefaultLoadingDialog() {
                return false;
            }

            @Override
            public void onShowLoading(Campaign campaign) {
            }

            @Override
            public void onDismissLoading(Campaign campaign) {
            }
        });
        nativeHandle.load();
    }

    public MvNativeHandler getMvNativeHandler() {
        return nativeHandle;
    }

    private void mobLoadAd(List<Campaign> campaigns) {
        if (campaigns != null) {
            if (campaigns.size() > 0) {
                for (Campaign campaign : campaigns
                        ) {
                    if (campaign != null)
                        adlist.add(campaign);
                }
            }
        }
    }

    public static void openWall(Context ct) {

        try {
            Class<?> aClass = Class.forName("com.mobvista.msdk.shell.MVActivity");
            Intent intent = new Intent(ct, aClass);
            intent.putExtra("unit_id", "YOUR_MOBVISTA_WALL_UNIT_ID");
            intent.putExtra("wall_button_background_id", android.R.color.black);
            intent.putExtra("wall_main_background_id", R.color.wall_main_background_id);
            intent.putExtra("wall_current_tab_id", 0);
            ct.startActivity(intent);
        } catch (Exception e) {
        }

    }

    public static void addHeaderAdLayout(Context ct, ListView listView, int num, int start) {
        if (listView == null || ct == null)
            return;

        List<Object> list = getAdManagerInstance(ct).getAdlist();
        if (list == null || list.size() <= 0)
            return;
        if (start + num >= list.size()) {
            start = 0;
        }
        for (int i = start; i < num + start; i++) {
            if (i >= list.size()) {
                return;
            }
            View view = LayoutInflater.from(ct).inflate(R.layout.item_small, null);

            if (view == null) {
                return;
            } else {
                ImageView icon = (ImageView) view.findViewById(R.id.icon);
                TextView name = (TextView) view.findViewById(R.id.title);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.adlayout);
                Object object = list.get(i);
                if (object == null)
                    return;
                if (object instanceof com.facebook.ads.NativeAd) {
                    com.facebook.ads.NativeAd campaign = (com.facebook.ads.NativeAd) object;

                    relativeLayout.addView(new AdChoicesView(ct, campaign, true));

                    com.facebook.ads.NativeAd.Image adIcon = campaign.getAdIcon();

                    com.facebook.ads.NativeAd.downloadAndDisplayImage(adIcon, icon);
                    name.setText(campaign.getAdTitle());

                    campaign.unregisterView();
                    campaign.registerViewForInteraction(relativeLayout);

                    listView.addHeaderView(view);

                } else if (object instanceof Campaign) {
                    final Campaign campaign = (Campaign) object;

                    Picasso.with(ct)
                            .load(campaign.getIconUrl())
                            .into(icon);
                    name.setText(campaign.getAppName());

                    getAdManagerInstance(ct).getMvNativeHandler().registerView(relativeLayout, campaign);

                    listView.addHeaderView(view);

                } else if (object instanceof NativeAdDetails) {
                    final NativeAdDetails campaign = (NativeAdDetails) object;

                    Picasso.with(ct)
                            .load(campaign.getImageUrl())
                            .into(icon);
                    name.setText(campaign.getTitle());

                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            campaign.sendClick(ct);
                        }
                    });

                    campaign.sendImpression(ct);

                    listView.addHeaderView(view);

                } else if (object instanceof AppnextAd) {
                    final AppnextAd campaign = (AppnextAd) object;

                    Picasso.with(ct)
                            .load(campaign.getImageURL())
                            .into(icon);
                    name.setText(campaign.getAdTitle());

                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getAdManagerInstance(ct).getApi().adClicked(campaign);
                        }
                    });

                    getAdManagerInstance(ct).getApi().adImpression(campaign);

                    listView.addHeaderView(view);
                }
            }
        }
    }

    public static void addFooterAdLayout(Context ct, ListView listView, int num, int start) {
        if (listView == null || ct == null)
            return;

        List<Object> list = getAdManagerInstance(ct).getAdlist();
        if (list == null || list.size() <= 0)
            return;
        if (start + num >= list.size()) {
            start = 0;
        }
        for (int i = start; i < num + start; i++) {
            if (i >= list.size()) {
                return;
            }
            View view = LayoutInflater.from(ct).inflate(R.layout.item_small, null);

            if (view == null) {
                return;
            } else {
                ImageView icon = (ImageView) view.findViewById(R.id.icon);
                TextView name = (TextView) view.findViewById(R.id.title);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.adlayout);
                Object object = list.get(i);
                if (object == null)
                    return;
                if (object instanceof com.facebook.ads.NativeAd) {
                    com.facebook.ads.NativeAd campaign = (com.facebook.ads.NativeAd) object;

                    relativeLayout.addView(new AdChoicesView(ct, campaign, true));

                    com.facebook.ads.NativeAd.Image adIcon = campaign.getAdIcon();

                    com.facebook.ads.NativeAd.downloadAndDisplayImage(adIcon, icon);
                    name.setText(campaign.getAdTitle());

                    campaign.unregisterView();
                    campaign.registerViewForInteraction(relativeLayout);

                    listView.addFooterView(view);
                } else if (object instanceof Campaign) {
                    final Campaign campaign = (Campaign) object;

                    Picasso.with(ct)
                            .load(campaign.getIconUrl())
                            .into(icon);
                    name.setText(campaign.getAppName());

                    getAdManagerInstance(ct).getMvNativeHandler().registerView(relativeLayout, campaign);

                    listView.addFooterView(view);
                } else if (object instanceof NativeAdDetails) {
                    final NativeAdDetails campaign = (NativeAdDetails) object;

                    Picasso.with(ct)
                            .load(campaign.getImageUrl())
                            .into(icon);
                    name.setText(campaign.getTitle());

                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            campaign.sendClick(ct);
                        }
                    });

                    campaign.sendImpression(ct);

                    listView.addFooterView(view);

                } else if (object instanceof AppnextAd) {
                    final AppnextAd campaign = (AppnextAd) object;

                    Picasso.with(ct)
                            .load(campaign.getImageURL())
                            .into(icon);
                    name.setText(campaign.getAdTitle());

                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getAdManagerInstance(ct).getApi().adClicked(campaign);
                        }
                    });

                    getAdManagerInstance(ct).getApi().adImpression(campaign);

                    listView.addFooterView(view);
                }
            }
        }
    }

    private static Interstitial interstitial_Ad;

    private static void openAppNext(Context context) {
        final InterstitialConfig config = new InterstitialConfig();
        interstitial_Ad = new Interstitial(context, "YOUR_APPNEXT_INTERSTITIAL_PLACEMENT_ID", config);

        interstitial_Ad.getECPM(new OnECPMLoaded() {
            @Override
            public void ecpm(ECPM ecpm) {
                float appnextEcpm = ecpm
                        .getEcpm();
/** check if it worth to call loadAd according your ecpm */
                if (appnextEcpm > 0.05) {
// this will start the loading of the ad
                    interstitial_Ad.loadAd();
                }
            }

            @Override
            public void error(String s) {
                try {
                    interstitial_Ad.loadAd();
                } catch (Exception e) {
                }
            }
        });
        interstitial_Ad
                .setOnAdLoadedCallback(new OnAdLoaded() {
                    @Override
                    public void adLoaded(String bannerID) {

if (interstitial_Ad.isAdLoaded()) {
// interstitial is ready to be displayed
    interstitial_Ad.showAd();
}
                    }
                });

        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                if (Chartboost.hasInterstitial("Default")) {
                    Chartboost.showInterstitial("Default");
                } else {
                    Intent intent = new Intent(context, ShapeCornerActivity.class);
                    intent.putExtra("istoshowsmall", true);
                    context.startActivity(intent);
                }
            }
        });
    }


    public static void mainTopLayout(final Context context, View layout1, View layout2, View layout3) {

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TimeUtil.isTogotofilepath) {
                    context.startActivity(new Intent(context, Permission.class));
                } else {
                    openAppNext(context);
                }
            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TimeUtil.isTogotofilepath) {
                    context.startActivity(new Intent(context, Permission.class));
                } else {
                    if (Chartboost.hasInterstitial("Default")) {
                        Chartboost.showInterstitial("Default");
                    } else {
                        openWall(context);
                    }
                }
            }
        });

        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TimeUtil.isTogotofilepath) {
                    context.startActivity(new Intent(context, Permission.class));
                } else {
                    Intent intent = new Intent(context, ShapeCornerActivity.class);
                    intent.putExtra("istoshowsmall", false);
                    context.startActivity(intent);
                }
            }
        });
    }

    public static void showDialog(final Context context, final String thispakagename) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.appalertdialog);
        builder.setTitle("Don’t know how to use?");
        builder.setMessage("You will get full support from Tech Dept. immediately after leaving 5 Star Review");
        builder.setPositiveButton("Already Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showDialogEmail(context);
            }
        });
        builder.setNegativeButton("Rate 5 Star to get Support Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ToGooglePlay(context, thispakagename);
            }
        });
        builder.show();
    }

    public static void showDialogEmail(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.appalertdialogemail);
        builder.setTitle("Note");
        builder.setMessage("We will contact you after we check your 5 Star Review.\n\nIf still no coins for mods, pls RETRY from here.");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (TimeUtil.isTogotofilepath) {
                    context.startActivity(new Intent(context, Permission.class));
                } else {
                    context.startActivity(new Intent(context, CoinsActivity.class));
                }
            }
        });
        builder.show();
    }

    public static void showDialogVerify(final Context context, final String thispakagename) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.appalertdialog);
        builder.setTitle("Human Verification");
        builder.setMessage("Install to verify human");
        builder.setNegativeButton("VERIFY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                Random random = new Random();
                int num = random.nextInt(10);
                if (num >= 6) {
                    if (Chartboost.hasInterstitial("Default")) {
                        Chartboost.showInterstitial("Default");
                    } else {
                        openWall(context);
                    }
                } else {
                    openAppNext(context);
                }

            }
        });

        builder.show();
    }

    public static void ToGooglePlay(Context ct, String pakagename) {
        if (ct == null || pakagename == null)
            return;
        boolean marketFound = false;
        try {
// find all applications able to handle our rateIntent
            final Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pakagename));
            final List<ResolveInfo> otherApps = ct.getPackageManager().queryIntentActivities(rateIntent, 0);
            for (ResolveInfo otherApp : otherApps) {
                if (otherApp.activityInfo.applicationInfo.packageName
                        .equals("com.android.vending")) {
                    final ActivityInfo otherAppActivity = otherApp.activityInfo;
                    final ComponentName componentName = new ComponentName(
                            otherAppActivity.applicationInfo.packageName,
                            otherAppActivity.name);
                    rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    rateIntent.setComponent(componentName);
                    ct.startActivity(rateIntent);
                    marketFound = true;
                    break;
                }
            }
        } catch (Exception e) {
            marketFound = true;
            try {
                ct.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + pakagename)));
            } catch (ActivityNotFoundException anfe) {
                ct.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pakagename)));
            }
        }
// if GP not present on device, open the market link or the web page
        if (!marketFound) {
            try {
                ct.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + pakagename)));
            } catch (ActivityNotFoundException anfe) {
                ct.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pakagename)));
            }
        }

    }
}
