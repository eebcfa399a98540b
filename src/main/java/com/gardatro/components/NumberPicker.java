package com.gardatro.components;

import android.content.Context;

/**
 * A picker of a whole number in a range, as the "Go to" dialog shows one for each of hours,
 * minutes and seconds.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }
}
