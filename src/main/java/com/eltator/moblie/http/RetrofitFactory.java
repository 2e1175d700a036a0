/*
 * Lazily builds one shared OkHttp client and Retrofit instance, and creates the API interface that
 * matches Constance.API_ENVIRONMENT. The client runs InterceptorUtil's token interceptor as an
 * application interceptor and a logging interceptor on the network layer, with a disk cache under
 * the app cache dir. getInstence creates the singleton once from the application context, and
 * Cancel drops it so the next call builds a new one.
 */
package com.eltator.moblie.http;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.http.environment.Api;
import com.eltator.moblie.http.environment.FormalApi;
import com.eltator.moblie.http.environment.ShowApi;
import com.eltator.moblie.http.environment.TestApi;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * These static fields outlive any one instance, and Cancel does not reset the API fields.
     */
    private static RetrofitFactory mRetrofitFactory = null;
    private static FormalApi formalApi=null;
    private static TestApi testApi=null;
    private static ShowApi showApi=null;
    private static Api mAPIFunction=null;

    private RetrofitFactory(Context context) {
        File httpCacheDire = new File(context.getCacheDir(), "cache");
        //配置缓存目录data/data/包名/cache/cache
        HttpLoggingInterceptor logging=new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger(){
            @Override
            public void log(String message) {
                Logger.e("token", message);
            }
        });
        //设置缓存目录100M
        final Cache cache = new Cache(httpCacheDire, 100 * 1024 * 1024);

        // Each timeout is HttpConfig.HTTP_TIME, 30,000 ms, read when the client is built.
        final OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                //设置请求网络超时时间
                .connectTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .readTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(logging)
                //token拦截器
                .addInterceptor(InterceptorUtil.tokenInterceptor(context))
                .cache(cache)
                .build();

        //Retrofit Builder
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.NEW_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        // Only the interface for the current environment is created; the other two fields keep
        // whatever they held before.
        if (Constance.API_ENVIRONMENT==Constance.API_TEST){
            testApi=retrofit.create(TestApi.class);
        }else if (Constance.API_ENVIRONMENT==Constance.API_SHOW){
            showApi=retrofit.create( ShowApi.class );
        }else if (Constance.API_ENVIRONMENT==Constance.API_FORMAL){
            formalApi=retrofit.create( FormalApi.class );
        }
    }

    public static RetrofitFactory getInstence(Context context) {
        if (mRetrofitFactory == null) {
            synchronized (RetrofitFactory.class) {
                if (mRetrofitFactory == null) {
                    // The application context is kept instead of the caller's, so the singleton
                    // and its interceptor do not hold on to an Activity.
                    mRetrofitFactory = new RetrofitFactory(context.getApplicationContext());
                }
            }
        }
        return mRetrofitFactory;
    }

    /**
     * Returns formalApi, which is assigned only when API_ENVIRONMENT equals API_FORMAL; otherwise
     * it is null unless an earlier instance set it.
     */
    public  FormalApi API(){
        return formalApi;
    }


    public  void Cancel(){
        // Only the instance reference is cleared, so the next getInstence builds a new client and
        // Retrofit.
        mRetrofitFactory=null;
    }

}
