/*
 * Builds a 3-by-4 grid of dial pad keys and reports taps as key codes. populateKeys fills keyViews
 * with the ten digit entries, which can be shuffled by random weights, and puts the two
 * caller-supplied entries in the bottom-left and bottom-right slots. onMeasure holds the pad to a
 * 1.1 width-to-height ratio and derives keyWidth and keyHeight, which onLayout then uses to place
 * the keys row by row. Keys with code -1 get no listeners, both when they are populated and when
 * the pad is re-enabled. onClick can perform haptic feedback, then forwards the tapped key's code
 * to the listener.
 */
package com.welvelix.common.ui.view.dialpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import io.bidmachine.R;

import dialpad.DialPadKeyView;
import dialpad.DialPadTheme;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A dial pad widget to allow the user to enter digits.
 * 拨号面板
 */
public class DialPadView extends ViewGroup implements View.OnClickListener, View.OnTouchListener {

	/**
	 * 拨号面板数字列表
	 */
	public static final String[] KEY_DIGITS = new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};

	/**
	 * 拨号面板英文列表
	 */
	public static final String[] KEY_LETTERS = new String[] {null, "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "+"};

	/**
	 * 按键码，对应KEY_DIGITS，有9个键用于返回数字，一个返回0
	 */
	public static final int[] KEY_CODES = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 0};

	/**
	 * 监听器
	 */
	public OnDialPadListener listener;

	/**
	 * 按键宽度
	 */
	public int keyWidth;

	/**
	 * 按键高度
	 */
	public int keyHeight;

	/**
	 * 是否支持震动（触觉）反馈
	 */
	public boolean hapticFeedbackEnabled = false;

	/**
	 * 按键组件列表
	 */
	public final ArrayList keyViews = new ArrayList(12);

	/**
	 * Creates no keys; populateKeys must run before the pad shows anything, because onLayout skips
	 * an empty keyViews.
	 */
	public DialPadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Listener for callbacks when the user interacts with the dial pad.
	 * 拨号面板响应监听器
	 */
	public interface OnDialPadListener {
		/**
		 * Receives the tapped key's code: 0 to 9 for digit keys, or whatever code a
		 * caller-supplied bottom entry carries; keys with code -1 never reach here.
		 */
		void onKeyPressed(int code);
	}

	/**
	 * 设置监听器
	 */
	public void setOnDialPadListener(OnDialPadListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Integer division spreads the padded area over 3 columns and 4 rows, e.g. width 310 with
		// 5 px padding on each side gives (310 - 10) / 3 = 100; any remainder pixels stay empty at
		// the right and bottom.
		keyWidth = (w - getPaddingLeft() - getPaddingRight()) / 3;
		keyHeight = (h - getPaddingTop() - getPaddingBottom()) / 4;
	}

	/**
	 * Turns haptic feedback on or off.
	 *
	 * @param enabled whether haptic feedback should be turned on
	 */
	public void setTactileFeedbackEnabled(boolean enabled) {
		hapticFeedbackEnabled = enabled;
	}

	/**
	 * 设置拨号态是否被启用
	 *
	 * @param enabled 拨号态是否被启用
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Enabling restores clickability and the touch listener only on keys with a real code, so
		// -1 slots stay inert; disabling strips every key. The click listeners set in populateKeys
		// stay attached either way.
		if (enabled) {
			// enable touch
			for (Object t : keyViews) {
				// keyViews is a raw list; populateKeys only ever adds DialPadKeyView instances, so
				// this cast holds.
				DialPadKeyView keyView = (DialPadKeyView) t;
				if (keyView.getCode() != -1) {
					keyView.setClickable(true);
					keyView.setOnTouchListener(this);
				}
			}

		} else {
			// disable touch
			for (Object t : keyViews) {
				DialPadKeyView keyView = (DialPadKeyView) t;
				keyView.setClickable(false);
				keyView.setOnTouchListener(null);
			}
		}
	}

	public final void populateKeys(DialPadTheme theme, DialPadEntry bottomLeftKeyEntry, DialPadEntry bottomRightKeyEntry, boolean shuffleDigits) {
		// Removes any earlier keys from both the layout and the list, so a repeated call replaces
		// the grid instead of adding a second set.
		if (keyViews != null && !keyViews.isEmpty()) {
			for (Object view : keyViews) {
				removeView((View) view);
			}
			keyViews.clear();
		}

		Context context = getContext();

		// Ten digit entries plus the two caller-supplied entries make the twelve grid slots.
		ArrayList<DialPadEntry> dialPadEntries = new ArrayList<>(12);
		for (int i = 0; i < KEY_DIGITS.length; i++) {
			DialPadEntry entry = new DialPadEntry();
			entry.title = KEY_DIGITS[i];
			entry.subtitle = KEY_LETTERS[i];
			entry.code = KEY_CODES[i];
			// Each digit gets a random weight in [0, 1); without shuffling every weight stays 0.0
			// and the entries keep KEY_DIGITS order.
			if (shuffleDigits) {
				entry.sortWeight = Math.random();
			}
			dialPadEntries.add(entry);
		}

		if(shuffleDigits) {
			// Sorts by ascending weight, e.g. weights 0.7 for "1" and 0.2 for "2" put "2" first.
			Collections.sort(dialPadEntries);
		}

		// Inserting at 9 pushes the tenth digit to index 10, and index 11 then appends after it,
		// so the bottom row becomes [bottom-left entry, tenth digit, bottom-right entry];
		// unshuffled, that is [left, "0", right].
		dialPadEntries.add(9, bottomLeftKeyEntry);
		dialPadEntries.add(11, bottomRightKeyEntry);

		for(int i = 0; i < 12; i++) {
			DialPadKeyView keyView = new DialPadKeyView(context);
			keyView.setTheme(theme);

			DialPadEntry dialPadEntry = dialPadEntries.get(i);

			keyView.setCode(dialPadEntry.code);

			// Entries with an icon show an image instead of a title
			if (dialPadEntry.iconRes != 0) {
				boolean tinted = dialPadEntry.tinted;
				if (keyView.iconView == null) {
					keyView.iconView = new ImageView(keyView.getContext());
					keyView.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					if (tinted) {
						// The white filter is only applied to entries marked tinted.
						keyView.iconView.setColorFilter(ContextCompat.getColor(keyView.getContext(), R.color.white));
					}
					keyView.addView(keyView.iconView);
				}
				keyView.iconView.setImageResource(dialPadEntry.iconRes);
			} else {
				keyView.setTitle(dialPadEntry.title);
			}
			// The subtitle is set even for icon keys; for the "1" key it is null, because
			// KEY_LETTERS has null there.
			keyView.setSubtitle(dialPadEntry.subtitle);

			// Code -1 marks a slot that takes no input: no click or touch listener here, and
			// setEnabled(true) skips it too.
			if (dialPadEntry.code != -1) {
				keyView.setOnClickListener(this);
				keyView.setOnTouchListener(this);
			}

			// List order must match grid order, because onLayout finds each key at index row * 3 +
			// column.
			keyViews.add(keyView);
			addView(keyView);
		}
	}

	@Override
	public final void onClick(View view) {
		if (hapticFeedbackEnabled) {
			try {
				// These flags make the feedback ignore the view's and the system's haptic
				// settings, so only hapticFeedbackEnabled decides; any exception is swallowed so
				// the key code is still delivered.
				performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			} catch (Exception ignore) {
				// Just in case this fails for any reason
			}
		}

		if (listener != null) {
			// Communicate back the key code selected.
			DialPadKeyView key = (DialPadKeyView) view;
			// Only DialPadKeyView instances are given this click listener, so the cast holds.
			listener.onKeyPressed(key.getCode());
		}
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// Returning false leaves the touch unconsumed, so the key's own click handling still fires
		// onClick.
		return false;
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		// Nothing to place until populateKeys has run.
		if (!keyViews.isEmpty()) {
			for (int y = 0; y < 4; y++) {
				for (int x = 0; x < 3; x++) {
					// Keys are read row-major and assume exactly 12 entries; row 3, column 1 is
					// index 10. Rectangles start at the top-left padding corner.
					DialPadKeyView dialPadKeyView = (DialPadKeyView) keyViews.get(y * 3 + x);
					dialPadKeyView.layout(getPaddingLeft() + keyWidth * x, getPaddingTop() + keyHeight * y, getPaddingLeft() + keyWidth * (x + 1), getPaddingTop() + keyHeight * (y + 1));
				}
			}
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST takes the whole offered width, never less than the suggested minimum;
		// UNSPECIFIED falls back to that minimum.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int width;
		switch (widthMode) {
			case MeasureSpec.UNSPECIFIED:
				width = getSuggestedMinimumWidth();
				break;
			case MeasureSpec.AT_MOST:
				width = Math.max(widthSize, getSuggestedMinimumWidth());
				break;
			case MeasureSpec.EXACTLY:
				width = widthSize;
				break;
			default:
				width = getSuggestedMinimumWidth();
				break;
		}

		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height;
		switch (heightMode) {
			case MeasureSpec.UNSPECIFIED:
				// With no height limit, the height follows the width, e.g. width 330 gives (int)
				// (330 / 1.1) = 300.
				height = Math.max((int) (width / 1.1), getSuggestedMinimumHeight());
				break;
			case MeasureSpec.AT_MOST:
				height = Math.max(heightSize, getSuggestedMinimumHeight());
				break;
			case MeasureSpec.EXACTLY:
				height = heightSize;
				break;
			default:
				height = getSuggestedMinimumHeight();
				break;
		}

		// The dial pad keeps a width to height ratio of 1.1 (3 columns, 4 rows).
		int widthRequiredToFillHeight = (int) Math.min(width, height * 1.1);
		int heightRequiredToFillWidth = (int) (widthRequiredToFillHeight / 1.1);

		width = widthRequiredToFillHeight;
		height = heightRequiredToFillWidth;

		// Key sizes are computed here as well, so the children can be measured exactly before
		// layout; onSizeChanged recomputes them from the final size.
		keyWidth = (width - getPaddingLeft() - getPaddingRight()) / 3;
		keyHeight = (height - getPaddingTop() - getPaddingBottom()) / 4;

		for (Object view : keyViews) {
			((View) view).measure(MeasureSpec.makeMeasureSpec(keyWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(keyHeight, MeasureSpec.EXACTLY));
		}

		setMeasuredDimension(width, height);
	}

	/**
	 * Data for one key: iconRes 0 means the title text is shown, code -1 leaves the key without
	 * listeners, and sortWeight only matters when the digits are shuffled.
	 */
	public static final class DialPadEntry implements Comparable {
		public String title;
		public String subtitle;
		public int code;
		public int iconRes;
		public boolean tinted;
		public double sortWeight;

		@Override
		public final int compareTo(Object another) {
			// Orders by ascending sortWeight, which is what Collections.sort in populateKeys
			// relies on.
			return sortWeight > ((DialPadEntry)another).sortWeight ? 1 : -1;
		}
	}
}
