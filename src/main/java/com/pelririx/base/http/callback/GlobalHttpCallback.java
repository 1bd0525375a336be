/*
 * Supplies default HTTP settings and hooks that a subclass can override and install through
 * BaseContext.setGlobalCallBack. The list and map methods return a new empty collection on each
 * call, and the three timeouts each return 20.
 */
package com.pelririx.base.http.callback;

import com.pelririx.base.http.entity.AccessToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全局HttpRequest回调类
 */
public class GlobalHttpCallback {

    public GlobalHttpCallback(){

    }

    /**
     * 配置白名单接口列表
     * @return 白名单列表
     */
    public List<String> getWhiteListApi(){
        return new ArrayList<>();
    };

    /**
     * 返回公共的请求头
     */
    public HashMap<String,String> getCommonHeaders(){
        return new HashMap<>();
    }
    /**
     * 返回公共的请求参数
     */
    public HashMap<String ,String> getCommonParams(){
        return new HashMap<>();
    }

    /**
     * 获取刷新Token的请求
     */
    public Observable<AccessToken> getRefreshToken(){
        // The empty token makes TokenExpire fail any 401 retry until a subclass returns a real
        // refresh request.
        return Observable.just(new AccessToken(""));
    }

    /**
     * 登录出错时的回调
     * @param throwable 捕获的异常
     */
    public void  onLoginError(Throwable throwable){}
    /*
     * okHttp的超时配置
     *
     * */
    public int getConnectTimeout(){
        return 20;
    }
    public int getWriteTimeout(){
        return 20;
    }

    public int getReadTimeout(){
        return 20;
    }

    /**
     * 设置token的字段名
     * @return tokenName
     */
    public String getTokenFieldName(){
        // TokenExpire uses this name as the AppCache key when it removes or stores the token.
        return "access_token";
    }
}
