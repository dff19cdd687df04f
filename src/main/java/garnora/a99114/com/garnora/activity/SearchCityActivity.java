/*
 * Lets the user pick one city from a list passed in the intent by typing part of its name. Every
 * text change trims the input and refills resultList, which is the adapter's own backing list,
 * then tells the adapter to redraw. The close icon empties the text, and that change refilters to
 * nothing. Tapping a row returns that city as the result and closes the screen, while cancel
 * closes it without setting a result.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市搜索: filters the "cityList" extra by the typed text; a tapped city goes back to the caller
 * as the "city" extra of the result.
 */
public class SearchCityActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_cacel)
    TextView tvCacel;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Holds an empty list when the extra is missing, so filter can always iterate it.
     */
    private ArrayList<String> cityList;
    /**
     * The adapter gets this same list object, so filter must change it in place; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private List<String> resultList = new ArrayList<>();
    private CityAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_city;
    }

    @Override
    protected void initViews() {
        cityList = getIntent().getStringArrayListExtra("cityList");
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityAdapter(R.layout.item_location, resultList);
        rv.setAdapter(adapter);
        // The position indexes resultList directly, because that list is the adapter's data.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("city", resultList.get(position));
                // The caller reads the picked name from the "city" extra; cancel never calls
                // setResult, so the caller gets the default cancelled result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The input is trimmed before matching, e.g. " 州 " filters by "州".
                filter(s.toString().trim());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which calls filter(""), empties the
                // list and hides this icon.
                etSearch.setText("");
            }
        });
        tvCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * An empty text lists nothing; otherwise every city whose name contains the text.
     */
    private void filter(String text) {
        resultList.clear();
        // Plain substring match, e.g. "州" keeps both 广州 and 杭州, and an empty text keeps nothing.
        if (text.length() > 0) {
            for (String city : cityList) {
                if (city.contains(text)) {
                    resultList.add(city);
                }
            }
        }
        // The clear icon shows only while there is text to clear.
        ivClose.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    class CityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CityAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each city name goes into the tv view of item_location.
            helper.setText(R.id.tv, item);
        }
    }
}
