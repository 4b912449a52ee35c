package beforeafter.render;

import java.util.function.Consumer;

/**
 * Told on the view's thread after the first draw that shows newly set images; the Boolean says
 * whether the before image was replaced (and the view's scale reset) or kept.
 */
public interface LoadCallback extends Consumer<Boolean> {
}
