/*
 * Declares the HTTP endpoints of a remote service as a Retrofit interface. A Retrofit instance
 * generates the client, and each method builds one request and returns an RxJava Observable of the
 * decoded reply. Most calls are GETs whose arguments become query parameters. A few instead POST a
 * prebuilt RequestBody, take a complete URL through @Url, pass a map of parameters, or upload one
 * multipart part. The interface holds no state, and each subscription to a returned Observable
 * runs its own request, so callers choose the threads and subscribe once for each request they
 * want.
 */
package com.sobot.chat.mvp.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sobot.chat.bean.AddAddressBean;
import com.sobot.chat.bean.AllDdBean;
import com.sobot.chat.bean.CancleKiaShowBean;
import com.sobot.chat.bean.CgXqBean;
import com.sobot.chat.bean.CityEntity;
import com.sobot.chat.bean.DaMaiCodeBean;
import com.sobot.chat.bean.DdKaiShowBean;
import com.sobot.chat.bean.DdXqBean;
import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.bean.DeleteGzBean;
import com.sobot.chat.bean.DeleteYcBean;
import com.sobot.chat.bean.DmTokenBean;
import com.sobot.chat.bean.DuanXinBean;
import com.sobot.chat.bean.FanKuiBean;
import com.sobot.chat.bean.FenLeiBean;
import com.sobot.chat.bean.ForYouBean;
import com.sobot.chat.bean.GengDuoHJBean;
import com.sobot.chat.bean.GuessLikeBean;
import com.sobot.chat.bean.HeJiShowBean;
import com.sobot.chat.bean.HeJiXqBean;
import com.sobot.chat.bean.HomeBannerBean;
import com.sobot.chat.bean.HotJingDianBean;
import com.sobot.chat.bean.HotRecommendBean;
import com.sobot.chat.bean.HotScenicBean;
import com.sobot.chat.bean.HotShowBean;
import com.sobot.chat.bean.HuiDiaoBean;
import com.sobot.chat.bean.HuoBnaDeleteBean;
import com.sobot.chat.bean.IsCheckJqGuanZhuBean;
import com.sobot.chat.bean.JGBean;
import com.sobot.chat.bean.JQDetailsBean;
import com.sobot.chat.bean.JQSearchBean;
import com.sobot.chat.bean.JingQuBean;
import com.sobot.chat.bean.JingQuListBean;
import com.sobot.chat.bean.JingQuLittleBannerBean;
import com.sobot.chat.bean.JingXuanBean;
import com.sobot.chat.bean.JiuGongBean;
import com.sobot.chat.bean.JqDdXiangQingBean;
import com.sobot.chat.bean.JqGengDuoBean;
import com.sobot.chat.bean.JqGuanZhuBean;
import com.sobot.chat.bean.JqQueHuoListBean;
import com.sobot.chat.bean.JqXiaDanBean;
import com.sobot.chat.bean.KuaiDiBean;
import com.sobot.chat.bean.LoginBean;
import com.sobot.chat.bean.PiaoMianBean;
import com.sobot.chat.bean.QqLoginYzBean;
import com.sobot.chat.bean.QueHuoAllBean;
import com.sobot.chat.bean.QueHuoDjBean;
import com.sobot.chat.bean.QueryAddressBean;
import com.sobot.chat.bean.QueryJqDdBean;
import com.sobot.chat.bean.QueryKaiShouBean;
import com.sobot.chat.bean.QueryQhBean;
import com.sobot.chat.bean.QueryScJqBean;
import com.sobot.chat.bean.QueryScYcBean;
import com.sobot.chat.bean.QueryYcDdBean;
import com.sobot.chat.bean.RegBean;
import com.sobot.chat.bean.RegYanZhengMaBean;
import com.sobot.chat.bean.SYSearchBean;
import com.sobot.chat.bean.ScenicBean;
import com.sobot.chat.bean.SeacherJYBean;
import com.sobot.chat.bean.SeeZoneBean;
import com.sobot.chat.bean.SqTkBean;
import com.sobot.chat.bean.TicketTypeBean;
import com.sobot.chat.bean.TkXqBean;
import com.sobot.chat.bean.TongJiBean;
import com.sobot.chat.bean.TongZhiListBean;
import com.sobot.chat.bean.TuiJianListBean;
import com.sobot.chat.bean.UpDateGRZLBean;
import com.sobot.chat.bean.UpDateNewOlderPassWordBean;
import com.sobot.chat.bean.UpDatePassWordBean;
import com.sobot.chat.bean.UpdateAddressBean;
import com.sobot.chat.bean.VisionBean;
import com.sobot.chat.bean.WjYzmBean;
import com.sobot.chat.bean.WjYzmSureBean;
import com.sobot.chat.bean.WxPaybean;
import com.sobot.chat.bean.WxYanZhengBean;
import com.sobot.chat.bean.XiaoXiBean;
import com.sobot.chat.bean.YCSearchBean;
import com.sobot.chat.bean.YYYcBean;
import com.sobot.chat.bean.YanChuListBean;
import com.sobot.chat.bean.YcBannerBean;
import com.sobot.chat.bean.YcChangCiBean;
import com.sobot.chat.bean.YcForYouBean;
import com.sobot.chat.bean.YcHotBean;
import com.sobot.chat.bean.YcLittleBannerBean;
import com.sobot.chat.bean.YcSyBannerBean;
import com.sobot.chat.bean.YcTeHuiBean;
import com.sobot.chat.bean.YcTkXqBean;
import com.sobot.chat.bean.YcWeiNiBean;
import com.sobot.chat.bean.YcXqBean;
import com.sobot.chat.bean.YouLikeBean;
import com.sobot.chat.bean.YunFeiBean;
import com.sobot.chat.bean.YzmLoginBean;
import com.sobot.chat.bean.ZhangHaoInforBean;
import com.sobot.chat.bean.ZhaoHuiPassWordBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths without a leading slash are resolved against the base URL of the Retrofit instance that
 * creates this interface. That base URL therefore needs a trailing slash, or resolution replaces
 * its last segment instead of appending to it.
 */
