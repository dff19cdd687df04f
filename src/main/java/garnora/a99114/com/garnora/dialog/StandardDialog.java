/*
 * A dialog that slides up from the bottom and shows a goods picture, name, price and stock. The
 * user picks one spec and a quantity, and the choice is then either posted to the cart service or
 * turned into a pre-order that opens OrderActivity. The constructor stores the inputs, and
 * onCreateView inflates the layout and wires the quantity and close buttons. setUiBeforShow then
 * builds one radio button per spec, fills in the price, stock and button text, and wires the
 * commit button. The checked spec index current and the quantity num are shared state, read by
 * getSpec, getPrice and both requests.
 */
package garnora.a99114.com.garnora.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.lzy.okhttputils.OkHttpUtils;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.OrderActivity;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.DataBean;
import garnora.a99114.com.garnora.bean.GoodsDetailsBean;
import garnora.a99114.com.garnora.bean.StandardEntiy;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.Urls;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品规格选择: one spec of the goods and a quantity within the stock, then either "add to cart"
 * (addorbuy 0) or "buy now" (addorbuy 1, a pre-order whose token goes on to OrderActivity).
 */
public class StandardDialog extends BaseDialog {
    private BaseActivity mActivity;
    private List<StandardEntiy> mList;
    private String name;
    private String pic;
    private int goodsId;
    private String unit;
    private GoodsDetailsBean mGoodsDetailsBean;
    /**
     * 0 means add to cart; any other value takes the buy path.
     */
    private int addorbuy;
    /**
     * Stock count: it caps the quantity in setNum and blocks commit when it is below 1.
     */
    private int storeNum;
    /**
     * Index into mList of the checked spec; with no specs the sales price of the goods is used.
     */
    private int current;
    /**
     * Chosen quantity; setNum keeps it at 1 or more.
     */
    private int num = 1;
    /**
     * Formats the order total with two decimals, e.g. 12.5 × 3 = 37.5 becomes "37.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    private TextView mTextView_price, mTextView_store, mTextView_num;
    private RadioGroup mRadioGroup;
    private Button mButton_commit;

    public StandardDialog(BaseActivity activity, List<StandardEntiy> list, String name, String pic, int goodsId, String unit, GoodsDetailsBean goodsDetailsBean, int addorbuy, int storeNum) {
        super(activity, true);
        this.mActivity = activity;
        this.mList = list;
        this.name = name;
        // pic is a comma-separated list; the first one is the goods picture.
        this.pic = pic == null ? "" : pic.split(",")[0];
        this.goodsId = goodsId;
        // A null unit becomes empty so that the stock text does not end in "null".
        this.unit = unit == null ? "" : unit;
        this.mGoodsDetailsBean = goodsDetailsBean;
        this.addorbuy = addorbuy;
        this.storeNum = storeNum;
    }

    @Override
    public View onCreateView() {
        // Slides in from the bottom on show and out to the bottom on dismiss.
        showAnim(new SlideBottomEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(mActivity, R.layout.dialog_standard, null);
        ImageLoader.load(mActivity, pic, (ImageView) inflate.findViewById(R.id.standard_iv_pic));
        ((TextView) inflate.findViewById(R.id.standard_tv_name)).setText(name);
        mTextView_price = (TextView) inflate.findViewById(R.id.standard_tv_price);
        mTextView_store = (TextView) inflate.findViewById(R.id.standard_tv_store);
        mTextView_num = (TextView) inflate.findViewById(R.id.standard_tv_num);
        mRadioGroup = (RadioGroup) inflate.findViewById(R.id.standard_rg);
        mButton_commit = (Button) inflate.findViewById(R.id.standard_bt_commit);
        // Minus and plus both go through setNum, so the count cannot drop below 1 or go past the
        // stock.
        inflate.findViewById(R.id.standard_tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(num - 1);
            }
        });
        inflate.findViewById(R.id.standard_tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(num + 1);
            }
        });
        inflate.findViewById(R.id.standard_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // White background with 5 dp rounded corners.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Removes the buttons from any earlier call, so repeated calls rebuild the specs instead
        // of adding them twice.
        mRadioGroup.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mActivity).inflate(R.layout.item_standard, mRadioGroup, false);
            // The view id is the list index, and the checked listener stores it straight into
            // current. For example, checking the third spec gives checkedId 2, and mList.get(2)
            // then supplies the price and spec.
            radioButton.setId(i);
            radioButton.setText(mList.get(i).getStandard());
            mRadioGroup.addView(radioButton);
        }
        // The listener is set before check(0), so selecting the first spec already updates current
        // and the price.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                current = checkedId;
                mTextView_price.setText("¥" + getPrice());
            }
        });
        if (mList.size() > 0) {
            mRadioGroup.check(0);
        }
        // Covers the case with no specs, where nothing is checked and getPrice falls back to the
        // goods' sales price.
        mTextView_price.setText("¥" + getPrice());
        mTextView_store.setText("库存：" + storeNum + unit);
        mButton_commit.setText(addorbuy == 0 ? "加入购物车" : "立即购买");
        // Resets the quantity to 1 each time the dialog is prepared; with zero stock setNum still
        // shows 1.
        setNum(1);
        mButton_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero or negative stock stops both paths with a toast and leaves the dialog open.
                if (storeNum < 1) {
                    ToastUtils.showToast("库存不足");
                } else if (addorbuy == 0) {
                    addShopCar();
                } else {
                    buy();
                }
            }
        });
    }

    /**
     * Keeps the quantity between 1 and the stock (at least 1 even when nothing is in stock).
     */
    private void setNum(int n) {
        // min is applied first and max second, so 1 wins over the stock. n=5 with storeNum=3 gives
        // 3; n=0 gives 1; storeNum=0 gives 1.
        num = Math.max(1, Math.min(n, storeNum));
        mTextView_num.setText(String.valueOf(num));
    }

