/*
 * Edits or deletes one saved shipping address. onCreate reads the login token from the "inFor"
 * preferences and the address being edited from intent extras, fills the form, and wires the
 * buttons. Saving validates the fields in a fixed order and hands them to UpdateAddressPresenter,
 * while deleting builds a request path for DeleteAddressPresenter. The city picker and the save
 * handler share state: state stays 1 while the region text from the intent is in use, and becomes
 * 2 once the picker returns a full province/city/district, after which the saved region is rebuilt
 * from the picked beans. Both presenter callbacks close the screen only on code 200 and show the
 * server message for every response.
 */
package com.sobot.chat.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.sobot.chat.R;
import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.bean.UpdateAddressBean;
import com.sobot.chat.mvp.presenter.DeleteAddressPresenter;
import com.sobot.chat.mvp.presenter.UpdateAddressPresenter;
import com.sobot.chat.mvp.view.DeleteAddressView;
import com.sobot.chat.mvp.view.UpdateAddressView;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.suke.widget.SwitchButton;

public class UpDateAddressActivity extends AppCompatActivity implements UpdateAddressView, DeleteAddressView {

    private ImageView imgNan;
    private ImageView imgNv;
    private EditText menPaiHao;
    private EditText lianXiRen;
    private EditText phone;
    private TextView diZhi;
    private RelativeLayout back_iv;
    private RelativeLayout saveRelative;
    private LinearLayout nv;
    private LinearLayout nan;
    private TextView xueXiao;
    private TextView jia;
    private TextView gongSi;
    private SwitchButton switch_button;
    private UpdateAddressPresenter updateAddressPresenter;
    private String token;
    private String id;
    private TextView delete;
    private DeleteAddressPresenter deleteAddressPresenter;