public interface Api {
    /**
     * Takes no arguments and decodes the whole reply into a list of CityEntity, so the converter
     * must find a top-level array rather than an object that wraps one.
     */
    @GET("shenghui")
    Observable<List<CityEntity>>getCity();

    @GET("notification_num")
    Observable<TongZhiListBean>getMessage(@Query("token") String token,
                                          @Query("type") String type);
    @GET("scenic_home_page_category")
    Observable<FenLeiBean>getFenLei();
    @GET("banner")
    Observable<List<HomeBannerBean>>getHomeBanner(@Query("city") String city);
    /**
     * Latitude and longitude are passed as strings, so their precision and decimal separator are
     * whatever the caller formatted. For example, a caller that builds them with a comma locale
     * sends "30,5".
     */
    @GET("getFlashsale")
    Observable<List<HotScenicBean>>getHotScenic(@Query("city") String city,
                                                @Query("latitude") String latitude,
                                                @Query("longitude") String longitude);
    @GET("notification_list")
    Observable<List<TuiJianListBean>>getTuiList(@Query("type") String type);

    @GET("read_status")
    Observable<DeleteAddressBean>getDeleteMess(@Query("token") String token);
    /**
     * The Java parameter name does not decide the wire key; only the annotation does. Here the
     * visionName argument travels as The_Version.
     */
    @GET("Android_APP_Update")
    Observable<VisionBean> getVision(@Query("The_Version") String visionName);
    @GET("Project")
    Observable<JiuGongBean>getJiuGong();
    /**
     * This call sends the range bounds as head and till. getHotRecommend and the other list calls
     * use head and tail, so the keys are not interchangeable.
     */
    @GET("getRecommend_To_You")
    Observable<List<YcWeiNiBean>> getYcWeiNi(@Query("city") String city,
                                             @Query("type") String type, @Query("head") String head,
                                             @Query("till") String till);
    @GET("getycSmallBanner")
    Observable<List<YcLittleBannerBean>> getYcLittleBanner(@Query("city") String city);
    @GET("getJQListArr")
    Observable<List<YouLikeBean>> getYouLike(@Query("aid") String aid);
    @GET("CancelApplicationjq")
    Observable<SqTkBean> getCxSqTk(@Query("oid") String oid);

