/*
 * Builds one JSON order request from many string arguments and posts it through the shared
 * HttpUtils API, turning the reply into a YcXiaDanBean for the YcXiaDanView held since
 * construction. getYcXiaDan decides key by key what goes in: map entries only when verified, seat
 * keys only for seatPosition 1, and shipping keys only when both express flags allow them. The
 * body is sent as application/json on the IO scheduler, and the view hears back on the main
 * thread. onDestroy clears the view reference.
 */
package com.sobot.chat.mvp.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sobot.chat.bean.YcXiaDanBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcXiaDanView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class YcXiaDanPresenter implements IPresenter {
    private YcXiaDanView ycXiaDanView;

    public YcXiaDanPresenter(YcXiaDanView ycXiaDanView) {
        this.ycXiaDanView = ycXiaDanView;
    }




    @SuppressLint("CheckResult")
    public void getYcXiaDan(String sprice, String address, String aid, String addresrow, String combine_seat, String ordinary_seat, String express_fee, String province_id,
                            String city_id, String area_id, String cname, String ctel, String dname, String dtel, String sname, String stel, String datetime,
                            String fasong_type, String mianzhiprice, String name, String orderprice, String performid, String pid, String price, String priceid, String pricetitle,
                            String quyuid, String tel, String totalcount, String idcards, String token, String user_comments, Map<String, String> map, int seatPosition,
                            int express_item, int express_flag, String verify) {
        JSONObject parameter = new JSONObject();


        try {
            // verify must be non-null. When it equals "是", every map entry becomes a top-level
            // key; because the fixed keys are put afterwards, a map key such as "address" would be
            // overwritten by them. Otherwise the map is ignored and kname0 and kcard0 are sent as
            // empty strings.
            if (verify.equals("是")){

            // 遍历Map并输出键值对
            for (Map.Entry<String, String> entry : map.entrySet()) {

                String key=entry.getKey();
                String value=entry.getValue();
                Log.e("12312", "key= " + entry.getKey());

                parameter.put(key,value);

            }}else {
                parameter.put("kname0","");
                parameter.put("kcard0","");
            }


            parameter.put("sprice", sprice);
            // Passing a null value to put would remove the key, so empty or null values are
            // written as "" to keep the key present.
            if (TextUtils.isEmpty(address)){
                parameter.put("address", "");
            }else {
                parameter.put("address", address);
            }

            parameter.put("aid", aid);
            if (TextUtils.isEmpty(addresrow)){
                parameter.put("addresrow", "");
            }else {
                parameter.put("addresrow", addresrow);
            }

            // Only seatPosition 1 adds seat keys. The literal text "null" is sent as "", and both
            // strings must then be non-null.
            if (seatPosition == 1){
                if (combine_seat.equals("null")){
                    parameter.put("combine_seat","");
                }else {
                    parameter.put("combine_seat", combine_seat);
                }
                if (ordinary_seat.equals("null")){
                    parameter.put("ordinary_seat","");
                }else {
                    parameter.put("ordinary_seat", ordinary_seat);
                }
            }
            // Shipping keys need both conditions: express_item 3 with express_flag 1 adds all
            // four, while express_item 0 or express_flag 2 adds none.
            if (express_item != 0){
                if (express_flag == 1){
                    parameter.put("express_fee", express_fee);//运费
                    parameter.put("province_id", province_id); //省份
                    parameter.put("city_id", city_id);
                    parameter.put("area_id", area_id); //区域
                }
            }
            parameter.put("cname", cname);
            parameter.put("ctel", ctel);
            parameter.put("dname", dname);
            parameter.put("dtel", dtel);
            parameter.put("sname", sname);
            parameter.put("stel", stel);
            parameter.put("datetime", datetime);
            // default, paytype, personid, province, userid, mode, isjqyc and MPC are fixed values,
            // not taken from the arguments.
            parameter.put("default", "0");
            parameter.put("fasong_type", fasong_type);
            parameter.put("mianzhiprice", mianzhiprice); //面值
            parameter.put("name", name); //演出名称
            parameter.put("orderprice", orderprice); //订单总价格
            parameter.put("paytype", "4");
            parameter.put("performid", performid); //戏id
            parameter.put("personid", "");
            parameter.put("pid", pid); //戏id
            parameter.put("price", price); //面值
            parameter.put("priceid", priceid); //价格id
            parameter.put("pricetitle", pricetitle); //价格标题
            parameter.put("province", ""); //省份
            parameter.put("quyuid", quyuid); //区域id
            parameter.put("tel", tel); //电话
            parameter.put("totalcount", totalcount); //几张票
            parameter.put("userid", "-1"); //用户id
            parameter.put("idcards", idcards); //身份证号
            parameter.put("mode", "微信"); //微信
            parameter.put("isjqyc", "演出"); //演出
            parameter.put("token", token); //Token
            parameter.put("MPC", "android");
            parameter.put("user_comments", user_comments);

        } catch (JSONException e) {
            // A JSONException stops filling at that put, yet the request below is still sent with
            // the keys added so far.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), parameter.toString());
        // subscribeOn runs the call on the IO scheduler, and observeOn moves onNext and onError to
        // the main thread so the view can update directly.
        HttpUtils.getUtilsInstance().api.getYcXiaDan(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String s = jsonObject.toString();
                        // The reply comes as a generic JsonObject and is re-serialized so Gson can
                        // bind it to YcXiaDanBean.
                        YcXiaDanBean ycXiaDanBean = new Gson().fromJson(s, YcXiaDanBean.class);
                        ycXiaDanView.seuccessYcXiaDanView(ycXiaDanBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The view is told of the failure before the log line.
                        ycXiaDanView.onError(e);
                        Log.e("wen",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }








    @Override
    public void onDestroy() {
        if (ycXiaDanView != null) {
            ycXiaDanView = null;
        }
    }
}
