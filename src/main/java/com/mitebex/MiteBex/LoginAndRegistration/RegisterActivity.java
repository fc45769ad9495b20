/*
 * Registers a new account from a form with full name, email and password. A click on the register
 * button runs validateFields, which copies the three inputs into fields and marks empty or
 * malformed ones on their layouts. Only when every field passes is the password replaced by its
 * MD5 digest and sent through ApiService.register. On success the returned token is saved with
 * ApiKeyStore and the DataDownloader service is started with a ListenerResultReceiver, whose
 * onResult callback closes the progress dialog and opens Home on RESULT_OK. HTTP errors become
 * snackbar messages, and the sign-in button switches to MainActivity.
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

import com.mitebex.MiteBex.AppResources;
import com.mitebex.MiteBex.Home.Data.DataDownloader;
import com.mitebex.MiteBex.Home.Data.ListenerResultReceiver;
import com.mitebex.MiteBex.Home.Home;
import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiKeyStore;
import com.mitebex.MiteBex.Network.ApiService;
import com.mitebex.MiteBex.Network.CryptoUtils;
import com.mitebex.MiteBex.Network.model.RegisterResponse;
import com.mitebex.MiteBex.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import kotlin.text.StringsKt;

import retrofit2.HttpException;

public final class RegisterActivity extends AppCompatActivity implements ListenerResultReceiver.ResultListener {
    /**
     * Maps a view id to the view found for it; created on the first lookup by
     * _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    private String email;
    private String fullName;
    /**
     * Created in onCreate, and showProgressDialog uses it without a null check, so that method
     * must not run before onCreate.
     */
    private ProgressDialog progressDialog;
    /**
     * The activity keeps a reference to the receiver it hands to DataDownloader, so the receiver
     * stays reachable while the download runs.
     */
    private ListenerResultReceiver resultReceiver;
    /**
     * Holds the typed text after validateFields, and the MD5 digest once the click handler calls
     * setPassword, so its content depends on where in the flow it is read.
     */
    private String password;

    private final void showProgressDialog(String message) {
        this.progressDialog.setMessage(message);
        this.progressDialog.show();
    }

    private final void startDataDownloader() {
        Intent intent = new Intent(getApplicationContext(), DataDownloader.class);
        // The Handler is created on the thread that calls this method, which is the main thread
        // because onSuccess is observed there; the receiver reaches the service under the
        // "receiver" key.
        this.resultReceiver = new ListenerResultReceiver(new Handler(), this);
        intent.putExtra("receiver", this.resultReceiver);
        startService(intent);
    }

    /**
     * Always returns true, whether or not a dialog was showing, so the navigation in onResult
     * depends only on the result code.
     */
    private final boolean dismissProgressDialog() {
        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
        return true;
    }

    /**
     * Calls findViewById only the first time an id is requested. A null result is stored too, but
     * a cached null does not count as a hit, so that id is looked up again on the next call.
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

    public final String getEmail() {
        return this.email;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getPassword() {
        return this.password;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // The dialog is closed for any result. On a code other than RESULT_OK the user stays on
        // this screen and sees no further message.
        boolean dismissed = dismissProgressDialog();
        if (resultCode == RESULT_OK && dismissed) {
            Intent intent = new Intent(getApplicationContext(), Home.class);
            // Clearing the task removes this screen and any earlier ones from the back stack, so
            // Back from Home does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * Null returns false without reaching the matcher; any other text must match
     * Patterns.EMAIL_ADDRESS in full.
     */
    public final boolean validateEmail(CharSequence target) {
        if (target == null) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Returns true only if every check passes. All checks run on every call, so several layouts
     * can show errors at once, and errors from an earlier attempt are cleared first. The required
     * checks reject only empty text, so a value made of spaces passes.
     */
    public final boolean validateFields() {
        boolean toReturn = true;
        TextInputEditText fullNameEdittext = (TextInputEditText) _$_findCachedViewById(AppResources.IdResources.fullNameEdittext);
        this.fullName = String.valueOf(fullNameEdittext.getText());
        TextInputEditText emailEdittext = (TextInputEditText) _$_findCachedViewById(AppResources.IdResources.emailEdittext);
        this.email = String.valueOf(emailEdittext.getText());
        TextInputEditText passwordEdittext = (TextInputEditText) _$_findCachedViewById(AppResources.IdResources.passwordEdittext);
        this.password = String.valueOf(passwordEdittext.getText());
        ((TextInputLayout) _$_findCachedViewById(AppResources.IdResources.fullnameLayout)).setError(null);
        ((TextInputLayout) _$_findCachedViewById(AppResources.IdResources.emailLayout)).setError(null);
        ((TextInputLayout) _$_findCachedViewById(AppResources.IdResources.passwordLayout)).setError(null);
        // StringsKt.equals(value, "", false) is true when the value is empty
        if (this.fullName == null || StringsKt.equals(this.fullName, "", false)) {
            TextInputLayout fullNameLayout = (TextInputLayout) _$_findCachedViewById(AppResources.IdResources.fullnameLayout);
            fullNameLayout.setError(getString(R.string.feildrequired));
            toReturn = false;
        }
        if (!(this.email == null || StringsKt.equals(this.email, "", false))) {
            if (!validateEmail(this.email)) {
                TextInputLayout emailLayout = (TextInputLayout) _$_findCachedViewById(AppResources.IdResources.emailLayout);
                emailLayout.setError(getString(R.string.invalidemail));
                toReturn = false;
            }
        } else {
            TextInputLayout emailLayout = (TextInputLayout) _$_findCachedViewById(AppResources.IdResources.emailLayout);
            emailLayout.setError(getString(R.string.feildrequired));
            toReturn = false;
        }
        if (this.password == null || StringsKt.equals(this.password, "", false)) {
            TextInputLayout passwordLayout = (TextInputLayout) _$_findCachedViewById(AppResources.IdResources.passwordLayout);
            passwordLayout.setError(getString(R.string.feildrequired));
            toReturn = false;
        }
        return toReturn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        this.progressDialog = new ProgressDialog(this);
        Button button = (Button) _$_findCachedViewById(AppResources.IdResources.register);
        View.OnClickListener registerClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each click reads the fields again from the inputs before hashing, so a second
                // attempt hashes the typed text and not the digest stored by the first attempt.
                if (RegisterActivity.this.validateFields()) {
                    RegisterActivity.this.showProgressDialog("Registering user");
                    ApiService apiService = ApiClient.getRetrofit(RegisterActivity.this.getApplicationContext()).create(ApiService.class);
                    // The typed password is overwritten with its digest here, and getPassword on
                    // the next line sends that digest.
                    RegisterActivity.this.setPassword(CryptoUtils.md5(RegisterActivity.this.getPassword()));
                    // The request runs on the io scheduler and its callbacks run on the main
                    // thread, where the dialog and snackbars can be updated.
                    apiService.register(RegisterActivity.this.getFullName(), RegisterActivity.this.getEmail(), RegisterActivity.this.getPassword()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<RegisterResponse>() {
                        @Override
                        public void onSuccess(RegisterResponse registration) {
                            // The token is stored before the downloader starts. The progress
                            // dialog stays up until onResult dismisses it.
                            ApiKeyStore.setApiKey(RegisterActivity.this.getApplicationContext(), registration.getToken());
                            Log.d("result", registration.getResult() + " token received");
                            RegisterActivity.this.startDataDownloader();
                        }

                        @Override
                        public void onError(Throwable e) {
                            RegisterActivity.this.dismissProgressDialog();
                            try {
                                // A failure that is not an HTTP error, such as a lost connection,
                                // fails this cast and falls into the catch below, which shows the
                                // network message.
                                HttpException httpException = (HttpException) e;
                                Log.i("response success", httpException.code() + "");
                                // 400 is reported as an existing account, 401 as an email and
                                // password mismatch, and any other status as a generic retry
                                // message. Each snackbar is anchored on the sign-in button.
                                switch (httpException.code()) {
                                    case 400:
                                        Snackbar.make((Button) RegisterActivity.this._$_findCachedViewById(AppResources.IdResources.signin), "User already exists", Snackbar.LENGTH_SHORT).show();
                                        break;
                                    case 401:
                                        Snackbar.make((Button) RegisterActivity.this._$_findCachedViewById(AppResources.IdResources.signin), "The email and password do not match", Snackbar.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        Log.i("response success else", httpException.code() + "");
                                        Snackbar.make((Button) RegisterActivity.this._$_findCachedViewById(AppResources.IdResources.signin), "Something went wrong, please try again", Snackbar.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                                Snackbar.make((Button) RegisterActivity.this._$_findCachedViewById(AppResources.IdResources.signin), "Please check your network connection and try again", Snackbar.LENGTH_SHORT).show();
                            }
                            e.printStackTrace();
                        }
                    });
                }
            }
        };
        button.setOnClickListener(registerClickListener);
        ((Button) _$_findCachedViewById(AppResources.IdResources.signin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Finishing this activity removes the registration screen, so Back from the
                // sign-in screen does not return here.
                RegisterActivity.this.startActivity(new Intent(RegisterActivity.this.getApplicationContext(), MainActivity.class));
                RegisterActivity.this.finish();
            }
        });
    }
}
