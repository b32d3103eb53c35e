/*
 * Shows the privacy screen with its toolbar installed as the action bar and an up button enabled,
 * and opens one of two web pages in a browser when a public handler is invoked.
 */
package com.valdalia.balancer.equationbalancer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

public class Privacyinfo extends AppCompatActivity {
    AdView mAdView;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.privacy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Works only after setSupportActionBar, because the action bar returned here is the
        // toolbar installed just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The single View parameter fits an onClick handler; startActivity passes the URI to whichever
     * app handles ACTION_VIEW.
     */
    public void Details(View view) {
        Uri uri = Uri.parse("http://pypi.org/project/periodictable/#description");
        Intent browser = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(browser);
    }

    public void Privacy(View view) {
        Uri uri = Uri.parse("https://privacy-policy.example/");
        Intent browser = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(browser);
    }

}
