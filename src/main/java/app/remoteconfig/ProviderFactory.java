/*
 * Gathers unrelated single-method callbacks in one class, each serving a different interface. Two
 * static helpers merge StringValue messages and place a number between two strings. As an
 * OnCompleteListener it posts a RemoteConfigInitTask once a task finishes, whatever the outcome.
 * As a constructor provider it returns the FLAC extractor's int constructor only when the FLAC
 * library reports it is available.
 */
package app.remoteconfig;

import com.applovin.impl.f5_2;
import com.explorestack.protobuf.StringValue;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.utils.lazy.LazyValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import g5.ExtractorRegistry;
import g5.MediaExtractor;
import jm.AppContext;
import player.events.PlayerEventCallbacks;
import s.Mapper;
import wg.ListenerNotifier;

public final class ProviderFactory implements OnCompleteListener, Mapper, ExtractorRegistry.ExtensionLoader.ConstructorProvider,
        ListenerNotifier.Callback, LazyValue {
    public static StringValue merge(final StringValue message, final StringValue another) {
        // Fields set in another override those in message, and buildPartial returns without an
        // initialization check.
        return StringValue.newBuilder(message).mergeFrom(another).buildPartial();
    }

    public static StringBuilder buildString(long customTimerDurationInSeconds, String first, String second) {
        // Example: buildString(30, "wait ", "s") yields "wait 30s".
        return new StringBuilder(first).append(customTimerDurationInSeconds).append(second);
    }

    @Override
    public Object apply(Object object) {
        return com.applovin.impl.sdk.ad.b_2.u((f5_2) object);
    }

    @Override
    public void onComplete(Task task) {
        // Task success is not checked, so initialization is posted even after a failed task.
        AppContext.post(new RemoteConfigInitTask());
    }

    @Override
    public Object get() {
        return AdaptiveRenderingParams.m();
    }

    @Override
    public void invoke(Object object) {
        ((PlayerEventCallbacks) object).getClass();
    }

    // Loads the FLAC extractor only when its native library is present.
    @Override
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Boolean.TRUE.equals treats a null result as false. A missing class throws
        // ClassNotFoundException to the caller instead of returning null.
        boolean flacAvailable = Boolean.TRUE.equals((Boolean) Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null));

        return flacAvailable ?
                Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(MediaExtractor.class)
                        .getConstructor(Integer.TYPE) : null;
    }
}
