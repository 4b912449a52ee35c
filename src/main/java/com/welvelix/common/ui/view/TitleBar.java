/*
 * Implements a title bar as a FrameLayout that inflates three alternative sections (title, edit
 * and search) and shows the one matching mode. Callers change fields directly or through
 * Configure, and most setters only store state. The change appears when updateViews runs, via
 * refresh, apply, update and similar names. updateViews resolves the background, sets each
 * section's visibility and content, then calls updateButtons to rebuild the left icon and the
 * right buttons from leftButton and the visible buttonItems, adding an overflow button when they
 * exceed the limit. setTitleMode switches mode, redraws, moves keyboard focus and then notifies
 * titleModeChangedListener. The nested classes are plain holders that describe icons, labels and
 * buttons.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.welvelix.common.ui.R;

import java.util.ArrayList;
import java.util.List;

import listener.SearchEditorActionListener;
import listener.TooltipLongClickListener;

public class TitleBar extends FrameLayout {
    public int spareA;
    public int spareB;
    public int spareC;
    public int spareD;
    public final int unsetValue;
    public Context context;
    /**
     * Holds the return value of inflating into this bar. inflate with a non-null parent attaches
     * the layout and returns that parent, so this is the TitleBar itself.
     */
    public View rootView;
    /**
     * Bound once in init. updateViews shows exactly one of the three sections, chosen by mode, and
     * hides the other two.
     */
    public TitleSection titleSection;
    public SearchSection searchSection;
    public TitleSection editSection;
    @ColorInt
    public int backgroundColor;
    /** A colour or drawable resource that, when set (above 0), replaces backgroundColor on the next refresh. */
    public int backgroundColorRes;
    /**
     * When above 0, updateViews sets it as the bar's own background and forces backgroundColor to
     * transparent. After that, the colour stays transparent unless something assigns it again.
     */
    public int backgroundDrawableRes;
    /**
     * Tint for the left icon, the right buttons in title mode, the overflow button and both search
     * icons.
     */
    @ColorInt
    public int iconColor;
    /**
     * Also colours the title icon and the search text, not only the title.
     */
    @ColorInt
    public int titleTextColor;
    @ColorInt
    public int subtitleColor;
    @ColorInt
    public int editIconColor;
    @ColorInt
    public int editBackgroundColor;
    @ColorInt
    public int editTextColor;
    /**
     * Read from the style attributes at construction and applied through ViewCompat.setElevation.
     * updateViews uses 0 instead while transparent is set.
     */
    public float elevation;
    /**
     * Passed to setImageAlpha on the left icon and each right button, so it ranges from 0
     * (invisible) to 255 (opaque).
     */
    public int iconAlpha = 255;
    /** 2 centres the title (or middleView) between the bar's buttons; other values keep it at the start. */
    public int titleMode;
    /** Shown in the title area, after the title text. */
    public View middleView;
    public boolean backButtonVisible = true;
    public boolean rightButtonsVisible = true;
    /** Transparent background without elevation, so the content shows behind the bar. */
    public boolean transparent;
    /**
     * Starts in View mode. Change it through setTitleMode rather than assigning it, so that
     * previousMode, keyboard focus and the listener are handled.
     */
    public TitleMode mode = TitleMode.View;

    /**
     * Null until the first real mode change. setTitleMode records the outgoing mode here before
     * replacing it.
     */
    public TitleMode previousMode = null;
    public SearchListener searchTextListener;
    public SearchActionListener searchActionListener;
    public Configure configure;
    public OnTitleModeChangedListener titleModeChangedListener;
    /**
     * Null means no left icon. Configure.setLeftButton fills it, and isLeftButtonShown also
     * requires backButtonVisible.
     */
    public LeftButtonInfo leftButton;
    /** The right buttons, TitleButtonInfo or its subclasses, in order. */
    public List buttonItems = new ArrayList();
    /**
     * Cleared and refilled on every updateButtons, and only with buttons shown directly whose
     * buttonId is above 0. Buttons moved into the overflow are never in it.
     */
    public final SparseArray<TitleButtonInfo> buttonsById = new SparseArray<>();
    /**
     * Read on each updateViews in title mode with a non-empty title. Setting this field alone
     * changes nothing until the next refresh.
     */
    public View.OnClickListener titleClickListener;
    public PopupWindow popupWindow;

    public static final int ZERO = 0;

    /**
     * The only constructor takes an AttributeSet, so the bar is built from a layout. init must
     * finish before any other method runs, because every other method reads the section views.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        unsetValue = -1;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.configure = new Configure();

        // Attributes are read by their index in R.styleable.TitleBar. When the layout does not set
        // one, getColor or getDimension returns the resource value given as the default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, 0, 0);
        backgroundColor = a.getColor(7, ContextCompat.getColor(getContext(), ui.ThemeUtils.getAttrResourceId(2130968936, context, 2131100655)));
        iconColor = a.getColor(8, ContextCompat.getColor(context, 2131100656));
        titleTextColor = a.getColor(9, ContextCompat.getColor(context, 2131100658));
        subtitleColor = a.getColor(6, ContextCompat.getColor(context, 2131100654));
        editIconColor = a.getColor(1, ContextCompat.getColor(context, 2131100651));
        editBackgroundColor = a.getColor(0, ContextCompat.getColor(context, 2131100650));
        editTextColor = a.getColor(2, ContextCompat.getColor(context, 2131100651));
        a.getColor(4, ContextCompat.getColor(context, 2131100653));
        a.getDimensionPixelSize(5, context.getResources().getDimensionPixelSize(2131166039));
        elevation = a.getDimension(3, getResources().getDimension(2131166042));
        // The TypedArray must not be read after recycle, so every attribute read stays above this
        // line.
        a.recycle();

        rootView = LayoutInflater.from(this.context).inflate(2131558938, this);
        titleSection = new TitleSection();
        // The title and edit sections share one view shape, so bindSection fills both. The search
        // section below has different children and is bound by hand.
        bindSection(titleSection, rootView.findViewById(R.id.titlebar_section_title));
        editSection = new TitleSection();
        bindSection(editSection, rootView.findViewById(R.id.titlebar_section_edit));
        searchSection = new SearchSection();
        SearchSection s = searchSection;
        View searchView = rootView.findViewById(R.id.titlebar_section_search);
        s.root = searchView;
        s.backIcon = searchView.findViewById(R.id.iv_back);
        s.editText = searchView.findViewById(R.id.et_keyword);
        s.clearIcon = searchView.findViewById(R.id.iv_clear);

        // The listeners are attached before updateViews, so the search section is wired even while
        // hidden. They receive this bar, and the clear listener also receives the section.
        s.backIcon.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 1));
        s.clearIcon.setOnClickListener(new ui.SearchSectionClickListener(1, this, s));
        s.editText.addTextChangedListener(new SearchTextWatcher(this));
        s.editText.setOnEditorActionListener(new SearchEditorActionListener(this, s));
        // Draws the initial View-mode state. This must come last, because updateViews touches
        // views in all three sections.
        updateViews();
    }

    /**
     * One section's views plus its right-button limit and overflow flag. Configure only changes
     * these settings on the title section, so the edit section keeps its defaults.
     */
    public static final class TitleSection {
        public View view;
        /**
         * Number of right-button slots, including the overflow button when one is needed.
         * updateButtons shows how the count is split.
         */
        public int maxButtonCount = 2;
        public boolean overflowEnabled;
        public ImageView leftIcon;
        public ImageView rightIcon;
        public LinearLayout buttonContainer;
        public TextView titleView;
        public TextView subtitleView;
        public String titleText;
        public ImageView titleIcon;
        public View clickArea;

        public TitleSection() {
            TextUtils.TruncateAt titleEllipsize = TextUtils.TruncateAt.END;
        }
    }

    /**
     * Looks up a section's children by id, so a missing id leaves that field null. Only the
     * progress bar is checked here, because only some section layouts include one.
     */
    public static void bindSection(TitleSection s, View rootView) {
        s.view = rootView;
        s.leftIcon = rootView.findViewById(R.id.iv_left);
        s.rightIcon = rootView.findViewById(R.id.iv_right);
        ProgressBar progressBar = rootView.findViewById(R.id.pb_progress);
        if (progressBar != null) {
            Drawable progressDrawable = progressBar.getIndeterminateDrawable();
            // SRC_IN keeps the spinner's shape from its own alpha and replaces its colour with the
            // fixed one.
            progressDrawable.setColorFilter(Color.parseColor("#AAffffff"), PorterDuff.Mode.SRC_IN);
        }
        s.clickArea = rootView.findViewById(R.id.ll_title_center_area);
        s.titleView = rootView.findViewById(R.id.tv_title);
        s.subtitleView = rootView.findViewById(R.id.tv_sub_title);
        s.titleIcon = rootView.findViewById(R.id.iv_title_icon);
        s.buttonContainer = rootView.findViewById(R.id.ll_right_button_items);
    }

    public static final class SearchSection {
        public View root;
        public ImageView backIcon;
        public EditText editText;
        public ImageView clearIcon;
    }

    /**
     * Returns a new list on each call, in the order of buttonItems, without buttons whose visible
     * is false. In Edit mode it is empty. Each element is cast to TitleButtonInfo, so any other
     * type in the raw list throws ClassCastException.
     */
    private List<TitleButtonInfo> getButtonItems() {
        // Buttons are not shown in edit mode
        List<?> allInfos = mode == TitleMode.Edit ? null : buttonItems;
        List<TitleButtonInfo> visibleInfos = new ArrayList<>();
        if (allInfos != null) {
            for (Object item : allInfos) {
                TitleButtonInfo info = (TitleButtonInfo) item;
                if (info.visible) {
                    visibleInfos.add(info);
                }
            }
        }
        return visibleInfos;
    }

    public final void getModeView(TitleMode mode) {
        View modeView;
        switch (mode) {
            default: {
                break;
            }
            case View: {
                modeView = titleSection.view;
                break;
            }
            case Search: {
                modeView = searchSection.root;
                break;
            }
            case Edit: {
                modeView = editSection.view;
                break;
            }
        }
    }

    /**
     * Redraws the whole bar from the fields. The steps run in order: resolve the background, show
     * one section, fill the title content, rebuild the buttons, then set the elevation. Calling it
     * repeatedly is fine, because each step sets its views outright.
     */
    public final void updateViews() {
        // A background resource wins over backgroundColor; the drawable shows through a clear section.
        if (backgroundDrawableRes > 0) {
            setBackgroundResource(backgroundDrawableRes);
            backgroundColor = Color.TRANSPARENT;
        } else if (backgroundColorRes > 0) {
            backgroundColor = ContextCompat.getColor(getContext(), backgroundColorRes);
        }
        // transparent affects only the title and search sections. The edit section always uses
        // editBackgroundColor.
        int shownBackgroundColor = transparent ? Color.TRANSPARENT : backgroundColor;
        float shownElevation = transparent ? 0 : elevation;
        if (mode == TitleMode.View) {
            titleSection.view.setVisibility(View.VISIBLE);
            editSection.view.setVisibility(View.GONE);
            searchSection.root.setVisibility(View.GONE);

            titleSection.view.setBackgroundColor(shownBackgroundColor);
            titleSection.titleView.setTextColor(titleTextColor);
        } else if (mode == TitleMode.Edit) {
            titleSection.view.setVisibility(View.GONE);
            editSection.view.setVisibility(View.VISIBLE);
            searchSection.root.setVisibility(View.GONE);

            editSection.view.setBackgroundColor(editBackgroundColor);
            editSection.titleView.setTextColor(editTextColor);
        } else {
            titleSection.view.setVisibility(View.GONE);
            editSection.view.setVisibility(View.GONE);
            searchSection.root.setVisibility(View.VISIBLE);

            searchSection.root.setBackgroundColor(shownBackgroundColor);
             searchSection.editText.setTextColor(titleTextColor);
        }

        if (mode == TitleMode.View) {
            // Every call hides the right frame and shows the left frame. The left icon's own
            // visibility is then decided in updateButtons.
            final FrameLayout leftLayout = titleSection.view.findViewById(R.id.fl_left);
            final FrameLayout rightLayout = titleSection.view.findViewById(R.id.fl_right);

            rightLayout.setVisibility(View.GONE);
            leftLayout.setVisibility(View.VISIBLE);
            // Runs before the empty-title check, so middleView is placed even when the title text
            // is hidden.
            bindMiddleView();

            // With an empty or null title, the whole branch below is skipped. The padding and the
            // title click listener keep whatever the last non-empty refresh set.
            if (TextUtils.isEmpty(titleSection.titleText)) {

                titleSection.titleView.setVisibility(View.GONE);
                titleSection.subtitleView.setVisibility(View.GONE);
            } else {
                titleSection.titleView.setVisibility(View.VISIBLE);
                titleSection.titleView.setText(titleSection.titleText);

                titleSection.titleView.setTextColor(titleTextColor);
                titleSection.titleIcon.setColorFilter(titleTextColor);

                if (TextUtils.isEmpty(null)) {

                    titleSection.subtitleView.setVisibility(View.GONE);
                    // With no subtitle text, the subtitle is hidden and the title takes the size
                    // from its own dimension resource.
                    titleSection.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166046));
                } else {

                    titleSection.subtitleView.setVisibility(View.VISIBLE);
                    titleSection.subtitleView.setText(null);
                    titleSection.subtitleView.setTextColor(subtitleColor);
                    titleSection.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166047));
                }
                // Without a left icon, the title gets a 15 dp inset on the start side. When isRtl
                // returns true, the inset goes on the right, because setPadding takes absolute
                // left and right values.
                if (!isLeftButtonShown()) {
                    if (utils.BitmapUtils.isRtl(getContext())) {
                        titleSection.titleView.setPadding(0, 0, utils.DensityUtils.dpToPx(15.0F), 0);
                        titleSection.subtitleView.setPadding(0, 0, utils.DensityUtils.dpToPx(15.0F), 0);
                    }else {
                        titleSection.titleView.setPadding(utils.DensityUtils.dpToPx(15.0F), 0, 0, 0);
                        titleSection.subtitleView.setPadding(utils.DensityUtils.dpToPx(15.0F), 0, 0, 0);
                    }
                }else {
                    titleSection.titleView.setPadding(0, 0, 0, 0);
                    titleSection.subtitleView.setPadding(0, 0, 0, 0);
                }

                // Resets the title icon and the click area's background on every refresh, so
                // nothing from an earlier state remains.
                titleSection.titleIcon.setImageDrawable(null);
                titleSection.titleIcon.setVisibility(View.GONE);
                titleSection.clickArea.setBackground(null);

                // A tap on the title runs titleClickListener when the screen set one.
                titleSection.clickArea.setClickable(titleClickListener != null);
                titleSection.clickArea.setOnClickListener(titleClickListener);
            }
        } else if (mode == TitleMode.Edit) {
            editSection.titleView.setText(editSection.titleText);

            // The text size is set only when the edit title was hidden, so later refreshes keep
            // whatever size it has.
            if (editSection.titleView.getVisibility() == View.GONE) {
                editSection.titleView.setVisibility(VISIBLE);
                editSection.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166047));
            }

            if ( TextUtils.isEmpty(null)) {

                editSection.subtitleView.setVisibility(View.GONE);
            } else {
                editSection.subtitleView.setVisibility(VISIBLE);
                editSection.subtitleView.setText(null);
            }
        }

        // Buttons are rebuilt after the sections are switched, and updateButtons branches on the
        // same mode.
        updateButtons();

        // BOUNDS makes the shadow follow the bar's rectangle. Otherwise the outline would come
        // from the background, which may be transparent.
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
        ViewCompat.setElevation(this, shownElevation);
    }

    /**
     * Rebuilds the left icon and the right buttons for the current mode, and tints the search
     * icons. buttonsById is cleared first and refilled while buttons are added. The right buttons
     * are recreated from a freshly inflated layout each time, so no earlier state carries over.
     */
    public final void updateButtons() {
        // 左
        if (mode == TitleMode.View) {
            if (isLeftButtonShown()) {
                // leftButton.icon must not be null, since it is read without a check. The drawable
                // wins over iconRes, and iconRes 0 leaves the icon blank.
                IconInfo leftIconInfo = leftButton.icon;
                Drawable leftDrawable = leftIconInfo.drawable;
                if (leftDrawable == null) {
                    if (leftIconInfo.iconRes != 0) {
                        leftDrawable = AppCompatResources.getDrawable(getContext(), leftIconInfo.iconRes);
                    } else {
                        leftDrawable = null;
                    }
                }
                titleSection.leftIcon.setImageDrawable(leftDrawable);
                titleSection.leftIcon.setColorFilter(iconColor);
                titleSection.leftIcon.setImageAlpha(iconAlpha);
                titleSection.leftIcon.setOnClickListener(leftButton.clickListener);
                titleSection.leftIcon.setVisibility(View.VISIBLE);
                // The right icon is hidden only when the left icon is shown. Otherwise its
                // visibility is left unchanged.
                titleSection.rightIcon.setVisibility(View.GONE);
            } else {
                titleSection.leftIcon.setVisibility(View.GONE);
            }
        } else if (mode == TitleMode.Edit) {
            // The edit section always uses the same fixed icon, tinted with editIconColor, whether
            // or not leftButton is set.
            editSection.leftIcon.setImageResource(2131232160);
            editSection.leftIcon.setColorFilter(editIconColor);
            editSection.leftIcon.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 8));
            if (editSection.leftIcon.getVisibility() == GONE) {
                editSection.leftIcon.setVisibility(VISIBLE);
            }
        }

        // 右
        buttonsById.clear();
        if (mode == TitleMode.View) {
            titleSection.buttonContainer.removeAllViews();
            // Reapplies rightButtonsVisible, so setRightButtonsVisible and
            // Configure.setButtonsVisible both hold across refreshes.
            titleSection.buttonContainer.setVisibility(rightButtonsVisible ? View.VISIBLE : View.GONE);
            // A limit of 0 or less leaves the container empty and adds no overflow button.
            if (titleSection.maxButtonCount > 0) {
                List<TitleButtonInfo> buttonInfos = getButtonItems();
                if (buttonInfos.size() > 0) {
                    // One slot goes to the overflow button when buttons don't fit or when
                    // overflowEnabled is set. Example: a limit of 2 with 3 buttons gives min 2,
                    // reduced to 1, so 1 button is shown plus an overflow holding 2. With 2
                    // buttons and no overflow flag, both are shown and no overflow is added.
                    int maxCount = Math.min(buttonInfos.size(), titleSection.maxButtonCount);
                    if (titleSection.overflowEnabled || maxCount < buttonInfos.size()) {
                        maxCount--;
                    }
                    for (int index = 0; index < maxCount; index++) {
                        TitleButtonInfo buttonInfo = buttonInfos.get(index);
                        View buttonView = inflate(getContext(), 2131558939, null);
                        // index is the button's position in the visible list, not in buttonItems,
                        // and it is passed on to the click listener.
                        bindButton(buttonView, buttonInfo, index, iconColor);
                        titleSection.buttonContainer.addView(buttonView, new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT));
                        // A later button with the same id replaces the earlier entry, as with
                        // SparseArray.put.
                        if (buttonInfo.buttonId > 0) {
                            buttonsById.append(buttonInfo.buttonId, buttonInfo);
                        }
                    }

                    // Also reached when maxCount fell to 0, for example with a limit of 1. The
                    // overflow button then holds every visible button.
                    if (buttonInfos.size() > maxCount) {
                        // 加入汉堡按钮
                        View overflowButtonView = View.inflate(getContext(), 2131558939, null);
                        bindOverflowButton(overflowButtonView, buttonInfos, maxCount);
                        titleSection.buttonContainer.addView(overflowButtonView, new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        } else if (mode == TitleMode.Edit) {
            if (editSection.maxButtonCount <= 0) {
                throw new IllegalArgumentException("");
            }
            editSection.buttonContainer.removeAllViews();
            List<TitleButtonInfo> buttonInfos = getButtonItems();
            if (buttonInfos.size() > 0) {
                int maxCount = Math.min(buttonInfos.size(), editSection.maxButtonCount);
                if (editSection.overflowEnabled || maxCount < buttonInfos.size()) {
                    maxCount--;
                }
                for (int index = 0; index < maxCount; index++) {
                    View buttonView = inflate(getContext(), 2131558939, null);
                    TitleButtonInfo buttonInfo = buttonInfos.get(index);
                    bindButton(buttonView, buttonInfo, index, editIconColor);
                    editSection.buttonContainer.addView(buttonView, new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
                    if (buttonInfo.buttonId > 0) {
                        buttonsById.append(buttonInfo.buttonId, buttonInfo);
                    }
                }
                if (buttonInfos.size() > maxCount) {
                    View overflowButtonView = View.inflate(getContext(), 2131558939, null);
                    bindOverflowButton(overflowButtonView, buttonInfos, maxCount);
                    editSection.buttonContainer.addView(overflowButtonView, new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
                }
            }
        }

        // Runs in every mode, so the search icons follow iconColor even while hidden.
        searchSection.backIcon.setColorFilter(iconColor);
        searchSection.clearIcon.setColorFilter(iconColor);
    }

    /**
     * Fills one freshly inflated button view. Nothing is reset first, so a flag that is not set
     * simply leaves the layout's defaults.
     */
    public final void bindButton(View buttonView, TitleButtonInfo buttonInfo, int position, int iconColor) {
        ImageView buttonIcon = buttonView.findViewById(R.id.title_button_icon);
        // Dimming and disabling only the icon leaves the badge at full opacity.
        if (buttonInfo.disabled) {
            buttonIcon.setAlpha(0.3f);
            buttonIcon.setEnabled(false);
        }
        ImageView badgeImageView = buttonView.findViewById(R.id.title_button_badge);
        TextView badgeCountTextView = buttonView.findViewById(R.id.title_button_badge_number);

        IconInfo iconInfo = buttonInfo.icon;
        if (iconInfo != null) {
            Drawable drawable = iconInfo.drawable;
            if (drawable == null) {
                if (iconInfo.iconRes != 0) {
                    drawable = AppCompatResources.getDrawable(getContext(), iconInfo.iconRes);
                } else {
                    drawable = null;
                }
            }
            // In display mode 1, the icon is never set, so the text branch below can take over.
            if (drawable != null && buttonInfo.displayMode != 1) {
                buttonIcon.setImageDrawable(drawable);
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
            }
        }
        // highlighted wins over tinted. With neither set, the icon keeps its own colours.
        if (buttonInfo.highlighted) {
            buttonIcon.setColorFilter(ContextCompat.getColor(getContext(), fancysecurity.clean.battery.phonemaster.R.color.th_title_button_highlight));
        } else if (buttonInfo.tinted) {
            buttonIcon.setColorFilter(iconColor);
        }
        buttonIcon.setImageAlpha(iconAlpha);
        View clickView = buttonIcon;
        TextInfo label = buttonInfo.label;
        if (label != null) {
            // text wins over textRes. A label with null text needs a valid string resource,
            // because getString is called with textRes.
            String tooltip = label.text == null ? getContext().getString(label.textRes) : label.text;
            buttonIcon.setOnLongClickListener(new TooltipLongClickListener(this, tooltip));
            // A button without an icon, or in display mode 1, shows its label as text instead.
            if (buttonIcon.getDrawable() == null) {
                TextView textView = buttonView.findViewById(R.id.title_button_text);
                textView.setText(tooltip);
                textView.setTextColor(iconColor);
                textView.setEnabled(!buttonInfo.disabled);
                textView.setVisibility(View.VISIBLE);
                buttonIcon.setVisibility(View.GONE);
                clickView = textView;
            }
        }
        // The click goes to whichever view is visible, the icon or the text view chosen above.
        ButtonClickListener clickListener = buttonInfo.listener;
        if (clickListener != null) {
            clickView.setOnClickListener(new listener.TitleButtonClickListener(clickListener, buttonInfo, position, 1));
        }
        // badgeNumber is always null here, so the number badge is hidden and the dot badge follows
        // buttonInfo.badged.
        String badgeNumber = null;
        if (!TextUtils.isEmpty(badgeNumber)) {
            badgeCountTextView.setText(badgeNumber);
            badgeCountTextView.setVisibility(View.VISIBLE);
            badgeImageView.setVisibility(View.GONE);
        } else {
            badgeImageView.setVisibility(buttonInfo.badged ? View.VISIBLE : View.GONE);
            badgeCountTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the overflow button for the visible buttons from startIndex to the end. Its listener
     * receives the full list and that start index.
     */
    public final void bindOverflowButton(View buttonView, List<TitleButtonInfo> buttonInfos, int startIndex) {
        // updateButtons always passes a count no larger than the list. An equal count is allowed
        // and leaves an empty tail.
        if (startIndex > buttonInfos.size()) {
            throw new IllegalArgumentException("alwaysVisibleButtonCount should not be great than titleButtonInfo count");
        }
        ImageView buttonIcon = buttonView.findViewById(R.id.title_button_icon);
        ImageView badgeImageView = buttonView.findViewById(R.id.title_button_badge);
        buttonIcon.setImageResource(2131232156);
        buttonIcon.setColorFilter(iconColor);
        buttonIcon.setOnClickListener(new listener.TitleButtonClickListener(this, buttonInfos, startIndex, 0));
        String tooltip = getContext().getString(2131952897);
        buttonIcon.setOnLongClickListener(new TooltipLongClickListener(this, tooltip));
        boolean hasBadge = false;
        // The overflow shows a dot if any hidden button is badged. The loop stops at the first one
        // found.
        for (int index = startIndex; index < buttonInfos.size(); index++) {
            if (buttonInfos.get(index).badged) {
                hasBadge = true;
                break;
            }
        }

        if (!hasBadge) {
            badgeImageView.setVisibility(GONE);
        } else {
            badgeImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Setting the mode that is already active returns at once, so neither the keyboard nor the
     * listener is touched.
     */
    public final void setTitleMode(TitleMode newTitleMode) {
        if (mode == newTitleMode) {
            return;
        }
        previousMode = mode;
        mode = newTitleMode;

        // Views are redrawn before focus moves, so the search field is visible when it requests
        // focus.
        updateViews();

        getModeView(previousMode);
        getModeView(mode);

        // Search mode focuses the field and asks for the keyboard. Every other mode clears focus
        // and hides the keyboard using this view's window token.
        if (mode == TitleMode.Search) {
            searchSection.editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchSection.editText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            searchSection.editText.clearFocus();
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
            }
        }

        // The listener runs last, after the new mode's views and keyboard state are in place.
        if (titleModeChangedListener != null) {
            titleModeChangedListener.onTitleModeChanged(mode);
        }
    }

    /**
     * Maps by ordinal, so Mode and TitleMode must keep the same constants in the same order, or
     * the wrong mode is chosen.
     */
    public final void setMode(Mode newMode) {
        setTitleMode(TitleMode.values()[newMode.ordinal()]);
    }

    public final void switchMode(Mode newMode) {
        setMode(newMode);
    }

    public final void switchTitleMode(TitleMode newTitleMode) {
        setTitleMode(newTitleMode);
    }

    /** Redraws the bar from the current fields and configuration. */
    public final void refresh() {
        updateViews();
    }

    public final void update() {
        updateViews();
    }

    public final void rebuild() {
        updateViews();
    }

    public final void refreshTitle() {
        updateViews();
    }

    /**
     * Rebuilds only the buttons. The background, title and section visibility stay as they were.
     */
    public final void refreshButtons() {
        updateButtons();
    }

    /** Shows or hides the right buttons at once, and on later refreshes. */
    public final void setRightButtonsVisible(boolean visible) {
        rightButtonsVisible = visible;
        titleSection.buttonContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setRightButtonVisible(boolean visible) {
        setRightButtonsVisible(visible);
    }

    /**
     * Also decides the title's start padding in updateViews, so hiding the back button shifts the
     * title.
     */
    private boolean isLeftButtonShown() {
        return leftButton != null && backButtonVisible;
    }

    /**
     * Puts middleView into the title area after the title text. The area lies between the left
     * button and the right buttons, so a long title ends before them; in title mode 2 it fills
     * that space and centres its content there.
     */
    private void bindMiddleView() {
        // The layout must make the click area a LinearLayout inside a RelativeLayout, or these
        // casts throw ClassCastException.
        LinearLayout centerArea = (LinearLayout) titleSection.clickArea;
        // A view can have only one parent, so middleView is detached from any other parent before
        // it is added. It is added once and kept across refreshes.
        if (middleView != null && middleView.getParent() != centerArea) {
            if (middleView.getParent() != null) {
                ((ViewGroup) middleView.getParent()).removeView(middleView);
            }
            centerArea.addView(middleView);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerArea.getLayoutParams();
        params.width = titleMode == 2 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        centerArea.setGravity(titleMode == 2 ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        centerArea.setLayoutParams(params);
    }

    public Configure getConfigure() {
        return configure;
    }

    public LeftButtonInfo getLeftButtonInfo() {
        return leftButton;
    }

    public TitleMode getTitleMode() {
        return mode;
    }

    @Override
    public final boolean isInEditMode() {
        return mode == TitleMode.Edit;
    }

    /**
     * Applies at once only in title or search mode. In edit mode it is just stored, and the next
     * updateViews overwrites it if backgroundColorRes is above 0.
     */
    public void setTitleBackgroundColor(@ColorInt int color) {
        this.backgroundColor = color;
        if (mode == TitleMode.View) {
            titleSection.view.setBackgroundColor(color);
        } else if (mode == TitleMode.Search) {
            searchSection.root.setBackgroundColor(color);
        }
    }

    /**
     * Only stores the limit. The buttons change on the next updateButtons.
     */
    public void setRightButtonCount(int count) {
        titleSection.maxButtonCount = count;
    }

    /**
     * setText runs the TextWatcher added in init, just as typed input does.
     */
    public void setSearchText(String text) {
        searchSection.editText.setText(text);
    }

    /**
     * The obfuscated names two screens call Configure by: a applies, b sets the background colour
     * resource, e the title resource and g the back listener.
     */
    public abstract class a_2 {
        public abstract void a();

        public abstract void b(@ColorRes int res);

        public abstract void e(@StringRes int resId);

        public abstract void g(View.OnClickListener clickListener);
    }

    /**
     * Setters that store state without redrawing. Call apply, refresh or a afterwards to show the
     * result. Settings that touch a section change only the title section.
     */
    public final class Configure extends a_2 {
        public final TitleBar titleBar = TitleBar.this;

        public final void setTitleRes(@StringRes int resId) {
            setTitle(TitleBar.this.getContext().getString(resId));
        }
        /**
         * Stores the text only. An empty or null title hides the title and subtitle on the next
         * refresh.
         */
        public final void setTitle(String title) {
            titleSection.titleText = title;
        }

        public final void setTitle(@StringRes int resId) {
            setTitleRes(resId);
        }

        public final void setTitleText(String title) {
            setTitle(title);
        }

        /** 2 centres the title or middle view; see TitleBar.titleMode. */
        public final void setTitleMode(int titleMode) {
            TitleBar.this.titleMode = titleMode;
        }

        public final void setButtonCount(int count) {
            setRightButtonCount(count);
        }

        /**
         * Unlike TitleBar.setRightButtonsVisible, this only stores the flag and waits for the next
         * refresh.
         */
        public final void setButtonsVisible(boolean visible) {
            rightButtonsVisible = visible;
        }

        public final void showBackButton(boolean show) {
            backButtonVisible = show;
        }

        /**
         * Affects the title and search backgrounds and the elevation on the next refresh, but not
         * the edit section.
         */
        public final void setTransparent(boolean transparent) {
            TitleBar.this.transparent = transparent;
        }

        public final void setOverlayMode(boolean overlay) {
            setTransparent(overlay);
        }

        public final void setRightButtonCount(int count) {
            titleSection.maxButtonCount = count;
        }

        /**
         * With overflow enabled, one slot is always kept for the overflow button, even when all
         * buttons would fit.
         */
        public final void setOverflowEnabled(boolean enabled) {
            titleSection.overflowEnabled = enabled;
        }

        public final void refresh() {
            updateViews();
        }

        public final void apply() {
            updateViews();
        }

        @Override
        public final void a() {
            apply();
        }

        /**
         * Only stores the color resource. It is applied on the next refresh().
         */
        public final void setTitleBackgroundRes(@ColorRes int res) {
            TitleBar.this.backgroundColorRes = res;
        }

        public final void setBackgroundColorRes(@ColorRes int res) {
            setTitleBackgroundRes(res);
        }

        public final void setBackground(@ColorRes int res) {
            setTitleBackgroundRes(res);
        }

        @Override
        public final void b(@ColorRes int res) {
            setTitleBackgroundRes(res);
        }

        @Override
        public final void e(@StringRes int resId) {
            setTitleRes(resId);
        }

        public final void setLeftButton(View.OnClickListener clickListener) {
            // Replaces any earlier left button with a fixed back icon. The many names below all
            // lead here.
            LeftButtonInfo leftButtonInfo = new LeftButtonInfo(new IconInfo(2131232152), clickListener);
            TitleBar.this.leftButton = leftButtonInfo;
        }

        /** Shows the back arrow at the start, calling clickListener on a tap. */
        public final void setBackClickListener(View.OnClickListener clickListener) {
            setLeftButton(clickListener);
        }

        public final void setBackListener(View.OnClickListener clickListener) {
            setLeftButton(clickListener);
        }

        public final void setBackButtonClickListener(View.OnClickListener clickListener) {
            setLeftButton(clickListener);
        }

        public final void setBackButtonListener(View.OnClickListener clickListener) {
            setLeftButton(clickListener);
        }

        public final void setOnBackClickListener(View.OnClickListener clickListener) {
            setLeftButton(clickListener);
        }

        public final void setMenuClickListener(View.OnClickListener clickListener) {
            setLeftButton(clickListener);
        }

        @Override
        public final void g(View.OnClickListener clickListener) {
            setLeftButton(clickListener);
        }
    }
    /**
     * Holds the left icon and its click handler. icon must not be null, because updateButtons
     * reads it directly.
     */
    public static class LeftButtonInfo {
        public final IconInfo icon;
        public final View.OnClickListener clickListener;

        public LeftButtonInfo(IconInfo icon, View.OnClickListener clickListener) {
            this.icon = icon;
            this.clickListener = clickListener;
        }
    }
    public static final class LeftButton extends LeftButtonInfo {
        public LeftButton(IconInfo icon, View.OnClickListener clickListener) {
            super(icon, clickListener);
        }
    }

    public static final class NavigationButton extends LeftButtonInfo {
        public NavigationButton(IconInfo icon, View.OnClickListener clickListener) {
            super(icon, clickListener);
        }
    }

    public interface SearchListener {
        default void onSearchCancelled() {
        }

        void onSearchTextChanged(String newText);
    }

    public interface SearchTextListener extends SearchListener {
    }

    /** Called with the search text when the keyboard's search action is pressed. */
    public interface SearchActionListener {
        void onSearch(String text);
    }

    /**
     * A right button's click. Implementors override the one of the two names they use; a click
     * calls both.
     */
    public interface ButtonClickListener {
        default void onClick(View view) {
        }

        default void onButtonClick(View view) {
        }
    }

    /** View.OnClickListener under the name Kotlin callers use (Kotlin does not see the one TitleBar inherits). */
    public interface OnClickListener extends View.OnClickListener {
    }

    public interface TitleButtonClickListener extends ButtonClickListener {
        void onTitleButtonClick(View view);

        @Override
        default void onButtonClick(View view) {
            onTitleButtonClick(view);
        }
    }
    /**
     * Describes one right button. visible filters it in getButtonItems, and a buttonId above 0
     * registers it in buttonsById while it is shown directly.
     */
    public static class TitleButtonInfo {
        public TextInfo label;
        public IconInfo icon;
        public ButtonClickListener listener;
        public boolean badged;
        public boolean visible = true;
        public boolean tinted = true;
        public boolean disabled = false;
        /** Drawn in the highlight colour instead of the icon colour. */
        public boolean highlighted;
        /** 1 shows the label as text instead of the icon. */
        public int displayMode;
        public int buttonId;

        public TitleButtonInfo(IconInfo icon, TextInfo label, ButtonClickListener listener) {
            buttonId = 0;
            this.label = label;
            this.icon = icon;
            this.listener = listener;
            this.badged = false;
        }
        /**
         * Leaves label, icon and listener null and buttonId 0, so the button has no text, no click
         * handler and no id entry until the fields are set.
         */
        public TitleButtonInfo() {
        }
    }

    public static final class ButtonItem extends TitleButtonInfo {
        public ButtonItem(IconInfo icon, TextInfo label, ButtonClickListener listener) {
            super(icon, label, listener);
        }

        public ButtonItem() {
        }
    }

    public static final class ButtonInfo extends TitleButtonInfo {
        public ButtonInfo(IconInfo icon, TextInfo label, ButtonClickListener listener) {
            super(icon, label, listener);
        }
    }

    public static final class MenuItem extends TitleButtonInfo {
    }

    /**
     * drawable wins over iconRes when both are set. iconRes 0 means no resource.
     */
    public static class IconInfo {
        public Drawable drawable;
        @DrawableRes
        public int iconRes = 0;

        public IconInfo(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
        }
        public IconInfo() {
            drawable = null;
        }
    }

    public static final class IconRes extends IconInfo {
        public IconRes(@DrawableRes int iconRes) {
            super(iconRes);
        }
    }

    public static final class Icon extends IconInfo {
        public Icon(@DrawableRes int iconRes) {
            super(iconRes);
        }
    }

    public static final class IconSpec extends IconInfo {
        public IconSpec(@DrawableRes int iconRes) {
            super(iconRes);
        }
    }

    public static final class ButtonIcon extends IconInfo {
        public ButtonIcon(@DrawableRes int iconRes) {
            super(iconRes);
        }

        public ButtonIcon() {
        }
    }

    /**
     * text wins over textRes when both are set. A label needs one of them, since bindButton falls
     * back to getString(textRes).
     */
    public static class TextInfo {
        public String text;
        @StringRes
        public int textRes;

        public TextInfo(@StringRes int textRes) {
            this.textRes = textRes;
        }
        public TextInfo(String text) {
            this.text = text;
        }
    }

    public static final class TextRes extends TextInfo {
        public TextRes(@StringRes int textRes) {
            super(textRes);
        }
    }

    public static final class TextSpec extends TextInfo {
        public TextSpec(@StringRes int textRes) {
            super(textRes);
        }
    }

    public static final class ButtonText extends TextInfo {
        public ButtonText(@StringRes int textRes) {
            super(textRes);
        }
    }

    public static final class ButtonLabel extends TextInfo {
        public ButtonLabel(@StringRes int textRes) {
            super(textRes);
        }
    }

    public static final class Label extends TextInfo {
        public Label(String text) {
            super(text);
        }
    }
    /**
     * setMode converts Mode by ordinal into these constants, so their order must match Mode.
     */
    public enum TitleMode {
        View,
        Edit,
        Search,
    }

    /** The same modes as TitleMode, in the same order. */
    public enum Mode {
        View,
        Edit,
        Search,
    }

    /**
     * Called only when the mode actually changes, after the bar has redrawn for the new mode.
     */
    public interface OnTitleModeChangedListener {
        void onTitleModeChanged(TitleMode mode);
    }
}
