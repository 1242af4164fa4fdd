/*
 * Crops without a frame that the user can drag or resize, unlike SimpleCropView's view, where the
 * user sets the frame. Here startCrop always cuts the largest centred frame of the mode's ratio
 * from the image as turned by rotateImage. As a result, FREE and FIT_IMAGE always give the whole
 * turned image.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small working replacement for SimpleCropView's CropImageView (not served here): it shows the
 * image turned by 90-degree steps, keeps a crop mode, and on startCrop cuts the largest centred
 * frame of that mode from the turned image (a circle keeps only the disc). Loading, cropping and
 * saving run off the main thread; callbacks come back on it.
 */
public class CropImageView extends ImageView {
    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);
        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap source;
    private int angle;
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private int customWidth = 1;
    private int customHeight = 1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        angle = 0;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getImageBitmap() {
        return source;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    /** Custom frame of width:height. */
    public void setCustomRatio(int width, int height) {
        cropMode = CropMode.CUSTOM;
        customWidth = width;
        customHeight = height;
    }

    public void rotateImage(RotateDegrees degrees) {
        angle = (angle + degrees.degrees + 360) % 360;
        super.setImageBitmap(rotated());
    }

    private Bitmap rotated() {
        if (source == null || angle == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public void startLoad(final Uri uri, final LoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = getContext().getContentResolver().openInputStream(uri);
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded == null) {
                            callback.onError();
                        } else {
                            setImageBitmap(loaded);
                            callback.onSuccess();
                        }
                    }
                });
            }
        }).start();
    }

    /** Width:height of the frame for the current mode; 0 means the image's own ratio. */
    private int[] ratio() {
        switch (cropMode) {
            case RATIO_4_3: return new int[]{4, 3};
            case RATIO_3_4: return new int[]{3, 4};
            case RATIO_16_9: return new int[]{16, 9};
            case RATIO_9_16: return new int[]{9, 16};
            case CUSTOM: return new int[]{customWidth, customHeight};
            case SQUARE:
            case CIRCLE:
            case CIRCLE_SQUARE: return new int[]{1, 1};
            default: return new int[]{0, 0};
        }
    }

    Bitmap crop() {
        Bitmap image = rotated();
        int width = image.getWidth();
        int height = image.getHeight();
        int[] r = ratio();
        if (r[0] > 0) {
            // For example, a 400x300 image in SQUARE mode has 400*1 > 300*1, so width becomes 300
            // and the frame starts at x=50, y=0.
            if ((long) width * r[1] > (long) height * r[0]) {
                width = height * r[0] / r[1];
            } else {
                height = width * r[1] / r[0];
            }
        }
        Bitmap frame = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
        if (cropMode != CropMode.CIRCLE) {
            return frame;
        }
        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(frame, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(circle).drawCircle(width / 2f, height / 2f, width / 2f, paint);
        return circle;
    }

    public void startCrop(final Uri saveUri, final CropCallback cropCallback, final SaveCallback saveCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap cropped = null;
                boolean saved = false;
                try {
                    cropped = crop();
                    OutputStream out = getContext().getContentResolver().openOutputStream(saveUri);
                    cropped.compress(cropMode == CropMode.CIRCLE ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = cropped;
                final boolean written = saved;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            cropCallback.onError();
                        } else {
                            cropCallback.onSuccess(result);
                        }
                        if (written) {
                            saveCallback.onSuccess(saveUri);
                        } else {
                            saveCallback.onError();
                        }
                    }
                });
            }
        }).start();
    }
}
