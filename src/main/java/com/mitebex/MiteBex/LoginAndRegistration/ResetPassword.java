/*
 * Sets a new password using a code and the email passed in by the previous screen. The reset
 * button runs validateFields, which reads the code, new password and confirmation into fields,
 * clears old errors and flags entries that are empty or do not match. When all checks pass, the
 * new password is MD5-hashed and sent with the email and code through ApiService.resetPAssword.
 * Success shows a toast and opens MainActivity with the email as an extra. Failures map HTTP
 * status codes to snackbar messages, and the back button returns to the previous screen.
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
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.mitebex.MiteBex.AppResources;
import com.mitebex.MiteBex.Network.ApiClient;
import com.mitebex.MiteBex.Network.ApiService;
import com.mitebex.MiteBex.Network.CryptoUtils;
import com.mitebex.MiteBex.Network.model.BaseResponse;
import com.mitebex.MiteBex.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.HttpException;

public final class ResetPassword extends AppCompatActivity {
    /**
     * confirmPassword, code and newPassword are all filled by validateFields. confirmPassword is
     * used only for the match check, while the other two feed the request.
     */
    private String confirmPassword;
    private String code;
    private String newPassword;
    /**
     * Overwritten in onCreate by the "email" intent extra, so this empty string lasts only until
     * then.
     */
    private String email = "";
    /**
     * Created in onCreate; showProgressDialog relies on it already being set.
     */
    private ProgressDialog progressDialog;
    private HashMap _$_findViewCache;

    private final void showProgressDialog(String message) {
        this.progressDialog.setMessage(message);
        this.progressDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so both request
     * callbacks can call it without checking first.
     */
    private final void dismissProgressDialog() {
        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }

    public final String getCode() {
        return this.code;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getNewPassword() {
        return this.newPassword;
    }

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

    /**
     * Returns true only when every check passes. All checks run on every call, so errors can show
     * on several fields at once.
     */
    public final boolean validateFields() {
        boolean toReturn = true;
        TextInputEditText codeEditText = (TextInputEditText) _$_findCachedViewById(AppResources.IdResources.codeEditText);
        this.code = String.valueOf(codeEditText.getText());
        TextInputEditText newPasswordEdittext = (TextInputEditText) _$_findCachedViewById(AppResources.IdResources.newPasswordEdittext);
        this.newPassword = String.valueOf(newPasswordEdittext.getText());
        TextInputEditText confirmPasswordEdittext = (TextInputEditText) _$_findCachedViewById(AppResources.IdResources.confirmPasswordEdittext);
        this.confirmPassword = String.valueOf(confirmPasswordEdittext.getText());
        ((TextInputLayout) _$_findCachedViewById(AppResources.IdResources.codeLayout)).setError(null);
        ((TextInputLayout) _$_findCachedViewById(AppResources.IdResources.newPasswordLayout)).setError(null);
        ((TextInputLayout) _$_findCachedViewById(AppResources.IdResources.confirmPasswordLayout)).setError(null);
        // StringsKt.equals(value, "", false) is true when the value is empty
        if (this.code == null || StringsKt.equals(this.code, "", false)) {
            TextInputLayout codeLayout = (TextInputLayout) _$_findCachedViewById(AppResources.IdResources.codeLayout);
            codeLayout.setError(getString(R.string.feildrequired));
            toReturn = false;
        }
        if (this.newPassword == null || StringsKt.equals(this.newPassword, "", false)) {
            TextInputLayout newPasswordLayout = (TextInputLayout) _$_findCachedViewById(AppResources.IdResources.newPasswordLayout);
            newPasswordLayout.setError(getString(R.string.feildrequired));
            toReturn = false;
        }
        if (this.confirmPassword == null || StringsKt.equals(this.confirmPassword, "", false)) {
            TextInputLayout confirmPasswordLayout = (TextInputLayout) _$_findCachedViewById(AppResources.IdResources.confirmPasswordLayout);
            confirmPasswordLayout.setError(getString(R.string.feildrequired));
            toReturn = false;
        }
        // This check runs after the required checks and can overwrite their error. For a new
        // password "abc" with an empty confirmation, the required message is set first and then
        // replaced by "passwords do not match". When both are empty they are equal, so the
        // required messages stay.
        if (!Intrinsics.areEqual(this.newPassword, this.confirmPassword)) {
            TextInputLayout confirmPasswordLayout = (TextInputLayout) _$_findCachedViewById(AppResources.IdResources.confirmPasswordLayout);
            confirmPasswordLayout.setError("passwords do not match");
            toReturn = false;
        }
        return toReturn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        this.progressDialog = new ProgressDialog(this);
        // getStringExtra returns null when the caller gave no "email" extra, and that null is what
        // the request would then send.
        this.email = getIntent().getStringExtra("email");
        ((Button) _$_findCachedViewById(AppResources.IdResources.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Calls the superclass back handling directly, so this button acts like the system
                // Back press for this activity.
                ResetPassword.super.onBackPressed();
            }
        });
        ((Button) _$_findCachedViewById(AppResources.IdResources.reset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ResetPassword.this.validateFields()) {
                    ResetPassword.this.showProgressDialog("Changing your password");
                    ApiService apiService = ApiClient.getRetrofit(ResetPassword.this.getApplicationContext()).create(ApiService.class);
                    // Only the digest is passed to the request; the typed new password stays in
                    // the newPassword field.
                    String hashedPassword = CryptoUtils.md5(ResetPassword.this.getNewPassword());
                    String userEmail = ResetPassword.this.getEmail();
                    String resetCode = ResetPassword.this.getCode();
                    // The request runs on the io scheduler and its callbacks run on the main
                    // thread, where the dialog, toast and snackbars are shown.
                    apiService.resetPAssword(userEmail, hashedPassword, resetCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            ResetPassword.this.dismissProgressDialog();
                            Toast.makeText(ResetPassword.this.getApplicationContext(), "Password changed successfully", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ResetPassword.this.getApplicationContext(), MainActivity.class);
                            // The email is forwarded to the sign-in screen. This activity is not
                            // finished, so it stays on the back stack beneath MainActivity.
                            intent.putExtra("email", ResetPassword.this.getEmail());
                            ResetPassword.this.startActivity(intent);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ResetPassword.this.dismissProgressDialog();
                            try {
                                // A failure that is not an HTTP error, such as a lost connection,
                                // fails this cast and falls into the catch below, which shows the
                                // network message.
                                HttpException httpException = (HttpException) e;
                                Log.i("response success", httpException.code() + "");
                                // 400 is reported as an invalid six-digit code, 401 as a mismatch,
                                // and any other status as a generic retry message. Each snackbar
                                // is anchored on the back button.
                                switch (httpException.code()) {
                                    case 400:
                                        Snackbar.make((Button) ResetPassword.this._$_findCachedViewById(AppResources.IdResources.back), "Please enter the valid six digit code", Snackbar.LENGTH_SHORT).show();
                                        break;
                                    case 401:
                                        Snackbar.make((Button) ResetPassword.this._$_findCachedViewById(AppResources.IdResources.back), "The email and password do not match", Snackbar.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        Log.i("response success else", httpException.code() + "");
                                        Snackbar.make((Button) ResetPassword.this._$_findCachedViewById(AppResources.IdResources.back), "Something went wrong, please try again", Snackbar.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                                Snackbar.make((Button) ResetPassword.this._$_findCachedViewById(AppResources.IdResources.back), "Please check your network connection and try again", Snackbar.LENGTH_SHORT).show();
                            }
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
    }
}
