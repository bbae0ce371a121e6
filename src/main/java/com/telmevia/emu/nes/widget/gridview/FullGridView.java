/*
 * Grid view that turns off overscroll and measures to the height of all its rows instead of a
 * bounded height.
 */
package com.telmevia.emu.nes.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FullGridView extends GridView {

    public FullGridView(Context context) {
        this(context, null);
        initview();
    }

    public FullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview();
    }

    public FullGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initview();
    }

    private void initview() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its size in the low 30 bits, so MAX_VALUE >> 2 is the largest size
        // that fits. With AT_MOST the grid takes the height of all its rows, so it can sit inside
        // a scrolling parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
