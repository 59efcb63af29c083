// Stand-in for AndroidWM-light's WatermarkBuilder (com.huangyz0918:androidwm-light, not on Maven Central):
// puts a text watermark on a background bitmap, once or tiled over the whole picture.
package com.watermark.androidwm_light;

import android.content.Context;
import android.graphics.Bitmap;

import com.watermark.androidwm_light.bean.WatermarkText;

public final class WatermarkBuilder {
    private final Context context;
    private final Bitmap background;
    private WatermarkText text;
    private boolean tileMode;

    private WatermarkBuilder(Context context, Bitmap background) {
        this.context = context;
        this.background = background;
    }

    public static WatermarkBuilder create(Context context, Bitmap background) {
        return new WatermarkBuilder(context, background);
    }

    public WatermarkBuilder loadWatermarkText(WatermarkText text) {
        this.text = text;
        return this;
    }

    public WatermarkBuilder setTileMode(boolean tileMode) {
        this.tileMode = tileMode;
        return this;
    }

    public Watermark getWatermark() {
        return new Watermark(background, text, tileMode);
    }
}