    /**
     * Four String parameters in a row, so a call that swaps city and type still compiles. Callers
     * must pass them in the declared order: type, city, head, tail.
     */
    @GET("getHomeList")
    Observable<List<HotRecommendBean>> getHotRecommend(@Query("type") String type,
                                                       @Query("city") String city,
                                                       @Query("head") String head,
                                                       @Query("tail") String tail);
    /**
     * Requests the same path as getYcSyBanner and differs only in the bean the reply is decoded
     * into. Both types must fit the same JSON shape, or fields that do not match stay at their
     * defaults.
     */
    @GET("getycBanner")
    Observable<List<YcBannerBean>> getYcBanner(@Query("city") String city);
    @GET("getycBanner")
    Observable<List<YcSyBannerBean>> getYcSyBanner(@Query("city") String city);
    @GET("getSpecial_Zone")
    Observable<List<YcTeHuiBean>> getYcTeHui(@Query("city") String city);
    /**
     * Shares its path with getYcHot. Each call runs its own request, so the two do not reuse one
     * response.
     */
    @GET("getHot_Show")
    Observable<List<HotShowBean>> getHotShow(@Query("city") String city);
    @GET("getHot_Show")
    Observable<List<YcHotBean>> getYcHot(@Query("city") String city);
    @GET("getRotary")
    Observable<List<JingQuBean>> getJingQu(@Query("city") String city);
    /**
     * Shares the getShuffling path with getScenicBanner and decodes the same reply into a
     * different list element type.
     */
    @GET("getShuffling")
    Observable<List<JingQuLittleBannerBean>> getJingQuLittle(@Query("city") String city);
    @GET("getShuffling")
    Observable<List<ScenicBean>> getScenicBanner(@Query("city") String city);
    @GET("getHotSpots")
    Observable<List<HotJingDianBean>> getHotJianDian(@Query("city") String city,
                                                     @Query("head") String head,
                                                     @Query("tail") String tail);
    @GET("get_hot_spots_list")
    Observable<List<JqGengDuoBean>> getJqGnegDuo(@Query("city") String city,
                                                 @Query("head") String head,
                                                 @Query("tail") String tail);
    @GET("getHomeShow")
    Observable<List<YYYcBean>> getYYYc(@Query("city") String city,
                                       @Query("head") String head,
                                       @Query("tail") String tail);
    @GET("performance_selected")
    Observable<List<JingXuanBean>> getJingXuan(@Query("city") String city,
                                               @Query("head") String head,
                                               @Query("tail") String tail);
    /**
     * Returns one HeJiShowBean, not a list, so the reply must be a single JSON object.
     */
    @GET("collection")
    Observable<HeJiShowBean> getHeJiShow(@Query("city") String city);
    @GET("collection_list")
    Observable<List<GengDuoHJBean>> getGengDuoHJ(@Query("city") String city);
    /**
     * juheid is a primitive int, which Retrofit turns into text with String.valueOf; 12 is sent as
     * juheid=12. Unlike the String parameters, it can never be left out.
     */
    @GET("collection_list_detail")
    Observable<List<HeJiXqBean>> getHeJiXq(@Query("juheid") int juheid);
    @GET("getQuery")
    Observable<ResponseBody>getDdXiangQing(@QueryMap Map<String,String>map);
    @GET
    Observable<JsonObject> getGg(@Url String url);

