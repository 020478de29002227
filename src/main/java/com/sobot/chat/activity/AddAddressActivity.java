/*
 * Collects a delivery address and submits it. The fields are contact name, phone, a
 * province/city/district picked from a wheel picker, detail text, and a default-address switch.
 * onCreate initialises the picker with the activity, reads the token from the "inFor" preferences,
 * wires the views and then creates the presenter. The save button checks the fields in a fixed
 * order and passes every value, including the token, to the presenter as a string. The result
 * comes back through successAddAddressView, which closes the screen only on code 200. getResources
 * pins the font scale to 1.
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
import com.sobot.chat.bean.AddAddressBean;
import com.sobot.chat.mvp.presenter.AddAddressPresenter;
import com.sobot.chat.mvp.view.AddAddressView;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.suke.widget.SwitchButton;

public class AddAddressActivity extends AppCompatActivity implements AddAddressView {
    private EditText lianXiRen,phone,menPaiHao;
    private TextView diZhi,xueXiao,gongSi,jia;
    private RelativeLayout back_iv,saveRelative;
    private SwitchButton switchButton;
    private LinearLayout nan,nv;
    /**
     * city1, district1 and province1 are set only by the picker's onSelected and stay null until a
     * region is chosen. This is why the save handler checks the address label before it reads
     * province1 and city1.
     */
    private CityBean city1;
    private String name2,token;
    private DistrictBean district1;
    private ProvinceBean province1;
    /**
     * The picker needs init(this) in onCreate before setConfig or showCityPicker are used.
     */
    private CityPickerView mPicker = new CityPickerView();
    /**
     * Read only by button(): 1 starts the switch checked, any other value starts it unchecked.
     */
    private int stateIsCheck=0;
    /**
     * Sent to the presenter as the text "true" or "false", kept in step with the switch by its
     * listener.
     */
    private String default1="false";
    private ImageView imgNan,imgNv;
    private AddAddressPresenter addAddressPresenter;
    /**
     * label and gender are sent as decimal strings; the shown code never reassigns them, so both
     * go out as "0".
     */
    private int label=0;
    private int gender=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // The picker is initialised first so that it is ready before any address tap can open it.
        mPicker.init(this);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences sheretoken = getSharedPreferences("inFor", 0);
        // A missing token gives the empty-string default.
        token = sheretoken.getString("token", "").toString();
        initView();
        initPresenter();

    }

    private void initView(){
        switchButton=findViewById(R.id.switch_button);
        // The change listener is registered before the initial checked state is applied.
        button();

        back_iv=findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        diZhi=findViewById(R.id.diZhi);
        saveRelative=findViewById(R.id.saveRelative);
        lianXiRen=findViewById(R.id.lianXiRen);
        phone=findViewById(R.id.phone);
        menPaiHao=findViewById(R.id.menPaiHao);
        diZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard, when the input method is active, is hidden first so it doesn't
                // cover the wheel; the picker opens either way.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // citySelect acts only when the tapped view is the address label.
                citySelect(v);
            }
        });


        saveRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are trimmed, so text made only of spaces counts as empty.
                String diZhiTable=diZhi.getText().toString().trim();
                String menPaiHaoTable=menPaiHao.getText().toString().trim();
                String lianXiRenTable=lianXiRen.getText().toString().trim();
                String phoneTable=phone.getText().toString().trim();
                // The checks run in order: name, phone present, address chosen, detail present,
                // then phone format. Only the first failure shows a toast, and nothing is sent
                // unless all of them pass.
                if(TextUtils.isEmpty(lianXiRenTable)){
                    Toast.makeText(AddAddressActivity.this, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(phoneTable)){
                    Toast.makeText(AddAddressActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
                }else if(diZhiTable.equals("选择省份/市/区地址")){
                    Toast.makeText(AddAddressActivity.this, "请选择地址", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(menPaiHaoTable)){
                    Toast.makeText(AddAddressActivity.this, "请填写详细地址", Toast.LENGTH_SHORT).show();
                }else if(PhoneYzUtils.isMobileNO(phoneTable)){
                    String province=province1.getName();
                    String city=city1.getName();
                    // When the picker returned no district, an empty district name is sent
                    // instead.
                    if(district1==null){
                        name2="";
                        // default1 starts as "false" until the switch listener fires, so an
                        // untouched switch sends "false".
                        addAddressPresenter.getCancleKiaShow(lianXiRenTable,phoneTable,""+province,city,name2,menPaiHaoTable,""+default1,token,""+label,""+gender);
                    }else {
                        // When a district exists, its name fills the district argument; every
                        // other argument matches the branch above.
                        name2 = district1.getName();
                        addAddressPresenter.getCancleKiaShow(lianXiRenTable,phoneTable,""+province,""+city,name2,menPaiHaoTable,""+default1,token,""+label,""+gender);

                    }
                }else {
                    Toast.makeText(AddAddressActivity.this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void button() {
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    default1="true";
                }else {
                    default1="false";
                }
            }
        });
        // This applies the initial state; with stateIsCheck left at 0 the switch starts unchecked.
        if(stateIsCheck==1){
            switchButton.setChecked(true);
        }else {
            switchButton.setChecked(false);
        }
    }

    private void citySelect(final View view) {

            // Other views passed in are ignored, so the picker opens only for the address label.
            if (view == diZhi) {
                // The wheels start at 北京 and do not wrap around at their ends, and the confirm
                // button reads 完成.
                CityConfig cityConfig = new CityConfig.Builder()
                        .province("北京")
                        .title(" ")
                        .confirmText("完成")
                        .cancelTextColor("#000000")
                        .confirTextColor("#000000")
                        .provinceCyclic(false)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .build();

                mPicker.setConfig(cityConfig);
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // The chosen beans are stored for the save handler, which reads their
                        // names later.
                        province1 = province;
                        city1 = city;
                        district1 = district;

                        // The label turns black to mark that a real selection has replaced the
                        // placeholder.
                        diZhi.setTextColor(Color.parseColor("#000000"));
                        // The label shows two parts when there is no district (e.g. "province
                        // city") and three when there is one.
                        if (district1 == null) {
                            diZhi.setText(province.toString() + " " + city.toString());
                        } else {
                            diZhi.setText(province.toString() + " " + city.toString() + " " + district.toString());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                mPicker.showCityPicker();

            }


    }
    private void initPresenter() {
        addAddressPresenter=new AddAddressPresenter(this);
    }

    @Override
    public void successAddAddressView(AddAddressBean addAddressBean) {

        // Only code 200 closes the screen; the server message is toasted in both cases.
        if(addAddressBean.getCode()==200){
            finish();
        }
        Toast.makeText(this, addAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A system font scale other than 1, for example 1.3, is reset to 1.0 and written back into
        // the configuration. Text in this screen therefore ignores the user's font-size setting.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;//1为默认正常字体大小，如需要放大字体可设置大于1的倍数
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


}
