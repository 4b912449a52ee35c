/*
 * Holds a parsed Lottie animation: frame range and rate, bounds, layers, image and font assets,
 * precomps, markers, and warnings gathered while parsing. Image assets are read through getImages,
 * which rescales them when display density changes. Markers are looked up by name, and getDuration
 * converts the frame range into milliseconds.
 */
package app.loader;

import android.graphics.Bitmap;
import android.graphics.Rect;

import collection.LongSparseArray;
import collection.SparseArrayCompat;
import layer.Layer;
import model.FontCharacter;
import model.Marker;
import utils.Logger;
import utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class Composition {
    public Rect bounds;
    public HashMap fonts;
    public float dpScale;
    public float endFrame;
    public float frameRate;
    public boolean hasDashPattern;
    public HashMap images;
    public ArrayList layers;
    public SparseArrayCompat<FontCharacter> characters;
    public int loadCount = 0;
    public ArrayList markers;
    public HashMap precomps;
    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    public LongSparseArray<Layer> layerMap;
    public float startFrame;
    /**
     * Being a set, a warning reported repeatedly is stored once, though addWarning logs it every
     * time.
     */
    public final HashSet<String> warnings = new HashSet<>();

    public final void addWarning(String str) {
        Logger.warning(str);
        this.warnings.add(str);
    }

    public final float getDuration() {
        // Frames over frames per second give seconds, and times 1000 gives milliseconds: frames 0
        // to 90 at 30 fps yield 3000.
        return (long) ((((this.endFrame - this.startFrame) / this.frameRate) * 1000.0f));
    }

    // rescales the image assets whenever the display density changed since the last call
    public final Map<String, LottieImageAsset> getImages() {
        float c2 = Utils.dpScale();
        if (c2 != this.dpScale) {
            for (Map.Entry entry : (Set<Map.Entry>) this.images.entrySet()) {
                HashMap hashMap = this.images;
                String str = (String) entry.getKey();
                LottieImageAsset asset = (LottieImageAsset) entry.getValue();
                // The ratio is old density over new, so moving from 2.0 to 3.0 turns a 300 by 150
                // asset into 200 by 100.
                float f = this.dpScale / c2;
                int i10 = (int) (asset.width * f);
                int i11 = (int) (asset.height * f);
                String str2 = asset.id;
                String str3 = asset.fileName;
                String str4 = asset.dirName;
                LottieImageAsset scaledAsset = new LottieImageAsset(i10, str2, str3, i11, str4);
                Bitmap bitmap = asset.bitmap;
                if (bitmap != null) {
                    scaledAsset.bitmap = Bitmap.createScaledBitmap(bitmap, i10, i11, true);
                }
                // Putting a value under a key that already exists does not change the map's
                // structure, so the entrySet iteration can continue.
                hashMap.put(str, scaledAsset);
            }
        }
        // Storing the current density makes later calls skip rescaling until the density changes
        // again.
        this.dpScale = c2;
        return this.images;
    }

    public final Marker getMarker(String str) {
        int size = this.markers.size();
        for (int i10 = 0; i10 < size; i10++) {
            Marker marker = (Marker) this.markers.get(i10);
            String str2 = marker.name;
            // Case is ignored, and a stored name with a trailing carriage return also matches, so
            // "Intro\r" matches "intro". The first match in list order wins, and null means no
            // match.
            if (str2.equalsIgnoreCase(str) || (str2.endsWith("\r") && str2.substring(0, str2.length() - 1).equalsIgnoreCase(str))) {
                return marker;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("LottieComposition:\n");
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            sb2.append(((Layer) it.next()).toString("\t"));
        }
        return sb2.toString();
    }
}