    /**
     * Created with the activity; onCreate calls init on it before any tap on diZhi can reach
     * showCityPicker.
     */
    private CityPickerView mPicker = new CityPickerView();
    private CityBean city1;
    private DistrictBean district1;
    private ProvinceBean province1;
    /**
     * 1 means the region text came from the intent. 2 means province1, city1 and district1 were
     * set by the picker, which only happens when all three were non-null, so the save branch that
     * reads them has all three set.
     */
    private int state=1;
    private int label;
    private int gender;
    private String address;
    private String truename;
    private String moblie;
    private String straddress;
    /**
     * Mirrors the switch, 1 when on and 0 when off, and is sent as the last argument of the update
     * request; it stays 0 until the switch listener runs.
     */
    private int default1;
    /**
     * Holds the "state" extra, not the state field: 1 turns the switch on at start, and any other
     * value turns it off.
     */
    private int stateIsCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_date_address);
        //设置状态栏颜色
        StatusBarUtil.setColor(UpDateAddressActivity.this, Color.parseColor("#ffffff"));
        //获取sp保存的用户信息
        SharedPreferences inFor = getSharedPreferences("inFor", 0);
        // A missing token falls back to the empty string, which is then passed into every request
        // as it is.
        token = inFor.getString("token", "").toString();
        //获取三级联动
        mPicker.init(this);
        //获取保存的关于编辑的消息
        label = getIntent().getIntExtra("label", 0);
        gender = getIntent().getIntExtra("gender", 0);
        stateIsCheck = getIntent().getIntExtra("state", 0);
        address = getIntent().getStringExtra("address");
        truename = getIntent().getStringExtra("truename");
        straddress = getIntent().getStringExtra("straddress");
        moblie = getIntent().getStringExtra("moblie");
        id = getIntent().getStringExtra("id");
        //初始化控件
        initView();
        initPresenter();
    }



    private void initPresenter() {
        deleteAddressPresenter = new DeleteAddressPresenter(this);
    }

    private void initView() {
        delete = (TextView) findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拼接网络请求的接口
                String s="getDelete/"+id+"?"+"token="+token;
                // For id "12" the path becomes "getDelete/12?token=" followed by the token; the
                // presenter receives only this string.
                deleteAddressPresenter.getDeleteAddress(s);
            }
        });

        switch_button = (SwitchButton) findViewById(R.id.switch_button);
        switch_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    default1 = 1;
                }else{
                    default1 = 0;
                }
            }
        });
        if(stateIsCheck == 1){
            //默认选中
            switch_button.setChecked(true);
        }else{
            switch_button.setChecked(false);
        }


        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        //保存按钮
        saveRelative = (RelativeLayout) findViewById(R.id.saveRelative);
        diZhi = (TextView) findViewById(R.id.diZhi);
        menPaiHao = (EditText) findViewById(R.id.menPaiHao);
        lianXiRen = (EditText) findViewById(R.id.lianXiRen);
        phone = (EditText) findViewById(R.id.phone);


        //初始化保存数据
        //设置字体颜色为黑色
        diZhi.setTextColor(Color.parseColor("#000000"));
        // With state still 1, a save sends this prefilled region text back as it is shown.
        diZhi.setText(straddress);
        menPaiHao.setText(address);
        lianXiRen.setText(truename);
        phone.setText(moblie);
        updateAddressPresenter = new UpdateAddressPresenter(this);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取保存的数据
                String string = diZhi.getText().toString().trim();
                String string1 = menPaiHao.getText().toString().trim();
                String string2 = lianXiRen.getText().toString().trim();
                // The checks below run in this order, and only the first failing one shows a
                // message: name, phone present, region chosen, detail, then phone format. With an
                // empty name and an empty phone, only the name message appears.
                String string3 = phone.getText().toString().trim();

                //判断数据进行网络请求
                if(TextUtils.isEmpty(string2)){
                    Toast.makeText(UpDateAddressActivity.this, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
                }else
                if(TextUtils.isEmpty(string3)){
                    Toast.makeText(UpDateAddressActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
                }else
                if(string.equals("选择省份/市/区地址")){
                    // Reached only when diZhi holds exactly this prompt text; any other text,
                    // including the prefilled region, passes this check.
                    Toast.makeText(UpDateAddressActivity.this, "请选择地址", Toast.LENGTH_SHORT).show();
                }else
                if(TextUtils.isEmpty(string1)){
                    Toast.makeText(UpDateAddressActivity.this, "请填写详细地址", Toast.LENGTH_SHORT).show();
                }else if(PhoneYzUtils.isMobileNO(string3)){
                    if(state==1){
                        // No picker result yet, so the region goes out as the displayed text
                        // string.
                        updateAddressPresenter.getUpdateAddress(token,string1,"0",string2,string,string3,id,label+"",gender+"",default1);
                    }else{
                        // The picker has been used, so the region is rebuilt from the bean names
                        // joined by single spaces, for example names A, B, C give "A B C", instead
                        // of from diZhi's text, which was built with toString.
                        String name = province1.getName();
                        String name1 = city1.getName();
                        String name2 = district1.getName();
                        updateAddressPresenter.getUpdateAddress(token,string1,"0",string2,name+" "+name1+" "+name2,string3,id,label+"",gender+"",default1);
                    }
                }else{
                    Toast.makeText(UpDateAddressActivity.this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });


        diZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘后弹出地址选择
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard, when the input method is active, is hidden first so it does not
                // cover the picker; the picker opens either way.
                if(imm.isActive()){
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                citySelect(v);
            } });
    }

    private void citySelect(View view) {
        // Only the region field opens the picker; any other view is ignored.
        if(view==diZhi){
            // The config is rebuilt and applied again on each tap. It starts on the province 北京,
            // and none of the three wheels wraps around.
            CityConfig cityConfig = new CityConfig.Builder().
                    province("北京").
                    title(" ").
                    confirmText("完成").
                    cancelTextColor("#000000").
                    confirTextColor("#000000").
                    provinceCyclic(false).
                    cityCyclic(false).
                    districtCyclic(false).
                    build();
            mPicker.setConfig(cityConfig);
            mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    // A selection with any level missing is dropped, so state and the stored beans
                    // keep their previous values.
                    if(province!=null&&city!=null&&district!=null){
                        state=2;
                        province1 = province;
                        city1 = city;
                        district1 = district;
                        diZhi.setTextColor(Color.parseColor("#000000"));
                        diZhi.setText(province.toString()+" "+city.toString()+" "+district.toString());
                    }

                }

                // Cancelling leaves the displayed region and state untouched.
                @Override
                public void onCancel() {

                }

            });
            mPicker.showCityPicker();
        }

    }


    @Override
    public void successUpdateAddressView(UpdateAddressBean updateAddressBean) {
        // Only code 200 closes the screen; the server message is shown for every response, success
        // or not.
        if(updateAddressBean.getCode()==200){
            finish();
        }
        Toast.makeText(this, updateAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    public Resources getResources() {   // 禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        // Runs on every resource lookup. The configuration is only rewritten when the scale
        // differs from 1, so in the normal case the resources come back unchanged.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = (float) 1;  //0.85 小、1 标准大小、1.15 大、1.3149635416666667  超大
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void successDeleteAddressView(DeleteAddressBean deleteAddressBean) {
        // Same rule as the update callback: close on 200, and show the message in all cases.
        if(deleteAddressBean.getCode()==200){
            finish();
        }
        Toast.makeText(this, deleteAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
