/*
 * Builds OkHttp interceptors: one logs full request and response traffic, the other attaches the
 * stored access token and saves any new one the server returns. The token interceptor logs the
 * request body through printParams and records the request string in BaseApplication. For
 * text-like responses it reads the body, logs it with escapes decoded by unicodeToUTF_8, and
 * returns a copy carrying a rebuilt body. The token lives in SharedPreferences under
 * zyfc_access_token, so each response's Authorization header feeds the next request.
 */
package com.eltator.moblie.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.base.BaseApplication;
import com.eltator.moblie.base.BaseEntity;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class InterceptorUtil {
  //log拦截器
  public static HttpLoggingInterceptor LogInterceptor() {
    // Level BODY logs request and response lines, headers and bodies, and every line goes to
    // Logger.e under the HJ_HTTP tag.
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
        new HttpLoggingInterceptor.Logger() {
          @Override
          public void log(String message) {
            Logger.e(HttpConfig.HJ_HTTP, message);
          }
        }
    ).setLevel(HttpLoggingInterceptor.Level.BODY);
    return loggingInterceptor;
  }

  private static final String TAG = "InterceptorUtil";
  /**
   * Fallback charset when a request body's content type names none.
   */
  public static final Charset UTF8 = Charset.forName("UTF-8");
  private static String Token = "";
  /**
   * Holds the last logged request body; every request that has a body overwrites it.
   */
  private static String params;

  //请求头拦截器：带上本地token，并保存服务端返回的新token
  public static Interceptor tokenInterceptor(final Context context) {
    Interceptor interceptor = new Interceptor() {
      @Override
      public Response intercept(Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();
        // The header is set on a builder copy, so printParams and BaseApplication.http_url still
        // read the original chain request.
        builder.header("Authorization", SharedPreferenceUtil.getInstance(context).getString("zyfc_access_token"));
        context.getPackageManager();
        Request request = chain.request();
        BaseApplication.http_url = request.toString();
        printParams(request.body());
        // The built request carries the Authorization header; a non-empty header of the same name
        // on the response replaces the stored token below.
        Response response = chain.proceed(builder.build());
        String loginToken=response.header("Authorization");
        Headers headers = response.headers();
        int headersCount = headers.size();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String dateStr = sdf.format(new Date());
        String outputStr = "返回信息---------------------->"+dateStr;
        HttpUrl httpUrl = builder.build().url();
        outputStr+="--------请求url----------->"+httpUrl;
        for (int i = 0; i < headersCount; i++ ){
          String name = headers.name(i);
          outputStr+="请求头----------->Name:"+name+"------------>Value:"+headers.get(name)+"\n";
        }
        Logger.e(TAG, "intercept: 老token");
        // A missing or empty header leaves the stored token untouched.
        if(!TextUtils.isEmpty(loginToken)){
          Logger.e(TAG, "intercept: 新token");
          //保存token
          SharedPreferenceUtil.getInstance(context).putString("zyfc_access_token",loginToken);
        }
        ResponseBody responseBody = response.body();
        // With no body there is nothing to log, so the response passes through as is.
        if (responseBody == null) {
          return response;
        }

        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
        Logger.e(HttpConfig.HJ_HTTP, "responseBody's contentType : " + contentType.toString());
        if (isText(contentType)) {
          // string() reads and closes the body, so it can't be read again; the rebuilt body below
          // carries the same text on to the caller.
          String resp = responseBody.string();


          Logger.e(HttpConfig.HJ_HTTP, response.code()+"请求地址"+ "999"+"：" + request.toString() + "" + " | 返回数据：responseBody's content : " + unicodeToUTF_8(resp));
          responseBody = ResponseBody.create(contentType, resp);

          try {
            BaseEntity baseEntity = new Gson().fromJson(resp, BaseEntity.class);
          } catch (JsonParseException e) {
            e.printStackTrace();
          }
          // Returns a copy of the response with the rebuilt body, because the original body was
          // consumed above.
          return response.newBuilder().body(responseBody).build();
        } else {
          // Non-text bodies such as images or files are never read, so they reach the caller
          // intact.
          Logger.e(HttpConfig.HJ_HTTP, "responseBody's content :  maybe [file part] , too large too print , ignored!");
        }
      }

        // Reached when the content type is null or not text-like.
        return response;
      }
    };
    return interceptor;
  }

  /**
   * 判断响应体是否为可打印的文本类型
   */
  public static boolean isText(MediaType type) {
    // Any text type counts, such as text/plain; otherwise the subtype decides, so application/json
    // gives true and image/png gives false.
    if (type.type() != null && type.type().equals("text")) {
      return true;
    }
    if (type.subtype() != null) {
      if (type.subtype().equals("json") ||
          type.subtype().equals("xml") ||
          type.subtype().equals("html") ||
          type.subtype().equals("webviewhtml")
      )
        return true;
    }
    return false;
  }

  public static String unicodeToUTF_8(String utfString) {
    if (utfString == null) return null;
    StringBuilder sb = new StringBuilder();
    int i = 0;
    while (i < utfString.length()) {
      char c = utfString.charAt(i);
      // The length check runs first, so charAt(i + 1) never goes past the end, and a backslash-u
      // within the last five characters is copied unchanged.
      if (i + 6 <= utfString.length() && c == '\\' && utfString.charAt(i + 1) == 'u') {
        String hex = utfString.substring(i + 2, i + 6);
        try {
          c = (char) Integer.parseInt(hex, 16);
          sb.append(c);
        } catch (NumberFormatException e) {
          e.fillInStackTrace();
        }
        // If the four characters are not valid hex, the whole six-character sequence is still
        // skipped and nothing is appended for it.
        i = i + 6;
      } else {
        sb.append(utfString.charAt(i));
        i++;
      }
    }
    return sb.toString();
  }

  private static void printParams(RequestBody body) {
    if (body == null) {
      return;
    }
    // Copies the body into an in-memory buffer so it can be read as text.
    Buffer buffer = new Buffer();
    try {
      body.writeTo(buffer);
      Charset charset = Charset.forName("UTF-8");
      MediaType contentType = body.contentType();
      if (contentType != null) {
        // charset(UTF8) returns the type's declared charset, or UTF-8 if it declares none.
        charset = contentType.charset(UTF8);
      }
      params =  buffer.readString(charset);
      Logger.e(HttpConfig.HJ_HTTP, "请求参数： | " + params);
    } catch (IOException e) {
      // A failure to read the body is only logged; the request still proceeds.
      Logger.e(HttpConfig.HJ_HTTP, "请求异常： | " + e.getMessage());
      e.printStackTrace();
    }
  }

}
