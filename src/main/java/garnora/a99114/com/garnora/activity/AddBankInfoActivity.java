/*
 * Supplies the bank-info layout to BaseActivity and sets up nothing further, since initViews is
 * empty.
 */
package garnora.a99114.com.garnora.activity;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;

public class AddBankInfoActivity extends BaseActivity {


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_addbankinfo;
    }

    @Override
    protected void initViews() {

    }
}
