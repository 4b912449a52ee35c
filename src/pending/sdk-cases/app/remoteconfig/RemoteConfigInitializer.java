// Members of app.remoteconfig.RemoteConfigInitializer that serve only library internals (a kotlinx.coroutines Flow collect of an obfuscated copy), left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// Removed by an earlier pass and put back here from the first commit: collect (implements w30.g_2); initialize and the rest stay in the holder.

import u20.g0_2;

import w30.r0_2;

public final class RemoteConfigInitializer implements w30.g_2
{

	@Override
	public Object collect(w30.h_2 collector, z20.e_2 continuation)
	{
		final Object collect = ((w30.g_2)this.source).collect(new r0_2<>(collector), continuation);
		if(collect == a30.a_2.COROUTINE_SUSPENDED)
		{
			return collect;
		}
		return g0_2.a;
	}

}
