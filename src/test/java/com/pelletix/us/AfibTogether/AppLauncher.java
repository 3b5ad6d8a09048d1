package com.pelletix.us.AfibTogether;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command: runs the app under Robolectric from App and SplashActivity against the local
 * server, lets the splash run its course, writes screen.png of the screen it lands on and prints
 * that activity's name. Not a test (surefire's patterns do not match its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    Activity screen = AppDriver.follow(AppDriver.launch()).get();
    AppDriver.waitUntil(() -> true, 2000);
    View decor = screen.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Landed on " + screen.getClass().getName() + "; wrote screen.png");
  }

  public static void main(String[] args) {
    System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
  }
}
