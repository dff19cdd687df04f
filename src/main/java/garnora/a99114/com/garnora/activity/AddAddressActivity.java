/*
 * Lets the user create or edit a delivery address and sends it to the server as JSON. initViews
 * builds a province/city/district picker popup and starts a background thread that parses three
 * JSON string resources into name lists and a code map. The thread then fills the three wheels on
 * the main thread, and isDataLoaded decides whether the popup may open. When the screen is
 * launched with a linkMan extra, the form is prefilled and id becomes nonzero, which switches
 * saving from the add endpoint to the update endpoint. The mCurrent* fields are shared by the
 * wheel listeners, the OK button and the save request.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.CityModel;
import garnora.a99114.com.garnora.bean.CityUtils;
import garnora.a99114.com.garnora.bean.CountryModel;
import garnora.a99114.com.garnora.bean.DataBean;
import garnora.a99114.com.garnora.bean.DistrictInfoModel;
import garnora.a99114.com.garnora.bean.ProvinceModel;
import garnora.a99114.com.garnora.bean.UserAdressBean;
import garnora.a99114.com.garnora.utils.LoginUtils;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The three openActivity overloads choose the mode. No extras gives a new address. The order
 * extras (dataBean, entity, totalPrice) give a new address that returns to OrderActivity after
 * adding. The address extras give edit mode.
 */
public class AddAddressActivity extends BaseActivity {
    public static final String TAG = "AddAddressActivity";
    @BindView(R.id.activity_addaddress_ck_default)
    CheckBox mCheckBox_default;
    @BindView(R.id.activity_addaddress_et_detailreceive)
    EditText mEditText_detailreceive;
    @BindView(R.id.activity_addaddress_et_name)
    EditText mEditText_name;
    @BindView(R.id.activity_addaddress_et_phone)
    EditText mEditText_phone;
    @BindView(R.id.activity_addaddress_ll_default)
    LinearLayout mLinearLayout_default;
    @BindView(R.id.activity_addaddress_tv_default)
    TextView mTextView_default;
    @BindView(R.id.activity_addaddress_rl_receive)
    RelativeLayout mRelativeLayout_receive;
    @BindView(R.id.activity_addaddress_bt_save)
    Button mButton_save;
    @BindView(R.id.activity_addaddress_tv_receive)
    TextView mTextView_receive;
    @BindView(R.id.root_view)
    LinearLayout rootview;
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName;
    /**
     * Set from the areaCode extra when editing, or from mCode when the picker's OK is pressed, and
     * sent as areaCode.
     */
    protected String mCurrentCode; //!!!邮政编码
    private PopupWindow addrPopWindow;
    private View contentView;
    private WheelView mProvincePicker;
    private WheelView mCityPicker;
    private WheelView mCountyPicker;
    private LinearLayout boxBtnCancel;
    private LinearLayout boxBtnOk;
    /**
     * Province names in resource order, so an index from the province wheel maps straight to a
     * name here.
     */
    protected ArrayList<String> mProvinceDatas;
    /**
     * Province name to its city names, filled in readAddrDatas.
     */
    protected Map<String, ArrayList<String>> mCitisDatasMap = new HashMap<>();
    /**
     * City name to its district names. It is keyed by the city name only.
     */
    protected Map<String, ArrayList<String>> mDistrictDatasMap = new HashMap<>();
    /**
     * Keyed by city name followed by district name, so equal district names in different cities
     * keep their own codes.
     */
    HashMap<String, String> mCode = new HashMap<>();
    /**
     * Written by the loader thread and read on the UI thread when the area row is tapped. It stays
     * false if parsing threw.
     */
    protected boolean isDataLoaded = false;
    int defult;
    String phone;
    String name;
    String detailreceive;
    String receive;
    /**
     * Zero means a new address. A nonzero id from the edit extras makes saveUserAddress call the
     * update endpoint and send the id.
     */
    int id = 0;
    /**
     * These three are filled only when the screen is launched with an entity extra. They are
     * passed back to OrderActivity after a successful add.
     */
    List<DataBean> orderList = new ArrayList<>();
    String entity;
    String totalPrice;
    private UserAdressBean.RespBodyBean bean;

