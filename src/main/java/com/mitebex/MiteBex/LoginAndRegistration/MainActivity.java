/*
 * Sign-in screen. The sign-in button validates email and password, replaces the password with its
 * MD5 hash, and posts both to the login endpoint on an IO thread, with results handled on the main
 * thread. A successful login saves the returned token with ApiKeyStore, then starts the
 * DataDownloader service with a ListenerResultReceiver that calls back into onResult, which opens
 * Home in a fresh task. The progress dialog stays up across both steps and is dismissed only on a
 * login error or an OK result. Two other controls open the forgot-password or registration screens
 * and close this one.
 */
package com.mitebex.MiteBex.LoginAndRegistration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Home.Data.DataDownloader;
import com.mitebex.MiteBex.Home.Data.ListenerResultReceiver;
import com.mitebex.MiteBex.Home.Home;
import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiKeyStore;
import com.mitebex.MiteBex.Network.ApiService;
import com.mitebex.MiteBex.Network.CryptoUtils;
import com.mitebex.MiteBex.Network.model.LoginResponse;
import com.mitebex.MiteBex.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.HttpException;

public final class MainActivity extends AppCompatActivity implements ListenerResultReceiver.ResultListener {
    /**
     * Maps a view id to its view for _$_findCachedViewById; it is created lazily on the first
     * lookup.
     */
    private HashMap _$_findViewCache;
    /**
     * Passed to the service in the intent; it routes the service's result back to onResult on the
     * handler it was built with.
     */
    private ListenerResultReceiver dataReceiver;
    private String email;
    /**
     * Holds the typed password after validateInput, then its MD5 hash once sign-in starts.
     */
    private String password;
    private ProgressDialog progressDialog;

    /**
     * Precondition: onCreate must already have created the dialog, because there is no null check
     * here.
     */
    private final void showProgress(String message) {
        ProgressDialog progressDialog = this.progressDialog;
        progressDialog.setMessage((CharSequence) message);
        progressDialog.show();
    }

