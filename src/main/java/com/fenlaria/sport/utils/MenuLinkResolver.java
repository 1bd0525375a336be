package com.fenlaria.sport.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenlaria.iot.sdk.impl.NativeSchemeResolver;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.TokenRepo;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.scheme.bean.LaunchArgs;
import com.syrotro.sdk.utils.RouteUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 菜单类型 相关协议处理
 */
public class MenuLinkResolver {

     private static final String TAG = "MenuLinkResolver";
    private Fragment fragment;
    private Context context;

    /**
     * Each instance holds only one of context or fragment; the other stays null.
     */
    private MenuLinkResolver(Context context) {
        this.context = context;
    }

    private MenuLinkResolver(Fragment fragment) {
        this.fragment = fragment;
    }

    public static MenuLinkResolver with(@NonNull Context context) {
        return new MenuLinkResolver(context);
    }

    public static MenuLinkResolver with(@NonNull Fragment fragment) {
        return new MenuLinkResolver(fragment);
    }

    private RouteUtil.RequestBuilder resolveWeb(MenuNewBean.WYMenu result) {
        RouteUtil.RequestBuilder r;
        Map<String, String> params = new HashMap<>();
        // The fragment is preferred whenever one was given.
        if (this.fragment != null) {
            r = MyRouteUtil.with(this.fragment);
        } else {
            r = MyRouteUtil.with(this.context);
        }
        r.url(result.getUrl());

        params.putAll(H5Pages.getUserPerfectMessage());

        return r.appendParameters(params);
    }


    public void open(MenuNewBean.WYMenu menu) {
        openWithTokenVerifying(menu);
    }

    public void openWithTokenVerifying(MenuNewBean.WYMenu menu) {

        // A URL with no scheme gives a null schema and takes the web path below.
        Uri uri = Uri.parse(menu.getUrl());
        String schema = uri.getScheme();

        //原生地址路由处理
        if ("native".equals(schema)) {
            if ("iot".equals(uri.getHost())) {

                NativeSchemeResolver.handleScheme(new LaunchArgs(uri));
            }
            // Returns for every native link, so native hosts other than iot are silently ignored.
            return;
        }

        // When a refresh is due, navigation waits for the refresh. If the refresh fails, a Logout
        // event with REASON_TOKEN_EXPIRED is posted and the menu is not opened.
        boolean isTokenExpired = TokenCache.getInstance().shouldRefresh();
        if (isTokenExpired) {
            TokenRepo.getInstance().refresh()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(token -> resolveWeb(menu).go(), throwable -> EventBus.getDefault().post(new Event.Logout(Event.Logout.REASON_TOKEN_EXPIRED)));
        } else {
            resolveWeb(menu).go();
        }
    }

    /**
     * Returns the builder without checking the token or calling go; the caller must start the
     * route itself.
     */
    public RouteUtil.RequestBuilder web(MenuNewBean.WYMenu result) {
        return resolveWeb(result);
    }

}
