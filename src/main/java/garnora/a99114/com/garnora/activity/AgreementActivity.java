/*
 * Shows the service agreement layout under a fixed title with a back handler registered; other
 * screens open it through openActivity, passing any BaseActivity.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;

public class AgreementActivity extends BaseActivity{

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initViews() {
        setActivityTitle("服务协议");
        this.registerBack();

    }

    public static void openActivity(BaseActivity activity){
        Intent intent = new Intent(activity,AgreementActivity.class);
        activity.startActivity(intent);
    }
}
