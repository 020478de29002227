/*
 * Runs the search screen. On open it fetches the hot-search lists for a city. On every resume it
 * rebuilds the stored search history. While the user types it asks for suggestions. On submit it
 * stores the term and opens JqYcActivity. The int extra state (default 1) sets the hint, which hot
 * lists may appear (2 keeps hot shows hidden, 3 keeps hot scenic spots hidden) and the tab index i
 * handed on: 2 becomes 1, 3 becomes 2, anything else 0. The default panel moRen and resultRecycler
 * trade visibility depending on whether the box holds non-blank text.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.adapter.SYSearchAdapter;
import com.sobot.chat.adapter.SeacherJYAdapter;
import com.sobot.chat.adapter.SeacherJYAdapter1;
import com.sobot.chat.bean.SYSearchBean;
import com.sobot.chat.bean.SeacherJYBean;
import com.sobot.chat.mvp.presenter.SYSearchPresenter;
import com.sobot.chat.mvp.presenter.SeacherJYPresneter;
import com.sobot.chat.mvp.view.SYSearchView;
import com.sobot.chat.mvp.view.SeacherJYView;
import com.sobot.chat.sqlite.RecordsDao;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.List;

/**
 * 搜索入口: 热门搜索, 搜索历史, 边输边搜; 提交后进入 JqYcActivity
 * state 1 全部 (首页、演出、景区 tab), 2 景区, 3 演出
 */

public class AllSearchActivity extends AppCompatActivity implements SeacherJYView, SYSearchView {

