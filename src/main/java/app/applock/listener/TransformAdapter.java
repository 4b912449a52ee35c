/*
 * Gathers several unrelated single-method callbacks into one class, with the type field set at
 * construction choosing what apply does, alongside static helpers. The lock helpers turn a stage
 * number from 1 to 5 into a prompt string resource or a readable stage name. The media side
 * restores a track group's selection info from a Bundle, turns subtitle text render info into a
 * Bundle, tests frame ids and invokes playback listeners, while extract reports on the app's
 * installer package. Apart from the final type field it keeps no state.
 */
package app.applock.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;

import base.Function;
import base.MoreObjects;

import collect.ImmutableList;
import collect.RegularImmutableList;

import com.google.firebase.FirebaseCommonRegistrar;

import fancysecurity.clean.battery.phonemaster.R;

import io.bidmachine.media3.exoplayer.dash.DashMediaPeriod;
import io.bidmachine.media3.exoplayer.source.chunk.ChunkSampleStream;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.analytics.PlaybackEventListener;
import media.bundle.BundleListUtil;
import media.core.BundleConvertible;
import media.core.MediaFormat;
import media.core.TrackSelectionInfo;
import media.metadata.FrameDecoder;
import media.source.FormatGroup;
import media.text.AnnotationSpan;
import media.text.EmphasisMarkSpan;
import media.text.MarkerSpan;
import media.text.SpanBundleHelper;
import media.text.TextRenderInfo;
import media.util.Checks;
import media.util.ListenerSet;
import media.util.MediaLog;

import platform.VersionComponent;

public final class TransformAdapter implements Function, BundleConvertible.Creator, ListenerSet.Event, FrameDecoder.FramePredicate, VersionComponent.VersionExtractor {
    /**
     * Chooses apply's branch: 2 delegates to DashMediaPeriod.a, and every other value, including
     * the 5 set by the two-argument constructor, serializes text render info.
     */
    public final int type;

    public TransformAdapter(int type) {
        this.type = type;
    }

    /**
     * Maps a pattern lock stage from 1 to 5 to its prompt string resource, e.g. 4 gives
     * R.string.prompt_reenter_lock_pattern; any other value reaches throw null, which throws
     * NullPointerException.
     */
    public static int getLockStepTitleRes(int value) {
        switch (value) {
            case 1: {
                value = R.string.prompt_reset_lock_pattern;
                break;
            }
            case 2: {
                value = R.string.prompt_enter_lock_pattern;
                break;
            }
            case 3: {
                value = R.string.sorry_try_again;
                break;
            }
            case 4: {
                value = R.string.prompt_reenter_lock_pattern;
                break;
            }
            case 5: {
                value = R.string.prompt_confirm_lock_pattern_success;
                break;
            }
            default: {
                throw null;
            }
        }
        return value;
    }