    /**
     * Eight adjacent String parameters. Swapping longitude and latitude, or head and tail, still
     * compiles but sends the values under the wrong keys.
     */
    @GET("getJqListNew")
    Observable<List<JingQuListBean>>getListShow(@Query("type") String type,
                                                @Query("city") String city,
                                                @Query("sorting") String sorting,
                                                @Query("longitude") String longitude,
                                                @Query("latitude") String latitude,
                                                @Query("head") String head,
                                                @Query("tail") String tail,
                                                @Query("distance") String distance
                                                );
    /**
     * getJQSearch, getSYSearch and getYanChuSearch send the same four keys (datarow, head, till,
     * city). They differ only in path and in the element type the reply is decoded into.
     */
    @GET("getSearch")
    Observable<List<JQSearchBean>>getJQSearch(@Query("datarow") String datarow,
                                              @Query("head") String head,
                                              @Query("till") String till,
                                              @Query("city") String city);
    @GET("getSearchFor")
    Observable<List<SYSearchBean>>getSYSearch(@Query("datarow") String datarow,
                                              @Query("head") String head,
                                              @Query("till") String till,
                                              @Query("city") String city);
    @GET("getSearchFor1")
    Observable<List<YCSearchBean>>getYanChuSearch(@Query("datarow") String datarow,
                                                  @Query("head") String head,
                                                  @Query("till") String till,
                                                  @Query("city") String city);

    @GET("guess_like")
    Observable<List<GuessLikeBean>>getGuessLike(@Query("city") String city);
    /**
     * The title goes under the key stitle here. getYcGuanZhu sends it as title, although both
     * decode into JqGuanZhuBean.
     */
    @GET("getjqShouCang")
    Observable<JqGuanZhuBean>getJqGuanZhu(@Query("aid") String aid,
                                          @Query("stitle") String stitle,
                                          @Query("typeid") String typeid,
                                          @Query("addtime") String addtime,
                                          @Query("token") String token);
    /**
     * Decodes into the same IsCheckJqGuanZhuBean as getIsCheckJqGuanZhu; only the path differs.
     */
    @GET("getYanZheng")
    Observable<IsCheckJqGuanZhuBean>getYcYanZheng(@Query("aid")String aid,
                                                  @Query("token")String token);
    @GET("getYanZhengjq")
    Observable<IsCheckJqGuanZhuBean>getIsCheckJqGuanZhu(@Query("aid") String aid,
                                                        @Query("token") String token);
    /**
     * The caller builds the full URL, including any query string, so no parameters are added here.
     */
    @GET
    Observable<List<PiaoMianBean>>getYcPiaoMian(@Url String url);
    @GET
    Observable<List<YcChangCiBean>>getYcChangCi(@Url String url);
    @GET
    Observable<List<YcForYouBean>>getYcForYou(@Url String url);
    /**
     * Same contract as getDdXiangQing: arbitrary query map in, raw body out, to be read and closed
     * by the subscriber.
     */
    @GET("getChangGuanList")
    Observable<ResponseBody>getYcCg(@QueryMap Map<String,String>map);
    @GET("getChangGuanDetail")
    Observable<CgXqBean>getCgXq(@Query("aid") String aid);
    @GET("DetailsRefund")
    Observable<YcTkXqBean> getYcTkXq(@Query("oid") String oid);
    @GET("DetailsRefundjq")
    Observable<TkXqBean> getTkXq(@Query("oid") String oid);
    /**
     * The refund request returns a raw ResponseBody, leaving the caller to parse the reply.
     */
    @GET("RefundSingle")
    Observable<ResponseBody> getTkDan(@QueryMap Map<String,String>map);

    /**
     * Deletion is done with a GET to a URL the caller assembles, and the reply is decoded into
     * DeleteAddressBean.
     */
    @GET
    Observable<DeleteAddressBean> getDeleteAddress(@Url String url);
    @GET("getAddress")
    Observable<List<QueryAddressBean>> getQueryAddress(@Query("token") String token);
    /**
     * Several Java names differ from their keys: is_morentcity is sent as default and aid as id.
     * state is a primitive int, so it is always present in the query.
     */
    @GET("getUpdateadd")
    Observable<UpdateAddressBean>getUpdateAddress(@Query("token") String token,
                                                  @Query("address") String address,
                                                  @Query("default") String is_morentcity,
                                                  @Query("name")String name,
                                                  @Query("province") String province,
                                                  @Query("tel") String tel,
                                                  @Query("id") String aid,
                                                  @Query("label") String label,
                                                  @Query("gender") String gender,
                                                  @Query("state") int state);
    /**
     * Keys follow the annotations by position, not the parameter names. aid goes out as city,
     * last6 as county, last7 as last6, name as last7 and province1 as token. Callers must pass
     * values in annotation order.
     */
    @GET("getDiZhiAdd")
    Observable<AddAddressBean> getAddAddress(@Query("name") String userName,
                                             @Query("tel") String tel,
                                             @Query("province") String province,
                                             @Query("city") String aid,
                                             @Query("county") String last6,
                                             @Query("last6") String last7,
                                             @Query("last7") String name,
                                             @Query("token") String province1,
                                             @Query("label") String label,
                                             @Query("gender") String gender);

