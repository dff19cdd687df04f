/*
 * Shows the shopping cart screen from the activity_shopcar layout. openActivity starts it from any
 * BaseActivity with no extras, and initViews does no setup.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.ShopCarBean;
import garnora.a99114.com.garnora.dialog.AddBankNumberDialog;
import garnora.a99114.com.garnora.utils.SmoothCheckBox;

/**
 * Registers as both a SmoothCheckBox check listener and an AddBankNumberDialog callback, so the
 * activity can be passed wherever those interfaces are expected.
 */
public class ShopCarActivity extends BaseActivity implements SmoothCheckBox.OnCheckedChangeListener, AddBankNumberDialog.DialogIF {

    ShopCarBean mShopCarBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shopcar;
    }

    @Override
    protected void initViews() {
    }


    /**
     * 打开购物车界面
     */
    public static void openActivity(BaseActivity context) {
        Intent intent = new Intent(context, ShopCarActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {

    }

    @Override
    public void onClickRight(AddBankNumberDialog addBankNumberDialog) {

    }
}
