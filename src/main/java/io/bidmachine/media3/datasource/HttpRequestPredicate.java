/*
 * A predicate that casts its argument to String and returns the result of `HttpDataSource.a` for
 * it.
 */
package io.bidmachine.media3.datasource;

import base.Predicate2;

public final class HttpRequestPredicate implements Predicate2 {
    @Override
    public final boolean apply(Object obj) {
        return HttpDataSource.a((String) obj);
    }
}
