/*
 * Shows a list of exhibitions. The list comes either from the launching screen as the locationlist
 * extra or, when that extra is missing or empty, from the server based on the saved location and
 * city. initViews builds the adapter over the locationlist field and chooses the source.
 * getDefaultExhibitions appends its results to that same list and refreshes the adapter. Tapping
 * the back icon or the search bar closes the screen.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.ExhibitionAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.LocationEntity;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 展会列表页 <br/>
 **/
public class ExhibitionListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_search_text)
    TextView iv_search_text;

    /**
     * Backing list for the adapter. Items from the intent extra and from the network are appended
     * to it; it is never replaced.
     */
    private ArrayList<LocationEntity> locationlist=new ArrayList<>();

    private ExhibitionAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_exhibition_list;
    }

    @Override
    protected void initViews() {
        finishActivities("SearchActivity");

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built before any data is added. Later additions show up through the setAdapter call
        // below or through notifyDataSetChanged.
        adapter = new ExhibitionAdapter(getContext(),R.layout.item_exhibition,locationlist);
        Intent intent = getIntent();
        if(intent!=null){
           // An absent or empty list falls back to fetching default exhibitions; the recycler is
           // hidden until they arrive.
           ArrayList<LocationEntity> list = intent.getParcelableArrayListExtra("locationlist");
            if (list!=null && list.size()>0){
                tvNoResult.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);

            } else{

                rv.setVisibility(View.GONE);
                getDefaultExhibitions();
            }
            // Echoes the search query into the search bar; a missing extra passes null, which
            // leaves the bar empty.
            iv_search_text.setText(intent.getStringExtra("searchText"));

            // Copied into the backing list only when present; an empty list adds nothing.
            if (list != null) {
                locationlist.addAll(list);
            }
            // Attached after the passed-in items are added, so the first layout already shows
            // them.
            rv.setAdapter(adapter);
        }

    }

    /**
     * Coordinates take priority over the city. With a saved latitude, the request sends longitude,
     * latitude and positionDetail to the position endpoint. With latitude empty, only
     * positionDetail goes to the detail endpoint. A missing city preference sends an empty
     * positionDetail.
     */
    private void getDefaultExhibitions() {

        Map<String, String> parment = new HashMap<>();
        String latitude = PreferenceUtils.getPrefString(this, "latitude", "");
        String longitude = PreferenceUtils.getPrefString(this, "longitude", "");
        String url;
        if(TextUtils.isEmpty(latitude)){
            url="https://exhibition-api.example//hdpExhibition/getHdpExhibitionByPositionDetail";
        }else{
            parment.put("longitude",longitude);
            parment.put("latitude",latitude);
            url="https://exhibition-api.example//hdpExhibition/getHdpExhibitionByPosition";
        }

        parment.put("positionDetail",PreferenceUtils.getPrefString(this, "city",""));

        // The response is parsed as a list of LocationEntity through the TypeToken; tag(this) ties
        // the request to this activity.
        OkHttpUtils.get(url)
                .tag(this)
                .params(parment)
                .execute(new DialogCallback<ArrayList<LocationEntity>>(this, new TypeToken<List<LocationEntity>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ArrayList<LocationEntity> list, Call call, Response response) {
                        // A null or empty result changes nothing, so the recycler stays hidden
                        // when the list came in empty.
                        if(list!=null&&list.size()>0) {
                            locationlist.addAll(list);
                            adapter.notifyDataSetChanged();
                            tvNoResult.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures are only logged here, and the recycler stays as it was.
                        Logger.d(e.getMessage());
                    }
                });
    }


    /**
     * Both ids end the activity. On Lollipop and later, finishAfterTransition runs the exit
     * transition first; older versions simply finish.
     */
    @OnClick({R.id.iv_back, R.id.ll_search})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //结束Activity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;

            case R.id.ll_search:
                //结束Activity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
        }
    }

}
