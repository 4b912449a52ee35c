package app.navigation;

import com.google.android.material.navigation.NavigationView;

import io.bidmachine.TrackEventType;
import io.bidmachine.i0_2;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.util.Executable;
import io.bidmachine.utils.lazy.LazyValue;

public final class NavigationTarget implements NavigationView.b_2, LazyValue, Executable {

    /**
     * Held untyped. Each interface method casts it to the type it needs, so a mismatch fails only
     * when that method runs.
     */
    public final Object target;

    public NavigationTarget(Object target) {
        this.target = target;
    }

    @Override
	public void execute(Object argument) {
		// The argument must be a String, or the cast throws.
		String value = (String) argument;
		MraidAdView.e_2.b((MraidAdView.e_2) this.target, value);
	}

    @Override
    public Object get() {
        return i0_2.a((TrackEventType) this.target);
    }
}
