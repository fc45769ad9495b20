package com.mitebex.MiteBex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backend.FitnessBackend;

import com.mitebex.MiteBex.LoginAndRegistration.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here: the backend stand-in on 127.0.0.1, then the launcher activity under
 * Robolectric through the launcher intent, and draws what shows to target/screens/Splash.png.
 * Not a test (its name matches no surefire pattern); the README's start command names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The backend is started before the activity, so the launch finds the server up.
        FitnessBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent starts Splash with the same action and category as the home screen
        // would.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // Twenty rounds of idling and 50 ms sleeps give background work about a second to post
        // back to the main thread.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View decor = splash.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come from the NATIVE graphics mode set on the class. The bitmap takes the
        // size the decor view was laid out to.
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/Splash.png");
        // This creates target/screens when it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Splash screen written to " + out.getAbsolutePath());
    }
}
