/*
 * Glide bitmap transformation that crops the source to the largest centred area with the output's
 * aspect ratio and draws it into a pooled bitmap with rounded corners. The crop keeps source
 * pixels rather than scaling to the output size, so the corner radius is scaled by the same
 * factor. Any corner whose flag is false is filled back in as a square.
 */
package app.deeplink;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.Transformation;

public final class RoundedCornersTransformation implements Transformation<Bitmap> {

  public BitmapPool bitmapPool;

  public float radius;

  /**
   * All flags start false, so every corner stays square until its flag is set to true.
   */
  public boolean roundTopLeft;
  public boolean roundTopRight;
  public boolean roundBottomLeft;
  public boolean roundBottomRight;

  public RoundedCornersTransformation(Context context, float radius) {
    this.bitmapPool = Glide.get(context).getBitmapPool();
    this.radius = radius;
  }

  @Override
  public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
  }

  @NonNull
  @Override
  public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
    Bitmap bitmap = resource.get();


    int width = bitmap.getWidth();
    int height = bitmap.getHeight();

    int drawWidth;
    int drawHeight;

    // Largest centred crop with the output ratio. Example: source 800x600, output 400x200 gives
    // 800x400. A square output uses the shorter source side for both sides.
    if (outWidth > outHeight) {
      drawWidth = width;
      drawHeight = (int) (width * ((float) outHeight / (float) outWidth));
      if (drawHeight > height) {
        drawHeight = height;
        drawWidth = (int) (height * ((float) outWidth / (float) outHeight));
      }
    } else if (outWidth < outHeight) {
      drawWidth = (int) (height * ((float) outWidth / (float) outHeight));
      drawHeight = height;
      if (drawWidth > width) {
        drawWidth = width;
        drawHeight = (int) (width * ((float) outHeight / (float) outWidth));
      }
    } else {
      drawWidth = Math.min(width, height);
      drawHeight = drawWidth;
    }

    // The radius is given in output pixels; example: crop height 400, output height 200 and radius
    // 10 give 20 source pixels.
    float radius = (float) drawHeight / outHeight * this.radius;


    // Reuses a pooled ARGB_8888 bitmap of the crop size when one is returned, otherwise allocates
    // one.
    Bitmap result = bitmapPool.get(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
    }



    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

    // Centres the crop: source 800x600 cut to 800x400 gives dx 0 and dy 100, so the shader is
    // shifted up 100 pixels and rows 100 to 499 are drawn.
    int dx = (width - drawWidth) / 2;
    int dy = (height - drawHeight) / 2;
    if (dx != 0 || dy != 0) {
      Matrix matrix = new Matrix();
      matrix.setTranslate(-dx, -dy);
      shader.setLocalMatrix(matrix);
    }

    paint.setShader(shader);
    paint.setAntiAlias(true);

    RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
    canvas.drawRoundRect(rectF, radius, radius, paint);


    // Each patch is a radius-sized square in its corner, painted with the same shader, covering
    // the rounded edge there.
    if (!roundTopLeft) {
      canvas.drawRect(0, 0, radius, radius, paint);
    }

    if (!roundTopRight) {
      canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
    }

    if (!roundBottomLeft) {
      canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
    }

    if (!roundBottomRight) {
      canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
    }

    // Wrapping with the pool lets Glide return the bitmap to the pool once the resource is
    // released.
    return BitmapResource.obtain(result, bitmapPool);
  }



}
