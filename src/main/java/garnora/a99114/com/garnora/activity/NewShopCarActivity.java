/*
 * Shows the user's cart as a checkable list, keeps a running total of the chosen rows and turns
 * the chosen rows into a pre-order. Each resume reloads the cart from the server into mDataBeena.
 * The adapter, the click handlers and the order code all share that list's DataBean objects, so a
 * change made by one row listener is seen by count(), select() and submitOrder(). Row listeners
 * change quantities locally and push them to the server; after each change count() recomputes
 * totalPrice and select() syncs the select-all box. Paying posts the chosen rows, then looks up a
 * default address to pick the next screen.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.MainActivity;
import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.DataBean;
import garnora.a99114.com.garnora.bean.ShopCarBean;
import garnora.a99114.com.garnora.bean.UserAdressBean;
import garnora.a99114.com.garnora.dialog.AddBankNumberDialog;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.SmoothCheckBox;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车界面
 */
public class NewShopCarActivity extends BaseActivity implements View.OnClickListener, AddBankNumberDialog.DialogIF {
    /**
     * Formats money with at least one integer digit and exactly two decimals, so 28 prints "28.00"
     * and 0.5 prints "0.50".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Display rows rebuilt on every load; each row's id is its index in this list, which the
     * adapter, the sparse arrays and the delete dialog rely on.
     */
    private List<DataBean> mDataBeena = new ArrayList<>();
    /**
     * Chosen rows collected by submitOrder(); this same list object is handed to the next screen.
     */
    private List<DataBean> orderBean = new ArrayList<>();
    /**
     * Raw server rows of the last load, read only while converting them into mDataBeena.
     */
    private List<ShopCarBean.ListBean> mListData = new ArrayList<>();

    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.activity_shopcar_ll_empty)
    LinearLayout empty_view;

    /**
     * Opens MainActivity at index 0 from the empty-cart button.
     */
    @OnClick(R.id.activity_shopcar_bt_goshopping)
    void click(View view) {
        MainActivity.openActivity(this, 0);
    }

    @BindView(R.id.activity_shopcar_bt_goshopping)
    Button activity_shopcar_bt_goshopping;

    @BindView(R.id.activity_shopcar_tv_pay)
    TextView mTextView_pay;

    @BindView(R.id.activity_shopcar_tv_price)
    TextView mPriceAll;


    @BindView(R.id.check_box_all)
    SmoothCheckBox mCheckAll;

    private static final int INITIALIZE = 0;
    /**
     * Maps row id to a selected flag set by row clicks; bindListItem reads it, but getView then
     * overwrites the box from DataBean.isChoose().
     */
    private SparseArray<Boolean> mSelectState = new SparseArray<>();
    /**
     * Maps row id to true when the row is marked invalid; getView disables that row's checkbox
     * from it.
     */
    private SparseArray<Boolean> mEnable = new SparseArray<>();

    private boolean flag = true;
    boolean isSelect = false;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shopcar;
    }


    /**
     * 获取用户购物车里面的商品
     */
    private void getUserShopCar() {
        // Listeners are attached here rather than in initViews, so each reload sets them again;
        // setting a listener replaces the previous one.
        mCheckAll.setOnClickListener(this);
        mTextView_pay.setOnClickListener(this);
        OkHttpUtils.get("https://cart-api.shop.example/shopcar/list")
                .params("pageNum", 1)
                .execute(new DialogCallback<ShopCarBean>(this, new TypeToken<ShopCarBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ShopCarBean shopCarBean, Call call, Response response) {
                        // Empties the previous list before the field is pointed at the server's
                        // new list.
                        mListData.clear();
                        mListData = shopCarBean.getList();
                        if (mListData.size() == 0) {
                        }
                        List<DataBean> result = new ArrayList<>();
                        result.clear();
                        for (int i = 0; i < mListData.size(); i++) {
                            DataBean dataBean = new DataBean();
                            // The index doubles as the row id used by mSelectState, mEnable and
                            // the delete dialog.
                            dataBean.setId(i);
                            dataBean.setDeleteId(mListData.get(i).getId() + "");
                            dataBean.setGoodsId(mListData.get(i).getGoodsId());
                            dataBean.setCarNum(mListData.get(i).getGoodsNum());
                            dataBean.setPrice(mListData.get(i).getPrice());
                            // Stored inverted: DataBean.isValid() is true when the server reports
                            // the goods as not valid. Such rows show the gone label, get a
                            // disabled box, are skipped by select-all and reject quantity changes.
                            dataBean.setValid(!mListData.get(i).isIsValid());
                            dataBean.setImagePath(mListData.get(i).getImagePath());
                            dataBean.setUnit(mListData.get(i).getUnit());
                            dataBean.setGoodsName(mListData.get(i).getGoodsName());
                            dataBean.setGoodsSpec(mListData.get(i).getGoodsSpec());
                            dataBean.setGoodsTotalNum(mListData.get(i).getGoodsTotalNum());
                            result.add(dataBean);
                        }
                        mDataBeena = result;
                        // A fresh adapter per load also starts with no cached holder.
                        mListAdapter = new ListAdapter();
                        mListView.setAdapter(mListAdapter);
                        mListView.setOnItemClickListener(mListAdapter);
                        mListView.setEmptyView(empty_view);
                        // The new rows are all unchosen: the total and select-all follow them.
                        count();
                        mCheckAll.setChecked(false, true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 更新商品数量
     *
     * @param id : 商品Id
     */
    private void updateGoodsNum(String id, int carNum) {
        // Sends the new count for one goods id with an empty spec; the response is not used, since
        // the row already shows the new number.
        OkHttpUtils.get("https://cart-api.shop.example/updateGoodsNumToApp")
                .params("goodsId", id)
                .params("goodsNum", carNum)
                .params("goodsSpec", "")
                .execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {

                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the cart after returning from the detail, order or
        // address screens, and drops any choices made before leaving.
        getUserShopCar();
    }


    @Override
    protected void initViews() {
        setActivityTitle("购物车");
        registerBack();
    }


    @Override
    public void onClickRight(final AddBankNumberDialog defaultDialog) {
        try {

            // The dialog's position indexes mDataBeena, and that row's deleteId, the server's cart
            // entry id, forms the path. If building the request throws, the catch below leaves the
            // dialog open and nothing is sent.
            OkHttpUtils.delete("https://cart-api.shop.example/deleteGoods/" + mDataBeena.get(defaultDialog.getPosition()).getDeleteId())
                    .execute(new DialogCallback<String>(this, String.class) {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            // Reloading replaces all rows and clears choices, the total and
                            // select-all. The dialog is closed on both success and failure.
                            getUserShopCar();
                            ToastUtils.showToast("删除成功");
                            defaultDialog.dismiss();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showToast("删除失败");
                            defaultDialog.dismiss();
                        }
                    });

        } catch (Exception ex) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_box_all:
                // Reset first so both branches start from zero; the clearing branch prints this
                // zero directly.
                totalPrice = 0;
                // When the box reads unchecked, every row not marked invalid is chosen and summed;
                // e.g. rows 10.00×2 and 5.00×1 give 25.00.
                if (!mCheckAll.isChecked()) {
                    for (int i = 0; i < mDataBeena.size(); i++) {
                        if (!mDataBeena.get(i).isValid()) {
                            mDataBeena.get(i).setChoose(true);
                            if (mDataBeena.get(i).isChoose()) {
                                totalPrice += mDataBeena.get(i).getPrice() * mDataBeena.get(i).getCarNum();
                            }
                        }
                    }
                    mListAdapter.notifyDataSetChanged();
                    mPriceAll.setText(df.format(totalPrice));
                    mCheckAll.setChecked(true, true);
                } else {
                    // Clearing touches every row, invalid ones included.
                    for (int i = 0; i < mDataBeena.size(); i++) {
                        mDataBeena.get(i).setChoose(false);
                    }
                    mListAdapter.notifyDataSetChanged();
                    mPriceAll.setText(df.format(totalPrice));
                    mCheckAll.setChecked(false, true);
                }
                break;
            case R.id.activity_shopcar_tv_pay:
                submitOrder();
                break;
            default:
                break;
        }

    }


    private void submitOrder() {
        // Each chosen row becomes one JSON object, and orderBean is rebuilt alongside so the next
        // screen gets the same rows.
        JSONArray jsonArray = new JSONArray();
        orderBean.clear();
        for (int i = 0; i < mDataBeena.size(); i++) {

            if (mDataBeena.get(i).isChoose()) {
                orderBean.add(mDataBeena.get(i));
                Map<String, Object> parment = new HashMap<>();
                parment.put("imgUrl", mDataBeena.get(i).getImagePath());
                parment.put("pdBn", "");
                parment.put("dedeleteId", mDataBeena.get(i).getDeleteId());
                parment.put("pdId", mDataBeena.get(i).getGoodsId());
                parment.put("pdName", mDataBeena.get(i).getGoodsName());
                parment.put("pdPrice", mDataBeena.get(i).getPrice());
                parment.put("pdSpce", mDataBeena.get(i).getGoodsSpec());
                parment.put("pdUnit", mDataBeena.get(i).getUnit());
                parment.put("pdQuantity", mDataBeena.get(i).getCarNum());
                parment.put("type", "post json提交");
                JSONObject jsonObject = new JSONObject(parment);
                jsonArray.put(jsonObject);
            }
        }
        // With nothing chosen, no request is sent.
        if (orderBean.size() == 0) {
            ToastUtils.showToast("请选择要支付的商品");

        } else {
            //订单界面跳转
            OkHttpUtils.post("https://orders-api.shop.example//order/front/addPreOrder")
                    .upJson(jsonArray.toString())
                    .tag(this)
                    .execute(new DialogCallback<String>(this, String.class) {
                        @Override
                        public void onSuccess(final String body, Call call, Response response) {
                            // The cast holds because orderBean is created as an ArrayList.
                            setUserAddress(body, (ArrayList<DataBean>) orderBean);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
        }

    }

    /**
     * Fetches the default trade address for the stored userId, 0 when none is stored. A null
     * result opens the add-address screen; otherwise the order screen opens. Both get the rows,
     * the pre-order body and the total formatted from totalPrice at response time.
     */
    private void setUserAddress(final String body, final ArrayList<DataBean> orderBean) {
        OkHttpUtils.post("https://user-api.shop.example/address/getDefaultTradeAddress")
                .tag(this)
                .params("userId", PreferenceUtils.getPrefInt(this, "userId", 0))
                .execute(new DialogCallback<UserAdressBean.RespBodyBean>(this,
                        new TypeToken<UserAdressBean.RespBodyBean>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(final UserAdressBean.RespBodyBean bean, Call call, Response response) {
                        if (bean == null) {
                            ToastUtils.showToast("没有默认地址");
                            AddAddressActivity.openActivity(NewShopCarActivity.this, orderBean, body, df.format(totalPrice));
                        } else {
                            // Passes the field orderBean, which is the same list given as the
                            // parameter.
                            OrderActivity.openActivity(NewShopCarActivity.this, (ArrayList<DataBean>) NewShopCarActivity.this.orderBean, body, df.format(totalPrice));
                        }
                    }

                });
    }

    private ListAdapter mListAdapter;
    private ImageView back;
    private double totalPrice;

    /**
     * 计算
     */
    public void count() {
        // Sums price × quantity over chosen rows only; e.g. chosen rows 12.50×2 and 3.00×1 give
        // 28.00, while no chosen rows or an empty list give 0.00.
        totalPrice = 0;
        if (mDataBeena != null && mDataBeena.size() > 0) {
            for (int i = 0; i < mDataBeena.size(); i++) {
                if (mDataBeena.get(i).isChoose()) {
                    totalPrice += (mDataBeena.get(i).getPrice() * mDataBeena.get(i).getCarNum());
                }
            }
        }
        mPriceAll.setText(df.format(totalPrice));
    }

    //是否全选
    public void select() {
        // An empty list counts as all chosen, so the box gets checked; any unchosen row, invalid
        // ones included, unchecks it.
        int count = 0;
        for (int i = 0; i < mDataBeena.size(); i++) {
            if (mDataBeena.get(i).isChoose()) {
                count++;
            }
        }
        if (count == mDataBeena.size()) {
            mCheckAll.setChecked(true, true);
        } else {
            isSelect = true;
            mCheckAll.setChecked(false, true);
        }

    }


    private class ListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {


        /**
         * Holder of the last row bound by getView, kept as an adapter field rather than a local.
         */
        ViewHolder holder = null;

        @Override
        public int getCount() {
            return mDataBeena.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataBeena.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given, and only inflates and looks up views for
            // new ones; the holder travels in the view's tag.
            View view = convertView;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(NewShopCarActivity.this).inflate(R.layout.adapter_shopcar, null);
                holder.checkBox = (CheckBox) view.findViewById(R.id.check_box);
                holder.goodsName = (TextView) view.findViewById(R.id.adapter_shopcar_tv_goodsname);
                holder.mTextView_guige = (TextView) view.findViewById(R.id.adapter_shopcar_guige);
                holder.image = (ImageView) view.findViewById(R.id.adapter_shopcar_iv_goods);
                holder.unit = (TextView) view.findViewById(R.id.adapter_shopcar_tv_unit);
                holder.gone = (TextView) view.findViewById(R.id.adapter_address_tv_gone);
                holder.carNum = (TextView) view.findViewById(R.id.tv_num);
                holder.price = (TextView) view.findViewById(R.id.adapter_shopcar_tv_goodsprice);
                holder.add = (TextView) view.findViewById(R.id.tv_add);
                holder.red = (TextView) view.findViewById(R.id.tv_reduce);

                holder.mLinearLayout_all = (LinearLayout) view.findViewById(R.id.adapter_shopcar_ll);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            DataBean data = mDataBeena.get(position);

            // Must run before the mEnable lookup below: bindListItem stores this row's flag, and
            // since ids equal positions, the lookup by position finds it instead of unboxing a
            // missing null.
            bindListItem(holder, data);


            if (data != null) {
                // Rows marked invalid get a disabled box.
                holder.checkBox.setEnabled(!mEnable.get(position));
                //判断状态
                if (data.isChoose()) {
                    // The final box state follows isChoose(), overriding what bindListItem set
                    // from mSelectState.
                    holder.checkBox.setChecked(true);
                } else holder.checkBox.setChecked(false);
                // Listeners are recreated on each bind, so they point at this row's DataBean and
                // not at the one a recycled view showed before.
                holder.mLinearLayout_all.setOnClickListener(new LinearLayout_all(data));
                holder.mLinearLayout_all.setOnLongClickListener(new LinearLayout_all_long(data));
                holder.checkBox.setOnClickListener(new CheckBoxOnClick(data));
                holder.red.setOnClickListener(new ReduceOnClick(data, holder.carNum));
                holder.add.setOnClickListener(new AddOnclick(data, holder.carNum));
            }


            return view;
        }

        private void bindListItem(ViewHolder holder, DataBean data) {
            holder.price.setText(df.format(data.getPrice()));
            holder.carNum.setText(data.getCarNum() + "");
            holder.goodsName.setText(data.getGoodsName());
            holder.unit.setText("/" + data.getUnit());
            holder.mTextView_guige.setText(data.getGoodsSpec() + "");
            ImageLoader.load(NewShopCarActivity.this, data.getImagePath(), holder.image);
            int _id = data.getId();
            boolean selected = mSelectState.get(_id, false);
            if (data.isValid()) {
                holder.gone.setVisibility(View.VISIBLE);
                mEnable.put(_id, true);
            } else {
                holder.gone.setVisibility(View.GONE);
                mEnable.put(_id, false);
            }
            holder.checkBox.setChecked(selected);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DataBean bean = mDataBeena.get(position);
            ViewHolder holder = (ViewHolder) view.getTag();
            int _id = bean.getId();
            // Marks the row in mSelectState, toggles its box and copies the new state into the
            // row. An unchecked row is then removed from mSelectState by its position, which
            // equals its id.
            if (!mSelectState.get(_id, false)) {
                mSelectState.put(_id, true);
            }
            holder.checkBox.toggle();
            mDataBeena.get(position).setChoose(holder.checkBox.isChecked());
            if (!holder.checkBox.isChecked()) {
                mSelectState.delete(position);
            }
            Logger.e(mDataBeena.size() + "");
            Logger.e(mSelectState.size() + "");
            // The total and select-all follow the chosen rows.
            count();
            select();
        }

        private class ReduceOnClick implements View.OnClickListener {
            DataBean shopcartEntity;
            TextView shopcart_number_btn;

            private ReduceOnClick(DataBean shopcartEntity, TextView shopcart_number_btn) {
                this.shopcartEntity = shopcartEntity;
                this.shopcart_number_btn = shopcart_number_btn;
            }

            @Override
            public void onClick(View v) {
                // Only rows not marked invalid can change; a change also chooses the row so it
                // counts in the total.
                if (!shopcartEntity.isValid()) {
                    shopcartEntity.setChoose(true);
                    String numberStr = shopcart_number_btn.getText().toString();
                    if (!TextUtils.isEmpty(numberStr)) {
                        int number = Integer.parseInt(numberStr);
                        // A count of 1 is the floor: e.g. "3" becomes 2, while "1" stays and shows
                        // a message.
                        if (number == 1) {
                            ToastUtils.showToast("不能往下减少了");
                        } else {
                            int currentNum = number - 1;
                            shopcartEntity.setCarNum(currentNum);
                            holder.carNum.setText(currentNum + "");
                            // The server is told the new count, then notifyDataSetChanged redraws
                            // the rows from their DataBeans.
                            updateGoodsNum(shopcartEntity.getGoodsId() + "", currentNum);
                            notifyDataSetChanged();
                        }
                    }
                    // Runs even when the count stays at 1, since the row was just chosen.
                    select();
                    count();
                } else {
                    ToastUtils.showToast("该商品已失效");
                }
            }
        }

        private class AddOnclick implements View.OnClickListener {
            DataBean shopcartEntity;
            TextView shopcart_number_btn;

            private AddOnclick(DataBean shopcartEntity, TextView shopcart_number_btn) {
                this.shopcartEntity = shopcartEntity;
                this.shopcart_number_btn = shopcart_number_btn;
            }

            @Override
            public void onClick(View v) {
                if (!shopcartEntity.isValid()) {
                    shopcartEntity.setChoose(true);
                    String numberStr = shopcart_number_btn.getText().toString();
                    if (!TextUtils.isEmpty(numberStr)) {
                        int number = Integer.parseInt(numberStr);
                        // No upper bound here; e.g. "3" becomes 4.
                        int currentNum = number + 1;
                        shopcartEntity.setCarNum(currentNum);
                        holder.carNum.setText(currentNum + "");
                        notifyDataSetChanged();
                        updateGoodsNum(shopcartEntity.getGoodsId() + "", currentNum);
                    }
                    select();
                    count();
                } else {
                    ToastUtils.showToast("该商品已失效");
                }

            }
        }

        class CheckBoxOnClick implements View.OnClickListener {
            DataBean shopcartEntity;

            public CheckBoxOnClick(DataBean shopcartEntity) {
                this.shopcartEntity = shopcartEntity;
            }

            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled when its click listener runs, so the row simply
                // copies the new state.
                if (!shopcartEntity.isValid()) {
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        cb.setChecked(true);
                        shopcartEntity.setChoose(true);
                    } else {
                        cb.setChecked(false);
                        shopcartEntity.setChoose(false);
                    }
                    select();
                    count();
                } else {
                    ToastUtils.showToast("该商品已失效");
                }

            }
        }

        class LinearLayout_all implements View.OnClickListener {

            DataBean shopcartEntity;

            public LinearLayout_all(DataBean shopcartEntity) {
                this.shopcartEntity = shopcartEntity;
            }


            @Override
            public void onClick(View v) {
                // Opens the goods detail screen for this row's goods id.
                GoodDetailActivity.openActivity(NewShopCarActivity.this, shopcartEntity.getGoodsId() + "");

            }
        }

        class LinearLayout_all_long implements View.OnLongClickListener {
            DataBean shopcartEntity;

            public LinearLayout_all_long(DataBean shopcartEntity) {
                this.shopcartEntity = shopcartEntity;
            }

            @Override
            public boolean onLongClick(View v) {
                // The dialog gets the row id, which is its list index, and its delete id; the
                // activity is passed as the dialog's callback, whose onClickRight deletes the row.
                AddBankNumberDialog addBankNumberDialog = new AddBankNumberDialog(NewShopCarActivity.this, NewShopCarActivity.this, "您确定删除这个宝贝么", "确定", shopcartEntity.getId(), shopcartEntity.getDeleteId());
                addBankNumberDialog.show();
                // Returning true consumes the long press, so no plain click follows.
                return true;
            }
        }
    }

    /**
     * Views of one inflated row, looked up once in getView and kept in the row's tag.
     */
    class ViewHolder {
        CheckBox checkBox;
        TextView goodsName;
        ImageView image;
        TextView carNum;
        TextView price;
        TextView content;
        TextView add;
        TextView unit;
        TextView red;
        TextView gone;
        TextView mTextView_guige;
        View frontView;

        LinearLayout mLinearLayout_all;
    }

    /**
     * 打开购物车
     */
    public static void openActivity(BaseActivity baseActivity) {
        // Starts the cart screen from any BaseActivity with no extras.
        Intent intent = new Intent(baseActivity, NewShopCarActivity.class);
        baseActivity.startActivity(intent);
    }
}