    private TextView quXiao, souSuo, hotYcText, hotJqText, deleteHistory;
    private EditText editText;
    private ScrollView moRen;
    private LinearLayout historyLayout, historyList;
    private RecyclerView hotYcRecycler, hotJqRecycler, resultRecycler;
    private int state;
    private String city;
    /**
     * Local store of past search terms. sousuo writes it, lishi reads it and SYSearchAdapter also
     * gets it, so all three share one history.
     */
    private RecordsDao recordsDao;
    /**
     * Kept as a field because every text change reuses it for a new suggestion query.
     */
    private SYSearchPresenter sySearchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_search);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        // Callers that pass no state get 1, the "all" mode with the combined hint and both hot
        // lists.
        state = getIntent().getIntExtra("state", 1);
        city = getIntent().getStringExtra("city");
        if (TextUtils.isEmpty(city)) {
            // Fallback to the last stored city when the caller passes none; the result can still
            // be empty and is sent as-is with every request.
            city = getSharedPreferences("TransferValue", Context.MODE_PRIVATE).getString("dateCityValue", "");
        }
        recordsDao = new RecordsDao(this);
        sySearchPresenter = new SYSearchPresenter(this);
        initView();
        // One-off hot-list request whose answer arrives in successSeacherJY; it comes after
        // initView because that callback writes into the hot views.
        new SeacherJYPresneter(this).getSeacherJY(city);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is rebuilt on every resume, so a term that sousuo stored before opening the
        // results screen shows up when the user comes back.
        lishi();
    }

    private void initView() {
        quXiao = (TextView) findViewById(R.id.quXiao);
        souSuo = (TextView) findViewById(R.id.souSuo);
        editText = (EditText) findViewById(R.id.editText);
        moRen = (ScrollView) findViewById(R.id.moRen);
        hotYcText = (TextView) findViewById(R.id.hotYcText);
        hotJqText = (TextView) findViewById(R.id.hotJqText);
        hotYcRecycler = (RecyclerView) findViewById(R.id.hotYcRecycler);
        hotJqRecycler = (RecyclerView) findViewById(R.id.hotJqRecycler);
        hotYcRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        hotJqRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The hot lists sit inside the ScrollView moRen, so their own nested scrolling is turned
        // off and the outer view scrolls the whole panel.
        hotYcRecycler.setNestedScrollingEnabled(false);
        hotJqRecycler.setNestedScrollingEnabled(false);
        historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        historyList = (LinearLayout) findViewById(R.id.historyList);
        deleteHistory = (TextView) findViewById(R.id.deleteHistory);
        resultRecycler = (RecyclerView) findViewById(R.id.resultRecycler);
        resultRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        if (state == 2) {
            editText.setHint("搜索景区");
        } else if (state == 3) {
            editText.setHint("搜索演出");
        } else {
            editText.setHint("搜索演出、景区");
        }

        quXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        souSuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sousuo(editText.getText().toString());
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits and consumes the event; other actions
                // return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    sousuo(editText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // 边输边搜
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Blank or whitespace-only text returns to the default panel and sends no request.
                if (TextUtils.isEmpty(text)) {
                    resultRecycler.setVisibility(View.GONE);
                    moRen.setVisibility(View.VISIBLE);
                } else {
                    // Every non-blank change sends a new query with the trimmed text. Answers come
                    // back in successSYSearch, which checks the box again because the text may
                    // have been cleared in the meantime.
                    sySearchPresenter.getSYSearch(text, "0", "10", city);
                }
            }
        });
        deleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After all records are deleted, lishi finds an empty list and hides the whole
                // history section.
                recordsDao.deleteAllRecords();
                lishi();
            }
        });
    }

    // 搜索历史
    private void lishi() {
        List<String> recordsList = recordsDao.getRecordsList();
        // Old rows are removed first, so calling this on every resume does not duplicate entries.
        historyList.removeAllViews();
        if (recordsList.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
            return;
        }
        historyLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < recordsList.size(); i++) {
            // Captured as final so each row's click listener keeps its own term.
            final String record = recordsList.get(i);
            View row = inflater.inflate(R.layout.yc_jq_adapter, historyList, false);
            TextView textView = (TextView) row.findViewById(R.id.ycTextView);
            textView.setText(record);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setText also fires the TextWatcher, so a suggestion query runs alongside the
                    // submit.
                    editText.setText(record);
                    sousuo(record);
                }
            });
            historyList.addView(row);
        }
    }

    // 提交搜索
    private void sousuo(String text) {
        String content = text.trim();
        // Blank input is ignored: nothing is stored and no screen opens.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Stored before leaving, so lishi lists it when this screen resumes.
        recordsDao.addRecords(content);
        Intent intent = new Intent(AllSearchActivity.this, JqYcActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("city", city);
        // Maps this screen's mode to the results screen's tab index. For example, state 3 (shows)
        // sends i = 2, and the default state 1 sends i = 0.
        if (state == 2) {
            intent.putExtra("i", 1);
        } else if (state == 3) {
            intent.putExtra("i", 2);
        } else {
            intent.putExtra("i", 0);
        }
        startActivity(intent);
    }

    // 热门搜索
    @Override
    public void successSeacherJY(SeacherJYBean seacherJYBean) {
        // Hot shows appear only when the mode is not 2 and the list is non-null and non-empty;
        // otherwise their header and list keep whatever visibility they already had.
        if (state != 2 && seacherJYBean.getShow() != null && !seacherJYBean.getShow().isEmpty()) {
            hotYcText.setVisibility(View.VISIBLE);
            hotYcRecycler.setVisibility(View.VISIBLE);
            hotYcRecycler.setAdapter(new SeacherJYAdapter(this, seacherJYBean.getShow(), city));
        }
        // Same rule for hot scenic spots, which mode 3 leaves out.
        if (state != 3 && seacherJYBean.getSecnic() != null && !seacherJYBean.getSecnic().isEmpty()) {
            hotJqText.setVisibility(View.VISIBLE);
            hotJqRecycler.setVisibility(View.VISIBLE);
            hotJqRecycler.setAdapter(new SeacherJYAdapter1(this, seacherJYBean.getSecnic(), city));
        }
    }

    @Override
    public void error12(Throwable e) {

    }

    // 边输边搜的结果
    @Override
    public void successSYSearch(List<SYSearchBean> sysSearchBean) {
        // A late answer that arrives after the box was cleared is dropped, so it cannot cover the
        // default panel the watcher just brought back.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            return;
        }
        moRen.setVisibility(View.GONE);
        resultRecycler.setVisibility(View.VISIBLE);
        // A new adapter is built for each answer, replacing the previous suggestions entirely.
        SYSearchAdapter sySearchAdapter = new SYSearchAdapter(this, sysSearchBean, recordsDao);
        // The adapter's callback rebuilds the history list, so any term the adapter records
        // through the shared recordsDao appears at once.
        sySearchAdapter.RequestListener(new SYSearchAdapter.ShowListener() {
            @Override
            public void showList(String title) {
                lishi();
            }
        });
        resultRecycler.setAdapter(sySearchAdapter);
    }

    @Override
    public void onError() {

    }
}
