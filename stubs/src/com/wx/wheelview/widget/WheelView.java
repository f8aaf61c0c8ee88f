// Replaces com.wx.wheelview.widget.WheelView (wheelview 1.3.x). Working replacement: a ListView
// that shows wheelSize rows, keeps the chosen item in the middle row (marked by two border lines
// in the Holo skin) and reports the choice. A tap on a row or the end of a scroll selects; so do
// setSelection(index) and setWheelData (which selects the first item).
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends ListView {

    /**
     * No Common value here, unlike the library, whose Skin also offers Common.
     */
    public enum Skin {Holo, None}

    /** Colours are ARGB ints, sizes are sp. */
    public static class WheelViewStyle {
        public int holoBorderColor = 0xFFD1D1D1;
        public int textColor = 0xFF999999;
        public int selectedTextColor = 0xFF333333;
        public int textSize = 15;
        public int selectedTextSize = 17;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private BaseWheelAdapter<T> wheelAdapter;
    private List<T> data = new ArrayList<>();
    private int wheelSize = 3;
    private int current;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> listener;
    private final int rowHeight;
    private final Paint borderPaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - wheelSize / 2;
                if (index >= 0 && index < data.size()) {
                    setSelection(index);
                }
            }
        });
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state != SCROLL_STATE_IDLE || getChildCount() == 0 || data.isEmpty()) {
                    return;
                }
                int index = getFirstVisiblePosition();
                if (-getChildAt(0).getTop() > rowHeight / 2) {
                    index++;
                }
                setSelection(Math.min(index, data.size() - 1));
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        adapter.setRowHeight(rowHeight);
        adapter.setWheelSize(wheelSize);
        adapter.setStyle(style);
        adapter.setData(data);
        adapter.setCurrentPosition(current);
        setAdapter(adapter);
    }

    /** Shows the list and selects (and reports) its first item. */
    public void setWheelData(List<T> list) {
        data = list;
        // Makes an ArrayWheelAdapter when none was set, whereas the library throws when
        // setWheelData comes before setWheelAdapter.
        if (wheelAdapter == null) {
            setWheelAdapter(new ArrayWheelAdapter<T>(getContext()));
        }
        wheelAdapter.setData(list);
        if (!list.isEmpty()) {
            setSelection(0);
        } else {
            current = 0;
            wheelAdapter.notifyDataSetChanged();
        }
    }

    public void setWheelSize(int size) {
        // Takes any size here, even an even one, whereas the library throws unless the wheel size
        // is odd.
        wheelSize = size;
        if (wheelAdapter != null) {
            wheelAdapter.setWheelSize(size);
            wheelAdapter.notifyDataSetChanged();
        }
        requestLayout();
        super.setSelection(current);
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        if (wheelAdapter != null) {
            wheelAdapter.setStyle(style);
            wheelAdapter.notifyDataSetChanged();
        }
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** Selects item index of the data (centres it) and reports it to the listener. */
    @Override
    public void setSelection(int index) {
        if (data.isEmpty() || index < 0 || index >= data.size()) {
            return;
        }
        current = index;
        if (wheelAdapter != null) {
            wheelAdapter.setCurrentPosition(index);
            wheelAdapter.notifyDataSetChanged();
        }
        super.setSelection(index);
        if (listener != null) {
            listener.onItemSelected(index, data.get(index));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skin == Skin.None) {
            return;
        }
        borderPaint.setColor(style.holoBorderColor);
        borderPaint.setStrokeWidth(Math.max(1, rowHeight / 40));
        int top = rowHeight * (wheelSize / 2);
        canvas.drawLine(0, top, getWidth(), top, borderPaint);
        canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, borderPaint);
    }
}
