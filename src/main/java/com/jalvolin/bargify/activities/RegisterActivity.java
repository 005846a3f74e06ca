/*
 * Sign-up screen. onCreate inflates the form, hides the keyboard and wires the button. A click
 * validates email and password, then calls BargainApi.register with a RegisterResponseHandler,
 * which stores the user and opens all bargains. onResume skips the form for an already logged-in
 * client.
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

public class RegisterActivity extends BaseActivity {
  private EditText emailField;
  private EditText passwordField;

  /**
   * Basic form validation
   *
   * @return is the form valid?
   */
  private boolean isFormValid() {
    // The form is valid only when the email passes isValidEmail with the false flag and the
    // password passes isRequired.
    boolean validEmail = FormValidator.isValidEmail(emailField, false);

    if (!FormValidator.isRequired(passwordField)) {
      return false;
    }

    return validEmail;
  }

  /**
   * Shows an error to users in case of any error
   */
  final void showRegisterError() {
    this.hideProgress();
    showAlert("Whoops!", "There was a problem registering you");
  }

  /**
   * Opens all bargains page
   */
  final void goToAllBargains() {
    startActivity(new Intent(this, AllBargainsActivity.class));
  }

  public void onRegisterClick(Button v) {
    // The text is read before validation but is used only when the form is valid; otherwise a
    // toast explains what to enter.
    String email = String.valueOf(emailField.getText());
    String password = String.valueOf(passwordField.getText());

    if (isFormValid()) {
      registerUser(email, password);
    } else {
      this.showToast("Please enter a valid email and password");
    }
  }

  public void registerUser(String email, String password) {
    // Progress is shown before the request. It is hidden later by the response handler or by
    // showRegisterError.
    this.showProgress("Loading", "We are registering you");

    BargainApi client = this.getApiClient();
    try {
      // An exception thrown while starting the request shows the register error at once. Server
      // outcomes arrive later through RegisterResponseHandler.
      client.register(email, password, new RegisterResponseHandler(this));
    } catch (Exception e) {
      this.showRegisterError();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);

    // Set a custom font for the app title
    setCustomFont((TextView) findViewById(R.id.bargify_logo), "Lobster.ttf");

    // Hide soft keyboard at first
    this.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    // These fields are set here, and isFormValid and onRegisterClick depend on them, so the button
    // is wired only after they are assigned.
    this.emailField = (EditText) findViewById(R.id.email);
    this.passwordField = (EditText) findViewById(R.id.password);

    // Button click
    ((Button) findViewById(R.id.btnRegister)).setOnClickListener(
        new RegisterButtonListener(this));
  }

  @Override
  public void onResume() {
    super.onResume();

    // This runs on every resume, so a client already logged in goes straight to all bargains
    // without seeing the form.
    BargainApi client = this.getApiClient();

    // Redirect if registered
    if (client.isLoggedIn()) {
      this.goToAllBargains();
    }
  }
}
