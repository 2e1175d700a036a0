/*
 * Declares the same Retrofit endpoints as Api, with matching method names, parameters and result
 * types. Here the order, customer and product services share one host and port and are told apart
 * by a path prefix. Each annotation still holds an absolute URL. Because the signatures of every
 * shared method match, code can send the same request maps through either interface and handle the
 * results with the same BaseObserver subclasses. Five extra customer and click-count calls are
 * declared at the end.
 */
package com.eltator.moblie.http.environment;

import com.eltator.moblie.base.BaseEntity;
import com.eltator.moblie.bean.BannerBean;
import com.eltator.moblie.bean.BranchBean;
import com.eltator.moblie.bean.BuyCarTypes;
import com.eltator.moblie.bean.CampBean;
import com.eltator.moblie.bean.CarTypes;
import com.eltator.moblie.bean.Citybean;
import com.eltator.moblie.bean.ClickCountBean;
import com.eltator.moblie.bean.CollectionBean;
import com.eltator.moblie.bean.DistanceBean;
import com.eltator.moblie.bean.DotBean;
import com.eltator.moblie.bean.IdentityInfo;
import com.eltator.moblie.bean.LatestVersionBean;
import com.eltator.moblie.bean.OrderBean;
import com.eltator.moblie.bean.PriceBean;
import com.eltator.moblie.bean.ProvinceBean;
import com.eltator.moblie.bean.SAreaBean;
import com.eltator.moblie.bean.SCityBean;
import com.eltator.moblie.bean.StoreBean;
import com.eltator.moblie.bean.TimePriceBean;
import com.eltator.moblie.bean.UserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * Method paths are the same as in Api and are appended after the service prefix, so the prefix
 * segment repeats. For example, ORDER_URL ends in "/order" and createOrder adds
 * "/order/createOrder", giving the path "/order/order/createOrder". Likewise, login resolves to
 * "/customer/customer/login".
 */
public interface FormalApi {

     /**
      * Unlike in Api, getDistance here is built from this constant, so its path becomes
      * "/order/common/getDistance" on the shared gateway rather than going to a separate port.
      */
     String ORDER_URL = "https://203.0.113.20:9000/order";
     /**
      * There is no trailing slash, so every customer path begins with "/". The SMS check, profile
      * update and mobile change calls added at the end of the interface all use this prefix.
      */
     String CUSTOMER_URL = "https://203.0.113.20:9000/customer";
     /**
      * Car types, cities, banners, branches, collections, the version check and both
      * modelClickCount endpoints resolve under this prefix.
      */
     String PRODUCT_URL = "https://203.0.113.20:9000/product";
     /**
      * Camp data comes from this separate host rather than the gateway. The trailing slash matches
      * the slash-less "camp/selectCamp" path, so the joined URL has exactly one slash between
      * them.
      */
     String API_URL = "https://apipro.service.example/";
     /**
      * Same value as in Api, so camp detail requests go to the same target whichever interface is
      * used.
      */
     String H5_URL="https://camp.service.example/#/";


    /**
     * 提交订单
     * @param params
     * @return
     */

    @POST(ORDER_URL + "/order/createOrder")
    Observable<BaseEntity<OrderBean>> createOrder(@Body Map<String, Object> params);

    /**
     * 房车类型下租赁时间段价格
     *
     * @param params
     * @return
     */
    @POST(PRODUCT_URL + "/carTypePrice/selectCartTypePrice")
    Observable<BaseEntity<List<TimePriceBean>>> selectCartTypePrice(@Body Map<String, Object> params);

    /**
     * 选择订单详情
     *
     * @return
     */
    @POST(ORDER_URL + "/order/selectOrderDetail")
    Observable<BaseEntity<OrderBean>> selectOrderDetail(@Body Map<String, Object> params);

    /**
     * 记录点击次数
     *
     * @param params
     * @return
     */
    @POST(PRODUCT_URL + "/advertising/addClickTimes")
    Observable<BaseEntity<String>> addClickTimes(@Body Map<String, Object> params);

    /**
     * 查询房车类型固定 接口
     *
     * @param params
     * @return
     */
    @POST(PRODUCT_URL + "/cartType/selectCartTypes")
    Observable<BaseEntity<List<CarTypes>>> selectCartTypes(@Body Map<String, Object> params);
    /**
     * 新增预定信息 接口
     */
    @POST(PRODUCT_URL + "/predetermine/addPredetermineInfo")
    Observable<BaseEntity<String>> addPredetermineInfo(@Body Map<String, Object> params);
    /**
     * 热门城市
     */
    @GET(PRODUCT_URL + "/cities/popular")
    Observable<BaseEntity<List<Citybean>>> popular();
    /**
     * 热门搜索
     */
    @POST(PRODUCT_URL + "/cities/selectCities")
    Observable<BaseEntity<List<Citybean>>> selectCities(@Body Map<String, Object> params);
    /**
     * 查看登录用户订单 接口
     *
     * @return
     */
    @POST(ORDER_URL + "/order/selectOrders")
    Observable<BaseEntity<List<OrderBean>>> selectOrders(@Body Map<String, Object> params);