    private String getSpec() {
        // Empty string when there are no specs; otherwise the spec name at current.
        return mList.size() > 0 ? mList.get(current).getStandard() : "";
    }

    private double getPrice() {
        // Uses the chosen spec's price text, or the goods' price when there are no specs. A null
        // or unparsable string lands in the catch and yields 0.
        String price = mList.size() > 0 ? mList.get(current).getPrice() : mGoodsDetailsBean.getSalesPrice();
        try {
            return Double.parseDouble(price);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 加入购物车
     */
    private void addShopCar() {
        // Sends login code, user id, goods, spec and quantity as form params. dismiss runs only in
        // onSuccess, so the dialog stays open unless the request succeeds.
        OkHttpUtils.post(Urls.addGoods)
                .tag(this)
                .params("loginCode", PreferenceUtils.getPrefString(mActivity, "loginCode", ""))
                .params("userId", PreferenceUtils.getPrefInt(mActivity, "userId", 0))
                .params("goodsId", goodsId)
                .params("goodsSpec", getSpec())
                .params("goodsNum", num)
                .execute(new DialogCallback<String>(mActivity, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ToastUtils.showToast("已加入购物车");
                        dismiss();
                    }
                });
    }

    /**
     * 立即购买: the same pre-order as the cart's checkout, with this one row.
     */
    private void buy() {
        // The DataBean carries to OrderActivity the same values that the JSON row sends to the
        // server, so both see one price, spec and quantity.
        final DataBean dataBean = new DataBean();
        dataBean.setGoodsId(goodsId);
        dataBean.setGoodsName(name);
        dataBean.setImagePath(pic);
        dataBean.setPrice(getPrice());
        dataBean.setGoodsSpec(getSpec());
        dataBean.setUnit(unit);
        dataBean.setCarNum(num);
        dataBean.setGoodsTotalNum(storeNum);
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("imgUrl", pic);
            jsonObject.put("pdBn", "");
            jsonObject.put("pdId", goodsId);
            jsonObject.put("pdName", name);
            // The price is read back from the DataBean, so the JSON and the order screen use the
            // same parsed value.
            jsonObject.put("pdPrice", dataBean.getPrice());
            jsonObject.put("pdSpce", dataBean.getGoodsSpec());
            jsonObject.put("pdUnit", unit);
            jsonObject.put("pdQuantity", num);
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts the one-row array as a JSON body; on success the response body is passed to
        // OrderActivity as it is.
        OkHttpUtils.post(Urls.addPreOrder)
                .upJson(jsonArray.toString())
                .tag(this)
                .execute(new DialogCallback<String>(mActivity, String.class) {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ArrayList<DataBean> list = new ArrayList<>();
                        list.add(dataBean);
                        dismiss();
                        // The total is unit price times quantity with two decimals, e.g. 9.9 × 2
                        // gives "19.80". The dialog is dismissed before the order screen opens.
                        OrderActivity.openActivity(mActivity, list, body, df.format(dataBean.getPrice() * num));
                    }
                });
    }
}