    /**
     * getDeleteJQ and getDeleteYc take the same aid and token and decode into DeleteYcBean; only
     * the path differs.
     */
    @GET("getDeleteFuntjq")
    Observable<DeleteYcBean>getDeleteJQ(@Query("aid") String aid,
                                        @Query("token") String token);
    @GET("getDeleteFunt")
    Observable<DeleteYcBean> getDeleteYc(@Query("aid") String aid,
                                         @Query("token") String token);
    /**
     * Each of these three deletion calls sends only the token and decodes into DeleteGzBean.
     */
    @GET("del_all_yc_collection")
    Observable<DeleteGzBean>getDeleteGztYc(@Query("token") String token);
    @GET("del_all_jq_collection")
    Observable<DeleteGzBean>getDeleteGztJq(@Query("token") String token);
    @GET("delete_all_shortage")
    Observable<DeleteGzBean>getDeleteAllQh(@Query("token") String token);
    /**
     * Combines a caller-built URL with a query map. The map entries are appended to any query
     * string the URL already carries, and the reply is returned undecoded.
     */
    @GET
    Observable<ResponseBody>getNextDate(@Url String url,@QueryMap Map<String,String>map);
    @GET("shortage_registration")
    Observable<QueHuoAllBean>getQueHuoAll(@Query("token") String token);
    @GET("sms_info")
    Observable<XiaoXiBean>getXiaoXi(@Query("token") String token);

    /**
     * The explanation argument is sent under the key Explain, with a capital E, as the annotation
     * spells it.
     */
    @GET("ARefund")
    Observable<SqTkBean>getYcSqTk(@Query("oid")String oid,
                                  @Query("why")String why,
                                  @Query("Explain")String expanin,
                                  @Query("type") String type,
                                  @Query("token") String token);
    /**
     * Same keys as getYcSqTk plus aid, on a separate path.
     */
    @GET("ARefundjq")
    Observable<SqTkBean>getSqTk(@Query("oid")String oid,
                                @Query("why")String why,
                                @Query("Explain")String expanin,
                                @Query("type") String type,
                                @Query("token") String token,
                                @Query("aid") String aid);
    @GET("CancelApplication")
    Observable<SqTkBean>getYcCxSqTk(@Query("oid") String oid);

    /**
     * A POST that carries no body; both values travel in the query string. ids is one String, so
     * the caller decides how several ids are joined into it.
     */
    @POST("delete_tourist_all")
    Observable<HuoBnaDeleteBean>postHuoBanDelete(@Query("ids") String ids,@Query("token") String token);

    @GET("getRecommendYou")
    Observable<List<ForYouBean>> getForYout(@Query("city") String city, @Query("head") String head, @Query("tail") String tail);
    /**
     * Returns a list of QueryYcDdBean filtered by state. getAllDd decodes the same two keys into a
     * single AllDdBean.
     */
    @GET("Ticket")
    Observable<List<QueryYcDdBean>>getQueryYcDd(@Query("token") String token, @Query("state") String state);

    @GET("get_orders_list")
    Observable<AllDdBean> getAllDd(@Query("token") String token, @Query("state") String state);
    /**
     * getCancleDd and getDeleteDd send identical keys (token, oid, type) and reuse
     * DeleteAddressBean for the reply.
     */
    @GET("order_cancel")
    Observable<DeleteAddressBean> getCancleDd(@Query("token") String token,
                                              @Query("oid") String oid,
                                              @Query("type") String type);
    @GET("order_delete")
    Observable<DeleteAddressBean> getDeleteDd(@Query("token") String token,
                                              @Query("oid") String oid,
                                              @Query("type") String type);
    @GET("getJqOrders")
    Observable<List<QueryJqDdBean>>getQueryJqDd(@Query("token") String token,
                                                @Query("state") String state);
    @GET("getYuDingYi")
    Observable<List<QueryQhBean>> getQueryQh(@Query("token") String token);

