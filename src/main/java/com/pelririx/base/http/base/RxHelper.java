/*
 * Builds reusable Rx transformers for API calls. Each one retries through TokenExpire on errors,
 * subscribes on the io scheduler and delivers on the Android main thread. The two result
 * transformers first unwrap the response envelope, turning a non-success envelope into a
 * ServerException, so subscribers see either the payload or an error.
 */
package com.pelririx.base.http.base;

import com.pelririx.base.http.entity.ResNewData;
import com.pelririx.base.http.entity.ResPagedData;
import com.pelririx.base.http.exception.ServerException;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RxHelper {

    /**
     * map runs before retryWhen, so a ServerException from unwrapping also reaches TokenExpire,
     * which passes it on as an error; only an HTTP 401 makes the chain resubscribe and resend the
     * request.
     */
    public static <T> ObservableTransformer<ResNewData<T>, T> handleNewResult() {
        return observable -> observable
                .map(new NewResultFunc<T>())
                .retryWhen(new TokenExpire())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public static <T> ObservableTransformer<ResPagedData<T>, List<T>> handlePagedResult() {

        return observable -> observable
                .map(new PagedResultFunc<T>())
                .retryWhen(new TokenExpire())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Adds only the retry and threading steps, for streams that carry no envelope.
     */
    public static <T> ObservableTransformer<T, T> schedulers() {

        return observable -> observable.retryWhen(new TokenExpire())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    private static class NewResultFunc<T>implements Function<ResNewData<T>,T>{
        @Override
        public T apply(ResNewData<T> tResult) {
            //如果：result的标识不是success
            if (!tResult.success()) {
                // The envelope's message code and info become the exception's code and message,
                // which RxSubscriber later forwards to onError.
                throw new ServerException(tResult.getMessage().getCode(),tResult.getMessage().getInfo());
            }

            //以上判断合法服务器返回数据之后，return的就是服务器结果了，方便了很多
            return tResult.getData();
        }

    }
    private static class PagedResultFunc<T>implements Function<ResPagedData<T>,List<T>>{
        @Override
        public List<T> apply(ResPagedData<T> tResPagedData) {
            //如果：result的标识不是success
            if (!tResPagedData.success()) {
                throw new ServerException(tResPagedData.getMessage().getCode(),tResPagedData.getMessage().getInfo());
            }

            //以上判断合法服务器返回数据之后，return的就是服务器结果了，方便了很多

            if(tResPagedData.getData() == null)return new ArrayList<>();
            // A null data block or a null item list each give a new empty list, so a paged
            // subscriber never receives null.
            if(tResPagedData.getItems() == null)return new ArrayList<>();
            return tResPagedData.getItems();
        }

    }

}
