package com.valrilor.seller.widgets;

import java.util.Date;

/**
 * Receives the day chosen on a SlideDateTimePicker.
 */
public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    public void onDateTimeCancel() {
    }
}
