/*
 * Runs a keyword search of one of two kinds and keeps a per-kind history of keywords in
 * preferences as a JSON array. initViews reads the kind from the intent, loads its history and
 * draws it as tappable chips. A search can start from the keyboard's search action, the search
 * icon or a chip. Each one trims the keyword, moves it to the front of the history, saves and
 * redraws the chips, then opens the goods list or asks the server for matching halls. The clear
 * button empties the history through the same save path. The release button opens the
 * purchase-information screen when ConfigHelper reports a login, and the login screen otherwise.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.LocationEntity;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.Urls;
import garnora.a99114.com.garnora.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索: "searchType" 0 searches goods (results in GoodsListActivity), 1 searches exhibition halls
 * by name (results in ExhibitionListActivity). Each type keeps its own history of keywords.
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_cacel)
    TextView tvCacel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.container)
    FlowLayout container;
    @BindView(R.id.ll_history)
    RelativeLayout llHistory;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.btn_release)
    Button btnRelease;
    @BindView(R.id.ll_no_result)
    LinearLayout llNoResult;

    /**
     * 0 means goods; any other value takes the hall branch in both the hint and search.
     */
    private int searchType;
    /**
     * Newest first, without duplicates, saved as a JSON array under historyKey.
     */
    private List<String> history;
    /**
     * Built from searchType, so goods and halls keep separate lists, e.g. "search_history_0" and
     * "search_history_1".
     */
    private String historyKey;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        searchType = getIntent().getIntExtra("searchType", 0);
        etSearch.setHint(searchType == 0 ? "搜索商品" : "搜索展馆");
        etSearch.setOnEditorActionListener(this);
        tvCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        historyKey = "search_history_" + searchType;
        // The "[]" default gives a first launch an empty list to edit rather than no list, and it
        // must be loaded before showHistory iterates it.
        history = new Gson().fromJson(PreferenceUtils.getPrefString(this, historyKey, "[]"), new TypeToken<List<String>>() {
        }.getType());
        showHistory();
    }

    @OnClick({R.id.btn_clear, R.id.btn_release, R.id.iv_search})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                search(etSearch.getText().toString());
                break;
            case R.id.btn_clear:
                // Saving after the clear writes "[]" back and hides the history views through
                // showHistory.
                history.clear();
                saveHistory();
                break;
            case R.id.btn_release:
                if (ConfigHelper.getInstance().checkLoginState(this)) {
                    PurchaseInformation.openActivity(this);
                } else {
                    LoginActivity.openActivity(this);
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for any other action lets the editor
        // handle it as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(etSearch.getText().toString());
            return true;
        }
        return false;
    }

    private void search(String keyword) {
        // Trimming before the length check means input of only spaces shows the toast and leaves
        // the history unchanged.
        keyword = keyword.trim();
        if (keyword.length() == 0) {
            ToastUtils.showToast("请输入搜索内容");
            return;
        }
        // The tapped history entry moves to the front like a typed one.
        history.remove(keyword);
        // Removing before inserting keeps entries unique, e.g. with [b, a] a search for "a" gives
        // [a, b], not [a, b, a].
        history.add(0, keyword);
        saveHistory();
        // Hides the message from an earlier hall search that found nothing.
        llNoResult.setVisibility(View.GONE);
        if (searchType == 0) {
            GoodsListActivity.openActivity(this, keyword, 0);
        } else {
            searchExhibition(keyword);
        }
    }

    /**
     * Halls whose name matches; none shows the no-result view, else the hall list opens (and
     * closes this screen).
     */
    private void searchExhibition(final String keyword) {
        // The request is tagged with this activity, and the JSON reply is parsed into
        // LocationEntity objects through the TypeToken passed to the callback.
        OkHttpUtils.get(Urls.exhibitionWithPosition)
                .tag(this)
                .params("positionDetail", keyword)
                .execute(new DialogCallback<ArrayList<LocationEntity>>(this, new TypeToken<List<LocationEntity>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ArrayList<LocationEntity> list, Call call, Response response) {
                        // A null or empty reply puts the keyword into the no-result text, e.g.
                        // 没有找到与“A”相关的展馆 for the keyword A.
                        if (list == null || list.size() == 0) {
                            tvNoResult.setText("没有找到与“" + keyword + "”相关的展馆");
                            llNoResult.setVisibility(View.VISIBLE);
                        } else {
                            Intent intent = new Intent(SearchActivity.this, ExhibitionListActivity.class);
                            // The hall list screen gets the results under "locationlist" and the
                            // keyword under "searchText".
                            intent.putParcelableArrayListExtra("locationlist", list);
                            intent.putExtra("searchText", keyword);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Every history change goes through here, so the stored JSON and the chips stay in step.
     */
    private void saveHistory() {
        PreferenceUtils.setPrefString(this, historyKey, new Gson().toJson(history));
        showHistory();
    }

    private void showHistory() {
        // Clearing first stops old chips from staying next to the rebuilt ones.
        container.removeAllViews();
        for (final String keyword : history) {
            // The container is passed only for layout params (attachToRoot false); the chip is
            // added by hand below.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_history, container, false);
            textView.setText(keyword);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field shows the tapped keyword, and search then reorders the history and
                    // rebuilds every chip, this one included.
                    etSearch.setText(keyword);
                    search(keyword);
                }
            });
            container.addView(textView);
        }
        // An empty history hides both the history header and the chip area.
        llHistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        container.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
