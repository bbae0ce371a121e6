/*
 * Checks that FullGridView measures to its full content height even when its parent offers less,
 * and that it turns overscroll off.
 */
package com.telmevia.emu.nes.widget.gridview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullGridViewTest {

    @Test
    public void measuresEveryRowUnderASmallHeight() {
        FullGridView grid = new FullGridView(RuntimeEnvironment.getApplication());
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // 10 items in 3 columns need ceil(10/3) = 4 rows.
                return 10;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = new View(parent.getContext());
                // Fixed 40 px items make each row 40 px high, so the expected height is 4 * 40 =
                // 160.
                view.setLayoutParams(new AbsListView.LayoutParams(100, 40));
                return view;
            }
        });
        // The parent allows at most 50 px, well under the 160 px that the rows need.
        grid.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST));
        assertEquals(4 * 40, grid.getMeasuredHeight());
        assertEquals(View.OVER_SCROLL_NEVER, grid.getOverScrollMode());
    }
}
