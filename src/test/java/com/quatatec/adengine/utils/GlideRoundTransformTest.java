/*
 * Checks GlideRoundTransform under Robolectric's native graphics mode, so real pixel values can be
 * read back. One test feeds a striped bitmap through transform, then samples colours and corner
 * alpha. The other compares SHA-256 digests of what updateDiskCacheKey writes for different radii.
 */
package com.quatatec.adengine.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.security.MessageDigest;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideRoundTransformTest {

    @Test
    public void centreCropsToTheAskedSizeAndRoundsTheCorners() {
        // Columns 0–24 and 75–99 are green, 25–49 are red and 50–74 are blue, so a centred square
        // crop must drop both green bands.
        Bitmap source = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 50; y++) {
                source.setPixel(x, y, x < 25 || x >= 75 ? Color.GREEN : x < 50 ? Color.RED : Color.BLUE);
            }
        }
        // Glide's BitmapPoolAdapter keeps no bitmaps, so the transform runs without any shared
        // pool state between tests.
        Bitmap out = new GlideRoundTransform(null, 8f).transform(new BitmapPoolAdapter(), source, 40, 40);

        assertEquals(40, out.getWidth());
        assertEquals(40, out.getHeight());
        // Scaled to 80x40, the crop keeps the middle half: red on the left, blue on the right,
        // none of the green edges.
        assertEquals(Color.RED, out.getPixel(2, 20));
        // Source column 50, the red/blue boundary, scales by 0.8 to column 40 and lands at output
        // column 20 after the 20-pixel crop offset, so columns 15 and 22 sit on either side of it
        // with a margin for filtering.
        assertEquals(Color.RED, out.getPixel(15, 20));
        assertEquals(Color.BLUE, out.getPixel(22, 20));
        assertEquals(Color.BLUE, out.getPixel(37, 20));
        // With an 8-pixel radius, the outermost corner pixels fall outside the rounded shape and
        // stay fully transparent.
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        assertEquals(0, Color.alpha(out.getPixel(39, 39)));
    }

    @Test
    public void theDiskCacheKeyNamesTheRadius() throws Exception {
        // Equal radii must give equal digests and different radii different ones, so Glide's disk
        // cache never returns a bitmap rounded with another radius.
        byte[] square = key(new GlideRoundTransform(null, 0f));
        assertFalse(Arrays.equals(square, key(new GlideRoundTransform(null, 40f))));
        assertArrayEquals(square, key(new GlideRoundTransform(null, 0f)));
    }

    /**
     * A fresh digest per call holds only the bytes this transform writes, so each comparison is
     * independent.
     */
    private static byte[] key(GlideRoundTransform transform) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        transform.updateDiskCacheKey(digest);
        return digest.digest();
    }
}
