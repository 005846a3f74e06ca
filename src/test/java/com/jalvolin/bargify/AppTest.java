package com.jalvolin.bargify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.jalvolin.bargify.api.UserSession;
import com.jalvolin.bargify.model.User;
import com.jalvolin.bargify.stub.ApiServerStub;
import com.jalvolin.bargify.stub.MapsServerStub;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each test against fresh API and Google maps server stand-ins, with the device's location providers off. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServerStub server;
    protected MapsServerStub maps;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new ApiServerStub(ApiServerStub.PORT, ApiServerStub.BASE);
        server.start();
        maps = new MapsServerStub();
        maps.start();
        app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers start off, so a test gets a GPS fix only by turning one on itself;
        // otherwise any country has to come from the stored user.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    @After
    public void stopServer() {
        server.stop();
        maps.stop();
    }

    /** Creates the user on the server and stores it as the app's signed-in user. */
    protected User signIn(String email, String country) throws Exception {
        User user = new User();
        user.setEmail(email);
        user.setToken(server.addUser(email, "secret"));
        user.setUsername(email.substring(0, email.indexOf('@')));
        user.setCountryAlpha(country);
        new UserSession(app).setUser(user);
        return user;
    }

    /** Idles the main looper until the condition holds, for replies of the server to arrive. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is ten seconds of wall-clock time from the first check.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling runs the callbacks posted to the main looper. The sleep lets real time pass
            // so that replies produced off the main thread can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