    //==================房车详情======================================================================
    @POST(PRODUCT_URL + "/carInfo/selectCarInfo")
    Observable<BaseEntity<Object>> selectCarInfo(@Body Map<String, Object> params);

    /**
     * 查询购物页面车类型 接口
     *
     * @param params
     * @return
     */
    @POST(PRODUCT_URL + "/cartType/selectBuyCartTypes")
    Observable<BaseEntity<List<BuyCarTypes>>> selectBuyCartTypes(@Body Map<String, Object> params);
    //==================房车详情======================================================================

    /**
     * 添加收藏
     * @param params
     * @return
     */
    @POST(PRODUCT_URL + "/collection/addCollection")
    Observable<BaseEntity<Object>> addCollection(@Body Map<String, Object> params);
    /**
     * 删除收藏
     * @param params
     * @return
     */
    @POST(PRODUCT_URL + "/collection/delCollection")
    Observable<BaseEntity<Object>> delCollection(@Body Map<String, Object> params);

    /**
     * Returns the collection list as CollectionBean items, posting its map the same way as
     * addCollection and delCollection.
     */
    @POST(PRODUCT_URL + "/collection/selectCollection")
    Observable<BaseEntity<List<CollectionBean>>> selectCollection(@Body Map<String, Object> params);

    /**
     * 获取Banner接口
     * @param params
     * @return
     */
    @POST(PRODUCT_URL + "/advertising/selectAllAdByLocation")
    Observable<BaseEntity<List<BannerBean>>> selectAllAdByLocation(@Body Map<String, Object> params);
    /**
     * 获取点集合接口
     * @return
     */
    @POST(PRODUCT_URL + "/branchInfo/selectBranchCount")
    Observable<BaseEntity<List<ProvinceBean>>> selectBranchCount();
    /**
     * 获取网点详情
     * @return
     */
    @POST(PRODUCT_URL + "/branchInfo/selectAllBranch")
    Observable<BaseEntity<List<BranchBean>>> selectAllBranch(@Body Map<String, Object> params);
    /**
     * 获取网点汇总
     * @param params
     * @return
     */
    @POST(PRODUCT_URL + "/cities/selectCityByProvinces")
    Observable<BaseEntity<List<SCityBean>>> selectCityByProvinces(@Body Map<String, Object> params);
    /**
     * 获取网点详情
     * @return
     */
    @POST(PRODUCT_URL + "/branchInfo/selectBranchInfo")
    Observable<BaseEntity<List<DotBean>>> selectBranchInfo(@Body Map<String, Object> params);

    /**
     * 按城市查询区域
     * @param params
     * @return
     */
    @POST(PRODUCT_URL + "/areas/selectAreasByCityId")
    Observable<BaseEntity<List<SAreaBean>>> selectAreasByCityId(@Body Map<String, Object> params);

    /**
     * 计算预估价格
     * @param params
     * @return
     */
    @POST(ORDER_URL + "/order/selectPrice")
    Observable<BaseEntity<PriceBean>> selectPrice(@Body Map<String, Object> params);
    /**
     * 版本更新检查接口
     *
     * @param params
     * @return
     */
    @GET(PRODUCT_URL + "/app/autoUpdate/latestVersion")
    Observable<BaseEntity<LatestVersionBean>> latestVersion(@QueryMap Map<String, Object> params);
    /**
     * 登录接口
     *
     * @param params
     * @return
     */
    @POST(CUSTOMER_URL + "/customer/login")
    Observable<BaseEntity<UserBean>> login(@Body Map<String, Object> params);
    /**
     * 验证码登录
     *
     * @param params
     * @return
     */
    @POST(CUSTOMER_URL + "/customer/smsCodeLogin")
    Observable<BaseEntity<UserBean>> loginSms(@Body Map<String, Object> params);
    /**
     * 验证码登录前，验证该手机号是否注册过，如果已经注册过就直接发送验证码
     *
     * @param params
     * @return
     */
    @POST(CUSTOMER_URL + "/customer/smsCodeCheck")
    Observable<BaseEntity<Object>> loginSendSmsCode(@Body Map<String, Object> params);
    /**
     * 注册接口
     *
     * @param params
     * @return
     */
    @POST(CUSTOMER_URL + "/customer/register")
    Observable<BaseEntity<UserBean>> register(@Body Map<String, Object> params);
    /**
     * 发送验证码接口
     *
     * @param params
     * @return
     */
    @POST(CUSTOMER_URL + "/customer/sendSmsCode")
    Observable<BaseEntity<Object>> sendSmsCode(@Body Map<String, Object> params);

