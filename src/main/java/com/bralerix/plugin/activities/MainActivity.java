package com.bralerix.plugin.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.bralerix.plugin.R;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.managers.ImeStateManager;
import com.bralerix.plugin.models.RecommendData;
import com.bralerix.plugin.models.TrackConstants;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.utils.AdmobUtils;
import com.bralerix.plugin.utils.BitmapUtils;
import com.bralerix.plugin.utils.FacebookUtils;
import com.bralerix.plugin.utils.PromotionUtils;
import com.bralerix.plugin.views.adapters.RecommendAdapter;
import com.bralerix.plugin.views.widgets.AdDialog;
import com.smartcross.app.Ad;
import com.smartcross.app.SmartCross;
import com.smartcross.app.Tracker;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements View.OnClickListener, AdListener {
    private RecommendAdapter recommendAdapter;
    private View contentView;

    private boolean isShowAlert = false;
    private AdDialog adDialog;
    public int backTime;

    private State imeState = new EmptyState(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        setContentView(contentView);

        Button btnActive = (Button) findViewById(R.id.btn_active);
        btnActive.setText(R.string.activate);

        setupRecyclerView();
        setListeners();
        setAdmobBannerAd();

        //when click back key, pop up ad dialog
        adDialog = new AdDialog(this, R.style.MyDialog, R.layout.facebook_native_ad,
                BitmapUtils.getImgWidth(this, 654.0F), BitmapUtils.getImgHeight(this, 868.0F), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //every time the dialog dismiss, then start a 5s timer
        //a back press within these 5s finishes the activity, after that it pops up the dialog again
        adDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                backTime = 1;
                Timer timer = new Timer();
                timer.schedule( new TimerTask() {
                    @Override
                    public void run() {
                        backTime = 0;
                    }
                }, 5000);
            }
        });
    }


    /**
     * handle the intent when app is running
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        track("user_open_homepage");

        if (intent != null) {
            String key = intent.getStringExtra("openType");
            if (!TextUtils.isEmpty(key) && "SmartCross".equals(key)) {
                track("smart_cross_open_homepage");
                isShowAlert = true;
                Gson gson = new Gson();
                String data = intent.getStringExtra("data");

                Ad ad = gson.fromJson(data, Ad.class);
                SmartCross.show(this, ad, contentView);
            }
        }
    }

    public void track(String value) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("action", value);
        Tracker.onEvent(this, "SmartCross", TrackConstants.ITEM_HOMEPAGE_SHOW, hashMap);
    }

    private void setListeners() {
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.btn_active).setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);
        findViewById(R.id.iv_rate).setOnClickListener(this);
        findViewById(R.id.iv_facebook).setOnClickListener(this);
    }

    private void setupRecyclerView() {
        // load the native ad shown in the recommend list
        FacebookUtils.loadFacebookNativeAd(getApplicationContext(),
                getString(R.string.facebook_ad_unit_id_recommend), this);

        RecyclerView recommendRV = (RecyclerView) findViewById(R.id.rv_recommend);
        recommendAdapter = new RecommendAdapter(this);
        recommendRV.setLayoutManager(new GridLayoutManager(this, 2,
                GridLayoutManager.HORIZONTAL, false));
        recommendRV.setHasFixedSize(true);
        recommendRV.setAdapter(recommendAdapter);

        RecommendData data = DataCenter.getInstance().getRecommendData();
        if (data != null && data.themes != null && data.themes.size() > 0) {
            recommendAdapter.setData(data.themes);
            recommendAdapter.notifyDataSetChanged();
        } else {
            recommendRV.setVisibility(View.GONE);
        }
    }

    private void setAdmobBannerAd() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // not check banner ad when opened from SmartCross
        if (!isShowAlert) {
            AdmobUtils.show(getString(R.string.banner_ad_unit_id));
        }

        imeState = ImeStateManager.getInstance().getState(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.onEvent(this, TrackConstants.LAYOUT, TrackConstants.ITEM_HOMEPAGE_SHOW);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isShowAlert ) {
            isShowAlert = false;
        }
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        if (recommendAdapter != null) {
            recommendAdapter.setNativeAd(FacebookUtils.nativeAdMap.get(getString(R.string.facebook_ad_unit_id_recommend)));
        }
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                shareImage();
                Tracker.onEvent(this, TrackConstants.LAYOUT, TrackConstants.ITEM_SHARE_CLICK);
                break;
            case R.id.btn_active:
                imeState.action(this);
                Tracker.onEvent(this, TrackConstants.LAYOUT, TrackConstants.ITEM_ACTIVE_CLICK);
                break;
            case R.id.iv_rate:
                PromotionUtils.rate(this);
                Tracker.onEvent(this, TrackConstants.LAYOUT, TrackConstants.ITEM_RATE_CLICK);
                break;
            case R.id.iv_facebook:
                PromotionUtils.followUs(this);
                Tracker.onEvent(this, TrackConstants.LAYOUT, TrackConstants.ITEM_FACEBOOK_CLICK);
                break;
            case R.id.tv_more:
                PromotionUtils.gotoMore(this);
                Tracker.onEvent(this, TrackConstants.LAYOUT, TrackConstants.ITEM_MORE_CLICK);
                break;
        }
    }

    public void shareImage() {
        View shareView = findViewById(R.id.preview_img);
        String mImageFileAbsPath = BitmapUtils.saveBitmap(this,
                BitmapUtils.convertViewToBitmap(shareView), "theme_share.jpg");
        if (TextUtils.isEmpty(mImageFileAbsPath)) {
            Toast.makeText(this, "Share failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);

            File f = new File(mImageFileAbsPath);
            if (f != null && f.exists() && f.isFile()) {

                intent.setType("image/jpg");
                Uri u = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Toast.makeText(this, "Share failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        super.onKeyDown(keyCode, keyEvent);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backTime == 0) {
                backTime ++;
                NativeAd nativeAd = FacebookUtils.nativeAdMap.get(getString(R.string.facebook_ad_unit_id_back));
                if (nativeAd != null && nativeAd.isAdLoaded()) {
                    adDialog.show(nativeAd, false);
                }
                else {
                    finish();
                }
            } else {
                backTime = 0;
                finish();
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (adDialog.isShowing()) {
            adDialog.dismiss();
        }
    }
}