    /**
     * getQueryScYc and getQueryScJq send the same three keys to different paths and decode into
     * different element types.
     */
    @GET("getShouCangrow")
    Observable<List<QueryScYcBean>>getQueryScYc(@Query("token") String token,
                                                @Query("time") String time,
                                                @Query("state") String state);
    @GET("getShouCangrowjq")
    Observable<List<QueryScJqBean>>getQueryScJq(@Query("token") String token,
                                                @Query("time") String time,
                                                @Query("state") String state);

    @GET("getUserInfo")
    Observable<DdXqBean> getDdXq(@Query("oid") String oid, @Query("token") String token);

    /**
     * The caller builds the RequestBody, including its media type, and it is sent unchanged. The
     * reply is kept as a generic JsonObject rather than a bean.
     */
    @POST("getorder")
    Observable<JsonObject> getYcXiaDan(@Body RequestBody body);

    @GET
    Observable<YcXqBean>getYcXq(@Url String url);

    @GET("getjqQuery")
    Observable<JqDdXiangQingBean> getJqDdXQ(@Query("oid") String oid,
                                            @Query("aid") String aid,
                                            @Query("token") String token);

    @GET("search_hot")
    Observable<SeacherJYBean>getSeacherJY(@Query("city") String city);
    @GET("see_zone")
    Observable<List<SeeZoneBean>>getSeeZone(@Query("city")String city);
    /**
     * The mpc argument is sent under the upper-case key MPC.
     */
    @GET("search_statistics")
    Observable<TongJiBean>getTongJi(@Query("ip") String ip,
                                    @Query("keywords") String keywords,
                                    @Query("MPC") String mpc);
    /**
     * None of the Java names match their keys. page goes as typeid1, dq as typeid2, areaId as
     * typeid3, body as typeid4, price as shuliang, tags as shuliang2 and sorting as city. The
     * order of the arguments is what counts.
     */
    @GET("getPaixu")
    Observable<List<YanChuListBean>>getYanChuList(@Query("typeid1") String page,
                                                  @Query("typeid2") String dq,
                                                  @Query("typeid3") String areaId,
                                                  @Query("typeid4") String body,
                                                  @Query("shuliang") String price,
                                                  @Query("shuliang2") String tags,
                                                  @Query("city") String sorting);
    /**
     * The way argument goes under the key _way, with a leading underscore.
     */
    @GET("getfankui")
    Observable<FanKuiBean> getFanKui(@Query("question") String question,
                                     @Query("describe") String describe,
                                     @Query("_way") String way,
                                     @Query("token") String token);

    @GET("getShouCang")
    Observable<JqGuanZhuBean>getYcGuanZhu(@Query("aid") String aid,
                                          @Query("title") String title,
                                          @Query("typeid") String typeid,
                                          @Query("addtime") String addtime,
                                          @Query("token") String token);
    @GET("getKaiShouDelete")
    Observable<CancleKiaShowBean>getCancleKiaShow(@Query("token") String token,
                                                  @Query("aid")String aid);
    /**
     * Sends four keys, including phone and word, and decodes into DdKaiShowBean.
     */
    @GET("sale_registration")
    Observable<DdKaiShowBean>getDdKaiShow(@Query("token")String token,
                                          @Query("aid")String aid,
                                          @Query("phone")String phone,
                                          @Query("word")String word);

