/*
 * Runs the premium screen: the close image is shown unless MainActivity.premiumForced is set, the
 * close image gets a ContinueClickListener, and the try-free row gets a SubscribeClickListener. A
 * PurchaseHelper built with three listeners on this activity queries "subs" purchases if it is
 * already connected, and otherwise records in purchasePending that the query has not run. Static
 * accessors return the activity's context to outside callers.
 */
package com.android.datarecovery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.base.BaseActivity;

import com.app.data.recover.bin.recycle.R;

import app.billing.PurchaseHelper;
import app.listeners.BillingListener;
import app.listeners.BillingStateListener;
import app.listeners.ContinueClickListener;
import app.listeners.SubscribeClickListener;
import app.listeners.SubscriptionListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class PremiumActivity extends BaseActivity {

    public PurchaseHelper billingManager;
    public List<SkuDetails> adRequests = new ArrayList<>();
    public List<Purchase> nativeAds;
    public TextView buttonText;
    public boolean purchasePending;
    public TextView descriptionText;
    public LinearLayout tryFreeLayout;

    @Override
    public void initView(Bundle bundle) {
        ImageView closeImg;
        closeImg = findViewById(R.id.mImgClose);
        buttonText = findViewById(R.id.mTxtBtn);
        descriptionText = findViewById(R.id.mTxtDes);
        tryFreeLayout = findViewById(R.id.mLLTryFree);
        // When premiumForced is true the close image is GONE, so this screen has no close button.
        closeImg.setVisibility(MainActivity.premiumForced ? View.GONE : View.VISIBLE);

        closeImg.setOnClickListener(new ContinueClickListener(this));

        this.tryFreeLayout.setOnClickListener(new SubscribeClickListener(this));

        this.billingManager = new PurchaseHelper(this, new SubscriptionListener(this), new BillingStateListener(this), new BillingListener(this));
        PurchaseHelper helper = this.billingManager;
        // This screen queries "subs", while MainActivity queries "inapp".
        if (helper.connected) helper.queryPurchases("subs");
        else this.purchasePending = true;

    }

    public static Context getContext(PremiumActivity activity) {
        return activity.context;
    }

    public static Context getCurrentContext(PremiumActivity activity) {
        return activity.context;
    }

    /**
     * Returns the same context field as the two accessors above.
     */
    public static Context getActivityContext(PremiumActivity activity) {
        return activity.context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_premium;
    }
}
