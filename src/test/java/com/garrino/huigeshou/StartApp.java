/*
 * Boots the app to its main screen and waits until the home amount text is filled. It then idles
 * two more seconds and draws the decor view into a bitmap. The bitmap is written as a PNG, and the
 * port of the local backend is printed.
 */
package com.garrino.huigeshou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): the backend replacement on a free port, the launcher activity,
 * this machine's host typed into the launch screen, the splash countdown, then a picture of the
 * screen reached, written to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        MainActivity main = launchMain();
        // A non-empty amount shows that the home data has arrived; the extra idle lets the images
        // finish loading.
        waitFor(() -> text(main, R.id.tv_phone_value_money).length() > 0);
        idle(2000);
        View decor = main.getWindow().getDecorView();
        // With native graphics, draw produces real pixels. The qualifiers fix the screen at
        // 360x640 dp, and xhdpi doubles that to 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Backend on 127.0.0.1:" + server.getPort() + "; screen written to target/start.png");
    }
}
