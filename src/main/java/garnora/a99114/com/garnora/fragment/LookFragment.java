/*
 * Shows a map above a draggable list of exhibitions for a place, and opens an exhibition's detail
 * page from its marker. init reads the saved coordinates, city and district, wires the map
 * listeners, the drag handling and two RxBus subscriptions, then sets initialized. getData is the
 * one load path: it moves the camera with a POI search for the place name, empties the shared
 * list, records the place in the history and queries the server near the coordinates, falling back
 * to NoLongitude on an empty answer. Each filled answer ends in setMarker, which rebuilds
 * markerMap for the marker listeners. Location fixes arrive both through RxBus and through the
 * map's own LocationSource client.
 */
package garnora.a99114.com.garnora.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.Application;
import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.ExhibitionDetailActivity;
import garnora.a99114.com.garnora.activity.LocationActivity;
import garnora.a99114.com.garnora.activity.SearchActivity;
import garnora.a99114.com.garnora.adapter.ExhibitionAdapter;
import garnora.a99114.com.garnora.base.BaseFragment;
import garnora.a99114.com.garnora.bean.DistrictSelectedEvent;
import garnora.a99114.com.garnora.bean.LocationEntity;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.RxBus;
import garnora.a99114.com.garnora.utils.ScreenUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.JsonCallback;
import garnora.a99114.com.garnora.widget.DragWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class LookFragment extends BaseFragment implements LocationSource, AMapLocationListener {
    /**
     * Set only at the end of init; setUserVisibleHint checks it so getDefaultDate never parses
     * latitudeStr before init has read it.
     */
    private boolean initialized;
    /**
     * Set by init when no city is saved or the saved latitude parses to 0, for example the default
     * "0.0" before any fix. The first successful RxBus fix then loads data for that fix and clears
     * the flag, so this load happens at most once per init.
     */
    private boolean needLocate;
    private boolean hasMore;
    /**
     * Coordinates as read from preferences in init. Later fixes do not refresh them, so
     * getDefaultDate and the district handler query with the init-time values until init runs
     * again.
     */
    private String latitudeStr;
    private String longitudeStr;
    /**
     * Saved city and district; the "currentIsCity" preference, true by default, picks which one
     * getDefaultDate loads.
     */
    private String currentCity;
    private String currentDistrict;
    private AMap aMap;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Last successful fix, written by both location callbacks. NoLongitude queries with these
     * rather than with the coordinates passed to getData, and before any fix they are 0.
     */
    private double latitude;
    private double longitude;
    private String city;
    /**
     * Replaced by a new map on every setMarker call; the info window adapter and the info window
     * click listener look up the clicked marker's entity here.
     */
    private HashMap<Marker, LocationEntity> markerMap;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.dragWidget)
    DragWidget dragWidget;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Shared with the adapter. getData clears it and the server callbacks append to it; while it
     * is empty, setUserVisibleHint reloads once init has finished.
     */
    private ArrayList<LocationEntity> xhibitionlist = new ArrayList<>();
    /**
     * The marker drawn with the highlighted icon; the marker click listener resets it to the plain
     * icon before highlighting another.
     */
    private Marker currentMarker;
    private ExhibitionAdapter adapter;
    /**
     * Inflated on first use and reused for every marker; getInfoContents overwrites all four text
     * fields each time.
     */
    private View infoWindow = null;
    private float distance;
    /**
     * True from an animation's start to its end; drag events are ignored meanwhile.
     */
    private boolean isAnimating;
    /**
     * Starts true because the map begins at full height; only the animation end listeners change
     * it.
     */
    private boolean isOpen = true;
    /**
     * The RxBus subscriptions of init, released with the view; init subscribes again for a new one.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The map view needs the host's lifecycle forwarded: onCreate here, and onResume, onPause
        // and onDestroy below.
        mMapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Whenever the page becomes visible without coarse location permission, LocationActivity
        // opens with the "force" extra and nothing is loaded. With permission, a load happens only
        // if the list is still empty and init has finished, so returning to a filled page does not
        // refetch.
        if (isVisibleToUser && ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //没有定位权限
            Intent intent = new Intent(getActivity(), LocationActivity.class);
            intent.putExtra("force", true);
            startActivity(intent);
        } else if (isVisibleToUser && xhibitionlist.size() == 0 && initialized) {
            getDefaultDate();
        }
    }

    private void getDefaultDate() {
        // A latitudeStr or longitudeStr that is not a number makes parseDouble throw here.
        if (PreferenceUtils.getPrefBoolean(getActivity(), "currentIsCity", true)) {
            getData(Double.parseDouble(latitudeStr), Double.parseDouble(longitudeStr), currentCity);
        } else {
            getData(Double.parseDouble(latitudeStr), Double.parseDouble(longitudeStr), currentDistrict);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The defaults are the fix held in the fields, which are 0.0 and null before any fix.
        latitudeStr = PreferenceUtils.getPrefString(getActivity(), "latitude", String.valueOf(latitude));
        longitudeStr = PreferenceUtils.getPrefString(getActivity(), "longitude", String.valueOf(longitude));
        currentCity = PreferenceUtils.getPrefString(getActivity(), "currentCity", city);
        currentDistrict = PreferenceUtils.getPrefString(getActivity(), "currentDistrict", "");
        if (TextUtils.isEmpty(currentCity) || Double.parseDouble(latitudeStr) == 0) {
            needLocate = true;
        }
        ((Application) getActivity().getApplication()).mLocationClient.startLocation();
        aMap = mMapView.getMap();
        // Registering this fragment as location source and enabling the location layer makes the
        // map call activate, which creates the fragment's own client.
        aMap.setLocationSource(this);//设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationStyle(new MyLocationStyle().strokeWidth(1f));
        //地图标记点击事件
        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (currentMarker != null) {
                    currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.location_icon)));
                }
                currentMarker = marker;
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.current_location_icon)));
                marker.showInfoWindow();
                return false;
            }
        };
        aMap.setOnMarkerClickListener(markerClickListener);
        //覆盖物的处理(处理气泡上的点击事件)
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null here makes the map draw its own frame around the view returned by
                // getInfoContents.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                if (infoWindow == null) {
                    infoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.custom_info_window, null);
                }
                TextView tvName = (TextView) infoWindow.findViewById(R.id.tv_name);
                TextView tvPhone = (TextView) infoWindow.findViewById(R.id.tv_phone);
                TextView tvTitle = (TextView) infoWindow.findViewById(R.id.tv_title);
                TextView tvAddress = (TextView) infoWindow.findViewById(R.id.tv_address);
                // Markers are added only by setMarker, which stores each one's entity under it
                // here.
                LocationEntity locationEntity = markerMap.get(marker);
                tvName.setText(locationEntity.name);
                tvPhone.setText(locationEntity.telephone);
                Logger.e(locationEntity.telephone);
                tvTitle.setText(locationEntity.title);
                tvAddress.setText(locationEntity.positionDetail);
                return infoWindow;
            }
        });
        //地图点击事件
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                aMap.clear();
                setMarker();
            }
        });
        //覆盖物点击事件(进入详情页)
        AMap.OnInfoWindowClickListener listener = new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The id goes into the extra as a string.
                LocationEntity locationEntity = markerMap.get(marker);
                Intent intent = new Intent(getActivity(), ExhibitionDetailActivity.class);
                intent.putExtra("exhibitionId", String.valueOf(locationEntity.id));
                startActivity(intent);
            }
        };
        aMap.setOnInfoWindowClickListener(listener);
        //地区选择
        subscriptions.add(RxBus.get().toObservable(DistrictSelectedEvent.class).subscribe(new Action1<DistrictSelectedEvent>() {
            @Override
            public void call(DistrictSelectedEvent districtSelectedEvent) {
                getData(Double.parseDouble(latitudeStr), Double.parseDouble(longitudeStr), districtSelectedEvent.district);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        }));
        //定位回调
        subscriptions.add(RxBus.get().toObservable(AMapLocation.class).subscribe(new Action1<AMapLocation>() {
            @Override
            public void call(AMapLocation aMapLocation) {
                // Failed fixes are ignored and the Application's client keeps running until a
                // success.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    city = aMapLocation.getCity();
                    // The preferences get the new fix, but latitudeStr and longitudeStr keep their
                    // init values.
                    PreferenceUtils.setPrefString(getActivity(), "latitude", String.valueOf(latitude));
                    PreferenceUtils.setPrefString(getActivity(), "longitude", String.valueOf(longitude));
                    PreferenceUtils.setPrefString(getActivity(), "city", city);
                    ((Application) getActivity().getApplication()).mLocationClient.stopLocation();//定位一次后 停止定位
                    if (needLocate) {//如果需要刷新就重新定位
                        needLocate = false;
                        // Only the first success after an init that set needLocate loads, using
                        // the fix's own coordinates and city, and that city becomes the saved
                        // current city.
                        getData(latitude, longitude, city);
                        PreferenceUtils.setPrefString(getActivity(), "currentCity", city);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        }));
        // The adapter wraps the shared list now but is set on the RecyclerView only after a
        // non-empty server answer.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ExhibitionAdapter(getContext(), R.layout.item_exhibition, xhibitionlist);
        dragWidget.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dragWidget.setDragListener(new DragWidget.OnDragListener() {
            @Override
            public void onDrag(float deltY) {
                // Drags during an open or close animation are dropped so the drag offset and the
                // animated height do not fight.
                if (isAnimating) {

                } else {
                    // The cast requires the MapView's parent to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMapView.getLayoutParams();
                    // distance is the accumulated drag offset, clamped to at most 0. 0 means fully
                    // open and -400dp means fully closed, matching what the animations set on end,
                    // and clamped to at least -400dp. An upward drag past 30dp while open starts
                    // closing. Any downward drag while closed raises distance above -400dp and
                    // starts opening.
                    distance += deltY;
                    // Dragging down while already fully open ends here and leaves the height
                    // alone. Example: distance 0, deltY +15 gives 15, reset to 0.
                    if (distance > 0) {
                        distance = 0;
                    } else {
                        if (distance < -ScreenUtils.DipToPixels(getActivity(), 400)) {
                            distance = -ScreenUtils.DipToPixels(getActivity(), 400);
                        }
                        if (distance < -ScreenUtils.DipToPixels(getActivity(), 30) && isOpen) {
                            closeMapView();
                        } else if (distance > -ScreenUtils.DipToPixels(getActivity(), 400) && !isOpen){
                            openMapView();
                        }
                        // Height moves twice as far as the finger and is kept between 0 and 400dp.
                        // Example: deltY -20 px shrinks the map by 40 px and moves distance to -20.
                        // This still runs in the same call that started an animation.
                        layoutParams.height += deltY * 2;
                        if (layoutParams.height > ScreenUtils.DipToPixels(getActivity(), 400)) {
                            layoutParams.height = ScreenUtils.DipToPixels(getActivity(), 400);
                        } else if (layoutParams.height < 0) {
                            layoutParams.height = 0;
                        }
                        mMapView.requestLayout();
                    }
                }
            }

            @Override
            public void onFlingUp() {
                // Flings act only when they change state: up closes an open map, down opens a
                // closed one.
                if (isOpen)
                closeMapView();
            }

            @Override
            public void onFlingDown() {
                if (!isOpen)
                openMapView();
            }
        });
        // Set last so setUserVisibleHint loads only after the listeners and adapter exist.
        initialized = true;
    }

    /**
     * Animates the map height from its current value to 400dp in 400 ms. Example: 300 px on a
     * screen where 400dp is 800 px animates 300 to 800. At the end isOpen is true and distance is
     * reset to 0, so later drags count from fully open.
     */
    private void openMapView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMapView.getLayoutParams();
        // ofFloat gets the int height widened to float; the update listener truncates each value
        // back to int.
        ValueAnimator animator = ValueAnimator.ofFloat(layoutParams.height, ScreenUtils.DipToPixels(getActivity(), 400));
        animator.setDuration(400).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float height = (float) animation.getAnimatedValue();
                mMapView.getLayoutParams().height = (int) height;
                mMapView.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
                isOpen = true;
                distance = 0;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
                dragWidget.setFling(true);
            }
        });
        animator.start();
    }

    /**
     * Like openMapView but toward height 0. At the end isOpen is false and distance is set to
     * -400dp, the closed end of the drag range, so any downward drag opens again.
     */
    private void closeMapView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMapView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofFloat(layoutParams.height, 0);
        animator.setDuration(400).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float height = (float) animation.getAnimatedValue();
                mMapView.getLayoutParams().height = (int) height;
                mMapView.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
                isOpen = false;
                distance =  -ScreenUtils.DipToPixels(getActivity(), 400);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
                dragWidget.setFling(true);
            }
        });
        animator.start();
    }

    /**
     * 根据地点获取数据
     *
     * @param latitude
     * @param longitude
     * @param city
     */
    private void getData(double latitude, double longitude, final String city) {
        // The camera search starts first, the label changes and the list empties at once, and
        // markers are redrawn only when a non-empty answer arrives, so the old markers stay until
        // then.
        translateArea(city);
        tvLocation.setText(city);
        xhibitionlist.clear();
        adapter.notifyDataSetChanged();
        // The place enters the history before the server answers, even if the request then fails.
        addCurrentCity(city);
        Map<String, String> parment = new HashMap<>();
        // positionDetail carries the place name; the coordinates go as decimal strings.
        parment.put("positionDetail", city);
        parment.put("longitude", String.valueOf(longitude));
        parment.put("latitude", String.valueOf(latitude));
        // Tagged with this fragment, as is NoLongitude's request.
        final GetRequest getRequest = OkHttpUtils.get("https://api.example//hdpExhibition/getHdpExhibitionByPosition")
                .tag(this)
                .params(parment);
        // The TypeToken gives JsonCallback the full generic type so Gson builds LocationEntity
        // elements.
        getRequest.execute(new JsonCallback<ArrayList<LocationEntity>>(new TypeToken<List<LocationEntity>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<LocationEntity> locationlist, Call call, Response response) {
                // An empty answer triggers one fallback query; the list stays empty until that
                // returns.
                if (locationlist.size() == 0) {
                    //展馆为空，默认选择其他展馆
                    ToastUtils.showToast("当前区域无展厅,已为您推荐其他展厅");
                    NoLongitude();
                } else {
                    xhibitionlist.addAll(locationlist);
                    // The list was cleared before the request, so the rows shown are only this
                    // answer's.
                    rv.setAdapter(adapter);
                    addCurrentCity(city);
                    setMarker();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors only log, so the list stays empty and the next time the page becomes
                // visible it reloads.
                Logger.d(e.getMessage());
            }
        });
    }

    /**
     * Fallback query with an empty positionDetail and the last fix's coordinates from the fields,
     * not those given to getData. The location label keeps the requested place, while the history
     * records the last fix's city. A null or empty answer changes nothing.
     */
    private void NoLongitude() {
        final GetRequest getRequest = OkHttpUtils.get("https://api.example//hdpExhibition/getHdpExhibitionByPosition")
                .tag(this)
                .params("positionDetail", "")
                .params("longitude", String.valueOf(longitude))
                .params("latitude", String.valueOf(latitude));
        getRequest.execute(new DialogCallback<ArrayList<LocationEntity>>(getBaseActivity(), new TypeToken<List<LocationEntity>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<LocationEntity> list, Call call, Response response) {
                if (list != null && list.size() > 0) {
                    xhibitionlist.addAll(list);
                    rv.setAdapter(adapter);
                    addCurrentCity(city);
                    setMarker();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.d(e.getMessage());
            }
        });
    }

    /**
     * Moves the camera toward the place name by a keyword POI search not limited to a city. The
     * overlay is built only to fit the camera to the first page of results; its markers are not
     * added.
     */
    private void translateArea(String city) {
        final PoiSearch.Query query = new PoiSearch.Query(city, "", "");
        query.setCityLimit(false);
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Only a successful search counts. Results from an older query are ignored.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getQuery() != null) {  // 搜索poi的结果
                        if (result.getQuery().equals(query)) {  // 是否是同一条
                            List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                            if (poiItems != null && poiItems.size() > 0) {
                                PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                                poiOverlay.zoomToSpan();
                                // After fitting the span, the zoom is forced to level 10, keeping
                                // the center the fit chose.
                                CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(10.0f);
                                aMap.moveCamera(mCameraUpdate);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // The answer arrives later and can land before or after the exhibition request returns; it
        // touches only the camera.
        poiSearch.searchPOIAsyn();
    }

    /**
     * Redraws one plain marker per list entry and builds a fresh markerMap. aMap.clear also
     * removes the highlighted marker, so nothing stays highlighted.
     */
    private void setMarker() {
        aMap.clear();
        markerMap = new HashMap<>();
        try {
            Resources res = getBaseActivity().getResources();
            for (int i = 0; i < xhibitionlist.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.location_icon);
                LocationEntity respBodyBean = xhibitionlist.get(i);
                // Coordinates are strings parsed here; one that does not parse throws, the catch
                // ends the loop, and the later entries get no marker.
                Marker marker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(respBodyBean.latitude), Double.parseDouble(respBodyBean.longitude)))
                        .title(respBodyBean.title)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                markerMap.put(marker, respBodyBean);
            }
        } catch (Exception e) {
            Logger.e("看货出现闪退");
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_look;
    }

    @OnClick({R.id.ll_search, R.id.ll_location})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("searchType", 1);
                // On Android M and above the search bar animates into SearchActivity as a shared
                // element named "searchText"; earlier versions start it plainly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), llSearch, "searchText").toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.ll_location:
                // Opens LocationActivity without the "force" extra, unlike the permission path.
                startActivity(new Intent(getActivity(), LocationActivity.class));
                break;
        }
    }

    /**
     * The RxBus subscriptions go with the view; init makes them again for a new one.
     */
    @Override
    public void onDestroyView() {
        // clear, not unsubscribe, keeps the CompositeSubscription usable: after unsubscribe every
        // later add is unsubscribed at once, so the next init's subscriptions would never receive
        // events.
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment's own client is destroyed here only if deactivate has not already dropped
        // it.
        mMapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        ((Application) getActivity().getApplication()).mLocationClient.startLocation();
        if (initialized && xhibitionlist.size() == 0) {
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this when its location layer is enabled. The client is built once, in
        // high-accuracy mode with this fragment as listener, and started; later calls only swap
        // the listener until deactivate drops the client.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops, destroys and nulls the client so the next activate builds a new one; a null
        // mListener makes onLocationChanged ignore late fixes.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Forwards successful fixes to the map's location dot and stores the coordinates and city.
        if (mListener != null && amapLocation != null) {
            // Unlike the RxBus handler it never calls getData or checks needLocate; it only feeds
            // the location dot and stores the fix.
            if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                city = amapLocation.getCity();
                PreferenceUtils.setPrefString(getActivity(), "latitude", String.valueOf(latitude));
                PreferenceUtils.setPrefString(getActivity(), "longitude", String.valueOf(longitude));
                PreferenceUtils.setPrefString(getActivity(), "city", city);
            }
        }
    }

    //保存历史记录
    private List<String> currentCityList = new ArrayList<>();

    /**
     * Keeps a most-recent-first history without duplicates or a size limit and saves it as JSON
     * under "current_city". Example: ["A","B"] plus "B" gives ["B","A"]. Empty or null names are
     * skipped. The stored list is read first, so picks saved by LocationActivity stay.
     */
    public void addCurrentCity(String city) {
        if (!TextUtils.isEmpty(city)) {
            try {
                // Each call reloads the saved list, replacing the field, with "[]" as the default
                // when nothing is stored. A parse failure lands in the catch and the saved history
                // stays as it was.
                currentCityList = new Gson().fromJson(PreferenceUtils.getPrefString(getActivity(), "current_city", "[]"), new TypeToken<List<String>>() {
                }.getType());
                //从list中删除之前添加的历史记录
                if (currentCityList.contains(city)) {
                    // remove(Object) drops the first equal entry, so the add below puts the name
                    // back once at index 0.
                    currentCityList.remove(city);
                }
                //根据顺序创建需要插入的历史记录
                currentCityList.add(0, city);
                Gson gson = new Gson();
                String hisJson = gson.toJson(currentCityList);
                PreferenceUtils.setPrefString(getActivity(), "current_city", hisJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
