/*
 * Starts a Picasso load from the constructor itself; the object holds no state afterwards. The
 * optional placeholder resource shows until the image arrives. A non-null radius adds a
 * Transformation that redraws the bitmap with rounded corners before it reaches imageView.
 */
package com.example.hqonlineretailers.permission.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/*
* 用Picasso把url的图片加载进imageView; radius不为null时切成该半径(px)的圆角, placeholder不为null时作占位图.
* */
public class ImageLoader {

    public ImageLoader(Context context, String url, ImageView imageView, final Integer radius, Integer placeholder) {
        RequestCreator request = Picasso.with(context).load(url);
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        if (radius != null) {
            request.transform(new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    // ARGB_8888 keeps alpha, so the areas outside the rounded corners stay
                    // transparent.
                    Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // The shader paints the source's pixels into the rounded shape. CLAMP never
                    // applies, because the rect matches the source size exactly.
                    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
                    // Picasso requires the source to be recycled when a different bitmap is
                    // returned.
                    source.recycle();
                    return output;
                }

                @Override
                public String key() {
                    // Part of Picasso's cache key: radius 10 gives "radius10", so the same url
                    // with 10 px and 20 px corners is cached apart.
                    return "radius" + radius;
                }
            });
        }
        request.into(imageView);
    }
}
