package com.mivavik.questionManage.customViews.multiProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A bar of coloured segments, one per ProgressItem, each as wide as its percentage of the view,
 * one after the other from the left.
 */
public class MultiProgressBar extends View {

    private final Paint paint = new Paint();
    private ArrayList<ProgressItem> progressItems = new ArrayList<>();

    public MultiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(ArrayList<ProgressItem> progressItems) {
        this.progressItems = progressItems;
    }

    public ArrayList<ProgressItem> getProgressItems() {
        return progressItems;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        for (ProgressItem item : progressItems) {
            float right = left + getWidth() * item.progressItemPercentage / 100;
            paint.setColor(ContextCompat.getColor(getContext(), item.color));
            canvas.drawRect(left, 0, right, getHeight(), paint);
            left = right;
        }
    }
}
