package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.billing.BillingClientLifecycle;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity;

import app.ui.base.BaseActivity;

/**
 * Offers the premium subscription through the store's billing. Extra "main" (boolean): true when
 * the screen stands in front of the main screen, which closing it then opens; callers in the app
 * pass false, so closing just returns to them.
 */
public final class SubscribeActivity extends BaseActivity {
    public boolean fromMain;
    public BillingClientLifecycle billingClientLifecycle;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subscribe);
        this.fromMain = getIntent().getBooleanExtra("main", false);
        // Connects to the store on create and ends the connection on destroy.
        this.billingClientLifecycle = new BillingClientLifecycle(this);
        getLifecycle().addObserver(this.billingClientLifecycle);
        TextView tvPrice = findViewById(R.id.tvPrice);
        this.billingClientLifecycle.skuDetails.observe(this, details -> {
            if (details != null) {
                tvPrice.setText(getString(R.string.subscribe_price, details.getPrice()));
            }
        });
        ((ImageView) findViewById(R.id.ivClose)).setOnClickListener(v -> close());
        ((Button) findViewById(R.id.btnSubscribe)).setOnClickListener(this::onSubscribeClicked);
    }

    public void onSubscribeClicked(View view) {
        if (!this.billingClientLifecycle.launchPurchase(this)) {
            Toast.makeText(this, R.string.subscribe_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    public void close() {
        if (this.fromMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
