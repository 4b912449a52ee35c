/*
 * A Callable whose taskType picks one of two jobs. Type 0 loads a Lottie composition from a URL:
 * it lazily builds the shared network cache and fetcher, tries a cached file for the URL, falls
 * back to an HTTP download, and stores any parsed composition in the in-memory composition cache
 * under the given key. Any other type submits a wrapped Callable to the delegate executor of a
 * DelegatingScheduledExecutorService and returns the future. The three Object fields are cast per
 * type, so callers must pass matching classes.
 */
package app.loader;

import android.content.Context;
import android.util.Pair;

import com.ironsource.ji_2;

import concurrent.DelegatingScheduledExecutorService;
import concurrent.DelegatingScheduledFuture;
import model.LottieCompositionCache;
import network.DefaultLottieFetchResult;
import network.DefaultLottieNetworkFetcher;
import network.FileExtension;
import network.NetworkCache;
import network.NetworkFetcher;
import utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

public final class CompositionFetcher implements Callable {
    /**
     * 0 selects the URL load; every other value selects the executor submission.
     */
    public final int taskType;
    public final Object context;
    public final Object url;
    public final Object cacheKey;

    public CompositionFetcher(Object obj, Object obj2, Object obj3, int i10) {
        this.taskType = i10;
        this.context = obj;
        this.url = obj2;
        this.cacheKey = obj3;
    }

    @Override
    public final Object call() {
        CompositionResult compositionResult;
        switch (taskType) {
            case 0:
                Context context = (Context) this.context;
                String str = (String) this.url;
                String str2 = (String) this.cacheKey;
                NetworkFetcher networkFetcher = L.networkFetcher;
                // Double-checked initialisation: the unlocked read skips locking once the fetcher
                // exists, and the second read inside the lock stops two threads from each building
                // one.
                if (networkFetcher == null) {
                    synchronized (NetworkFetcher.class) {
                        networkFetcher = L.networkFetcher;
                        if (networkFetcher == null) {
                            Context applicationContext = context.getApplicationContext();
                            NetworkCache networkCache = L.networkCache;
                            // The cache is created the same way under its own lock, nested inside
                            // the fetcher lock.
                            if (networkCache == null) {
                                synchronized (NetworkCache.class) {
                                    networkCache = L.networkCache;
                                    if (networkCache == null) {
                                        networkCache = new NetworkCache(new ForwardingCallback(applicationContext));
                                        L.networkCache = networkCache;
                                    }
                                }
                            }
                            networkFetcher = new NetworkFetcher(networkCache, new DefaultLottieNetworkFetcher());
                            L.networkFetcher = networkFetcher;
                        }
                    }
                }
                DefaultLottieFetchResult fetchResult = null;
                Composition cachedComposition = null;
                // try the local network cache first
                if (str2 != null) {
                    NetworkCache cache = networkFetcher.networkCache;
                    Pair pair = null;
                    File f = null;
                    try {
                        f = cache.getCachedFile(str);
                        if (f != null) {
                            FileInputStream fileInputStream = new FileInputStream(f);
                            // The file's suffix picks the format: data.zip is read as ZIP, data.gz
                            // as GZIP, and any other name as plain JSON.
                            FileExtension fileExtension = f.getAbsolutePath().endsWith(".zip") ? FileExtension.ZIP : f.getAbsolutePath().endsWith(".gz") ? FileExtension.GZIP : FileExtension.JSON;
                            f.getAbsolutePath();
                            Logger.a();
                            pair = new Pair(fileExtension, fileInputStream);
                        }
                    } catch (FileNotFoundException unused) {
                    }
                    if (pair != null) {
                        FileExtension extension = (FileExtension) pair.first;
                        InputStream inputStream = (InputStream) pair.second;
                        int ordinal = extension.ordinal();
                        // Ordinal 1 takes the ZIP path and 2 the GZIP path; any other ordinal goes
                        // through the plain JSON parser.
                        if (ordinal == 1) {
                            compositionResult = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(inputStream), str2);
                        } else if (ordinal != 2) {
                            compositionResult = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, str2);
                        } else {
                            try {
                                compositionResult = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(inputStream), str2);
                            } catch (IOException e10) {
                                // Failing to read the GZIP header yields an error result, whose
                                // null composition then sends control to the download below.
                                compositionResult = new CompositionResult(e10);
                            }
                        }
                        // Only the composition is kept, so a failed parse of the cached file drops
                        // its exception and the URL is fetched instead.
                        cachedComposition = compositionResult.composition;
                    }
                }
                if (cachedComposition != null) {
                    compositionResult = new CompositionResult(cachedComposition);
                } else {
                    Logger.a();
                    Logger.a();
                    try {
                        try {
                            fetchResult = DefaultLottieNetworkFetcher.fetchSync(str);
                            HttpURLConnection httpURLConnection = fetchResult.connection;
                            boolean z3 = false;
                            try {
                                // Integer division maps 200 to 299 onto 2, so a 204 counts as
                                // success and a 304 does not; an IOException while reading the
                                // status also counts as failure.
                                if (httpURLConnection.getResponseCode() / 100 == 2) {
                                    z3 = true;
                                }
                            } catch (IOException unused2) {
                            }
                            if (z3) {
                                compositionResult = networkFetcher.fromInputStream(context, str, httpURLConnection.getInputStream(), httpURLConnection.getContentType(), str2);
                                Composition composition = compositionResult.composition;
                                Logger.a();
                            } else {
                                // A non-2xx reply becomes an error result carrying the fetch
                                // result's error text.
                                compositionResult = new CompositionResult(new IllegalArgumentException(fetchResult.error()));
                            }
                        } catch (Exception e11) {
                            // Any exception from connecting or parsing is captured in the result
                            // instead of escaping call.
                            compositionResult = new CompositionResult(e11);
                        }
                    } finally {
                        // The fetch result is closed whether parsing succeeded, failed or threw; a
                        // failed close is only logged.
                        if (fetchResult != null) {
                            try {
                                fetchResult.close();
                            } catch (IOException e12) {
                                Logger.warning("LottieFetchResult close failed ", e12);
                            }
                        }
                    }
                }
                // A successful composition enters the composition cache only when a key was given.
                if (!(str2 == null || compositionResult.composition == null)) {
                    LottieCompositionCache.INSTANCE.cache.put(str2, compositionResult.composition);
                }
                return compositionResult;
            default:
                DelegatingScheduledExecutorService executorService = (DelegatingScheduledExecutorService) this.context;
                Callable callable = (Callable) this.url;
                Object obj = (DelegatingScheduledFuture.Completer) this.cacheKey;
                // The caller's Callable and completer are wrapped together in a ji_2 and submitted
                // to the delegate executor; the future it returns is what call yields.
                return executorService.delegate.submit(new ji_2(1, callable, obj));
        }
    }
}
