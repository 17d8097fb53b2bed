/*
 * Loads goods lists and reports each batch through GoodsListView.showGoodsList(isRefresh, hasMore,
 * items). One loader fetches an unpaged list. Four others send pageSize and pageNum in a JSON body
 * and then move pageNum to the server's next page number. All four share one pageNum, so a switch
 * to a different query must pass isRefresh true to start again at page 1.
 */
package com.app.duolabox.ui.goods.presenter;

import androidx.annotation.Nullable;

import com.app.duolabox.base.core.BaseObserver;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.bean.PageResult;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.goods.view.GoodsListView;
import com.google.gson.JsonObject;

import java.util.List;

public class GoodsListPresenter extends BasePresenter<GoodsListView> {
    /**
     * The next page to request. It starts at 1, goes back to 1 on a refresh, and is replaced by
     * getNextPageNum() after each non-null paged response.
     */
    private int pageNum=1;
    private int pageSize=20;
    //加载全部商品
    public void loadAllGoods(){
        // Uses getFavorites and reports the list as one complete refresh, with isRefresh true and
        // hasMore false; pageNum is not touched.
        addDisposable(apiService.getFavorites()
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<List<GoodsBean>>(view) {
                            @Override
                            public void onSuccess(List<GoodsBean> goodsBeans) {
                               if(view!=null){
                                   view.showGoodsList(true,false,goodsBeans);
                               }
                            }
                        }));
    }
    //加载专题商品列表
    public void loadGoodsBySpecialType(boolean isRefresh,
                                       boolean isEnableLoading,
                                       int specialType){
        // Reset before the body is built, so a refresh always asks for page 1.
        if(isRefresh){
            pageNum=1;
        }
        // With specialType 3 on a refresh, the body is
        // {"specialType":3,"pageSize":20,"pageNum":1}; with 0, it holds only the two paging keys.
        JsonObject jsonObject=new JsonObject();
        //specialType为0时不传
        if(specialType!=0){
            jsonObject.addProperty("specialType",specialType);
        }
        //分页参数
        jsonObject.addProperty("pageSize",pageSize);
        jsonObject.addProperty("pageNum",pageNum);
        addDisposable(apiService.getSpecialGoods(jsonObject)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<PageResult<GoodsBean>>(view,isEnableLoading) {
                            @Override
                            public void onSuccess(PageResult<GoodsBean> pageResult) {
                                // A null page leaves pageNum unchanged and sends nothing to the
                                // view, so the next call asks for the same page again.
                                if(pageResult!=null){
                                    // Trace: a refresh sends pageNum 1. If the server answers with
                                    // nextPageNum 2 and hasNextPage true, the next call with
                                    // isRefresh false sends pageNum 2, and the view gets isRefresh
                                    // false.
                                    pageNum=pageResult.getNextPageNum();
                                    if(view!=null){
                                        view.showGoodsList(isRefresh,pageResult.hasNextPage(),
                                                pageResult.getList());
                                    }
                                }

                            }
                        }));
    }
    //加载商品列表-一级分类 categoryOneId一级分类id
    public void loadGoodsByCategoryOne(String categoryOneId,
                                       int orderType,
                                       int orderRule,
                                       boolean isRefresh,
                                       boolean isEnableLoading){
        // Same paging rule as loadGoodsBySpecialType; the id is sent as a string under the key
        // catagoryOneId.
        if(isRefresh){
            pageNum=1;
        }
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("catagoryOneId",categoryOneId);
        //商品排序类型
        jsonObject.addProperty("orderType",orderType);
        //排序规则
        jsonObject.addProperty("orderRule",orderRule);
        jsonObject.addProperty("pageSize",pageSize);
        jsonObject.addProperty("pageNum",pageNum);
        // The sort fields orderType and orderRule are sent as given, with no check of their
        // values.
        addDisposable(apiService.getFashionGoods(jsonObject).compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<PageResult<GoodsBean>>(view) {
                            @Override
                            public void onSuccess(PageResult<GoodsBean> pageResult) {
                                if(pageResult!=null){
                                    // Moves the shared pageNum forward, so a later call to any
                                    // paged loader without a refresh continues from this page
                                    // number.
                                    pageNum=pageResult.getNextPageNum();
                                    if(view!=null){
                                        view.showGoodsList(isRefresh,pageResult.hasNextPage(),
                                                pageResult.getList());
                                    }
                                }
                            }
                        }));

    }
    //加载商品列表-二级分类
    public void loadGoodsByCategoryTwo(String categoryTwoId,
                                       int orderType,
                                       int orderRule,
                                       boolean isRefresh,
                                       boolean isEnableLoading){
        // This reset also resets the page of every other paged loader, because pageNum is shared.
        if(isRefresh){
            pageNum=1;
        }
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("catagoryTwoId",categoryTwoId);
        //商品排序类型
        jsonObject.addProperty("orderType",orderType);
        //排序规则
        jsonObject.addProperty("orderRule",orderRule);
        jsonObject.addProperty("pageSize",pageSize);
        jsonObject.addProperty("pageNum",pageNum);
        addDisposable(apiService.getCategoryTwoGoods(jsonObject)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<PageResult<GoodsBean>>(view) {
                            @Override
                            public void onSuccess(PageResult<GoodsBean> pageResult) {
                                if(pageResult!=null){
                                    pageNum=pageResult.getNextPageNum();
                                    if(view!=null){
                                        view.showGoodsList(isRefresh,pageResult.hasNextPage(),
                                                pageResult.getList());
                                    }
                                }
                            }
                        }));
    }
    //搜索商品列表
    public void searchGoods(int goodsType,
                            @Nullable String searchWord,
                            int orderType,
                            int orderRule,
                            boolean isRefresh,
                            boolean isEnableLoading){
        if(isRefresh){
            pageNum=1;
        }
        // A null searchWord is still added: Gson's addProperty stores it as JSON null, so the body
        // carries "searchWord":null instead of leaving the key out.
        JsonObject jsonObject=new JsonObject();
        //搜索词
        jsonObject.addProperty("searchWord",searchWord);
        //商品排序类型
        jsonObject.addProperty("orderType",orderType);
        //排序规则
        jsonObject.addProperty("orderRule",orderRule);
        //商品类型
        jsonObject.addProperty("goodsType",goodsType);
        jsonObject.addProperty("pageSize",pageSize);
        // pageNum is read when the body is built and changes only when a response arrives, so two
        // calls made before the first returns both send the same page.
        jsonObject.addProperty("pageNum",pageNum);
        addDisposable(apiService.searchGoods(jsonObject)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<PageResult<GoodsBean>>(view) {
                            @Override
                            public void onSuccess(PageResult<GoodsBean> pageResult) {
                                if(pageResult!=null){
                                    pageNum=pageResult.getNextPageNum();
                                    if(view!=null){
                                        view.showGoodsList(isRefresh,pageResult.hasNextPage(),
                                                pageResult.getList());
                                    }
                                }
                            }
                        }));
    }
}
