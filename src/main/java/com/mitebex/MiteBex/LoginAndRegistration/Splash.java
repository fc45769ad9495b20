/*
 * Chooses the first screen from the stored API key. With no key, onCreate shows the sign-in and
 * register buttons and hides the progress spinner. With a key, it starts DataDownloader with a
 * ListenerResultReceiver and waits for onResult. RESULT_OK opens Home, a 401 result clears the
 * stored key and shows the same buttons, and any other failure opens NoInternet.
 */
package com.mitebex.MiteBex.LoginAndRegistration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.mitebex.MiteBex.AppResources;
import com.mitebex.MiteBex.Home.Data.DataDownloader;
import com.mitebex.MiteBex.Home.Data.ListenerResultReceiver;
import com.mitebex.MiteBex.Home.Home;
import com.mitebex.MiteBex.Home.NoInternet;
import com.mitebex.MiteBex.Network.ApiKeyStore;
import com.mitebex.MiteBex.R;

import java.util.HashMap;

public final class Splash extends AppCompatActivity implements ListenerResultReceiver.ResultListener {
    private HashMap _$_findViewCache;
    /**
     * Set in onCreate from ApiKeyStore and checked again in onResult before Home is opened.
     */
    private String apiKey = "";
    private ListenerResultReceiver resultReceiver;

    /**
     * Calls findViewById only the first time an id is requested. A cached null does not count as a
     * hit and is looked up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        Intent intent;
        if (resultCode == RESULT_OK) {
            // When there is no key, an OK result returns here and the screen stays as it is.
            if (this.apiKey == null || this.apiKey.length() == 0) {
                return;
            }
            intent = new Intent(getApplicationContext(), Home.class);
        } else {
            // getInt returns 0 when "code" is missing, so such a failure falls through to
            // NoInternet.
            if (resultData.getInt("code", 0) == 401) {
                ((Button) _$_findCachedViewById(AppResources.IdResources.signin)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Splash.this.startActivity(new Intent(Splash.this.getApplicationContext(), MainActivity.class));
                    }
                });
                ((Button) _$_findCachedViewById(AppResources.IdResources.register)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Splash.this.startActivity(new Intent(Splash.this.getApplicationContext(), RegisterActivity.class));
                    }
                });
                // The buttons replace the spinner only if clearing the key succeeds; otherwise the
                // spinner keeps showing. Both paths return without finishing, so Splash stays open
                // for the user's choice.
                if (ApiKeyStore.clearApiKey((Context) this)) {
                    Button signinButton = (Button) _$_findCachedViewById(AppResources.IdResources.signin);
                    signinButton.setVisibility(View.VISIBLE);
                    ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(AppResources.IdResources.splashProgress);
                    progressBar.setVisibility(View.GONE);
                    Button registerButton = (Button) _$_findCachedViewById(AppResources.IdResources.register);
                    registerButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            intent = new Intent(getApplicationContext(), NoInternet.class);
        }
        // Home and NoInternet both replace Splash, which is finished right after the launch.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String apiKey = ApiKeyStore.getApiKey(this);
        this.apiKey = apiKey;
        CharSequence charSequence = this.apiKey;
        // With no stored key the user must sign in or register. These buttons open those screens
        // without finishing Splash.
        if (charSequence == null || charSequence.length() == 0) {
            ((Button) _$_findCachedViewById(AppResources.IdResources.signin)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Splash.this.startActivity(new Intent(Splash.this.getApplicationContext(), MainActivity.class));
                }
            });
            ((Button) _$_findCachedViewById(AppResources.IdResources.register)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Splash.this.startActivity(new Intent(Splash.this.getApplicationContext(), RegisterActivity.class));
                }
            });
            Button signinButton = (Button) _$_findCachedViewById(AppResources.IdResources.signin);
            signinButton.setVisibility(View.VISIBLE);
            ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(AppResources.IdResources.splashProgress);
            progressBar.setVisibility(View.GONE);
            Button registerButton = (Button) _$_findCachedViewById(AppResources.IdResources.register);
            registerButton.setVisibility(View.VISIBLE);
            return;
        }
        // A key exists, so the download service starts and the spinner stays visible until
        // onResult decides where to go.
        Intent intent = new Intent(getApplicationContext(), DataDownloader.class);
        this.resultReceiver = new ListenerResultReceiver(new Handler(), this);
        intent.putExtra("receiver", this.resultReceiver);
        startService(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
