/*
 * Wraps the platform DatePickerDialog in a support DialogFragment, configured through Builder with
 * a FragmentManager, a listener and an optional start date. show creates a PickerFragment that
 * holds a reference back to this picker and opens the dialog on the initial date. A picked day
 * reaches onDateTimeSet as a Date at midnight; a dismissal without a pick reaches
 * onDateTimeCancel. Only year, month and day are chosen.
 */
package com.valrilor.seller.widgets;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog that opens on the initial date and hands the day the user picks to the listener, or
 * tells it of a cancel.
 */
public class SlideDateTimePicker {
    private final FragmentManager mFragmentManager;
    private final SlideDateTimeListener mListener;
    private final Date mInitialDate;

    private SlideDateTimePicker(Builder builder) {
        mFragmentManager = builder.fragmentManager;
        mListener = builder.listener;
        // A null initial date falls back to the moment build is called.
        mInitialDate = builder.initialDate == null ? new Date() : builder.initialDate;
    }

    public void show() {
        PickerFragment fragment = new PickerFragment();
        // Set directly on the new fragment; every fragment callback reads the date and listener
        // through it.
        fragment.picker = this;
        fragment.show(mFragmentManager, "SlideDateTimePicker");
    }

    public static class PickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        SlideDateTimePicker picker;
        /**
         * Records that a date was delivered, because the dialog is also dismissed after a pick and
         * onDismiss must tell that apart from a cancel.
         */
        private boolean mSet;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(picker.mInitialDate);
            // Calendar.MONTH is 0-based, which is also what DatePickerDialog expects, so no
            // adjustment is needed.
            return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            mSet = true;
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes every field first, so the result is midnight of the chosen day in the
            // default time zone, e.g. 2026-12-03 00:00:00.
            calendar.clear();
            calendar.set(year, month, dayOfMonth);
            picker.mListener.onDateTimeSet(calendar.getTime());
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (!mSet) {
                picker.mListener.onDateTimeCancel();
            }
        }
    }

    /**
     * Only the FragmentManager is required up front. A listener must be set before show, because
     * the fragment calls it without a null check.
     */
    public static class Builder {
        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;

        public Builder(FragmentManager fm) {
            fragmentManager = fm;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(this);
        }
    }
}
