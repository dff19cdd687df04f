/*
 * Lets the user pick a logistics company from a list passed in the Intent, grouped by first pinyin
 * letter, or type a name by hand. initViews gives each company an upper-case first letter from the
 * pinyin of its label, sorts the list, and marks the first company of each letter so the adapter
 * shows a letter header there. letterlist follows the sorted list position by position, so a
 * side-bar letter maps to a row index through indexOf. Either choice puts the name in the result
 * Intent and finishes, and only a list choice also adds the value.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.LogisticsCompany;
import garnora.a99114.com.garnora.utils.CharacterParser;
import garnora.a99114.com.garnora.utils.PinyinComparator;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.widget.CustomRecycleView;
import garnora.a99114.com.garnora.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;

//选择物流公司列表
public class ChoiceCompanyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    CustomRecycleView rv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private LinearLayoutManager layoutManager;
    private ArrayList<String> letterlist = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_choice_company;
    }

    @Override
    protected void initViews() {
        // The caller must supply the "companys" extra, and its items are changed in place
        // (letters, firstForLetter) before being shown.
        ArrayList<LogisticsCompany> companys = getIntent().getParcelableArrayListExtra("companys");
        CharacterParser characterParser = CharacterParser.getInstance();
        PinyinComparator pinyinComparator = new PinyinComparator();
        for (int i = 0; i < companys.size(); i++) {
            LogisticsCompany company = companys.get(i);
            // Only the first character of getSelling's result is kept, upper-cased, so a result
            // starting with "s" gives "S".
            String pinyin = characterParser.getSelling(company.label);
            company.letters = pinyin.substring(0, 1).toUpperCase();
        }
        // The first-of-letter pass below expects this sort to place equal letters next to each
        // other.
        Collections.sort(companys, pinyinComparator);
        // Starting from "#" makes the first company a group start unless its own letter is "#".
        String letter = "#";
        for (int i = 0; i < companys.size(); i++) {
            LogisticsCompany company = companys.get(i);
            // 按排序后的顺序记录首字母,与列表位置对应
            letterlist.add(company.letters);
            // Worked case: letters A, A, B mark rows 0 and 2 as group starts, and letterlist
            // becomes [A, A, B].
            if (letter.equals(company.letters)) {
                continue;
            } else {
                company.firstForLetter = true;
                letter = company.letters;
            }
        }
        // Vertical scrolling is turned off in the list so the enclosing ScrollView scrolls it,
        // which is why the side-bar jump below moves the ScrollView.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(layoutManager);

        sidebar.setTextView(dialog);

        //设置右侧触摸监听
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = letterlist.indexOf(s);
                // indexOf returns the first row with that letter, so B in [A, A, B] gives 2; -1
                // means no company has that letter and nothing moves.
                if (position != -1) {
                    // The row's top inside the list is used as the ScrollView's vertical offset.
                    scrollView.scrollTo(0, layoutManager.findViewByPosition(position).getTop());
                }
            }
        });

        rv.setAdapter(new BaseQuickAdapter<LogisticsCompany, BaseViewHolder>(R.layout.item_choice_city, companys) {

            @Override
            protected void convert(BaseViewHolder helper, LogisticsCompany item) {
                // A group's first row shows the letter header in place of the divider, so each
                // letter appears once.
                if (item.firstForLetter) {
                    helper.setVisible(R.id.view, false);
                    helper.setVisible(R.id.tv_letter, true);
                } else {
                    helper.setVisible(R.id.view, true);
                    helper.setVisible(R.id.tv_letter, false);
                }

                helper.setText(R.id.tv_name, item.label);
                helper.setText(R.id.tv_letter, item.letters);
                helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        data.putExtra("name", item.label);
                        data.putExtra("value", item.value);
                        // The row's label and value go back under "name" and "value" with
                        // RESULT_CANCELED, so the caller must read them from that result code.
                        setResult(RESULT_CANCELED, data);
                        finish();
                    }
                });

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Manual entry needs non-blank text, but the untrimmed text is returned, so " ABC"
                // comes back with its space and without a "value" extra.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    ToastUtils.showToast("请输入物流公司名称");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("name", et.getText().toString());
                setResult(RESULT_CANCELED, data);
                finish();

                break;
        }
    }
}