    /**
     * Handles the default row, the area row and the save button. Save checks in a fixed order and
     * stops at the first failure with a toast: empty name, empty phone, phone format, empty area,
     * empty street, all-digit name, then a street with no CJK ideograph.
     */
    @OnClick({R.id.activity_addaddress_rl_receive, R.id.activity_addaddress_ll_default, R.id.activity_addaddress_bt_save})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.activity_addaddress_ll_default:
                // A locked checkbox (the address is already the default) stays as it is.
                if (!mCheckBox_default.isEnabled()) {
                    break;
                }
                if (mCheckBox_default.isChecked()) {
                    mCheckBox_default.setChecked(false);
                    defult = 0;
                } else {
                    mCheckBox_default.setChecked(true);
                    defult = 1;
                }
                break;
            case R.id.activity_addaddress_rl_receive:
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) AddAddressActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootview.getWindowToken(), 0);
                // The popup opens only after the loader thread has finished parsing successfully.
                // Before that, or after a parse failure, a toast asks the user to try again later.
                if (this.isDataLoaded) {
                    this.addrPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                } else {
                    ToastUtils.showToast("加载数据失败，请稍候再试！");
                }
                break;
            case R.id.activity_addaddress_bt_save:

                phone = mEditText_phone.getText().toString().trim();
                name = mEditText_name.getText().toString().trim();
                detailreceive = mEditText_detailreceive.getText().toString().trim();
                // receive holds the picker result shown in the text view, or the areaName extra
                // when editing.
                receive = mTextView_receive.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (!LoginUtils.isPhoneNum(phone)) {
                    ToastUtils.showToast("请输入有效的手机号");
                    return;
                }


                if (TextUtils.isEmpty(receive)) {
                    ToastUtils.showToast("请选择省市区");
                    return;
                }
                if (TextUtils.isEmpty(detailreceive)) {
                    ToastUtils.showToast("请输入详细的地址");
                    return;
                }
                // This runs after the empty-name check, so isNumeric never sees an empty name
                // here; it would return true for one.
                if (isNumeric(name)) {
                    ToastUtils.showToast("收货人姓名不能用纯数字");
                    return;
                }
                // Requires at least one character in U+4E00..U+9FA5. For example, "Room 12" is
                // rejected, while any street containing one Chinese character passes.
                if (!isContainChinese(mEditText_detailreceive.getText().toString().trim())) {
                    ToastUtils.showToast("收货地址不能使用纯数字或者纯字母");
                    return;
                }
                saveUserAddress();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one JSON body from the values captured by click and posts it. Both branches send the
     * same keys, with isDefault taken from the checkbox, and the update branch also adds id.
     * memberId comes from preferences and falls back to 0 when none is stored.
     */
    private void saveUserAddress() {

        // Spaces in the area text become hyphens, so "A B C" becomes "A-B-C". Text built by the
        // picker's OK has no spaces and passes through unchanged.
        String areaName = receive.replace(" ", "-");

        Map<String, Object> parment = new HashMap<>();
        parment.put("addrType", 1);
        parment.put("areaCode", mCurrentCode);
        parment.put("areaName", areaName);
        parment.put("linkMan", name);
        parment.put("memberId", PreferenceUtils.getPrefInt(this, "userId", 0));
        parment.put("mobile", phone);
        parment.put("street", detailreceive);
        parment.put("type", "post json提交");
        if (id != 0) {
            if (mCheckBox_default.isChecked()) {
                parment.put("isDefault", 1);
            } else {
                parment.put("isDefault", 0);
            }
            parment.put("id", id);

            JSONObject jsonObject = new JSONObject(parment);

            // On success, the update path only shows a toast and closes the screen; it does not
            // reopen OrderActivity.
            OkHttpUtils.post("https://api.example/address/updateTradeAddress")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new DialogCallback<String>(AddAddressActivity.this, String.class) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ToastUtils.showToast("更新成功");
                            finish();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Logger.d("p");
                            ToastUtils.showToast(e.getMessage());
                        }
                    });

        } else {
            if (mCheckBox_default.isChecked()) {
                parment.put("isDefault", 1);
            } else {
                parment.put("isDefault", 0);
            }

            JSONObject jsonObject = new JSONObject(parment);

            OkHttpUtils.post("https://api.example/address/addTradeAddress")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new DialogCallback<String>(AddAddressActivity.this, String.class) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ToastUtils.showToast("保存地址成功");
                            // Only when the screen came from the order flow (the entity extra is
                            // present) does a successful add start OrderActivity with the kept
                            // order data before this screen finishes.
                            if (getIntent().getStringExtra("entity") != null) {
                                OrderActivity.openActivity(AddAddressActivity.this, (ArrayList) orderList, entity, totalPrice);
                            }
                            finish();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Logger.d("p");
                            ToastUtils.showToast(e.getMessage());
                        }
                    });
        }
    }


    @Override
    protected String getTag() {
        return super.getTag();
    }

    /**
     * 监听输入框文本改变状态
     */
    private void initTextWatch() {
        // One watcher is shared by all four fields and re-checks every field on any change. Save
        // is therefore enabled only while all four trimmed values are non-empty.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //所有输入框都有内容后，保存按钮可用
                if (!TextUtils.isEmpty(mTextView_receive.getText().toString().trim())
                        && !TextUtils.isEmpty(mEditText_name.getText().toString().trim())
                        && !TextUtils.isEmpty(mEditText_phone.getText().toString().trim())
                        && !TextUtils.isEmpty(mEditText_detailreceive.getText().toString().trim())) {
                    mButton_save.setEnabled(true);
                } else {
                    mButton_save.setEnabled(false);
                }
                // These toasts fire on each change while the condition holds. For example, typing
                // 1, 12, 123 as a name shows three toasts.
                if (!TextUtils.isEmpty(mEditText_name.getText().toString().trim()) && isNumeric(mEditText_name.getText().toString().trim())) {
                    ToastUtils.showToast("收货人姓名不能用纯数字");
                }
                if (!TextUtils.isEmpty(mEditText_detailreceive.getText().toString().trim()) && !isContainChinese(mEditText_detailreceive.getText().toString().trim())) {
                    ToastUtils.showToast("收货地址不能使用纯数字或者纯字母");
                }
            }
        };
        mTextView_receive.addTextChangedListener(textWatcher);
        mEditText_name.addTextChangedListener(textWatcher);
        mEditText_phone.addTextChangedListener(textWatcher);
        mEditText_detailreceive.addTextChangedListener(textWatcher);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.acitivity_addaddress;
    }

    /**
     * Save is disabled before the prefill below. The setText calls then fire the watcher, which
     * re-enables save when all four prefilled values are non-empty.
     */
    @Override
    protected void initViews() {

        registerBack();
        initProviceSelectView();
        initTextWatch();
        mButton_save.setEnabled(false);
        // A linkMan extra marks edit mode; only the third openActivity overload supplies it.
        if (getIntent().getStringExtra("linkMan") != null) {
            setActivityTitle("编辑地址");
            /*areaName,id,isDefault,linkMan,memberId,mobile,street,areaCode*/
            mEditText_name.setText(getIntent().getStringExtra("linkMan"));
            mEditText_phone.setText(getIntent().getStringExtra("mobile"));
            mEditText_detailreceive.setText(getIntent().getStringExtra("street"));
            mTextView_receive.setText(getIntent().getStringExtra("areaName"));
            id = getIntent().getIntExtra("id", 0);
            mCurrentCode = getIntent().getStringExtra("areaCode");
            // An address that is already the default keeps its checkbox checked and disabled, so
            // the click handler will not clear it.
            if (getIntent().getIntExtra("isDefault", 0) == 1) {
                mCheckBox_default.setChecked(true);
                mTextView_default.setText("默认地址");
                mCheckBox_default.setEnabled(false);
            }
        } else {
            setActivityTitle("添加地址");
        }
        // An entity extra marks the order flow from the second overload. Its dataBean and
        // totalPrice are kept for the return to OrderActivity.
        if (getIntent().getStringExtra("entity") != null) {
            Logger.e("hgfdkhgidnvckhkfd");
            orderList = (List<DataBean>) getIntent().getSerializableExtra("dataBean");
            entity = getIntent().getStringExtra("entity");
            totalPrice = getIntent().getStringExtra("totalPrice");

        }


    }

    /**
     * 选择省市区
     */
    private void initProviceSelectView() {
        //获取需要显示的popwindow布局
        contentView = LayoutInflater.from(this).inflate(R.layout.addr_picker, null);
        //找到popupwindow布局里面的相关控件
        mProvincePicker = (WheelView) contentView.findViewById(R.id.province);
        mCityPicker = (WheelView) contentView.findViewById(R.id.city);
        mCountyPicker = (WheelView) contentView.findViewById(R.id.county);
        boxBtnCancel = (LinearLayout) contentView.findViewById(R.id.box_btn_cancel);
        boxBtnOk = (LinearLayout) contentView.findViewById(R.id.box_btn_ok);
        // The popup is focusable. A background drawable is set because PopupWindow needs one on
        // older Android versions to close on an outside touch.
        addrPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        addrPopWindow.setBackgroundDrawable(new BitmapDrawable());

        // When the province wheel stops on a different province, the city wheel resets to that
        // province's first city and the district wheel to that city's first district. If that city
        // has no districts, the catch leaves mCurrentDistrictName empty.
        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                String provinceText = mProvinceDatas.get(id);
                if (!mCurrentProviceName.equals(provinceText)) {
                    mCurrentProviceName = provinceText;
                    ArrayList<String> mCityData = mCitisDatasMap.get(mCurrentProviceName);
                    mCityPicker.resetData(mCityData);
                    mCityPicker.setDefault(0);
                    mCurrentCityName = mCityData.get(0);
                    ArrayList<String> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
                    mCountyPicker.resetData(mDistrictData);
                    mCountyPicker.setDefault(0);
                    try {
                        mCurrentDistrictName = mDistrictData.get(0);
                    } catch (Exception e) {
                        mCurrentDistrictName = "";
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });

        // Reads the city list of the current province, so it relies on the province listener
        // having already updated mCurrentProviceName.
        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                ArrayList<String> mCityData = mCitisDatasMap.get(mCurrentProviceName);
                String cityText = mCityData.get(id);
                if (!mCurrentCityName.equals(cityText)) {
                    mCurrentCityName = cityText;
                    ArrayList<String> mCountyData = mDistrictDatasMap.get(mCurrentCityName);
                    mCountyPicker.resetData(mCountyData);
                    mCountyPicker.setDefault(0);
                    try {
                        mCurrentDistrictName = mCountyData.get(0);
                    } catch (Exception e) {
                        mCurrentDistrictName = "";
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {
            }

        });

        // Records only the district name; the area code is looked up later when OK is pressed.
        mCountyPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                ArrayList<String> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
                String districtText = mDistrictData.get(id);
                if (!mCurrentDistrictName.equals(districtText)) {
                    mCurrentDistrictName = districtText;
                }
            }

            @Override
            public void selecting(int id, String text) {
            }

        });


        boxBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addrPopWindow.dismiss();
            }
        });

        boxBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Names are joined with no separator. A district named 其他 ("other") is left out of
                // the shown text but is still part of the code lookup key.
                String addr = mCurrentProviceName + mCurrentCityName;
                if (!mCurrentDistrictName.equals("其他"))
                    addr += mCurrentDistrictName;
                // Looked up by city and district name. It is null if the pair is absent.
                mCurrentCode = mCode.get(mCurrentCityName + mCurrentDistrictName);
                Logger.e(mCurrentCode);
                mTextView_receive.setText(addr);
                addrPopWindow.dismiss();
            }
        });
        // 因为解析数据需要花点时间，所以使用线程
        new Thread() {
            @Override
            public void run() {
                isDataLoaded = readAddrDatas();
                //切换到主线程
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs even when readAddrDatas returned false. The wheels start on
                        // the first province, its first city and that city's first district.
                        mProvincePicker.setData(mProvinceDatas);//显示省
                        mProvincePicker.setDefault(0);
                        mCurrentProviceName = mProvinceDatas.get(0);
                        //根据省显示市
                        ArrayList<String> mCityData = mCitisDatasMap.get(mCurrentProviceName);
                        mCityPicker.setData(mCityData);
                        mCityPicker.setDefault(0);
                        mCurrentCityName = mCityData.get(0);
                        //根据市显示区
                        ArrayList<String> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
                        mCountyPicker.setData(mDistrictData);
                        mCountyPicker.setDefault(0);
                        mCurrentDistrictName = mDistrictData.get(0);
                    }
                });
            }
        }.start();
    }

    /**
     * 解析省市区的json文件
     */
    protected boolean readAddrDatas() {
        boolean loaded = false;
        Gson gson = new Gson();
        try {
            // 解析省市级联数据
            List<ProvinceModel> proviceModelList = gson.fromJson(getResources().getString(R.string.province),
                    new TypeToken<List<ProvinceModel>>() {
                    }.getType());
            List<CityModel> cityModeList = gson.fromJson(getResources().getString(R.string.city),
                    new TypeToken<List<CityModel>>() {
                    }.getType());
            List<CountryModel> countryModelList = gson.fromJson(getResources().getString(R.string.country),
                    new TypeToken<List<CountryModel>>() {
                    }.getType());

            for (ProvinceModel proviceModel : proviceModelList) {

                // The nested city and district lists attached here are what the flattening loop
                // below walks.
                proviceModel.setCityList(CityUtils.getCityList(cityModeList, proviceModel.getId()));

                for (CityModel cityModel : proviceModel.getCityList()) {
                    cityModel.setCountryModelList(CityUtils.getCountryModel(countryModelList, cityModel.getId()));
                }
            }

            if (proviceModelList != null && !proviceModelList.isEmpty()) {
                mCurrentProviceName = cityModeList.get(0).getName();
                mCurrentDistrictName = countryModelList.get(0).getName();
            }

            mProvinceDatas = new ArrayList<>();

            // Province i, its city j and that city's district k are added in resource order, so
            // wheel positions line up with these list indexes.
            for (int i = 0; i < proviceModelList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas.add(proviceModelList.get(i).getName());
                List<CityModel> cityList = proviceModelList.get(i).getCityList();
                ArrayList<String> cityNames = new ArrayList<String>();
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames.add(cityList.get(j).getName());
                    List<CountryModel> districtList = cityList.get(j).getCountryModelList();
                    ArrayList<String> distrinctNameArray = new ArrayList<String>();
                    HashMap<String, String> codeDistrictInfoMap = new HashMap<String, String>();
                    DistrictInfoModel[] distrinctArray = new DistrictInfoModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictInfoModel districtModel = new DistrictInfoModel(districtList.get(k).getName(), districtList.get(k).getId());
                        // 区/县对于的编码，保存到mCode
                        mCode.put(cityNames.get(j) + districtModel.getName(), districtModel.getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray.add(districtModel.getName());
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    mDistrictDatasMap.put(cityNames.get(j), distrinctNameArray);
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(proviceModelList.get(i).getName(), cityNames);
            }
            // Reached only if no step above threw.
            loaded = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return loaded;
    }

    /**
     * Opens a blank form for a new address with no order context.
     */
    public static void openActivity(BaseActivity context) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens a blank form in the order flow; after a successful add, OrderActivity is reopened with
     * these values.
     */
    public static void openActivity(BaseActivity context, ArrayList<DataBean> goodsDetailsBean, String entity, String totalPrice) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("dataBean", goodsDetailsBean);
        intent.putExtra("entity", entity);
        intent.putExtra("totalPrice", totalPrice);
        context.startActivity(intent);
    }

    /**
     * Opens the form in edit mode with every stored field of the address passed as an extra.
     */
    public static void openActivity(BaseActivity context, String areaName, int id, int isDefault, String linkMan, int memberId, String mobile, String street, String areaCode) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("areaName", areaName);
        intent.putExtra("id", id);
        intent.putExtra("isDefault", isDefault);
        intent.putExtra("linkMan", linkMan);
        intent.putExtra("memberId", memberId);
        intent.putExtra("mobile", mobile);
        intent.putExtra("street", street);
        intent.putExtra("areaCode", areaCode);
        context.startActivity(intent);
    }

    /**
     * 判断字符串是否全部是数字
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串中是否包含中文
     *
     * @param str 待校验字符串
     * @return 是否包含中文
     * @warning 不能校验是否为中文标点符号
     */
    public static boolean isContainChinese(String str) {

        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

}
