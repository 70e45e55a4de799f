/*
 * Checks ImageLoader.loadImage against images that YdServer serves. A loaded bitmap goes into an
 * ImageView as its drawable and into any other View as its background. An empty URL or a failed
 * fetch leaves both views as they were.
 */
package com.yd.sdk.utils.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.pelvivel.xyweather.Await;
import com.yd.server.WithYdServer;
import com.yd.server.YdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest extends WithYdServer {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loadedBitmapLandsInImageViewsAndAsOtherViewsBackground() {
        ImageView image = new ImageView(app);
        View plain = new View(app);
        ImageLoader.getInstance().loadImage(YdServer.BASE + "img/sun.png", image, plain);
        Await.until(() -> image.getDrawable() != null);

        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(8, bitmap.getWidth());
        assertEquals(0xFF2060C0, bitmap.getPixel(3, 3));
        assertTrue(plain.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void emptyUrlOrFailedLoadLeavesTheViewsAsTheyWere() throws Exception {
        ImageView image = new ImageView(app);
        View plain = new View(app);
        ImageLoader.getInstance().loadImage("", image, plain);
        ImageLoader.getInstance().loadImage(YdServer.BASE + "img/missing.gif", image, plain);
        // Once the server has logged the GET, the missing image is known to have been asked for;
        // the sleep then leaves time for a late result before the views are checked.
        Await.until(() -> new ArrayList<>(YdServer.received).stream().anyMatch(r -> r.startsWith("GET /img/missing.gif")));
        Thread.sleep(200);
        Await.until(() -> true);
        assertNull(image.getDrawable());
        assertNull(plain.getBackground());
    }
}