    /**
     * Does nothing if the dialog is null or not showing.
     */
    private final void dismissProgress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog == null) {
            return;
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called from onSuccess, which runs on the main thread, so the no-argument Handler binds to
     * the main looper and onResult also arrives on the main thread.
     */
    private final void startDataService() {
        Intent downloaderIntent = new Intent(getApplicationContext(), (Class<?>) DataDownloader.class);
        this.dataReceiver = new ListenerResultReceiver(new Handler(), this);
        downloaderIntent.putExtra("receiver", this.dataReceiver);
        startService(downloaderIntent);
    }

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

    public final String getEmail() {
        return this.email;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        if (resultCode == RESULT_OK) {
            dismissProgress();
            Intent intent = new Intent(getApplicationContext(), (Class<?>) Home.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }


    public final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Both fields are checked even when the email fails, so both errors can show at once. For
     * example, an empty email with password "x" sets the required error on email and returns false
     * through inputIsOk.
     */
    public final boolean validateInput() {
        TextInputEditText emailEdittext = (TextInputEditText) _$_findCachedViewById(IdResources.emailEdittext);
        this.email = String.valueOf(emailEdittext.getText());
        TextInputEditText passwordEdittext = (TextInputEditText) _$_findCachedViewById(IdResources.passwordEdittext);
        this.password = String.valueOf(passwordEdittext.getText());
        TextInputLayout emailLayout = (TextInputLayout) _$_findCachedViewById(IdResources.emailLayout);
        emailLayout.setError(null);
        TextInputLayout passwordLayout = (TextInputLayout) _$_findCachedViewById(IdResources.passwordLayout);
        passwordLayout.setError(null);
        boolean inputIsOk = true;
        if (this.email == null || this.email.equals("")) {
            emailLayout.setError(getString(R.string.feildrequired));
            inputIsOk = false;
        } else if (!isValidEmail(this.email)) {
            emailLayout.setError(getString(R.string.invalidemail));
            inputIsOk = false;
        }
        // Returns false at once, but any email error set above stays shown.
        if (this.password == null || this.password.equals("")) {
            passwordLayout.setError(getString(R.string.feildrequired));
            return false;
        }
        return inputIsOk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_signin);
        this.progressDialog = new ProgressDialog(this);
        // An "email" extra, if present and non-empty, prefills the email field.
        this.email = getIntent().getStringExtra("email");
        if (this.email != null && this.email.length() != 0) {
            ((TextInputEditText) _$_findCachedViewById(IdResources.emailEdittext)).setText(this.email);
        }
        ((TextView) _$_findCachedViewById(IdResources.forgotPassword)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(MainActivity.this.getApplicationContext(), ForgotPassword.class);
                MainActivity.this.startActivity(intent);
                // Finishing means back from the next screen does not return here.
                MainActivity.this.finish();
            }
        });
        ((Button) _$_findCachedViewById(IdResources.signIn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (MainActivity.this.validateInput()) {
                    TextView forgotPassword = (TextView) MainActivity.this._$_findCachedViewById(IdResources.forgotPassword);
                    // The link stays disabled while the request is in flight; onError re-enables
                    // it, and on success the screen is replaced instead.
                    forgotPassword.setEnabled(false);
                    MainActivity.this.showProgress("Signing in");
                    ApiService apiService = ApiClient.getRetrofit(MainActivity.this.getApplicationContext()).create(ApiService.class);
                    // The field is overwritten with the hash before sending. A retry does not hash
                    // twice, because validateInput rereads the plain text from the edit field
                    // first.
                    MainActivity.this.setPassword(CryptoUtils.md5(MainActivity.this.getPassword()));
                    apiService.login(MainActivity.this.getEmail(), MainActivity.this.getPassword()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<LoginResponse>() {
                        @Override
                        public void onSuccess(LoginResponse response) {
                            Log.i("response success", response.toString());
                            // The token is stored before the data service is started.
                            ApiKeyStore.setApiKey(MainActivity.this.getApplicationContext(), response.getToken());
                            MainActivity.this.startDataService();
                        }

                        @Override
                        public void onError(Throwable e) {
                            MainActivity.this.dismissProgress();
                            TextView forgotPassword = (TextView) MainActivity.this._$_findCachedViewById(IdResources.forgotPassword);
                            forgotPassword.setEnabled(true);
                            try {
                                // Errors that are not an HttpException make this cast throw, and
                                // the catch below shows the connection message.
                                HttpException exp = (HttpException) e;
                                Log.i("response success", exp.code()+"");
                                // 408 and non-HTTP failures both give the connection message, 401
                                // means the credentials did not match, and any other code gets the
                                // generic message.
                                switch (exp.code()) {
                                    case 408:
                                        Snackbar.make((Button) MainActivity.this._$_findCachedViewById(IdResources.signIn), "Please check your network connection and try again", Snackbar.LENGTH_SHORT).show();
                                        break;
                                    case 401:
                                        Snackbar.make((Button) MainActivity.this._$_findCachedViewById(IdResources.signIn), "The email and password do not match", Snackbar.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        Log.i("response success else", exp.code()+"");
                                        Snackbar.make((Button) MainActivity.this._$_findCachedViewById(IdResources.signIn), "Something went wrong, please try again", Snackbar.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (Throwable failure) {
                                failure.printStackTrace();
                                Snackbar.make((Button) MainActivity.this._$_findCachedViewById(IdResources.signIn), "Please check your network connection and try again", Snackbar.LENGTH_SHORT).show();
                            }
                            // The original error is printed in every case, after whichever message
                            // was shown.
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
        ((Button) _$_findCachedViewById(IdResources.createOne)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens registration and closes this screen, so back from there does not return
                // here.
                Intent intent = new Intent(MainActivity.this.getApplicationContext(), RegisterActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
            }
        });
    }
}
