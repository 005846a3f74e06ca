/*
 * Account and info screen. onCreate shows the stored user's username, email and country code, and
 * wires six text links to listener classes that call back into this activity. Three links build a
 * mailto intent through sendEmail from per-purpose text lookups. Two open web pages with
 * ACTION_VIEW, and logout clears stored preferences, closes the Facebook session and opens
 * AuthActivity.
 */
package com.jalvolin.bargify.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.model.User;

public class MoreActivity extends BaseActivity {

  /**
   * Clear active Facebook session
   */
  private void closeSession(Context context) {
    // Close session on Facebook
    com.facebook.Session session = com.facebook.Session.getActiveSession();
    // With an active session, only one that isn't already closed is closed and its token cleared.
    if (session != null) {
      if (!session.isClosed()) {
        session.closeAndClearTokenInformation();
      }
    } else {
      // With no active session, a new one is created for the context, made active and then closed
      // with its token information cleared.
      session = new com.facebook.Session(context);
      com.facebook.Session.setActiveSession(session);
      session.closeAndClearTokenInformation();
    }
  }

  /**
   * Clears current session
   */
  void logout(TextView v) {
    // clearPreferences is called on a User that was first loaded from preferences on the
    // application context.
    User user = new User();
    user.loadFromPreferences(getApplicationContext());
    user.clearPreferences(getApplicationContext());

    // Close Facebook
    closeSession(getApplicationContext());

    startActivity(new Intent(this, AuthActivity.class));
  }

  // Send email
  private void sendEmail(String toEmail, String subject, String message) {
    // ACTION_SENDTO with mailto data targets email apps. Subject and body are concatenated into
    // the URI unencoded, which is why the body texts use %0A, a percent-encoded line break.
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse("mailto: ?subject=" + subject + "&body=" + message));
    // The recipient goes through EXTRA_EMAIL rather than the mailto address part.
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmail});
    startActivity(Intent.createChooser(intent, "Send mail..."));
  }

  // Email support
  void contactSupport(TextView v) {
    // Each of the three lookups picks one string by key, giving the recipient, subject and body.
    sendEmail(getContactText("to"), getContactText("subject"), getContactText("body"));
  }

  // Contact support email text
  private String getContactText(String what) {
    String text = "";
    if (what.equals("subject")) {
      text = "Support: I have a problem";
    } else if (what.equals("body")) {
      // %0A%0A becomes a blank line between paragraphs once the mail app decodes the URI.
      text = "Please enter your question or problem here.%0A%0AIf you are notifying us of a bug/error, please try to give as much details as possible. Thanks!";
    } else if (what.equals("to")) {
      text = "support@dealfinder.example";
    }
    return text;
  }

  // Email feedback
  void provideFeedback(TextView v) {
    // Same flow as contactSupport, with the feedback texts.
    sendEmail(getFeedbackText("to"), getFeedbackText("subject"), getFeedbackText("body"));
  }

  // Feedback email text
  private String getFeedbackText(String what) {
    String text = "";
    if (what.equals("subject")) {
      text = "Feedback";
    } else if (what.equals("body")) {
      text = "Add your feedback here.%0A%0AAll feedback is welcome, both positive and negative.";
    } else if (what.equals("to")) {
      text = "support@dealfinder.example";
    }
    return text;
  }

  // Recommend the app via email
  void recommendApp(TextView v) {
    // Same flow as contactSupport, with the recommendation texts.
    sendEmail(getRecommendText("to"), getRecommendText("subject"), getRecommendText("body"));
  }

  // Recommend app email text
  private String getRecommendText(String what) {
    String text = "";
    if (what.equals("subject")) {
      text = "Check out the Dealfinder app";
    } else if (what.equals("body")) {
      text = "Hey,%0A%0AI found this great new app to share and discover bargains nearby."
          + "%0A%0ACheck it out at http://www.dealfinder.example";
    } else if (what.equals("to")) {
      // The recommendation has an empty recipient, so the user fills in whom to send it to.
      text = "";
    }
    return text;
  }

  // Privacy policy
  void openPrivacy(TextView v) {
    // Opens the privacy page with ACTION_VIEW, letting the system choose an app that handles the
    // link.
    Intent browser = new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://www.dealfinder.example/privacy"));
    startActivity(browser);
  }

  // Terms and conditions
  final void openTerms(TextView v) {
    Intent browser = new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://www.dealfinder.example/terms"));
    startActivity(browser);
  }

  /**
   * Values come from locally stored preferences, not from the server; the location field shows the
   * country alpha code.
   */
  private void showUserInfo() {
    User user = new User();
    user.loadFromPreferences(getApplicationContext());
    ((TextView) findViewById(R.id.nameTextView)).setText(user.getUsername());
    ((TextView) findViewById(R.id.emailTextView)).setText(user.getEmail());
    ((TextView) findViewById(R.id.locationTextView)).setText(user.getCountryAlpha());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_more);
    // This must follow setContentView, because findViewById needs the inflated layout.
    this.showUserInfo();

    // Support email link
    ((TextView) findViewById(R.id.contactSupport)).setOnClickListener(
        new ContactSupportListener(this));

    // Provide feedback via email link
    ((TextView) findViewById(R.id.provideFeedback)).setOnClickListener(
        new ProvideFeedbackListener(this));

    // Recommend the app via email link
    ((TextView) findViewById(R.id.recommendApp)).setOnClickListener(
        new RecommendAppListener(this));

    // Privacy policy link
    ((TextView) findViewById(R.id.privacy)).setOnClickListener(
        new PrivacyListener(this));

    // Terms and conditions link
    ((TextView) findViewById(R.id.terms)).setOnClickListener(
        new TermsListener(this));

    // Logout link
    ((TextView) findViewById(R.id.logoutTextView)).setOnClickListener(
        new LogoutListener(this));
  }
}
