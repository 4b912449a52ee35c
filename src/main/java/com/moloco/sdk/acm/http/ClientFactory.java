/*
 * Each invoke passes a new ClientConfig to c10.g_2.a and returns whatever that builds.
 */
package com.moloco.sdk.acm.http;

import i30.Function0;

public final class ClientFactory implements Function0 {
   @Override
   public final Object invoke() {
      return c10.g_2.a(
          new ClientConfig()
      );
   }
}
