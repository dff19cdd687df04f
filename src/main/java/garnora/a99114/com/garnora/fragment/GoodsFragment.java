/*
 * Shows one commodity's detail inside GoodDetailActivity: a header with an image pager, name,
 * price, shipping fee and sales count, followed by a short preview of buyer comments. init reads
 * the commodity id from the arguments and builds the RecyclerView and its header before any data
 * arrives. It then fires two independent HTTP requests whose callbacks fill the header views and
 * the comment list. The detail response is also pushed to the hosting activity through
 * OnDateGetListener, which onAttach requires that activity to implement.
 */
package garnora.a99114.com.garnora.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.GoodDetailActivity;
import garnora.a99114.com.garnora.activity.GoodsMessageActivity;
import garnora.a99114.com.garnora.activity.ImageActivity;
import garnora.a99114.com.garnora.adapter.GoodsMessageAdapter;
import garnora.a99114.com.garnora.base.BaseFragment;
import garnora.a99114.com.garnora.bean.GetMessageBean;
import garnora.a99114.com.garnora.bean.GoodsDetailsBean;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.JsonCallback;
import garnora.a99114.com.garnora.widget.MyLoadMoreView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsFragment extends BaseFragment {
    @BindView(R.id.goods_rv_message)
    RecyclerView mRecyclerView;
    /**
     * Header views are looked up in setHeaderView from the inflated header layout rather than
     * bound by ButterKnife, so they stay null until initRecycle has run.
     */
    TextView mTextView_message_total;
    TextView mTextView_name;
    TextView mTextView_price;
    TextView mTextView_express;
    TextView mTextView_sales;
    TextView goods_tv;
    ViewPager mViewPager;
    View mView_more;
    /**
     * Commodity id from the fragment arguments; it is sent as commodityId for the detail request
     * and as externalId for comments, and passed as a string to GoodsMessageActivity.
     */
    private int id;
    /**
     * Backing list shared with messageAdapter; the comment callback clears and refills it in place
     * so the adapter keeps the same reference.
     */
    private ArrayList<GetMessageBean.ListBean> mListBeen = new ArrayList<>();
    GoodsMessageAdapter messageAdapter;
    /**
     * Image URLs for the pager, replaced when detail data arrives; the PagerAdapter reads this
     * field at call time, so it always sees the latest list.
     */
    List<String> mList = new ArrayList<>();
    OnDateGetListener onDateGetListener;
    private static final int PAGESIZE = 10;
    /**
     * Sent as the start parameter of the comment request; nothing here changes it, so only one
     * page of PAGESIZE comments is asked for.
     */
    int size = 1;
    int mCurrentCounter = PAGESIZE;
    /**
     * Overwritten with the server's total comment count on each successful comment response.
     */
    int TOTAL_COUNTER = PAGESIZE;
    private boolean isErr = true;
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The arguments must carry an int under "id"; Bundle.getInt yields 0 when the key is
        // missing.
        id = getArguments().getInt("id");
        // Order matters: initRecycle creates the header views that both request callbacks write
        // into, so it must run before either request starts.
        initRecycle();
        getGoodsInformation();
        getGoodsMessage();
    }

    private void setHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_goods, null);
        // Footer that opens the full comment list; it is attached only when there are more than
        // two comments.
        mView_more = LayoutInflater.from(getContext()).inflate(R.layout.fragment_goods_message_more, null);
        mTextView_message_total = (TextView) view.findViewById(R.id.goods_tv_message);
        mViewPager = (ViewPager) view.findViewById(R.id.goods_vp);
        mTextView_name = (TextView) view.findViewById(R.id.goods_tv_name);
        mTextView_price = (TextView) view.findViewById(R.id.goods_tv_price);
        mTextView_express = (TextView) view.findViewById(R.id.goods_tv_express);
        mTextView_sales = (TextView) view.findViewById(R.id.goods_tv_sales);
        goods_tv = (TextView) view.findViewById(R.id.goods_tv);
        mView_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsMessageActivity.openActivity(getBaseActivity(),""+id);
            }
        });

        // Requires messageAdapter to exist already, which initRecycle ensures by creating it
        // before calling this method.
        messageAdapter.setHeaderView(view);
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        messageAdapter = new GoodsMessageAdapter(getBaseActivity(), R.layout.adapter_message, mListBeen);
        setHeaderView();
        messageAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(messageAdapter);
    }

    private void getGoodsMessage() {
        // Comment request for this commodity; tag(this) ties the request to the fragment so it can
        // be cancelled by tag.
        OkHttpUtils.get("https://message-api.example/comment/getCommentByExternalId")
                .tag(this)
                .params("externalId", id)
                .params("start", size)
                .params("size", PAGESIZE)
                .execute(new JsonCallback<GetMessageBean>(new TypeToken<GetMessageBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(GetMessageBean getMessageBean, Call call, Response response) {
                        // Clearing first keeps a repeated response from appending duplicate
                        // entries.
                        mListBeen.clear();
                        TOTAL_COUNTER = getMessageBean.getTotal();
                        // With no comments the count reads "(0)" and goods_tv is made visible;
                        // otherwise the bare number is shown, e.g. a total of 37 displays "37".
                        if (TOTAL_COUNTER == 0) {
                            mTextView_message_total.setText("(0)");
                            goods_tv.setVisibility(View.VISIBLE);
                        } else {
                            mTextView_message_total.setText("" + TOTAL_COUNTER);
                        }
                        // Only the first two comments are shown here; the footer opens the full list
                        if (TOTAL_COUNTER > 2) {
                            // For a total of 5, items 0 and 1 of the returned page are kept and
                            // the footer link is added.
                            mListBeen.add(getMessageBean.getList().get(0));
                            mListBeen.add(getMessageBean.getList().get(1));
                            messageAdapter.setFooterView(mView_more);
                        } else {
                            // With two or fewer comments, everything returned is shown and no
                            // footer is set.
                            mListBeen.addAll(getMessageBean.getList());
                        }
                        messageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure, isErr is cleared and the list and count keep their previous
                        // contents.
                        isErr = false;
                    }
                });
    }

    private void getGoodsInformation() {
        // Detail request; on success the data first fills the header, then goes to the listener if
        // one is attached.
        OkHttpUtils.get("https://commodity-api.example//commodityFront/getCommodityDetail")
                .tag(this)
                .params("commodityId", id)
                .execute(new DialogCallback<GoodsDetailsBean>(getBaseActivity(), new TypeToken<GoodsDetailsBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(GoodsDetailsBean goodsDetailsBean, Call call, Response response) {
                        setGoodsInformation(goodsDetailsBean);
                        if (onDateGetListener != null)
                            onDateGetListener.onDateGet(goodsDetailsBean);
                    }
                });
    }

    private void setGoodsInformation(GoodsDetailsBean goodsDetailsBean) {
        // The host must be GoodDetailActivity or this cast throws; an isTrade of 1 shows the buy
        // controls, and any other value hides them.
        GoodDetailActivity goodDetailActivity = (GoodDetailActivity) getActivity();
        if (goodsDetailsBean.getIsTrade() == 1) {
            goodDetailActivity.setBuyVisibility();
        } else {
            goodDetailActivity.setBuyGone();
        }
        // pic holds comma-separated URLs: "a.jpg,b.jpg" gives two pager pages, and each entry is
        // trimmed later when it is loaded.
        mList = Arrays.asList(goodsDetailsBean.getPic().split(","));
        Logger.e("" + mList.size());
        Logger.e(mList.toString());
        mTextView_name.setText(goodsDetailsBean.getName());
        mTextView_sales.setText("月销量 : " + goodsDetailsBean.getSalesNum() + "笔");
        mTextView_price.setText(goodsDetailsBean.getSalesPrice());
        mTextView_express.setText("¥" + goodsDetailsBean.getTransport());
        // A fresh pager adapter is built per response; each page is a plain ImageView created on
        // demand and removed from the container when the pager destroys it.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView squareImage = new ImageView(getContext());
                squareImage.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.load(getContext(), mList.get(position).toString().trim(), squareImage);
                container.addView(squareImage);
                squareImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a page opens ImageActivity with that page's trimmed URL.
                        ImageActivity.openActivity(getBaseActivity(), mList.get(position).toString().trim());
                    }
                });
                return squareImage;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are matched by identity because instantiateItem returns the ImageView
                // itself as the page key.
                return view == object;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_goodsmessage;
    }
    public interface OnDateGetListener {
        void onDateGet(GoodsDetailsBean goodsDetailsBean);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails the attach with a clearer message when the host activity does not implement
            // OnDateGetListener.
            onDateGetListener = (OnDateGetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implementonDateGetListener");
        }
    }

}
