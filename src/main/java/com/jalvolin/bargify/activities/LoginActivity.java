/*
 * Email and password sign-in. The login button and register link are wired to listener objects
 * given this activity; onLoginClicked validates both fields before calling the API's login with a
 * LoginResponseHandler holding this activity. openRegister opens the registration screen. Each
 * resume checks the API client's stored login and moves on to the bargain list when one exists.
 */
package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.api.BargainApi;
import com.jalvolin.bargify.util.FormValidator;

public class LoginActivity extends BaseActivity {

    private EditText emailField;
    private EditText passwordField;

    void openRegister(TextView registerLink) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    private boolean isFormValid() {
        // Both validators always run, since the second is not short-circuited; e.g. a bad email
        // with a filled password yields false.
        boolean valid = FormValidator.isValidEmail(emailField, false);
        valid = FormValidator.isRequired(passwordField) ? valid : false;
        return valid;
    }

    final void showLoginError() {
        hideProgress();
        showAlert("Whoops!", "There was a problem logging you in");
    }

    /**
     * Unlike the Facebook screen, this one is not finished, so it stays on the back stack.
     */
    final void openAllBargains() {
        Intent intent = new Intent(this, AllBargainsActivity.class);
        startActivity(intent);
    }

    public void onLoginClicked(Button btnLogin) {
        if (isFormValid()) {
            String email = String.valueOf(emailField.getText());
            String password = String.valueOf(passwordField.getText());
            login(email, password);
        } else {
            showToast("Please enter a valid email and password");
        }
    }

    public void login(String email, String password) {
        // showLoginError hides this dialog on failure.
        showProgress("Loading", "We are logging you in");
        BargainApi client = getApiClient();
        client.login(email, password, new LoginResponseHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setCustomFont((TextView) findViewById(R.id.bargify_logo), "Lobster.ttf");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        emailField = (EditText) findViewById(R.id.email);
        passwordField = (EditText) findViewById(R.id.password);

        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new LoginButtonListener(this));

        TextView registerLink = (TextView) findViewById(R.id.registerLink);
        registerLink.setOnClickListener(new RegisterLinkListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // A login already stored, e.g. on returning here after signing in, sends the user straight
        // to the list.
        if (getApiClient().isLoggedIn()) {
            openAllBargains();
        }
    }
}
