/*
 * Builds and shows MainActivity on a 360 x 640 dp xxhdpi screen, draws its decor view into a
 * bitmap and writes that as a PNG. It then prints the file's path and the gateway's URL.
 */
package com.synovex.alocus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.synovex.alocus.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host, Robolectric: the manifest's MyApp, the gateway stand-in running, the launcher
 * shown and drawn to target/start.png. Run by the README's start command, not by the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; native graphics mode makes the drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The launcher screen: " + png.getAbsolutePath() + " (gateway at " + gateway.getUrl() + ")");
    }
}
