/*
 * Screen that asks the server to send a password-reset email. Tapping reset validates the email
 * field, shows a progress dialog and calls askReset through Retrofit with RxJava, running the
 * request on an IO thread and the callbacks on the main thread. On success it opens ResetPassword
 * with the email as an "email" extra and closes itself; on failure it maps HTTP status codes to
 * Snackbar messages. The email field is shared state: validateInput writes it, and the request and
 * the success handler read it through getEmail.
 */
package com.mitebex.MiteBex.LoginAndRegistration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiService;
import com.mitebex.MiteBex.Network.model.BaseResponse;
import com.mitebex.MiteBex.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.HttpException;

public final class ForgotPassword extends AppCompatActivity {
    /**
     * Maps a view id to its view for _$_findCachedViewById; it is created lazily on the first
     * lookup.
     */
    private HashMap _$_findViewCache;
    private ProgressDialog progressDialog;
    private String email = "";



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
     * Does nothing if the dialog is null or not showing, so both request callbacks can call it
     * unconditionally.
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
     * A null result from findViewById is stored too, but since get then returns null, the lookup
     * simply repeats on the next call.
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

    public final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Reads the field into email and first clears any earlier error so a corrected entry loses its
     * message. It then sets an error and returns false for empty or malformed input; for example
     * "a@b" has no dot in its domain, fails the pattern, and shows the invalid-email text.
     */
    public final boolean validateInput() {
        TextInputEditText emailEdittext = (TextInputEditText) _$_findCachedViewById(IdResources.emailEdittext);
        this.email = String.valueOf(emailEdittext.getText());
        TextInputLayout emailLayout = (TextInputLayout) _$_findCachedViewById(IdResources.emailLayout);
        emailLayout.setError(null);
        if (this.email == null || this.email.equals("")) {
            emailLayout.setError(getString(R.string.feildrequired));
            return false;
        } else if (isValidEmail(this.email)) {
            return true;
        } else {
            emailLayout.setError(getString(R.string.invalidemail));
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // The dialog is created before the listeners are attached, which meets showProgress's
        // precondition.
        this.progressDialog = new ProgressDialog(this);
        ((Button) _$_findCachedViewById(IdResources.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ForgotPassword.this.onBackPressed();
            }
        });
        ((Button) _$_findCachedViewById(IdResources.reset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Nothing is sent and no dialog appears unless validation passes; validation also
                // stores the email that the request and the next screen use.
                if (ForgotPassword.this.validateInput()) {
                    ForgotPassword.this.showProgress("Sending email");
                    ApiClient.getRetrofit(ForgotPassword.this.getApplicationContext()).create(ApiService.class).askReset(ForgotPassword.this.getEmail()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            ForgotPassword.this.dismissProgress();
                            // The email is handed on under the "email" key; finishing afterwards
                            // means back from the reset screen does not return here.
                            Intent intent = new Intent(ForgotPassword.this.getApplicationContext(), ResetPassword.class);
                            intent.putExtra("email", ForgotPassword.this.getEmail());
                            ForgotPassword.this.startActivity(intent);
                            ForgotPassword.this.finish();
                            Log.i("response success", response.toString());
                        }

                        @Override
                        public void onError(Throwable e) {
                            ForgotPassword.this.dismissProgress();
                            try {
                                // Errors that are not an HttpException make this cast throw, and
                                // the catch below turns that into the connection message.
                                HttpException exp = (HttpException) e;
                                Log.i("response success", exp.code()+"");
                                // 400 is shown as an unknown user, and any code other than 400 and
                                // 401 gets the generic retry message.
                                switch (exp.code()) {
                                    case 400:
                                        // Snackbar uses the back button only to find a parent
                                        // layout to attach to.
                                        Snackbar.make((Button) ForgotPassword.this._$_findCachedViewById(IdResources.back), "User does not exist", Snackbar.LENGTH_SHORT).show();
                                        break;
                                    case 401:
                                        Snackbar.make((Button) ForgotPassword.this._$_findCachedViewById(IdResources.back), "The email is", Snackbar.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        Log.i("response success else", exp.code()+"");
                                        Snackbar.make((Button) ForgotPassword.this._$_findCachedViewById(IdResources.back), "Something went wrong, please try again", Snackbar.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (Throwable failure) {
                                failure.printStackTrace();
                                Snackbar.make((Button) ForgotPassword.this._$_findCachedViewById(IdResources.back), "Please check your network connection and try again", Snackbar.LENGTH_SHORT).show();
                            }
                            // The original error is printed in every case, after whichever message
                            // was shown.
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
    }
}
