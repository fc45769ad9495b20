/*
 * Offers a retry after the data could not be downloaded. The button starts Splash again and
 * finishes this screen, so Back from Splash does not come back here.
 */
package com.mitebex.MiteBex.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.LoginAndRegistration.Splash;
import com.mitebex.MiteBex.R;

/**
 * Shown when the data could not be downloaded; its button starts Splash again.
 */
public final class NoInternet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        findViewById(IdResources.reload_button).setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), Splash.class));
            finish();
        });
    }
}
