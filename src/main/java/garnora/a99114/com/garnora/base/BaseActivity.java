package garnora.a99114.com.garnora.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import garnora.a99114.com.garnora.Application;
import garnora.a99114.com.garnora.R;

/**
 * 基类Activity: sets the layout from attachLayoutRes, binds it with ButterKnife, then calls
 * initViews. Also drives the shared title bar (layout title_bar: iv_back, tv_title, btn_right,
 * iv_right); screens whose layout lacks a title-bar view are skipped quietly.
 */
public abstract class BaseActivity extends YYBaseActivity {

    /**
     * Right (or left) button kinds used by setActivityTitle: a text button or an image button.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;

    private Unbinder unbinder;

    protected abstract int attachLayoutRes();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // YYBaseActivity closes a relaunch brought to front at once; such an instance builds nothing.
        if (isFinishing()) {
            return;
        }
        setContentView(attachLayoutRes());
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        YYAppManager.getInstance().removeActivity(this);
    }

    /**
     * Tag used by finishActivities; the simple class name unless a screen overrides it.
     */
    protected String getTag() {
        return getClass().getSimpleName();
    }

    public Context getContext() {
        return this;
    }

    public Fragment findFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * Finishes every live BaseActivity whose tag equals the given one (this one included).
     */
    public void finishActivities(String tag) {
        if (tag == null) {
            return;
        }
        for (Activity activity : YYAppManager.getInstance().getActivities()) {
            if (activity instanceof BaseActivity && tag.equals(((BaseActivity) activity).getTag())
                    && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用: finishes all live activities and stops location. With isBackground false the
     * process is ended as well.
     */
    public void exit(boolean isBackground) {
        YYAppManager.getInstance().finishAllActivity();
        Application application = Application.getApplication();
        if (application != null && application.mLocationClient != null) {
            application.mLocationClient.stopLocation();
        }
        if (!isBackground) {
            Process.killProcess(Process.myPid());
        }
    }

    // ------------------------------------------------------------------ title bar

    public void setActivityTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        showRight(false, TYPE_TEXT, null, 0);
    }

    /**
     * @param showRight whether the right button shows
     * @param type      {@link #TYPE_TEXT}: a text button reading rightText
     */
    public void setActivityTitle(String title, boolean showRight, int type, String rightText) {
        setActivityTitle(title);
        showRight(showRight, type, rightText, 0);
    }

    /**
     * @param type {@link #TYPE_IMAGE}: an image button showing drawableRes
     */
    public void setActivityTitle(String title, boolean showRight, int type, int drawableRes) {
        setActivityTitle(title);
        showRight(showRight, type, null, drawableRes);
    }

    /**
     * Left button (iv_back) shown or hidden, with leftDrawable as its image when leftType is
     * {@link #TYPE_IMAGE}; right button as in the four-argument forms.
     */
    public void setActivityTitle(String title, boolean showLeft, int leftType, int leftDrawable,
                                 boolean showRight, int rightType, String rightText) {
        setActivityTitle(title);
        ImageView ivBack = findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
            if (showLeft && leftType == TYPE_IMAGE && leftDrawable != 0) {
                ivBack.setImageResource(leftDrawable);
            }
        }
        showRight(showRight, rightType, rightText, 0);
    }

    private void showRight(boolean show, int type, String text, int drawableRes) {
        TextView btnRight = findViewById(R.id.btn_right);
        ImageView ivRight = findViewById(R.id.iv_right);
        boolean image = type == TYPE_IMAGE;
        if (btnRight != null) {
            btnRight.setVisibility(show && !image ? View.VISIBLE : View.GONE);
            if (show && !image) {
                btnRight.setText(text);
            }
        }
        if (ivRight != null) {
            ivRight.setVisibility(show && image ? View.VISIBLE : View.GONE);
            if (show && image && drawableRes != 0) {
                ivRight.setImageResource(drawableRes);
            }
        }
    }

    /**
     * The back button of the title bar calls leftDoWhat.
     */
    public void registerBack() {
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftDoWhat();
                }
            });
        }
    }

    /**
     * What the back button does; closes the screen unless overridden.
     */
    protected void leftDoWhat() {
        finish();
    }

    /**
     * The right button of the title bar (text or image) calls rightDoWhat.
     */
    public void rightDo() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightDoWhat();
            }
        };
        View btnRight = findViewById(R.id.btn_right);
        if (btnRight != null) {
            btnRight.setOnClickListener(listener);
        }
        View ivRight = findViewById(R.id.iv_right);
        if (ivRight != null) {
            ivRight.setOnClickListener(listener);
        }
    }

    /**
     * What the right button does; nothing unless overridden.
     */
    protected void rightDoWhat() {
    }
}
