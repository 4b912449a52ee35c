/*
 * A supplier whose `get()` returns whatever `DataSourceBitmapLoader.a()` produces on each call.
 */
package io.bidmachine.media3.datasource;

import base.Supplier2;

public final class DataSourceBitmapLoaderSupplier implements Supplier2 {
    @Override
    public final Object get() {
        return DataSourceBitmapLoader.a();
    }
}
