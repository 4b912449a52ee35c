/*
 * Keeps one client, built by ClientFactory only when the value of client is first read, and then
 * reused.
 */
package com.moloco.sdk.acm.http;

import org.jetbrains.annotations.NotNull;

import u20.Lazy;
import u20.LazyKt;

public final class ClientHolder {

   @NotNull
   public static final Lazy client;

   static {
      client = LazyKt.lazy(new ClientFactory());
   }
}
