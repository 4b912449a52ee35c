/*
 * Static holders: baseUrl and serializer stay null until assigned directly, and client is built
 * lazily by ContentUpdateLambda on first read.
 */
package com.moloco.sdk.acm.http;

import org.jetbrains.annotations.NotNull;

import u20.Lazy;
import u20.LazyKt;

public final class HttpDependencies {

   public static String baseUrl;
   public static c10.a_2 serializer;

   @NotNull
   public static final Lazy client = LazyKt.lazy(new ContentUpdateLambda());
}