    /**
     * num is sent as quehuo_num and souce as source; the other keys match their parameter names.
     */
    @GET("quehuo")
    Observable<QueHuoDjBean>getQueHuo(@Query("aid") String aid,
                                      @Query("phone") String phone,
                                      @Query("quehuo_num") String num,
                                      @Query("word")String word,
                                      @Query("priceid")String priceid,
                                      @Query("token")String token,
                                      @Query("source")String souce);
    /**
     * Uses tel, nodes and num instead of the phone, word and quehuo_num keys of getQueHuo, and
     * decodes into the same QueHuoDjBean.
     */
    @GET("quehuojq")
    Observable<QueHuoDjBean>getQueHuoJQ(@Query("aid") String aid,
                                        @Query("token") String token,
                                        @Query("tel") String tel,
                                        @Query("nodes") String nodes,
                                        @Query("num") String num,
                                        @Query("source") String souce);
    @GET("getYuDingDelete")
    Observable<DeleteAddressBean> getDeleteDanQueHuo(@Query("token") String token,
                                               @Query("aid") String aid);

    @GET("sale_list")
    Observable<QueryKaiShouBean> getQueryKaiShou(@Query("token") String token);

    /**
     * Removes one entry by id. getDeleteAllKaiShow sends only the token.
     */
    @GET("sale_delete")
    Observable<DeleteAddressBean>getDeleteDanKaiShow(@Query("token") String token,
                                             @Query("id") String id);
    @GET("sale_delete_all")
    Observable<DeleteGzBean> getDeleteAllKaiShow(@Query("token") String token);

    /**
     * The uid argument is sent under the key oid.
     */
    @GET("BarleyQrCode")
    Observable<DaMaiCodeBean>getDaMaiCode(@Query("oid") String uid);

    /**
     * The keys come from the annotations: the parameter named tel carries yzm, and num carries
     * type.
     */
    @GET("getVerificationCodelogin")
    Observable<YzmLoginBean>getYzmLogin(@Query("tel") String phone,
                                            @Query("yzm") String tel,
                                            @Query("openid") String openid,
                                            @Query("type") String num);

    /**
     * Both credentials go as query parameters of a GET. The parameter named tel carries the value
     * sent as pwd.
     */
    @GET("login")
    Observable<LoginBean>getLogin( @Query("tel") String phone,
                                   @Query("pwd") String tel);
    @GET("getmy")
    Observable<List<ZhangHaoInforBean>>getLogInFor(@Query("token") String token);
    @GET("BindingAuroraPush")
    Observable<JGBean>getJG(@Query("token") String token,
                            @Query("registrationID") String registrationID);

    /**
     * Sends an arbitrary query map, as getDdXiangQing does, but decodes the reply into
     * JqXiaDanBean instead of returning raw bytes.
     */
    @GET("jqOrder")
    Observable<JqXiaDanBean>getJqXiaDan(@QueryMap Map<String,String>map);

    @GET("getJqcontent")
    Observable<ResponseBody> getDingDan(@QueryMap Map<String,String>map);

    /**
     * The unionid argument is sent as openid and _way as extend. getQqLoginYz has the same
     * signature and keys but a different path and reply type.
     */
    @GET("wechat_login")
    Observable<WxYanZhengBean>getWxYanZheng(@Query("openid") String unionid,
                                                        @Query("nickname")String nickname,
                                                        @Query("extend")String _way,
                                                        @Query("update_time")String update_time);

    @GET("QQ_login")
    Observable<QqLoginYzBean>getQqLoginYz(@Query("openid") String unionid,
                                                        @Query("nickname")String nickname,
                                                        @Query("extend")String _way,
                                                        @Query("update_time")String update_time);
    @GET("VerificationCode")
    Observable<RegYanZhengMaBean>getRegYzm(@Query("tel") String tel);
    @GET("getloginVerificationCode")
    Observable<DuanXinBean>getDuanXin(@Query("tel") String tel);
    /**
     * The newpwd argument goes out under the key pwd.
     */
    @GET("getregister")
    Observable<RegBean>getReg(@Query("tel")String tel,
                              @Query("pwd")String newpwd,
                              @Query("yzm")String yzm);

    @GET("ForgetThePassword")
    Observable<WjYzmBean>getWjYzm(@Query("tel") String tel);

    @GET("ForgetThePasswordyzm")
    Observable<WjYzmSureBean>getWjYzmSure(@Query("yzm") String yzm,
                                          @Query("tel") String tel);

