/*
 * Manages the saved addresses: it loads them on every resume, deletes an entry through the
 * adapter's first callback, and stores the entry chosen through the second callback so a tap on
 * wanChen can send it as an update. Until a choice is made, biaoshi stays at 500 and a tap on
 * wanChen just closes the screen. A delete reply with code 200 clears the list and queries again,
 * while an update reply with code 200 closes the screen. Every request carries the token read from
 * the "inFor" preferences.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.adapter.QueryAddressAdapter;
import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.bean.QueryAddressBean;
import com.sobot.chat.bean.UpdateAddressBean;
import com.sobot.chat.mvp.presenter.DeleteAddressPresenter;
import com.sobot.chat.mvp.presenter.QueryAddressPresenter;
import com.sobot.chat.mvp.presenter.UpdateAddressPresenter;
import com.sobot.chat.mvp.view.DeleteAddressView;
import com.sobot.chat.mvp.view.QueryAddressView;
import com.sobot.chat.mvp.view.UpdateAddressView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressGuanLiActivity extends AppCompatActivity implements QueryAddressView, DeleteAddressView, UpdateAddressView {
    private RelativeLayout back_iv;
    private RelativeLayout saveRelative;
    private RecyclerView queryRecycler;
    private QueryAddressAdapter queryAddressAdapter;
    private List<QueryAddressBean> queryAddressBeanList = new ArrayList<>();
    private QueryAddressPresenter queryAddressPresenter;
    private DeleteAddressPresenter deleteAddressPresenter;
    private UpdateAddressPresenter updateAddressPresenter;
    private String token;
    private RelativeLayout noDate;
    private View wanChen;
    /**
     * Starts at 500 and becomes 200 once the adapter reports a chosen entry; only 200 makes
     * wanChen send an update.
     */
    private int biaoshi = 500;
    /**
     * 1 when the chosen entry was reported as default, otherwise 0; passed as the last argument of
     * the update.
     */
    private int default1;
    private String mAddress;
    private String mMoblie;
    private String mTruename;
    private String mStraddress;
    private int mId;
    /**
     * mLabel and mGender are not given by the callback; they are looked up by id in the loaded
     * list.
     */
    private int mLabel;
    private int mGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_guan_li);
        StatusBarUtil.setColor(AddressGuanLiActivity.this, Color.parseColor("#ffffff"));
        token = getSharedPreferences("inFor", MODE_PRIVATE).getString("token", "").toString();
        initView();
        intiPresenter();
        onClick();
    }

    private void onClick() {
        wanChen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (biaoshi == 200) {
                    // Sends the fields of the most recently chosen entry, with id, label and
                    // gender turned into strings and "0" in the third position; the screen only
                    // closes later, when successUpdateAddressView gets code 200.
                    updateAddressPresenter.getUpdateAddress(token, mAddress, "0", mTruename, mStraddress, mMoblie,
                            mId + "", mLabel + "", mGender + "", default1);
                } else {
                    finish();
                }
            }
        });

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressGuanLiActivity.this, AddAddressActivity.class);
                startActivity(intent);
            }
        });

    }

    private void intiPresenter() {
        updateAddressPresenter = new UpdateAddressPresenter(AddressGuanLiActivity.this);
        queryAddressPresenter = new QueryAddressPresenter(AddressGuanLiActivity.this);
        deleteAddressPresenter = new DeleteAddressPresenter(AddressGuanLiActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared before the query because successAddressView appends to it, which
        // would otherwise duplicate rows on every resume.
        queryAddressBeanList.clear();
        if (queryAddressAdapter != null) {
            queryAddressAdapter.notifyDataSetChanged();
        }
        queryAddressPresenter.getQueryKaiShou(token);
    }

    private void initView() {
        noDate = findViewById(R.id.noDate);
        wanChen = findViewById(R.id.wanChen);
        back_iv = findViewById(R.id.back_iv);
        saveRelative = findViewById(R.id.saveRelative);
        queryRecycler = findViewById(R.id.queryRecycler);
        queryRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(AddressGuanLiActivity.this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void successAddressView(List<QueryAddressBean> queryAddressBeans) {
        noDate.setVisibility(View.GONE);
        queryRecycler.setVisibility(View.VISIBLE);

        queryAddressBeanList.addAll(queryAddressBeans);
        // The constant 9 goes where AddressActivity passes its sure value; how the adapter uses it
        // is decided there.
        queryAddressAdapter = new QueryAddressAdapter(AddressGuanLiActivity.this, queryAddressBeanList, 9);
        queryRecycler.setAdapter(queryAddressAdapter);
        //接口回调之删除
        queryAddressAdapter.RequestListener(new QueryAddressAdapter.ShowListener() {
            @Override
            public void showCid(String address, String moblie, String truename, String straddress, int id) {

                // Nothing is removed locally here; the list changes only when a delete reply with
                // code 200 triggers a fresh query.
                deleteAddressPresenter.getDeleteAddress("getDelete/" + id + "?token=" + token);
            }
        });

        queryAddressAdapter.RequestListener1(new QueryAddressAdapter.ShowListener1() {
            @Override
            public void showId(boolean isDefault, String truename, String moblie, String straddress, String address, int id) {
                // Each report overwrites the previous choice, so only the last one is sent when
                // wanChen is tapped.
                biaoshi = 200;
                if (isDefault == true) {
                    default1 = 1;
                } else {
                    default1 = 0;
                }
                mTruename = truename;
                mMoblie = moblie;
                mStraddress = straddress;
                mAddress = address;
                mId = id;
                // The loop keeps going after a match, so if several entries shared the id, the
                // last one's label and gender would be kept; if none matches, the previous values
                // stay, 0 at first.
                for (QueryAddressBean bean : queryAddressBeanList) {
                    if (bean.getId() == id) {
                        mLabel = bean.getLabel();
                        mGender = bean.getGender();
                    }
                }
            }
        });
    }

    @Override
    public void error(Throwable e) {
        // A failed query, delete or update hides the list and shows the placeholder.
        noDate.setVisibility(View.VISIBLE);
        queryRecycler.setVisibility(View.GONE);
    }

    @Override
    public void successDeleteAddressView(DeleteAddressBean deleteAddressBean) {
        // Any other code leaves the list unchanged; the server message is shown as a toast either
        // way.
        if (deleteAddressBean.getCode() == 200) {
            queryAddressBeanList.clear();
            queryAddressAdapter.notifyDataSetChanged();
            queryAddressPresenter.getQueryKaiShou(token);
        }
        Toast.makeText(AddressGuanLiActivity.this, deleteAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successUpdateAddressView(UpdateAddressBean updateAddressBean) {
        // Only code 200 closes the screen, so the stored choice is kept for another try; the
        // message is shown in every case.
        if (updateAddressBean.getCode() == 200) {
            finish();
        }
        Toast.makeText(AddressGuanLiActivity.this, updateAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
