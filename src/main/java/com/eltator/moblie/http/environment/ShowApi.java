/*
 * Declares the HTTP calls the app makes as a Retrofit service interface: Retrofit builds an
 * implementation at runtime, and each method turns its arguments into one request whose response
 * is parsed into the declared type, usually a BaseEntity wrapping a bean, a list of beans, a
 * String or an untyped Object. Every annotation carries an absolute URL, so Retrofit sends the
 * request there instead of joining the path to its base URL. Customer and account paths share one
 * port; city, branch, advert, car type and collection paths use a second; order and distance paths
 * use a third. Returning Observable needs an RxJava call adapter on the Retrofit instance, and the
 * request then runs once per subscription.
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

public interface ShowApi {
    //获取验证码
    @POST("https://203.0.113.10:9091/customer/smsCodeCheck")
    Observable<BaseEntity<Object>> loginSendSmsCode(@Body Map<String,Object> params);

    //登录
    @POST("https://203.0.113.10:9091/customer/login")
    Observable<BaseEntity<UserBean>> login(@Body Map<String,Object> params);

    //注册
    @POST("https://203.0.113.10:9091/customer/register")
    Observable<BaseEntity<UserBean>> register(@Body Map<String,Object> params);

    //修改用户信息
    @POST("https://203.0.113.10:9091/customer/updateCustomer")
    Observable<BaseEntity<Object>> updateCustomer(@Body Map<String,Object> params);

    //短信登录
    @POST("https://203.0.113.10:9091/customer/smsCodeLogin")
    Observable<BaseEntity<UserBean>> loginSms(@Body Map<String,Object> params);

    //发送验证码
    @POST("https://203.0.113.10:9091/customer/sendSmsCode")
    Observable<BaseEntity<Object>> sendSmsCode(@Body Map<String,Object> params);

    //忘记密码
    @POST("https://203.0.113.10:9091/customer/smsCodeResetPassword")
    Observable<BaseEntity<String>> forgetPsw(@Body Map<String, Object> params);

    //首页Banner&公告
    @POST("https://203.0.113.10:9092/advertising/selectAllAdByLocation")
    Observable<BaseEntity<List<BannerBean>>> selectAllAdByLocation(@Body Map<String, Object> params);

    //根据省份查询城市
    @POST("https://203.0.113.10:9092/cities/selectCityByProvinces")
    Observable<BaseEntity<List<SCityBean>>> selectCityByProvinces(@Body Map<String, Object> params);

    //查询分省分点数
    @POST("https://203.0.113.10:9092/branchInfo/selectBranchCount")
    Observable<BaseEntity<List<ProvinceBean>>> selectBranchCount();

    //根据分省ID获取分点信息
    @POST("https://203.0.113.10:9092/branchInfo/selectBranchInfo")
    Observable<BaseEntity<List<DotBean>>> selectBranchInfo(@Body Map<String, Object> params);

    //根据城市ID获取区域信息
    @POST("https://203.0.113.10:9092/areas/selectAreasByCityId")
    Observable<BaseEntity<List<SAreaBean>>> selectAreasByCityId(@Body Map<String, Object> params);

    //获取所有房车类型
    @POST("https://203.0.113.10:9092/cartType/selectCartTypes")
    Observable<BaseEntity<List<CarTypes>>> selectCartTypes(@Body Map<String, Object> params);

    //获取可以购买的房车
    @POST("https://203.0.113.10:9092/cartType/selectBuyCartTypes")
    Observable<BaseEntity<List<BuyCarTypes>>> selectBuyCartTypes(@Body Map<String, Object> params);

    //根据ID获取分点详情
    @POST("https://203.0.113.10:9092/branchInfo/findBranchInfoById")
    Observable<BaseEntity<BranchBean>> findBranchInfoById(@Body Map<String, Object> params);

    //根据ID获取车型信息
    @POST("https://203.0.113.10:9092/carInfo/selectCarInfo")
    Observable<BaseEntity<Object>> selectCarInfo(@Body Map<String, Object> params);

    //添加预订信息
    @POST("https://203.0.113.10:9092/predetermine/addPredetermineInfo")
    Observable<BaseEntity<String>> addPredetermineInfo(@Body Map<String, Object> params);

    //获取车型价格
    @POST("https://203.0.113.10:9092/carTypePrice/selectCartTypePrice")
    Observable<BaseEntity<List<TimePriceBean>>> selectCartTypePrice(@Body Map<String, Object> params);

    //根据标签查询营地
    @POST("https://api.rv-service.example/camp/selectCamp")
    Observable<BaseEntity<List<CampBean>>> selectCamp(@Body Map<String, Object> params);

    //根据ID查询营地详情
    @POST("https://camp.rv-service.example/#/")
    Observable<BaseEntity<Object>> selectCampDetails(@QueryMap Map<String, Object> params);

    //热门城市
    @GET("https://203.0.113.10:9092/cities/popular")
    Observable<BaseEntity<List<Citybean>>> popular();

    //获取所有城市
    @POST("https://203.0.113.10:9092/cities/selectCities")
    Observable<BaseEntity<List<Citybean>>> selectCities(@Body Map<String, Object> params);

    //查询最近分点
    @POST("https://203.0.113.10:9092/branchInfo/findRecentlyBranch")
    Observable<BaseEntity<StoreBean>> findRecentlyBranch(@Body Map<String, Object> params);

    //查询所有分点
    @POST("https://203.0.113.10:9092/branchInfo/selectAllBranch")
    Observable<BaseEntity<List<BranchBean>>> selectAllBranch(@Body Map<String, Object> params);

    //查询订单列表
    @POST("https://203.0.113.10:9093/order/selectOrders")
    Observable<BaseEntity<List<OrderBean>>> selectOrders(@Body Map<String, Object> params);

    //查询用户信息
    @POST("https://203.0.113.10:9091/customer/customerInfo")
    Observable<BaseEntity<UserBean>> customerInfo(@Body Map<String, Object> params);

    //根据ID查询订单详情
    @POST("https://203.0.113.10:9093/order/selectOrderDetail")
    Observable<BaseEntity<OrderBean>> selectOrderDetail(@Body Map<String, Object> params);

    //查询订单价格
    @POST("https://203.0.113.10:9093/order/selectPrice")
    Observable<BaseEntity<PriceBean>> selectPrice(@Body Map<String, Object> params);

    //查询收藏列表
    @POST("https://203.0.113.10:9092/collection/selectCollection")
    Observable<BaseEntity<List<CollectionBean>>> selectCollection(@Body Map<String, Object> params);

    //添加点击
    @POST("https://203.0.113.10:9092/advertising/addClickTimes")
    Observable<BaseEntity<String>> addClickTimes(@Body Map<String, Object> params);

    //删除收藏
    @POST("https://203.0.113.10:9092/collection/delCollection")
    Observable<BaseEntity<Object>> delCollection(@Body Map<String, Object> params);

    //添加收藏
    @POST("https://203.0.113.10:9092/collection/addCollection")
    Observable<BaseEntity<Object>> addCollection(@Body Map<String, Object> params);


    //实名认证
    @POST("https://203.0.113.10:9091/customer/addIdentifyCard")
    Observable<BaseEntity<Object>> addIdentifyCard(@Body Map<String, Object> params);

    //获取实名认证信息
    @POST("https://203.0.113.10:9091/customer/identifyCard")
    Observable<BaseEntity<IdentityInfo>> identifyCard(@Body Map<String, Object> params);

    //获取两点距离
    @POST("https://203.0.113.10:9093/common/getDistance")
    Observable<BaseEntity<DistanceBean>> getDistance(@Body Map<String, Object> params);

    //创建订单
    @POST("https://203.0.113.10:9093/order/createOrder")
    Observable<BaseEntity<OrderBean>> createOrder(@Body Map<String, Object> params);

    //修改手机号
    @POST("https://203.0.113.10:9091/customer/changeMobile")
    Observable<BaseEntity<Object>> changeMobile(@Body Map<String, Object> params);

    //退出登录
    @POST("https://203.0.113.10:9091/customer/loginOut")
    Observable<UserBean> loginOut(@Body Map<String,Object> params);

    //上传头像
    @Multipart
    @POST("https://203.0.113.10:9091/customer/uploadUrl")
    Observable<BaseEntity<Object>> uploadUrl(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    //获取最新版本
    @GET("https://203.0.113.10:9092/app/autoUpdate/latestVersion")
    Observable<BaseEntity<LatestVersionBean>> latestVersion(@QueryMap Map<String, Object> params);

    //直接验证验证码
    @POST("https://203.0.113.10:9091/customer/onlyCheckSmsCode")
    Observable<BaseEntity<Object>> onlyCheckSmsCode(@Body Map<String,Object> params);

    //点击统计
    @POST("https://203.0.113.20:9000/product/modelClickCount/addClickCount")
    Observable<BaseEntity<Object>> addClickCount(@Body Map<String,Object> params);

    //获取点击统计
    @POST("https://203.0.113.10:9092/modelClickCount/findAllCount")
    Observable<BaseEntity<ClickCountBean>> findAllCount(@Body Map<String,Object> params);

}
