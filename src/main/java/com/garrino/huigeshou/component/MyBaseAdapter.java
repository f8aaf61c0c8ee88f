/*
 * Subclasses invoke selectEvent themselves. It is null until setSelectEvent is called, so they
 * check it before reporting a row.
 */
package com.garrino.huigeshou.component;

import android.widget.BaseAdapter;

/**
 * Base of the app's list adapters; a row tap is reported through selectEvent when it is set.
 */
public abstract class MyBaseAdapter extends BaseAdapter {
    protected SelectEvent selectEvent;

    public interface SelectEvent {
        void selected(Object item, int position);
    }

    public void setSelectEvent(SelectEvent selectEvent) {
        this.selectEvent = selectEvent;
    }
}