    /**
     * 忘记密码接口
     *
     * @param params
     * @return
     */
    @POST(CUSTOMER_URL + "/customer/smsCodeResetPassword")
    Observable<BaseEntity<String>> forgetPsw(@Body Map<String, Object> params);

    /**
     * 退出登录
     * @param params
     * @return
     */
    @POST(CUSTOMER_URL + "/customer/loginOut")
    Observable<UserBean> loginOut(@Body Map<String, Object> params);

    /** 临时执照 **/
    //上传图片
    @Multipart
    @POST(CUSTOMER_URL + "/customer/uploadUrl")
    Observable<BaseEntity<Object>> uploadUrl(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part filr);
    //录入身份信息
    @POST(CUSTOMER_URL + "/customer/addIdentifyCard")
    Observable<BaseEntity<Object>> addIdentifyCard(@Body Map<String, Object> params);
    //查询身份信息
    @POST(CUSTOMER_URL + "/customer/identifyCard")
    Observable<BaseEntity<IdentityInfo>> identifyCard(@Body Map<String, Object> params);


    /**
     * 查询自驾游营地营地信息
     * @param params
     * @return
     */
    @POST(API_URL + "camp/selectCamp")
    Observable<BaseEntity<List<CampBean>>> selectCamp(@Body Map<String, Object> params);

    /**
     * 查询自驾游营地详情
     * @param params
     * @return
     */
    @POST(H5_URL)
    Observable<BaseEntity<Object>> selectCampDetails(@QueryMap Map<String, Object> params);

    /**
     * 查询距离
     * @param params
     * @return
     */
    @POST(ORDER_URL + "/common/getDistance")
    Observable<BaseEntity<DistanceBean>> getDistance(@Body Map<String, Object> params);


    /**
     * 查询最近网点
     * @param params
     * @return
     */
    @POST(PRODUCT_URL + "/branchInfo/findRecentlyBranch")
    Observable<BaseEntity<StoreBean>> findRecentlyBranch(@Body Map<String, Object> params);

    /**
     * 查询网点详情
     * @param params
     * @return
     */
    @POST(PRODUCT_URL + "/branchInfo/findBranchInfoById")
    Observable<BaseEntity<BranchBean>> findBranchInfoById(@Body Map<String, Object> params);

    /**
     * The result data is untyped Object, so a BaseObserver subclass learns the outcome from the
     * status and message: 200 calls onSuccess, and anything else calls onFailure and shows a
     * toast.
     */
    @POST(CUSTOMER_URL + "/customer/onlyCheckSmsCode")
    Observable<BaseEntity<Object>> onlyCheckSmsCode(@Body Map<String, Object> params);

    /**
     * Same endpoint and UserBean result as customerInfo in Api, declared here among the customer
     * calls that follow.
     */
    @POST(CUSTOMER_URL + "/customer/customerInfo")
    Observable<BaseEntity<UserBean>> customerInfo(@Body Map<String, Object> params);
    /**
     * Posts its map to the customer service; the Object result means only the status and message
     * are meaningful to the caller.
     */
    @POST(CUSTOMER_URL + "/customer/updateCustomer")
    Observable<BaseEntity<Object>> updateCustomer(@Body Map<String, Object> params);

    /**
     * Posts to the modelClickCount path, which is separate from the advertising addClickTimes
     * endpoint above. findAllCount below uses the same service path.
     */
    @POST(PRODUCT_URL + "/modelClickCount/addClickCount")
    Observable<BaseEntity<Object>> addClickCount(@Body Map<String, Object> params);

    /**
     * Returns a single ClickCountBean rather than a list, from the same modelClickCount path that
     * addClickCount posts to.
     */
    @POST(PRODUCT_URL + "/modelClickCount/findAllCount")
    Observable<BaseEntity<ClickCountBean>> findAllCount(@Body Map<String, Object> params);

    /**
     * Uses the customer prefix like updateCustomer and likewise returns untyped Object data, so
     * success is read from the BaseEntity status alone.
     */
    @POST(CUSTOMER_URL + "/customer/changeMobile")
    Observable<BaseEntity<Object>> changeMobile(@Body Map<String, Object> params);
}