    @GET("Retrieve_Password")
    Observable<ZhaoHuiPassWordBean>getZhaoHuiPassWord(@Query("tel") String tel,
                                                      @Query("yzm") String yzm,
                                                      @Query("pwd") String pwd);
    @GET("password")
    Observable<UpDatePassWordBean>getUpDatePassWord(@Query("pwd") String pwd,
                                                    @Query("token") String token);
    @GET("Change_The_Password")
    Observable<UpDateNewOlderPassWordBean>getUpDateNewOlderPassWord(@Query("pwd") String pwd,
                                                                    @Query("newpwd") String newpwd,
                                                                    @Query("token") String token);
    @GET("getsex")
    Observable<UpDateGRZLBean>getUpDateGRZL(@Query("sex") String sex,
                                            @Query("uname") String uname,
                                            @Query("birthday") String birthday,
                                            @Query("token") String token);

    /**
     * The reply must be a top-level JSON array, since it is kept as a Gson JsonArray.
     */
    @GET("customer_mobile")
    Observable<JsonArray> getPhone();
    /**
     * prjectId is sent as project_id; the city and area names go under city_name and area_name.
     */
    @GET("express_fee")
    Observable<YunFeiBean>getYunFei(@Query("project_id")String prjectId,
                                    @Query("city_name")String cityName,
                                    @Query("area_name")String areaName);
    @GET("get_express_info")
    Observable<KuaiDiBean>getKuaiDi(@Query("oid") String oid);

    /**
     * These POST methods send a caller-built RequestBody as is and return the reply as a generic
     * JsonObject for the caller to pick apart.
     */
    @POST("delete_tourist")
    Observable<JsonObject> postDeleteYouKe(@Body RequestBody id);
    /**
     * The blank line between the annotation and the method changes nothing; the annotation still
     * applies to postChangeYouKe.
     */
    @POST("change_tourist")

    Observable<JsonObject> postChangeYouKe(@Body RequestBody id);
    @POST("tourist_list")
    Observable<JsonObject> postSelectYouKe(@Body RequestBody name);
    @POST("add_tourist")
    Observable<JsonObject> postAddYouKe(@Body RequestBody name);
    @POST("deliveryInquire")
    Observable<JsonObject> postWuLiu(@Body RequestBody body);
    @POST("get_ctrip_price")
    Observable<JsonObject> postXieCheng(@Body RequestBody body);

    @GET("quehuojqList")
    Observable<JqQueHuoListBean>getJqQueHuoList( @Query("token") String token);

    @GET("change_user_info")
    Observable<ResponseBody> getTX(@QueryMap Map<String,String>map);

    /**
     * The len argument is sent as performid.
     */
    @GET("getToken")
    Observable<DmTokenBean>getDmToken(@Query("projectid") String projecId,
                                      @Query("performid") String len);
    @GET("SeatDataGet")
    Observable<ResponseBody>getData(@QueryMap Map<String,String>map);

    /**
     * Sends oid and type and decodes the reply into HuiDiaoBean.
     */
    @GET("oid_state")
    Observable<HuiDiaoBean>getHuiDiao(@Query("oid")String oid,
                                      @Query("type") String type);

    /**
     * Most keys differ from the Java names: uid is sent as oid, fuid as isjqyc, token as title and
     * aid as _type. Only mode matches.
     */
    @GET("APPPay")
    Observable<WxPaybean>getWxPay(@Query("oid") String uid,
                                  @Query("isjqyc") String fuid,
                                  @Query("title") String token,
                                  @Query("mode") String mode,
                                  @Query("_type")String aid);

    /**
     * The aid argument is sent under the key id. getTicketType sends it as aid.
     */
    @GET("JqdetailFor")
    Observable<JQDetailsBean>getJQDetails(@Query("id")String aid);
    @GET("getJQdetail2")
    Observable<TicketTypeBean>getTicketType(@Query("aid") String aid);

    @Multipart
    @POST
    Observable<ResponseBody> upload (
            @Url String url,
            @HeaderMap Map<String,String> headers,
            @Part MultipartBody.Part part);
}
