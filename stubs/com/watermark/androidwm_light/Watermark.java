// Stand-in for AndroidWM-light's Watermark (com.huangyz0918:androidwm-light, not on Maven Central): draws the
// text on a copy of the background; getOutputImage() gives the result.
package com.watermark.androidwm_light;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.watermark.androidwm_light.bean.WatermarkText;

public class Watermark {
    private final Bitmap output;

    /**
     * Only a text watermark is drawn here. The library's Watermark can also place an image
     * watermark, loaded through WatermarkBuilder, which this stub neither accepts nor draws.
     */
    Watermark(Bitmap background, WatermarkText text, boolean tileMode) {
        output = background.copy(Bitmap.Config.ARGB_8888, true);
        if (text != null && !text.getText().isEmpty()) draw(text, tileMode);
    }

    private void draw(WatermarkText text, boolean tileMode) {
        int width = output.getWidth();
        int height = output.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(text.getTextColor());
        paint.setAlpha(text.getTextAlpha());
        float size = (float) (text.getTextSize() * width / 360.0);
        paint.setTextSize(size);
        Canvas canvas = new Canvas(output);
        if (tileMode) {
            // Rows of the text across a square that covers the picture at any angle.
            float span = (float) Math.hypot(width, height);
            float stepX = paint.measureText(text.getText()) + size * 2;
            float stepY = size * 3;
            canvas.rotate((float) text.getRotation(), width / 2f, height / 2f);
            int row = 0;
            for (float y = height / 2f - span; y < height / 2f + span; y += stepY, row++) {
                float shift = (row % 2) * stepX / 2;
                for (float x = width / 2f - span - shift; x < width / 2f + span; x += stepX) {
                    canvas.drawText(text.getText(), x, y, paint);
                }
            }
        } else {
            float x = (float) (text.getPositionX() * width);
            float y = (float) (text.getPositionY() * height);
            canvas.rotate((float) text.getRotation(), x, y);
            canvas.drawText(text.getText(), x, y + size, paint);
        }
    }

    public Bitmap getOutputImage() {
        return output;
    }
}
