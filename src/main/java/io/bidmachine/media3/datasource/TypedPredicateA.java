/*
 * A predicate whose test is fixed by `type` at construction. Type 0 checks a Map.Entry with
 * `DefaultHttpDataSource.b_2.c`, and any other value checks a DefaultPreloadManager.Status with
 * `c_2.b`.
 */
package io.bidmachine.media3.datasource;

import base.Predicate2;

import io.bidmachine.media3.exoplayer.source.preload.DefaultPreloadManager;

import java.util.Map;

/**
 * type 값에 따라 두 가지 술어 중 하나를 적용하는 Predicate2 구현.
 */
public final class TypedPredicateA implements Predicate2 {
    public final int type;

    public TypedPredicateA(int type) {
        this.type = type;
    }

    @Override
    public boolean apply(Object param) {
        switch (type) {
            case 0:
                return DefaultHttpDataSource.b_2.c((Map.Entry) param);
            // Every nonzero type ends up here, and a non-Status argument fails at the cast.
            default:
                return DefaultPreloadManager.c_2.b((DefaultPreloadManager.Status) param);
        }
    }
}
