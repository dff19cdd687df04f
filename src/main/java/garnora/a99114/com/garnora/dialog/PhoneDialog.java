/*
 * Bottom-anchored, full-width dialog that lists phone numbers for ExhibitionDetailActivity. The
 * comma-separated phone string is split into rows of an inner adapter. Tapping a row dismisses the
 * dialog and asks the activity to dial that number, while the cancel text only dismisses it.
 */
package garnora.a99114.com.garnora.dialog;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.ExhibitionDetailActivity;
import garnora.a99114.com.garnora.utils.ScreenUtils;
import garnora.a99114.com.garnora.widget.CustomRecycleView;

import java.util.Arrays;
import java.util.List;

public class PhoneDialog extends Dialog{

    private ExhibitionDetailActivity activity;
    private String phone;

    public PhoneDialog( ExhibitionDetailActivity activity ,String phone ) {
        super(activity, R.style.dialog1);
        this.phone = phone;
        this.activity = activity ;
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.dialog_phone , null );
        CustomRecycleView rv = (CustomRecycleView) view.findViewById(R.id.rv);
        // String.split drops trailing empty pieces, so "a,b," gives two rows, while an empty
        // string still gives one empty row. phone must not be null.
        String[] split = phone.split(",");
        List<String> phones = Arrays.asList(split);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new PhoneAdapter(R.layout.item_phone, phones));
        TextView btn = (TextView) view.findViewById(R.id.tv_cacel);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(view);
        // Pins the dialog to the bottom edge and stretches it to the screen width reported by
        // ScreenUtils.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(activity) ;
        getWindow().setAttributes(attributes);
    }

    /**
     * This is an inner, non-static class so that convert can call the dialog's dismiss and reach
     * its activity field.
     */
    class PhoneAdapter extends BaseQuickAdapter<String , BaseViewHolder> {

        public PhoneAdapter( int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper , final String  item ) {
           final View view = helper.setText(R.id.tv, item)
                    .getView(R.id.tv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes first, and then the activity's dial receives the tapped
                    // number.
                    dismiss();
                    activity.dial( item  );
                }
            });
        }
    }
}
