package com.mivavik.questionManage.customViews.multiProgressBar;

/**
 * One segment of MultiProgressBar: its share of the bar in percent and its colour resource id.
 */
public class ProgressItem {

    public float progressItemPercentage;
    public int color;
}
