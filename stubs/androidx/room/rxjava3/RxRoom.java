// Stand-in for room-rxjava3's RxRoom (androidx.room:room-rxjava3, not served): only the member that
// UserInfoDaoImpl and Room 2.3.0's generated code for Observable-returning DAO methods call.
package androidx.room.rxjava3;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Set;
import java.util.concurrent.Callable;

public final class RxRoom {
    private RxRoom() {
    }

    /**
     * Emits the callable's result on subscription and again each time one of the tables changes,
     * until disposed. A null result emits nothing. The query runs on the thread that subscribes
     * (choose it with subscribeOn) and later on Room's invalidation thread.
     */
    public static <T> Observable<T> createObservable(final RoomDatabase database, final boolean inTransaction,
                                                     final String[] tableNames, final Callable<T> callable) {
        Observable<Boolean> changes = Observable.create(source -> {
            // Invalidations arrive on Room's thread, possibly while the first emission runs here.
            final ObservableEmitter<Boolean> emitter = source.serialize();
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    emitter.onNext(Boolean.TRUE);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposable.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
            emitter.onNext(Boolean.TRUE);
        });
        // Real room-rxjava3 runs the query, and delivers results, on the database's query or
        // transaction executor. This stub uses no scheduler.
        return changes.concatMapMaybe(change -> Maybe.fromCallable(
                () -> inTransaction ? database.runInTransaction(callable) : callable.call()));
    }
}
