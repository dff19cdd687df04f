// Stand-in for com.github.ybq.android.spinkit.SpinKitView (android-spinkit library, not served
// here): an indeterminate spinning progress view, usable in XML like a ProgressBar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
