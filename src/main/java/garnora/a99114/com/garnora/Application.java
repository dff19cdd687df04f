package garnora.a99114.com.garnora;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import garnora.a99114.com.garnora.utils.RxBus;

/**
 * 全局Application: 持有自身实例和全局定位客户端。
 * Every fix the location client reports (errors included) is posted to RxBus as an AMapLocation;
 * screens start and stop the client themselves.
 */
public class Application extends android.app.Application {

    private static Application application;

    /**
     * 全局定位客户端, created in onCreate.
     */
    public AMapLocationClient mLocationClient;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        initLocation();
    }

    /**
     * Continuous fixes every 2 s with address (the city is read from it) until a screen calls
     * stopLocation, which LookFragment does after its first good fix.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(false);
        option.setInterval(2000);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    RxBus.get().post(aMapLocation);
                }
            }
        });
    }

    @Override
    public void onTerminate() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onTerminate();
    }
}
