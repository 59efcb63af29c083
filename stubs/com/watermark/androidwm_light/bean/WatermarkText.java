// Stand-in for AndroidWM-light's WatermarkText (com.huangyz0918:androidwm-light, not on Maven Central):
// the text of a watermark and how it is drawn.
package com.watermark.androidwm_light.bean;

import android.graphics.Color;

public class WatermarkText {
    private final String text;
    private double positionX;
    private double positionY;
    private double rotation;
    private int textColor = Color.BLACK;
    private int textAlpha = 50;
    private double textSize = 20;

    public WatermarkText(String text) {
        this.text = text;
    }

    public WatermarkText setPositionX(double x) {
        positionX = x;
        return this;
    }

    public WatermarkText setPositionY(double y) {
        positionY = y;
        return this;
    }

    public WatermarkText setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    public WatermarkText setTextColor(int color) {
        textColor = color;
        return this;
    }

    public WatermarkText setTextAlpha(int alpha) {
        textAlpha = alpha;
        return this;
    }

    /** In units of a 360-unit-wide image: the text keeps its share of the picture's width. */
    public WatermarkText setTextSize(double size) {
        textSize = size;
        return this;
    }

    public String getText() {
        return text;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public double getRotation() {
        return rotation;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public double getTextSize() {
        return textSize;
    }
}
