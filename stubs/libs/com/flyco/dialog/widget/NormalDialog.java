// Stand-in for com.flyco.dialog.widget.NormalDialog (FlycoDialog library, not served here): an
// alert with an optional title, a content text and two buttons ("取消" left, "确定" right), styled
// through chained setters.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {

    private LinearLayout root;
    private TextView titleView;
    private TextView contentView;
    private View horizontalDivider;
    private View verticalDivider;
    private TextView leftButton;
    private TextView rightButton;

    private boolean titleShow = true;
    private String title = "温馨提示";
    private String content = "";
    private float contentTextSize = 17f;
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int contentTextColor = Color.parseColor("#383838");
    private int bgColor = Color.WHITE;
    private float cornerRadius = 3f;
    private int dividerColor = Color.parseColor("#DCDCDC");
    private float[] btnTextSizes = {15f, 15f};
    private int[] btnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000")};
    private int btnPressColor = Color.parseColor("#E3E3E3");
    private OnBtnClickL leftListener;
    private OnBtnClickL rightListener;

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(Color.parseColor("#61AEDC"));
        titleView.setPadding(dp2px(20), dp2px(15), dp2px(20), 0);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(20));
        contentView.setMinHeight(dp2px(68));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        horizontalDivider = new View(context);
        root.addView(horizontalDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = newButton(context, "取消");
        rightButton = newButton(context, "确定");
        verticalDivider = new View(context);
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, dp2px(45), 1));
        buttons.addView(verticalDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, dp2px(45), 1));
        root.addView(buttons);
        return root;
    }

    private static TextView newButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setClickable(true);
        return button;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp2px(cornerRadius);
        root.setBackground(CornerUtils.cornerDrawable(bgColor, radius));

        titleView.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        titleView.setText(title);

        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        contentView.setTextColor(contentTextColor);
        contentView.setGravity(contentGravity);

        horizontalDivider.setBackgroundColor(dividerColor);
        verticalDivider.setBackgroundColor(dividerColor);

        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[0]);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[1]);
        leftButton.setTextColor(btnTextColors[0]);
        rightButton.setTextColor(btnTextColors[1]);
        leftButton.setBackground(CornerUtils.btnSelector(bgColor, btnPressColor, 0, 0, 0, radius));
        rightButton.setBackground(CornerUtils.btnSelector(bgColor, btnPressColor, 0, 0, radius, 0));

        // A click here always calls the listener from setOnBtnClickL and never dismisses the
        // dialog, so a button with no listener throws on click. FlycoDialog instead dismisses the
        // dialog when that button has no listener.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftListener.onBtnClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightListener.onBtnClick();
            }
        });
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    /** In sp. */
    public NormalDialog contentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public NormalDialog contentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        return this;
    }

    public NormalDialog bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /** In dp. */
    public NormalDialog cornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public NormalDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /** Sizes in sp for the left and right button, in that order. */
    public NormalDialog btnTextSize(float... btnTextSizes) {
        this.btnTextSizes = btnTextSizes;
        return this;
    }

    /** Colours for the left and right button, in that order. */
    public NormalDialog btnTextColor(int... btnTextColors) {
        this.btnTextColors = btnTextColors;
        return this;
    }

    /** Background of a button while pressed. */
    public NormalDialog btnPressColor(int btnPressColor) {
        this.btnPressColor = btnPressColor;
        return this;
    }

    /** Listeners for the left and right button, in that order. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // This stub reads exactly two listeners, so a call with fewer than two throws
        // ArrayIndexOutOfBoundsException, and any third listener is ignored. FlycoDialog takes one
        // to three listeners, matched to its button count, and throws IllegalStateException
        // outside that range.
        leftListener = listeners[0];
        rightListener = listeners[1];
    }
}
