/*
 * Builds a horizontal row from a check box on the left, as wide as its content, and a view
 * supplied by the caller that fills the remaining width. Only the three-argument constructor adds
 * these children; the other two leave both fields null. The layout-parameter objects are static,
 * so every row shares the same two instances.
 */
package com.gardatro.gui.rss;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.ViewFactory;

public class CheckableTwoLevelView extends LinearLayout {

    ListCheckBox checkBox;
    View bottomView;

    /**
     * Weight 0 with WRAP_CONTENT width keeps the check box at its own size.
     */
    private static LinearLayout.LayoutParams footerTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
            .WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
    /**
     * Weight 1 gives the caller's view all leftover width in the horizontal row.
     */
    private static LinearLayout.LayoutParams bottomTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
            .FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    static {
        footerTextParams.gravity = Gravity.LEFT;
        footerTextParams.weight = 0;
        bottomTextParams.gravity = Gravity.RIGHT;
        bottomTextParams.weight = 1;
    }

    public CheckableTwoLevelView(Context context) {
        super(context);
    }

    public CheckableTwoLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableTwoLevelView(Context context, View bottomView) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        checkBox = (ListCheckBox) ViewFactory.wrap(new ListCheckBox(context));
        this.bottomView = bottomView;
        checkBox.setLayoutParams(footerTextParams);
        this.bottomView.setLayoutParams(bottomTextParams);
        addView(checkBox);
        addView(this.bottomView);
    }

}
