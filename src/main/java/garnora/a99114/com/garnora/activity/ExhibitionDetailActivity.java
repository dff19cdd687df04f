/*
 * Shows one exhibition hall's details for the id passed in the launching intent. initViews binds
 * both lists to their adapters, then requests the hall detail with the stored coordinates. A
 * non-empty reply fills the header views, hides the mask layout, builds the image carousel and
 * starts the goods and booking-history requests. The loaded detail is shared state that the phone,
 * booking and share actions read, and commitAppointment posts a booking and then fetches the
 * history again. Calling needs the CALL_PHONE permission: dial keeps its intent in telIntent so
 * the permission result can start it later.
 */
package garnora.a99114.com.garnora.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.ExhibitionAppointmentAdapter;
import garnora.a99114.com.garnora.adapter.ExhibitionGoodsAdapter;
import garnora.a99114.com.garnora.adapter.ImageScrollAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.ExhibitionDetail;
import garnora.a99114.com.garnora.bean.ExhibitionDetailAppointment;
import garnora.a99114.com.garnora.bean.ExhibitionDetailGoods;
import garnora.a99114.com.garnora.bean.NewAppointmentRequest;
import garnora.a99114.com.garnora.bean.NewAppointmentResponse;
import garnora.a99114.com.garnora.dialog.ExhibitionShareDialog;
import garnora.a99114.com.garnora.dialog.PhoneDialog;
import garnora.a99114.com.garnora.dialog.PointmentDialog;
import garnora.a99114.com.garnora.utils.AutoScrollViewPager;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.JsonCallback;
import garnora.a99114.com.garnora.widget.CustomRecycleView;
import garnora.a99114.com.garnora.widget.PagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ExhibitionDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_totle_order)
    TextView tvTotleOrder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title_in)
    TextView tvTitleIn;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rv_goods)
    CustomRecycleView rvGoods;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.rv_order)
    CustomRecycleView rvOrder;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_mantle)
    RelativeLayout rlMantle;
    String introduce;
    /**
     * Carousel image URLs, filled by setadvate from the detail; the share actions use its first
     * entry as the link thumbnail.
     */
    private ArrayList<String> pagerList = new ArrayList<>();
    /**
     * Backing list handed to goodsAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same instance.
     */
    private ArrayList<ExhibitionDetailGoods> goodsList = new ArrayList<>();
    /**
     * Backing list for appointmentAdapter, refilled in place by getAppointmentList each time the
     * history is fetched.
     */
    private ArrayList<ExhibitionDetailAppointment.ListEntity> appointmentList = new ArrayList<>();

    private ImageScrollAdapter imageScrollAdapter;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.pagerIndicator)
    PagerIndicator pagerIndicator;
    @BindView(R.id.viewpager)
    AutoScrollViewPager viewpager;
    private ExhibitionGoodsAdapter goodsAdapter;
    private ExhibitionAppointmentAdapter appointmentAdapter;
    /**
     * Read from the launching intent and sent with every request; it is also embedded in the
     * shared link.
     */
    private String exhibitionId;
    /**
     * Null until the first detail reply arrives; the phone and booking click branches check it
     * before use.
     */
    private ExhibitionDetail exhibitionDetail;
    @BindView(R.id.ll_appointment)
    LinearLayout llAppointment;
    @BindView(R.id.view)
    View mView;
    /**
     * Kept as a field so umShareListener can dismiss the dialog that started the share.
     */
    private ExhibitionShareDialog mShareDialog;
    private static final int PERMISSIONS_REQUEST = 0;//打电话请求码

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_exhibition_detail;
    }

    @Override
    protected void initViews() {
        // A missing extra gives null, which is still put into every request map and the share link
        // as it is.
        exhibitionId = getIntent().getStringExtra("exhibitionId");
        // Must run before any request, because the callbacks call notifyDataSetChanged on the
        // adapters it creates.
        initAdapter();
        // Coordinates saved elsewhere in preferences; each is an empty string when none was saved
        // and is sent unchanged.
        String latitudeStr = PreferenceUtils.getPrefString(this, "latitude", "");
        String longitudeStr = PreferenceUtils.getPrefString(this, "longitude", "");
        Map<String, String> parment = new HashMap<>();
        parment.put("exhibitionId", exhibitionId);
        parment.put("longitude", longitudeStr);
        parment.put("latitude", latitudeStr);

        // tag(this) groups the request under this activity, and the TypeToken makes JsonCallback
        // parse the reply as a list of details.
        OkHttpUtils.get("https://exhibition-api.example//hdpExhibition/getHdpExhibitionInfoByExhibitionId")
                .tag(this)
                .params(parment)
                .execute(new JsonCallback<ArrayList<ExhibitionDetail>>(new TypeToken<List<ExhibitionDetail>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<ExhibitionDetail> details, Call call, Response response) {
                // Only the first element is used; an empty list leaves the mask visible and no
                // further requests are made.
                if (details.size() != 0) {
                    rlMantle.setVisibility(View.GONE);
                    exhibitionDetail = details.get(0);
                    //title
                    tvTitle.setText(exhibitionDetail.title);
                    // This fixed heading replaces the title set on the line above; the hall's own
                    // title appears in tvTitleIn instead.
                    tvTitle.setText("展厅详情");
                    // Appending an empty string turns the count into text, since setText with a
                    // number would be read as a resource id.
                    tvTotleOrder.setText(exhibitionDetail.customerCount + "");
                    tvName.setText(exhibitionDetail.name);
                    tvTitleIn.setText(exhibitionDetail.title);
                    tvAddress.setText(exhibitionDetail.positionDetail);
                    tvCount.setText(String.format("展品：%d个", exhibitionDetail.commodityCount));
                    tvDistance.setText("距您：" + exhibitionDetail.distanceStr);
                    tvIntroduce.setText(exhibitionDetail.introduce);
                    introduce = exhibitionDetail.introduce;
                    // Provisional count from the detail; getAppointmentList later replaces it with
                    // the history size.
                    tvOrderNum.setText(String.format("（%d人）", exhibitionDetail.appointmentNumber));
                    // setadvate relies on exhibitionDetail being set above; the goods and history
                    // requests that follow run independently and may finish in either order.
                    setadvate();
                    getGoodsList();
                    getAppointmentList();

                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures are only logged, so the mask stays over the page and the lists stay
                // empty.
                Logger.d(e.getMessage());

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_tial, R.id.ll_order})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // A new dialog is built on each tap and replaces the stored reference, so the
                // share listener dismisses the latest one.
                mShareDialog = new ExhibitionShareDialog(ExhibitionDetailActivity.this, new ExhibitionShareDialog.ShareChoiceCallback() {
                    @Override
                    public void onClickgoWX(ExhibitionShareDialog defaultDialog) {
                        // The shared card links to the hall's web page by id, with the app name as
                        // title and a fixed description.
                        UMWeb web = new UMWeb("http://www.shop.example/#/exhibition_details?id=" + exhibitionId);
                        web.setTitle(getResources().getString(R.string.app_name));//标题
                        web.setDescription(" " + getResources().getString(R.string.app_name) + ",服务企业优品采购的平台");//描述
                        // The thumbnail is the first carousel image, once setadvate() has filled
                        // pagerList; before the detail has loaded the link goes without one.
                        if (!pagerList.isEmpty()) {
                            web.setThumb(new UMImage(ExhibitionDetailActivity.this, pagerList.get(0)));  //缩略图
                        }

                        new ShareAction(ExhibitionDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                        defaultDialog.dismiss();

                    }

                    @Override
                    public void onClickCricle(ExhibitionShareDialog defaultDialog) {
                        UMWeb web = new UMWeb("http://www.shop.example/#/exhibition_details?id=" + exhibitionId);
                        web.setTitle(getResources().getString(R.string.app_name));//标题
                        web.setDescription(" " + getResources().getString(R.string.app_name) + ",服务企业优品采购的平台");//描述
                        if (!pagerList.isEmpty()) {
                            web.setThumb(new UMImage(ExhibitionDetailActivity.this, pagerList.get(0)));  //缩略图
                        }
                        // Same link and card as the WEIXIN case above; only the target platform
                        // differs.
                        new ShareAction(ExhibitionDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();

                        defaultDialog.dismiss();
                    }

                    @Override
                    public void onClickcancle(ExhibitionShareDialog defaultDialog) {
                        defaultDialog.dismiss();
                    }
                });
                mShareDialog.show();

                break;
            case R.id.ll_tial:
                // Each number is shown only when present. When both exist they are joined with a
                // comma, for example "138...,010...". Before the detail has loaded there is none.
                if (exhibitionDetail == null) {
                    break;
                }
                if (TextUtils.isEmpty(exhibitionDetail.phone) && TextUtils.isEmpty(exhibitionDetail.telephone)) {
                    ToastUtils.showToast("此展厅暂无联系电话！");
                } else if (TextUtils.isEmpty(exhibitionDetail.phone)) {
                    new PhoneDialog(this, exhibitionDetail.telephone).show();

                } else if (TextUtils.isEmpty(exhibitionDetail.telephone)) {
                    new PhoneDialog(this, exhibitionDetail.phone).show();

                } else {
                    new PhoneDialog(this, exhibitionDetail.phone + "," + exhibitionDetail.telephone).show();
                }

                break;
            case R.id.ll_order:
                // Without a stored login code the user goes to the login screen. Otherwise, once
                // the detail has loaded (a booking carries its name and number), the page scrolls
                // to the booking section and the booking dialog opens.
                String login = PreferenceUtils.getPrefString(getContext(), "loginCode", "");
                // loginCode is the only thing checked here; an empty or absent value counts as
                // logged out.
                if (TextUtils.isEmpty(login)) {
                    LoginActivity.openActivity(this );
                } else if (exhibitionDetail != null) {
                    //移动到预约
                    scrollView.scrollTo(0, llAppointment.getTop());
                    new PointmentDialog(this ).show();
                }

                break;
        }
    }

    /**
     * Fetches the hall's booking history, replaces appointmentList with it and shows its size as
     * the count. It runs once after the detail loads and again after each successful booking.
     */
    private void getAppointmentList() {
        Map<String, String> parment = new HashMap<>();
        parment.put("exhibitionId", exhibitionId);
        OkHttpUtils.get("https://exhibition-api.example//hdpExhibitionAppointment/getHistoryByExhibitionId")
                .tag(this)
                .params(parment)
                .execute(new JsonCallback<ExhibitionDetailAppointment>(new TypeToken<ExhibitionDetailAppointment>() {
        }.getType()) {
            @Override
            public void onSuccess(ExhibitionDetailAppointment history, Call call, Response response) {
                // A null result leaves the current list and count as they were.
                if (history != null) {
                    appointmentList.clear();
                    appointmentList.addAll(history.list);
                    appointmentAdapter.notifyDataSetChanged();
                    // history.size is shown in place of the appointmentNumber set from the detail.
                    tvOrderNum.setText(String.format("（%d人）", history.size));
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.d(e.getMessage());

            }
        });
    }

    /**
     * Fetches the hall's goods and replaces goodsList with them; the reply is parsed through a
     * list TypeToken like the detail request.
     */
    private void getGoodsList() {
        Map<String, String> parment = new HashMap<>();
        parment.put("exhibitionId", exhibitionId);
        OkHttpUtils.get("https://exhibition-api.example//commodityInfo/getCommodityInfoListByExhibitionId")
                .tag(this)
                .params(parment)
                .execute(new JsonCallback<ArrayList<ExhibitionDetailGoods>>(new TypeToken<List<ExhibitionDetailGoods>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<ExhibitionDetailGoods> goods, Call call, Response response) {
                // Clearing first means a repeated fetch replaces the entries instead of appending
                // duplicates.
                goodsList.clear();
                goodsList.addAll(goods);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.d(e.getMessage());
            }
        });
    }

    private void initAdapter() {
        // Turning off vertical scrolling stops the list from scrolling by itself, so the outer
        // ScrollView moves the whole page.
        rvGoods.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        goodsAdapter = new ExhibitionGoodsAdapter(this, R.layout.item_exhibition_goods, goodsList);
        rvGoods.setAdapter(goodsAdapter);

        rvOrder.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter shows goodsList, so the clicked position indexes it directly; the item id
        // goes to GoodDetailActivity as text.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodDetailActivity.openActivity(ExhibitionDetailActivity.this, goodsList.get(position).id + "");
            }
        });
        appointmentAdapter = new ExhibitionAppointmentAdapter(this, R.layout.item_exhibition_appointment, appointmentList);
        rvOrder.setAdapter(appointmentAdapter);
    }

    /**
     * Builds the image carousel from the detail's comma-separated workshopImgUrl. For example
     * "a.jpg,b.jpg" gives two pages and a value with no comma gives one page. An empty string
     * gives one empty entry, because String.split on "" returns a single empty string.
     */
    private void setadvate() {

        pagerList.clear();
        String[] split = exhibitionDetail.workshopImgUrl.split(",");
        pagerList.addAll(Arrays.asList(split));

        // The indicator is sized and tied to the pager before the adapter is set, so it has one
        // dot per image.
        pagerIndicator.setPagerSize(pagerList.size());
        pagerIndicator.setViewPager(viewpager);
        pagerIndicator.show(this );
        imageScrollAdapter = new ImageScrollAdapter(this, pagerList);
        viewpager.setAdapter(imageScrollAdapter);
        // The first page and dot are selected explicitly only when there is more than one page.
        if (pagerList.size() > 1) {
            viewpager.setCurrentItem(0, false);
            pagerIndicator.changeDotImageBg(0);
        }
        // Pages advance every 3000 ms.
        viewpager.setInterval(3000);//设置自动滚动时间间隔
        viewpager.startAutoScroll();//开始自动滚动
        // Keeps the highlighted dot in step with the page shown, whether it was moved by hand or
        // by auto-scroll.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pagerIndicator.changeDotImageBg(position);
            }
        });

    }


    /**
     * Builds the call intent and keeps it in telIntent. With CALL_PHONE granted the call starts at
     * once; otherwise permission is requested and onRequestPermissionsResult starts the kept
     * intent if granted. requestPermissions exists only from API 23, which the TargetApi
     * annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void dial(String phone) {//打电话
        telIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            telIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            getContext().startActivity(telIntent);

        } else {
            requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, PERMISSIONS_REQUEST);
        }
    }

    /**
     * Set by dial and read by onRequestPermissionsResult, so it carries the pending number across
     * the permission prompt.
     */
    private Intent telIntent;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST:
                // An empty grantResults array means the request was interrupted, and that case is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    telIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    getContext().startActivity(telIntent);
                }
                break;
            default:
                // Any other request code is passed on to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Builds a booking from the given fields, the stored user id and account, and the loaded
     * hall's name and number, then posts it as JSON. On success it shows a toast and fetches the
     * history again; on failure it only shows a toast.
     */
    public void commitAppointment(String name, String phone, String time, String num) {
        NewAppointmentRequest param = new NewAppointmentRequest();
        param.setAppointmentCount(num);
        param.setAppointmentName(name);
        param.setAppointmentTime(time);
        param.setTelephone(phone);
        // A missing user id is read as 0, so the request then carries "0".
        param.setCustomerId(PreferenceUtils.getPrefInt(this, "userId", 0) + "");
        param.setCustomerName(PreferenceUtils.getPrefString(this , "account", ""));
        param.setExhibitionId(exhibitionId);
        param.setExhibitionName(exhibitionDetail.name);
        param.setExhibitionNumber(exhibitionDetail.number);
        // Insertion time is sent as the current time in milliseconds since the epoch, written as
        // decimal text.
        param.setInsertTime(String.valueOf(System.currentTimeMillis()));
        OkHttpUtils.post("https://exhibition-api.example//hdpExhibitionAppointment")
                .tag(this)
                .upJson(new Gson().toJson(param))
                .execute(new DialogCallback<NewAppointmentResponse>(this , new TypeToken<NewAppointmentResponse>() {
        }.getType()) {

            @Override
            public void onSuccess(NewAppointmentResponse newAppointmentResponse, Call call, Response response) {

                ToastUtils.showToast("展厅预约成功！");
                // Fetching again shows the new booking in the list and updates the count.
                getAppointmentList();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast("展厅预约失败！");

            }
        });

    }

    /**
     * Shared by both share targets. A successful or cancelled share dismisses the dialog, while an
     * error leaves it open and only shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            mShareDialog.dismiss();
            ToastUtils.showToast("分享成功!");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败!");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            mShareDialog.dismiss();
        }
    };
}