    /**
     * The returned list locks on itself for single calls, but iterating it still needs a
     * synchronized block on the list.
     */
    public static List createSyncList() {
        return Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Logs through MediaLog.warn with s as the tag and str followed by n as the message; e.g. n 3
     * with str "count " logs "count 3".
     */
    public static void logFormatted(final int n, final String str, final String s) {
        MediaLog.warn(s, new StringBuilder(str).append(n).toString());
    }

    /**
     * Names a stage number for logging with the same 1 to 5 numbering as getLockStepTitleRes; an
     * unknown number returns the four-letter string "null", not a null reference.
     */
    public static String getLockStageName(final int n) {
        switch (0) {
            default: {
                String tag = "null";
                switch (n) {
                    case 5: {
                        tag = "ChoiceConfirmed";
                        break;
                    }
                    case 1: {
                        tag = "ResetIntroduction";
                        break;
                    }
                    case 2: {
                        tag = "Introduction";
                        break;
                    }
                    case 3: {
                        tag = "ChoiceTooShort";
                        break;
                    }
                    case 4: {
                        tag = "NeedToConfirm";
                        break;
                    }
                }
                return tag;
            }
        }
    }

    @Override
    public final String extract(final Context context) {
        // getInstallerPackageName returns null when no installer is recorded, for example for a
        // sideloaded app, and the result is then the empty string.
        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        String a;
        if (installerPackageName != null) {
            a = FirebaseCommonRegistrar.a(installerPackageName);
        } else {
            a = "";
        }
        return a;
    }

    @Override
    public final BundleConvertible fromBundle(final Bundle bundle) {
        // Bundle keys are field indices written in base 36.
        final Bundle bundle2 = bundle.getBundle(Integer.toString(0, 36));
        // Throws NullPointerException if the outer bundle has no group bundle under key 0.
        bundle2.getClass();
        final ArrayList parcelableArrayList = bundle2.getParcelableArrayList(Integer.toString(0, 36));
        final ImmutableList formats;
        // An absent format list gives an empty group rather than an error.
        if (parcelableArrayList == null) {
            formats = RegularImmutableList.EMPTY;
        }
        else {
            formats = BundleListUtil.fromBundleList(MediaFormat.CREATOR, parcelableArrayList);
        }
        // The group id falls back to the empty string when key 1 of the inner bundle is missing.
        final FormatGroup group = new FormatGroup(bundle2.getString(Integer.toString(1, 36), ""),
                (MediaFormat[]) formats.toArray(new MediaFormat[0]));
        // Missing arrays fall back to zero-filled arrays sized to the group; e.g. a group of 3
        // formats with no outer key 1 gets support {0, 0, 0}. The outer keys read are 1, 3 and 4.
        final int[] trackSupport = MoreObjects.firstNonNull(bundle.getIntArray(Integer.toString(1, 36)), new int[group.length]);
        final boolean[] trackSelected = MoreObjects.firstNonNull(bundle.getBooleanArray(Integer.toString(3, 36)), new boolean[group.length]);
        final boolean adaptiveSupported = bundle.getBoolean(Integer.toString(4, 36), false);
        return new TrackSelectionInfo.GroupInfo(group, adaptiveSupported, trackSupport, trackSelected);
    }

    /**
     * n is the tag's major version and c to c4 are the four id characters; e.g. n 3 with 77, 76,
     * 76, 84 matches, n 3 with 77, 76, 76, 0 does not, and n 2 with those same first three does.
     */
    @Override
    public final boolean evaluate(final int n, final int c, final int c2, final int c3, final int c4) {
        // Matches the COMM and MLLT frame ids; for major version 2 only the first three characters count.
        return (c == 67 && c2 == 79 && c3 == 77 && (c4 == 77 || n == 2))
                || (c == 77 && c2 == 76 && c3 == 76 && (c4 == 84 || n == 2));
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.type) {
            default: {
                // Serializes the render info field by field; the custom span list and the bitmap
                // bytes are written only when present.
                final TextRenderInfo textRenderInfo = (TextRenderInfo) o;
                final Bitmap bitmap = textRenderInfo.bitmap;
                final Bundle bundle = new Bundle();
                final CharSequence text = textRenderInfo.text;
                if (text != null) {
                    bundle.putCharSequence(TextRenderInfo.FIELD_TEXT, text);
                    if (text instanceof Spanned) {
                        final Spanned spanned = (Spanned) text;
                        final ArrayList list = new ArrayList();
                        // Spans are gathered in three passes, so the list holds every
                        // AnnotationSpan, then every EmphasisMarkSpan, then every MarkerSpan,
                        // tagged 1, 2 and 3 for bundleSpan.
                        for (final AnnotationSpan annotationSpan : spanned.getSpans(0, spanned.length(), AnnotationSpan.class)) {
                            annotationSpan.getClass();
                            final Bundle bundle2 = new Bundle();
                            bundle2.putString(AnnotationSpan.FIELD_TEXT, annotationSpan.text);
                            bundle2.putInt(AnnotationSpan.FIELD_POSITION, annotationSpan.position);
                            list.add(SpanBundleHelper.bundleSpan(spanned, annotationSpan, 1, bundle2));
                        }
                        for (final EmphasisMarkSpan emphasisMarkSpan : spanned.getSpans(0, spanned.length(), EmphasisMarkSpan.class)) {
                            emphasisMarkSpan.getClass();
                            final Bundle bundle3 = new Bundle();
                            bundle3.putInt(EmphasisMarkSpan.FIELD_MARK_SHAPE, emphasisMarkSpan.markShape);
                            bundle3.putInt(EmphasisMarkSpan.FIELD_MARK_FILL, emphasisMarkSpan.markFill);
                            bundle3.putInt(EmphasisMarkSpan.FIELD_POSITION, emphasisMarkSpan.position);
                            list.add(SpanBundleHelper.bundleSpan(spanned, emphasisMarkSpan, 2, bundle3));
                        }
                        for (final MarkerSpan markerSpan : spanned.getSpans(0, spanned.length(), MarkerSpan.class)) {
                            list.add(SpanBundleHelper.bundleSpan(spanned, markerSpan, 3, null));
                        }
                        // An empty span list is left out of the bundle instead of being stored.
                        if (!list.isEmpty()) {
                            bundle.putParcelableArrayList(TextRenderInfo.FIELD_CUSTOM_SPANS, list);
                        }
                    }
                }
                bundle.putSerializable(TextRenderInfo.FIELD_TEXT_ALIGNMENT, textRenderInfo.textAlignment);
                bundle.putSerializable(TextRenderInfo.FIELD_MULTI_ROW_ALIGNMENT, textRenderInfo.multiRowAlignment);
                bundle.putFloat(TextRenderInfo.FIELD_LINE, textRenderInfo.line);
                bundle.putInt(TextRenderInfo.FIELD_LINE_TYPE, textRenderInfo.lineType);
                bundle.putInt(TextRenderInfo.FIELD_LINE_ANCHOR, textRenderInfo.lineAnchor);
                bundle.putFloat(TextRenderInfo.FIELD_POSITION, textRenderInfo.position);
                bundle.putInt(TextRenderInfo.FIELD_POSITION_ANCHOR, textRenderInfo.positionAnchor);
                bundle.putInt(TextRenderInfo.FIELD_TEXT_SIZE_TYPE, textRenderInfo.textSizeType);
                bundle.putFloat(TextRenderInfo.FIELD_TEXT_SIZE, textRenderInfo.textSize);
                bundle.putFloat(TextRenderInfo.FIELD_SIZE, textRenderInfo.size);
                bundle.putFloat(TextRenderInfo.FIELD_BITMAP_HEIGHT, textRenderInfo.bitmapHeight);
                bundle.putBoolean(TextRenderInfo.FIELD_WINDOW_COLOR_SET, textRenderInfo.windowColorSet);
                bundle.putInt(TextRenderInfo.FIELD_WINDOW_COLOR, textRenderInfo.windowColor);
                bundle.putInt(TextRenderInfo.FIELD_VERTICAL_TYPE, textRenderInfo.verticalType);
                bundle.putFloat(TextRenderInfo.FIELD_SHEAR_DEGREES, textRenderInfo.shearDegrees);
                if (bitmap != null) {
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 0 does not lower quality;
                    // checkState raises an error if compress reports failure.
                    Checks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    bundle.putByteArray(TextRenderInfo.FIELD_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return bundle;
            }
            case 2: {
                return DashMediaPeriod.a((ChunkSampleStream) o);
            }
        }
    }

    /**
     * Does nothing but dereference the listener, so a null element throws NullPointerException.
     */
    @Override
    public final void invoke(final Object o) {
        ((PlaybackEventListener) o).getClass();
    }

    /**
     * Neither argument is stored; the instance just gets type 5, which apply handles in its
     * default branch.
     */
    public TransformAdapter(final PlaybackEventListener.EventTime eventTime, final boolean flag) {
        this.type = 5;
    }
}
