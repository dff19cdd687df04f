/*
 * Shows a city picker made of a recent-city grid read from preferences, a hot-city grid from a
 * string array, the located city, and a lettered list of all cities parsed from the location.json
 * asset on a worker thread. A located city, a search result or any other caller of onSelected
 * saves the choice to preferences, posts a DistrictSelectedEvent on RxBus and closes the screen.
 * setCurrent flattens the parsed letter groups into areaList and letterlist, and the side bar uses
 * letterlist to scroll to a letter. When the force extra is set, neither the close icon nor the
 * back key leaves the screen.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.AreaAdapter;
import garnora.a99114.com.garnora.adapter.LocationAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.DistrictSelectedEvent;
import garnora.a99114.com.garnora.bean.LocationBean;
import garnora.a99114.com.garnora.utils.FileUtils;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.RxBus;
import garnora.a99114.com.garnora.utils.ScreenUtils;
import garnora.a99114.com.garnora.utils.executor.ExecutorProvider;
import garnora.a99114.com.garnora.utils.executor.Interactor;
import garnora.a99114.com.garnora.widget.CustomRecycleView;
import garnora.a99114.com.garnora.widget.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationActivity extends BaseActivity {

    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.rv_district)
    CustomRecycleView rvDistrict;
    @BindView(R.id.rv_area)
    CustomRecycleView rvArea;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_recently_city)
    CustomRecycleView rvRecentlyCity;
    @BindView(R.id.rv_hot_city)
    CustomRecycleView rvHotCity;
    @BindView(R.id.ll_recently)
    LinearLayout llRecently;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_choice_district)
    TextView tvChoiceDistrict;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;

    /**
     * Bean of the city whose name equals the saved currentCity. setCurrent finds it, and it stays
     * null when no city matches, in which case the district toggle shows nothing.
     */
    private LocationBean.CityNameBean currentLocationBean;
    private String currentCity;
    private String currentDistrict;
    /**
     * Holds the group letter of each entry in areaList at the same index, so indexOf(letter) gives
     * the adapter position of the first city under that letter.
     */
    private List letterlist = new ArrayList<>();
    private LinearLayoutManager areaLayoutManager;
    private String[] hotCity;
    /**
     * Recent-city history that getCurrentCity parses and caps at three entries. addCurrentCity
     * pushes each new choice onto the front of this same list.
     */
    private List<String> currentCityList;
    /**
     * Text shown on the located-city label when no city is saved. The click handler compares
     * against it so that taps on the label are then ignored.
     */
    private String LOCATEFAIL = "定位失败";
    private ArrayList<LocationBean> locationList;
    private ArrayList<LocationBean.CityNameBean> areaList = new ArrayList<>();
    private AreaAdapter areaAdapter;
    /**
     * Measured height of the expanded district grid, or 0 while it is collapsed. The side-bar
     * scroll target adds this value.
     */
    private int rvDistrictHeight;
    /**
     * True when the saved choice is a whole city rather than a district. It is read from the
     * currentIsCity preference and decides which label text setCurrent writes.
     */
    private boolean isCity = true;
    /**
     * Taken from the force intent extra. While it is true, the close icon and the back key do
     * nothing, so the screen can only be left by picking a city.
     */
    private boolean force;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_location;
    }

    @OnClick({R.id.ll_search, R.id.iv_close, R.id.tv_choice_district, R.id.tv_current_city})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // Until the asset file has been parsed (areaAdapter is built right after) there are
                // no cities to search or districts to show.
                if (areaAdapter == null) {
                    break;
                }
                // Collects every city name from all letter groups, in file order, for
                // SearchCityActivity. The picked city comes back through onActivityResult.
                ArrayList<String> cityList = new ArrayList<>();
                for (int i = 0; i < locationList.size(); i++) {
                    for (int j = 0; j < locationList.get(i).cityName.size(); j++) {
                        cityList.add(locationList.get(i).cityName.get(j).name);
                    }
                }
                Intent intent = new Intent(this, SearchCityActivity.class);
                intent.putStringArrayListExtra("cityList", cityList);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_close:
                if (!force) {
                    finish();
                }
                break;
            case R.id.tv_choice_district:
                if (areaAdapter == null) {
                    break;
                }
                // Recomputes currentLocationBean so the districts match the saved city. This call
                // also rebuilds areaList and letterlist from locationList.
                setCurrent();
                if (currentLocationBean != null) {
                    ArrayList<String> strings = new ArrayList<String>();
                    for (int i = 0; i < currentLocationBean.country.size(); i++) {
                        strings.add(currentLocationBean.country.get(i).name);
                    }
                    final LocationAdapter districtAdapter = new LocationAdapter(this, R.layout.item_location, strings);
                    districtAdapter.setCity(currentLocationBean.name);
                    rvDistrict.setAdapter(districtAdapter);
                    // Works as a toggle. Showing the grid measures it with unspecified specs (0,
                    // 0) to record its height for side-bar scrolling and swaps the arrow icon.
                    // Hiding it resets the height to 0.
                    if (rvDistrict.getVisibility() == View.GONE) {
                        rvDistrict.setVisibility(View.VISIBLE);
                        rvDistrict.measure(0, 0);
                        rvDistrictHeight = rvDistrict.getMeasuredHeight();
                        Drawable drawable = getResources().getDrawable(R.drawable.ddm_icon_close);
                        // setCompoundDrawables draws nothing unless bounds are set, so the bounds
                        // are sized from the drawable's minimum width and height.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvChoiceDistrict.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        rvDistrict.setVisibility(View.GONE);
                        rvDistrictHeight = 0;
                        Drawable drawable = getResources().getDrawable(R.drawable.ddm_icon_open);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvChoiceDistrict.setCompoundDrawables(null, null, drawable, null);
                    }
                }
                break;
            case R.id.tv_current_city:
                String s = tvCurrentCity.getText().toString();
                // A tap on the label does nothing while it shows LOCATEFAIL. Otherwise the located
                // city is picked as a whole city, with an empty district.
                if (!s.equals(LOCATEFAIL)) {
                    onSelected(s, "");
                }
                break;
        }
    }

    /**
     * An empty or null city is ignored and the screen stays open. currentCity is saved in every
     * other case, and addCurrentCity moves the city to the front of the history. Example: ("X",
     * "") sets currentIsCity to true and posts an event carrying X. ("X", "Y") saves Y as
     * currentDistrict, sets currentIsCity to false and posts an event carrying Y.
     */
    public void onSelected(String city, String district) {
        if (!TextUtils.isEmpty(city)) {
            addCurrentCity(city);
            Logger.e(city, district);
            PreferenceUtils.setPrefString(this, "currentCity", city);
            if (TextUtils.isEmpty(district)) {
                PreferenceUtils.setPrefBoolean(this, "currentIsCity", true);
                RxBus.get().post(new DistrictSelectedEvent(city));
            } else {
                PreferenceUtils.setPrefString(this, "currentDistrict", district);
                PreferenceUtils.setPrefBoolean(this, "currentIsCity", false);
                RxBus.get().post(new DistrictSelectedEvent(district));
            }
            finish();
        }
    }

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            force = getIntent().getBooleanExtra("force", false);
        }
        currentDistrict = PreferenceUtils.getPrefString(this, "currentDistrict", "");
        currentCity = PreferenceUtils.getPrefString(this, "currentCity", "");
        sidebar.setTextView(dialog);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // letterlist holds one letter per city, so indexOf returns the first city of a
                // group. Example: letters [A, A, B] give position 2 for B. The scroll target adds
                // that row's top, the district grid height and half of element 1 of getSceenInfo.
                int position = letterlist.indexOf(s);
                if (position != -1) {
                    scrollView.scrollTo(0, (int) (areaLayoutManager.findViewByPosition(position).getTop() + rvDistrictHeight + ScreenUtils.getSceenInfo(LocationActivity.this)[1] * 0.5));
                }
            }
        });
        hotCity = getResources().getStringArray(R.array.hot_city);
        // The city preference holds the located city. It is separate from currentCity, which is
        // the user's last choice.
        String city = PreferenceUtils.getPrefString(this, "city", "");
        if (TextUtils.isEmpty(city)) {
            tvCurrentCity.setText(LOCATEFAIL);
        } else {
            tvCurrentCity.setText(city);
        }
        isCity = PreferenceUtils.getPrefBoolean(LocationActivity.this, "currentIsCity", true);
        if (isCity) {
            if (!TextUtils.isEmpty(currentCity)) {
                tvCurrentLocation.setText("当前：" + currentCity + "全城");
            }
        } else {
            if (!TextUtils.isEmpty(currentDistrict)) {
                tvCurrentLocation.setText("当前：" + currentDistrict);
            }
        }
        // Vertical scrolling is turned off on each grid and on the area list, which leaves
        // scrolling to the outer ScrollView.
        rvRecentlyCity.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvHotCity.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvDistrict.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each grid item gets 15 dp of bottom spacing.
        rvDistrict.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = ScreenUtils.DipToPixels(getContext(), 15);
            }
        });
        rvHotCity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = ScreenUtils.DipToPixels(getContext(), 15);
            }
        });
        rvRecentlyCity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = ScreenUtils.DipToPixels(getContext(), 15);
            }
        });
        final LocationAdapter hotAdapter = new LocationAdapter(this, R.layout.item_location, Arrays.asList(hotCity));
        // With no saved history, the recent section is hidden. getCurrentCity also sets
        // currentCityList, which addCurrentCity later writes into.
        if (getCurrentCity().length == 0) {
            llRecently.setVisibility(View.GONE);
        } else {
            final LocationAdapter recentlyAdapter = new LocationAdapter(this, R.layout.item_location, Arrays.asList(getCurrentCity()));
            rvRecentlyCity.setAdapter(recentlyAdapter);
        }
        rvHotCity.setAdapter(hotAdapter);
        // The asset is read and parsed off the main thread, and setCurrent runs there too. The
        // area layout manager and adapter are then created on the main thread. A non-null
        // areaAdapter is what the click handler checks to know the data is ready. An empty asset
        // leaves areaAdapter null, so the search and district toggle stay inert.
        ExecutorProvider.provideExecutor().run(new Interactor() {
            @Override
            public void run() {
                String locationStr = FileUtils.getFromAssets(LocationActivity.this, "location.json");
                if (!TextUtils.isEmpty(locationStr)) {
                    locationList = new Gson().fromJson(locationStr, new TypeToken<List<LocationBean>>() {
                    }.getType());
                    setCurrent();
                    ExecutorProvider.provideMainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            areaLayoutManager = new LinearLayoutManager(LocationActivity.this) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            rvArea.setLayoutManager(areaLayoutManager);
                            areaAdapter = new AreaAdapter(LocationActivity.this, R.layout.item_area, areaList);
                            rvArea.setAdapter(areaAdapter);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the current_city preference (default "[]") as a JSON array, keeps at most the first
     * three entries, stores them in currentCityList and returns them as an array. Example:
     * ["A","B","C","D"] gives {A, B, C}. Any exception is printed and yields an empty array, which
     * hides the recent section.
     */
    private String[] getCurrentCity() {
        String[] city = new String[0];
        try {
            String cityJson = PreferenceUtils.getPrefString(this, "current_city", "[]");
            currentCityList = new Gson().fromJson(cityJson, List.class);
            if (currentCityList.size() > 3) {
                currentCityList = currentCityList.subList(0, 3);
            }
            city = currentCityList.toArray(new String[currentCityList.size()]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;

    }

    /**
     * Flattens the letter groups into areaList and letterlist anew, in step, marks the first city
     * of each group, copies the group letter onto every city and finds the bean of the saved
     * current city.
     */
    private void setCurrent() {
        // Both lists are cleared first because setCurrent runs once after parsing and again on
        // every district toggle. Without the clear, entries would be appended twice.
        areaList.clear();
        letterlist.clear();
        for (int i = 0; i < locationList.size(); i++) {
            LocationBean locationBean = locationList.get(i);
            for (int j = 0; j < locationBean.cityName.size(); j++) {
                LocationBean.CityNameBean cityNameBean = locationBean.cityName.get(j);
                if (j == 0) {
                    cityNameBean.firstInList = true;
                }
                // Example: group B with cities X and Y marks X as firstInList, adds X and Y to
                // areaList, and adds B and B to letterlist.
                locationBean.cityName.get(j).letter = locationBean.letter;
                areaList.add(cityNameBean);
                letterlist.add(locationBean.letter);
                if (currentCity.equals(locationBean.cityName.get(j).name)) {
                    currentLocationBean = locationBean.cityName.get(j);
                }
                // The label update is posted to the main thread because the first call runs on a
                // worker thread. It is posted once per city, each time with the same text.
                if (isCity) {
                    ExecutorProvider.provideMainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(currentCity)) {
                                tvCurrentLocation.setText("当前：" + currentCity + "全城");
                            }
                        }
                    });
                } else {
                    ExecutorProvider.provideMainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(currentDistrict)) {
                                tvCurrentLocation.setText("当前：" + currentDistrict);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Removes any earlier copy of the city, puts it at index 0 and saves the whole list as JSON
     * under current_city. Example: history [A, B] with city B becomes [B, A]. The list is not
     * trimmed here; getCurrentCity keeps three when it reads the list back. Exceptions are printed
     * and the history is left unsaved.
     */
    public void addCurrentCity(String city) {
        if (!TextUtils.isEmpty(city)) {
            try {
                if (currentCityList.contains(city)) {
                    currentCityList.remove(city);
                }
                currentCityList.add(0, city);
                String hisJson = new Gson().toJson(currentCityList);
                PreferenceUtils.setPrefString(this, "current_city", hisJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is treated as a whole-city choice taken from its city extra. A
        // missing extra gives null, which onSelected ignores.
        if (data != null) {
            onSelected(data.getStringExtra("city"), "");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) { // 点击物理 返回键
        // While force is set, the back key's down event is consumed. Up events and all other keys
        // pass through to the superclass.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (force) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
