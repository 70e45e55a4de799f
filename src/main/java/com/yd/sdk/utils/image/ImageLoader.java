/*
 * Fetches an image over the network and shows it in one or more views. loadImage hands the URL to
 * RequestHelper together with an ImageLoadCallback that keeps the target views. On success the
 * callback decodes the stream into a Bitmap, closes the stream, and posts a ShowBitmapRunnable to
 * the main-looper Handler, which calls showBitmap. The shared instance's task field is cleared by
 * getInstance, by showBitmap and on failure.
 */
package com.yd.sdk.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.yd.sdk.utils.RequestHelper;
import com.yd.sdk.utils.net.response.NetResponse;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载器
 */
public class ImageLoader {

  public static ImageLoader instance;
  public Handler mainHandler;

  /**
   * 当前任务
   */
  public ImageTask task;

  public ImageLoader() {
    mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Lazily creates the shared loader with a double-checked lock. Every call, the first included,
   * also clears task, so a caller always starts from an empty task.
   */
  public static ImageLoader getInstance() {
    if (instance == null) {
      synchronized (ImageLoader.class) {
        if (instance == null) {
          instance = new ImageLoader();
        }
      }
    }

    instance.task = null;
    return instance;
  }

  /**
   * 加载并显示图片（通过网络）
   *
   * @param url 图片地址
   * @param views ImageView设置为图片，其他View设置为背景
   */
  public final void loadImage(String url, View... views) {
    // A null or empty URL is ignored: no request is sent and nothing is shown or cleared.
    if (TextUtils.isEmpty(url)) {
      return;
    }

    RequestHelper.getInstance().sendGetRequest(url, new ImageLoadCallback(this, views));
  }

  private void resetTask() {
    if (task != null) {
      task = null;
    }
  }

  /**
   * Runs on the main thread through ShowBitmapRunnable. An ImageView gets the bitmap as its
   * content, and any other View gets it as a BitmapDrawable background. A null views array only
   * clears task.
   */
  public static void showBitmap(ImageLoader imageLoader, Bitmap bitmap, View[] views) {
    if (views == null) {
      imageLoader.resetTask();
      return;
    }

    for (View view : views) {
      if (view instanceof ImageView) {
        ((ImageView) view).setImageBitmap(bitmap);
      } else {
        view.setBackground(new BitmapDrawable(null, bitmap));
      }
    }

    if (imageLoader.task != null) {
      imageLoader.task = null;
    }
  }

  public interface ImageTask {
  }

  private static final class ImageLoadCallback implements RequestHelper.RequestCallback<InputStream> {

    private final ImageLoader imageLoader;
    private final View[] views;

    public ImageLoadCallback(ImageLoader imageLoader, View[] views) {
      this.imageLoader = imageLoader;
      this.views = views;
    }

    @Override
    public final void onSuccess(NetResponse<InputStream> response) {

      InputStream inputStream = response.getData();

      // Decoding runs on the thread that delivers the callback, not the main thread. decodeStream
      // returns null for data it cannot decode, and that null is still passed on to the views.
      Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

      try {
        inputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }

      imageLoader.mainHandler.post(new ShowBitmapRunnable(this, bitmap));
    }

    @Override
    public final void onFailure() {
      imageLoader.resetTask();
    }
  }

  private static final class ShowBitmapRunnable implements Runnable {

    private final ImageLoadCallback callback;
    private final Bitmap bitmap;

    public ShowBitmapRunnable(ImageLoadCallback callback, Bitmap bitmap) {
      this.callback = callback;
      this.bitmap = bitmap;
    }

    @Override
    public final void run() {
      showBitmap(callback.imageLoader, bitmap, callback.views);
    }
  }

}
