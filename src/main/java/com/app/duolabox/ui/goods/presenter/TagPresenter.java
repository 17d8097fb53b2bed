package com.app.duolabox.ui.goods.presenter;

import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.database.entity.SearchHistory;
import com.app.duolabox.http.RxSchedulers;
import com.app.duolabox.ui.goods.view.InitSearchView;
import com.app.duolabox.ui.goods.presenter2.TagStore;

import java.util.List;

/**
 * Deletes and reads local search history tags through TagStore.
 */
public class TagPresenter extends BasePresenter<InitSearchView> {
    private TagStore tagStore;

    public TagPresenter(){
        tagStore=new TagStore();
    }
    //删除
    public void deleteTags(List<SearchHistory> tagList){
        try{
            // Deleting runs on the calling thread, and showEmpty fires only when deleteHistories
            // returns without throwing.
            tagStore.deleteHistories(tagList);
            if(view!=null){
                view.showEmpty();
            }
        }catch (Exception e){
            // A failed delete is only printed, so the view gets no callback at all.
            e.printStackTrace();
        }
    }
    //加载
    public void loadTags(int type){
        // The query runs on io and the list arrives on the main thread, with no error handler
        // given to subscribe.
        addDisposable(tagStore.loadHistories(type)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(list->{
                    if(view!=null){
                        view.showItems(list);
                    }
                }));
    }
}
