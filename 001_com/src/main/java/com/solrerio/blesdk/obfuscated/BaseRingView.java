/*
 * A ring view base whose onDraw passes the canvas to drawContent. Here drawContent and setParts do
 * nothing, so subclasses override them to draw and to receive a part count, and they read
 * normalColor, which is red unless set.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class BaseRingView extends View {

    protected int normalColor = Color.RED; // default color

    public BaseRingView(Context context) {
        super(context);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setParts(int parts) {
        return;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    public void drawContent(Canvas canvas) {
        return;
    }
}
