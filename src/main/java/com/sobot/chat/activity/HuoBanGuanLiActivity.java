/*
 * Manages the user's partner list: each onResume asks SelectYouKePresenter for the partners of the
 * saved phone number, and successSelectYouKe rebuilds the adapter and clears the current
 * selection. Adapter callbacks add or remove partner ids in smBeans, and the delete button sends
 * those ids as a JSON int array, together with the saved token, through HuoBnaDeletePresenter.
 * successDeleteHuoBan reloads the list when the server message matches the expected success text.
 * saveRelative opens AddHuoBanActivity, and returning from it triggers onResume, which reloads the
 * list.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sobot.chat.R;
import com.sobot.chat.adapter.QueryHuoBanAdapter;
import com.sobot.chat.bean.HuoBnaDeleteBean;
import com.sobot.chat.bean.IDBean;
import com.sobot.chat.bean.SelectYouKeBean;
import com.sobot.chat.mvp.presenter.DeleteAddressPresenter;
import com.sobot.chat.mvp.presenter.HuoBnaDeletePresenter;
import com.sobot.chat.mvp.presenter.QueryAddressPresenter;
import com.sobot.chat.mvp.presenter.SelectYouKePresenter;
import com.sobot.chat.mvp.view.HuoBnaDeleteView;
import com.sobot.chat.mvp.view.SelectYouKeView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HuoBanGuanLiActivity extends AppCompatActivity implements SelectYouKeView, HuoBnaDeleteView {


    private RelativeLayout back_iv;
    private TextView addAddress;
    private RelativeLayout saveRelative;
    private RecyclerView queryRecycler;
    private RelativeLayout noDate;
    private List<SelectYouKeBean.ListBean> queryAddressBeanList = new ArrayList<>();
    private QueryHuoBanAdapter queryAddressAdapter;
    private QueryAddressPresenter queryAddressPresenter;
    private DeleteAddressPresenter deleteAddressPresenter;

    private int mId;
    private int mPosition;
    /**
     * Ids of the partners currently selected for deletion, filled by the adapter callbacks and
     * emptied on every reload.
     */
    private ArrayList<IDBean> smBeans = new ArrayList<>();
    private int sum = 2;
    private String token;
    private HuoBnaDeletePresenter huoBnaDeletePresenter;
    private int[] id;
    /**
     * Set to 200 by either adapter callback and never reset in this class, so it only shows that
     * some selection change has happened since the activity was created.
     */
    private int biaoshi = 0;
    private SelectYouKePresenter selectYouKePresenter;
    private String loginTel;
    private int sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_ban_guan_li);
        StatusBarUtil.setColor(HuoBanGuanLiActivity.this, Color.parseColor("#ffffff"));
        SharedPreferences sp = getSharedPreferences("inFor", MODE_PRIVATE);
        token = sp.getString("token", "").toString();
        loginTel = sp.getString("tel", "").toString();
        initView();
        initPresenter();
    }

    private void initPresenter() {
        huoBnaDeletePresenter = new HuoBnaDeletePresenter(this);
        selectYouKePresenter = new SelectYouKePresenter(this);
    }

    private void initView() {
        addAddress = findViewById(R.id.addAddress);
        saveRelative = findViewById(R.id.saveRelative);
        noDate = findViewById(R.id.noDate);
        back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        queryRecycler = findViewById(R.id.queryRecycler);
        queryRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(HuoBanGuanLiActivity.this, RecyclerViewNoBugLinearLayoutManager.VERTICAL, false));
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected ids are copied into a plain int array so Gson writes a JSON array;
                // for example, selected ids 3 and 7 give "[3,7]".
                id = new int[smBeans.size()];
                for (int i = 0; i < smBeans.size(); i++) {
                    id[i] = smBeans.get(i).getIds();
                }
                Gson gson = new Gson();
                String json = gson.toJson(id);
                // The request is sent only if a selection change has happened and at least one id
                // is still selected; otherwise the same toast asks the user to pick partners.
                if (biaoshi == 200) {
                    if (smBeans.size() != 0 && smBeans != null) {
                        huoBnaDeletePresenter.getUpDate(json, token);
                    } else {
                        Toast.makeText(HuoBanGuanLiActivity.this, "请选择要删除的伙伴", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HuoBanGuanLiActivity.this, "请选择要删除的伙伴", Toast.LENGTH_SHORT).show();
                }

            }
        });
        saveRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HuoBanGuanLiActivity.this, AddHuoBanActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch is repeated on every resume, so partners added in AddHuoBanActivity appear on
        // return.
        queryAddressBeanList.clear();
        selectYouKePresenter.getSelectYouKe(loginTel);
    }

    @Override
    public void successSelectYouKe(SelectYouKeBean bean) {
        // Any old selection is dropped because the new adapter is created without it, which keeps
        // smBeans in line with the rows shown.
        smBeans.clear();
        queryAddressBeanList.clear();
        if (bean.getList() != null && bean.getList().size() != 0) {
            queryRecycler.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.VISIBLE);
            noDate.setVisibility(View.GONE);
            List<SelectYouKeBean.ListBean> list = bean.getList();
            queryAddressBeanList.addAll(list);
            // The adapter gets the response list itself, while queryAddressBeanList holds its own
            // copy of the same entries.
            queryAddressAdapter = new QueryHuoBanAdapter(HuoBanGuanLiActivity.this, list, sum);
            queryRecycler.setAdapter(queryAddressAdapter);
            queryAddressAdapter.RequestListener(new QueryHuoBanAdapter.ShowListener() {
                @Override
                public void showYouKe(int ids) {
                    biaoshi = 200;
                    IDBean idBean = new IDBean();
                    idBean.setIds(ids);
                    smBeans.add(idBean);
                }
            });
            queryAddressAdapter.RequestListener1(new QueryHuoBanAdapter.ShowListener1() {
                @Override
                public void showId(int id) {
                    biaoshi = 200;
                    // Removes selected entries whose id matches the partner reported by the
                    // adapter.
                    for (int i = 0; i < smBeans.size(); i++) {
                        if (smBeans.get(i).getIds() == id) {
                            smBeans.remove(i);
                        }
                    }
                }
            });
        } else {
            // With no partners the delete button is hidden as well, so no delete can be requested
            // from an empty list.
            queryRecycler.setVisibility(View.GONE);
            noDate.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration configuration = res.getConfiguration();
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                res.updateConfiguration(configuration, res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    public void onerrorBl() {

    }

    @Override
    public void successDeleteHuoBan(HuoBnaDeleteBean bean) {
        // Success is detected only by an exact match on the server's message text; the list is
        // reloaded in that case, and the server message is shown as a toast either way.
        if (bean.getMsg().equals("删除成功")) {
            queryAddressBeanList.clear();
            selectYouKePresenter.getSelectYouKe(loginTel);
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


}
