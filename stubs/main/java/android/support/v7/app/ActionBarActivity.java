// Stand-in for the support library's android.support.v7.app.ActionBarActivity (appcompat, served by no
// registry here): BaseActivity's base, the real support-v4 FragmentActivity with nothing added; the
// platform's own action bar serves the screens.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {
}
