/*
 * The app's start command here: runs the API and Google maps server stand-ins (the latter with a
 * few places in London) on their ports and launches the manifest's launcher activity under
 * Robolectric, prints the texts its screen shows and writes a picture of the screen to
 * target/start-screen.png. Its name keeps it out of the test suite; run it with:
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.jalvolin.bargify.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServerStub server = new ApiServerStub(ApiServerStub.PORT, ApiServerStub.BASE);
        server.start();
        MapsServerStub maps = new MapsServerStub();
        maps.addPlace("london-1", "Borough Market", "8 Southwark St, London", 51.5055, -0.0910, "GB", "food", "store");
        maps.addPlace("london-2", "Foyles", "107 Charing Cross Rd, London", 51.5142, -0.1300, "GB", "book_store");
        maps.addPlace("london-3", "Monmouth Coffee", "27 Monmouth St, London", 51.5143, -0.1268, "GB", "cafe");
        maps.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            System.out.println("Start screen: " + launcher.getSimpleName());
            printTexts(screen);

            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File file = new File("target/start-screen.png");
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Picture of the screen: " + file.getAbsolutePath());
        } finally {
            server.stop();
            maps.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
