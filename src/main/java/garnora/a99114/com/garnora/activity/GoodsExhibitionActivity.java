/*
 * Shows one commodity's summary and a list of the exhibitions that feature it, for the id passed
 * as the "goodsId" extra. initViews sets up the list, its header, empty view and item clicks, and
 * reads the stored latitude and longitude. getData then fires two independent GET requests: the
 * first fills the summary through setData, and the second replaces the exhibition list and
 * attaches the adapter. Tapping an exhibition opens ExhibitionDetailActivity with its id.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.GoodsExhibitionAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.GoodsExhibitionBean;
import garnora.a99114.com.garnora.bean.GoodsExhibitionEntity;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.DialogCallback_Array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品展厅
 */

public class GoodsExhibitionActivity extends BaseActivity {

    /**
     * Commodity id from the intent, sent by getData as commodityIds in one request and as
     * commodityId in the other.
     */
    String goodsId;
    List<String> mList = new ArrayList<>();
    GoodsExhibitionBean mGoodsDetailsBean;
    @BindView(R.id.goodsexhibition_iv_photo)
    ImageView goodsexhibition_iv_photo;
    @BindView(R.id.goodsexhibition_tv_name)
    TextView goodsexhibition_tv_name;
    @BindView(R.id.goodsexhibition_tv_location)
    TextView goodsexhibition_tv_location;
    @BindView(R.id.goodsexhibition_tv_price)
    TextView goodsexhibition_tv_price;
    @BindView(R.id.goodsexhibition_tv_unit)
    TextView goodsexhibition_tv_unit;
    @BindView(R.id.goodsexhibition_tv_sales)
    TextView goodsexhibition_tv_sales;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goodsexhibition;
    }

    @Override
    protected void initViews() {
        setActivityTitle("商品展厅");
        registerBack();
        // Coordinates come from preferences as strings, empty when none are stored, and are sent
        // unchanged with the exhibition request.
        latitudeStr = PreferenceUtils.getPrefString(this, "latitude", "");
        longitudeStr = PreferenceUtils.getPrefString(this, "longitude", "");
        Logger.e("latitudeStr+" + latitudeStr);
        Logger.e("longitudeStr+" + longitudeStr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this list reference, so the list must be updated in place, as getData
        // does, and never replaced.
        mGoodsExhibitionAdapter = new GoodsExhibitionAdapter(this, R.layout.adapter_goodsexhibition_item, mGoodsExhibitionEntityArrayList);
        View view_header = LayoutInflater.from(getContext()).inflate(R.layout.header_goodsexhibition, null);
        mGoodsExhibitionAdapter.addHeaderView(view_header);


        View view_empty = LayoutInflater.from(getContext()).inflate(R.layout.empty_goodsexhibition, null);
        mGoodsExhibitionAdapter.setEmptyView(view_empty);


        mGoodsExhibitionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GoodsExhibitionActivity.this, ExhibitionDetailActivity.class);
                // position indexes the backing entity list; the exhibition id is passed on as a
                // string extra.
                intent.putExtra("exhibitionId", String.valueOf(mGoodsExhibitionEntityArrayList.get(position).getId()));
                startActivity(intent);
            }
        });
        // Read before getData, which sends it in both requests.
        goodsId = getIntent().getStringExtra("goodsId");
        getData();
    }

    GoodsExhibitionAdapter mGoodsExhibitionAdapter;
    private String latitudeStr;
    private String longitudeStr;

    ArrayList<GoodsExhibitionEntity> mGoodsExhibitionEntityArrayList = new ArrayList<>();

    @BindView(R.id.goodsexhibition_rv)
    RecyclerView mRecyclerView;

    /**
     * The two requests are independent, so either result may arrive first, and one may fail
     * without affecting the other.
     */
    private void getData() {
        OkHttpUtils
                .get("https://commodity-api.goods.example/commodityFront/getThemeCommodityList")
                .params("commodityIds", goodsId)
                .execute(new DialogCallback_Array<ArrayList<GoodsExhibitionBean>>(GoodsExhibitionActivity.this, new TypeToken<ArrayList<GoodsExhibitionBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ArrayList<GoodsExhibitionBean> goodsDetailsBeen, Call call, Response response) {

                        // Only the first returned commodity is shown. commodityIds carries a
                        // single id from this screen; an unknown id returns none.
                        if (goodsDetailsBeen.size() > 0) {
                            mGoodsDetailsBean = goodsDetailsBeen.get(0);
                            GoodsExhibitionActivity.this.setData(mGoodsDetailsBean);
                        }


                    }
                });
        OkHttpUtils
                .get("https://exhibition-api.goods.example//hdpExhibition/getHdpExhibitionListByCommodityId")
                .params("commodityId", goodsId)
                .params("longitude", longitudeStr)
                .params("latitude", latitudeStr)
                .execute(new DialogCallback<ArrayList<GoodsExhibitionEntity>>(GoodsExhibitionActivity.this, new TypeToken<ArrayList<GoodsExhibitionEntity>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ArrayList<GoodsExhibitionEntity> goodsExhibitionEntities, Call call, Response response) {

                        // Clearing and adding keeps the instance the adapter holds. The adapter is
                        // attached only here, so until the first success the RecyclerView shows
                        // nothing, not even the header or the empty view.
                        mGoodsExhibitionEntityArrayList.clear();
                        mGoodsExhibitionEntityArrayList.addAll(goodsExhibitionEntities);
                        mRecyclerView.setAdapter(mGoodsExhibitionAdapter);
                        mGoodsExhibitionAdapter.notifyDataSetChanged();


                    }

                    // A failure is only logged; the list keeps its previous contents.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logger.e("ppppsssssssssssssss");
                    }
                });
    }

    /**
     * Loads the first picture when pic has commas (for "a.jpg,b.jpg" it loads "a.jpg"), otherwise
     * the whole value. It then fills the name, company, price, the unit prefixed with "/" and the
     * sales count set inside fixed text.
     */
    private void setData(GoodsExhibitionBean goodsDetailsBean) {

        if (goodsDetailsBean.getPic().contains(",")) {
            // Arrays.asList gives a fixed-size list that replaces mList.
            mList = Arrays.asList(goodsDetailsBean.getPic().split(","));
            ImageLoader.load(this, mList.get(0), goodsexhibition_iv_photo);
        } else {
            ImageLoader.load(this, goodsDetailsBean.getPic(), goodsexhibition_iv_photo);
        }

        goodsexhibition_tv_name.setText(goodsDetailsBean.getName());
        goodsexhibition_tv_location.setText(goodsDetailsBean.getCompanyName());
        goodsexhibition_tv_price.setText("" + goodsDetailsBean.getSalesPrice());
        goodsexhibition_tv_unit.setText("/" + goodsDetailsBean.getUnit());
        goodsexhibition_tv_sales.setText("已成交" + goodsDetailsBean.getSalesNum() + "笔");
    }

    /**
     * The commodity id is forwarded as a string, unparsed.
     */
    public static void openActivity(BaseActivity baseActivity, String goodsId) {
        Intent intent = new Intent(baseActivity, GoodsExhibitionActivity.class);
        intent.putExtra("goodsId", goodsId);
        baseActivity.startActivity(intent);
    }


}
