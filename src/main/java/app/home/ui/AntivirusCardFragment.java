/*
 * Home-screen antivirus card: it inflates its layout, makes the shield and status row open the
 * scan screen, and repaints its labels, colours and shadow from stored scan results. onViewCreated
 * caches the views and builds a looping shield pulse. onResume reads a preference flag and a risk
 * count, passes them to updateIssueStatus, then starts or resumes the pulse. onPause pauses the
 * same animatorSet and onDestroy tears it down, so that one field is the animation state all the
 * lifecycle methods share.
 */
package app.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import antivirusconfig.AntivirusConfigHelper;

import androidx.core.content.ContextCompat;

import fancysecurity.clean.battery.phonemaster.R;

import logging.Logger;

import androidx.core.view.ViewCompat;

public class AntivirusCardFragment extends Fragment {
	public static final Logger log;
	/**
	 * Null until onViewCreated and null again after onDestroy; every method that touches it checks
	 * for null first.
	 */
	public AnimatorSet animatorSet;
	public TextView descText;
	public TextView detailsText;
	public ImageView scanShadow;
	public TextView scanText;
	public TextView stateText;

	static {
		String simpleName = AntivirusCardFragment.class.getSimpleName();
		log = new Logger(simpleName);
	}

	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		return layoutInflater.inflate(R.layout.fragment_home_button_antivirus, viewGroup, false);
	}

	public final void onDestroy() {
		AnimatorSet animatorSet2 = this.animatorSet;
		if (animatorSet2 != null) {
			// Listeners go first because cancel ends the set, and onAnimationEnd would otherwise
			// start the loop again.
			animatorSet2.removeAllListeners();
			animatorSet2.cancel();
			this.animatorSet = null;
		}
		super.onDestroy();
	}

	public final void onPause() {
		AnimatorSet animatorSet2 = this.animatorSet;
		if (animatorSet2 != null) {
			animatorSet2.pause();
		}
		super.onPause();
	}

	public final void onResume() {
		boolean z;
		int i;
		super.onResume();
		log.debug("==> onResume");
		// Mode 0 is Context.MODE_PRIVATE. When the flag is false or missing, the stored count is
		// not read and 0 is passed with z false, which shows the potential-risk look.
		SharedPreferences sharedPreferences = getContext().getSharedPreferences("antivirus", 0);
		if (sharedPreferences == null) {
			z = false;
		} else {
			z = sharedPreferences.getBoolean("has_entered_antivirus", false);
		}
		if (z) {
			AntivirusConfigHelper config = AntivirusConfigHelper.getInstance(getContext());
			i = config.configProxy.getInt(config.context, 0, "RiskIssueCount");
		} else {
			i = 0;
		}
		updateIssueStatus(i, z);
		// onViewCreated runs before onResume, so the first resume starts the set. After onPause
		// the set is already started, so it is resumed and keeps its position.
		AnimatorSet animatorSet2 = this.animatorSet;
		if (animatorSet2 != null) {
			if (animatorSet2.isStarted()) {
				this.animatorSet.resume();
			} else {
				this.animatorSet.start();
			}
		}
	}

	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		this.scanShadow = (ImageView) view.findViewById(R.id.iv_scan_shadow);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_status);
		this.stateText = (TextView) view.findViewById(R.id.tv_state);
		this.detailsText = (TextView) view.findViewById(R.id.tv_details);
		this.scanText = (TextView) view.findViewById(R.id.tv_scan);
		this.descText = (TextView) view.findViewById(R.id.tv_desc);
		FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_shield);
		// Two pulses of the shield container up to 110% scale and back, spread over the 1000 ms
		// duration.
		ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(frameLayout, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 1.1f, 1.0f, 1.1f, 1.0f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 1.1f, 1.0f, 1.1f, 1.0f})});
		ofPropertyValuesHolder.setDuration(1000);
		AnimatorSet animatorSet2 = new AnimatorSet();
		this.animatorSet = animatorSet2;
		// The delay applies on every start. With the end listener restarting the set, the card
		// shows a 1 s pulse about every 4 s.
		animatorSet2.setStartDelay(3000);
		this.animatorSet.playSequentially(new Animator[]{ofPropertyValuesHolder});
		this.animatorSet.addListener(new AnimatorListenerAdapter() {
			public final void onAnimationEnd(Animator animator) {
				AnimatorSet animatorSet = AntivirusCardFragment.this.animatorSet;
				// The null check stops the loop once onDestroy has cleared the field.
				if (animatorSet != null) {
					animatorSet.start();
				}
			}
		});
		// Action 0 makes the listener open the scan-preparation screen and log the primary-button
		// click.
		HomeCardClickListener homeCardClickListener = new HomeCardClickListener(this, 0);
		frameLayout.setOnClickListener(homeCardClickListener);
		linearLayout.setOnClickListener(homeCardClickListener);
		Context context = getContext();
		// Without a context the views keep their default fonts; each typeface is loaded from
		// assets on every view creation.
		if (context != null) {
			this.stateText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Semibold.ttf"));
			this.detailsText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.ttf"));
			this.scanText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Bold.ttf"));
			this.descText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.ttf"));
		}
		com.unity3d.services.ads.token.a_2 insetsListener = new com.unity3d.services.ads.token.a_2();
		ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
	}

	/**
	 * Picks one of four looks. z false gives potential risk in red with empty details. z true with
	 * i 0 gives protected in blue and resets the scan label. A positive i gives danger in red, and
	 * a negative i gives danger in orange with the yellow shadow. Nothing changes while the
	 * fragment has no context.
	 */
	public final void updateIssueStatus(int i, boolean z) {
		Logger logger = log;
		logger.debug("==> onFoundIssuesAndRisks, hasFound: " + z);
		Context context = getContext();
		if (context != null) {
			if (!z) {
				this.stateText.setText(R.string.text_potential_risk);
				this.detailsText.setText((CharSequence) null);
				this.scanShadow.setImageResource(R.drawable.img_scan_shadow_red);
				int color = ContextCompat.getColor(context, R.color.main_red);
				this.scanText.setTextColor(color);
				this.descText.setTextColor(color);
			} else if (i == 0) {
				this.stateText.setText(R.string.text_protected);
				this.detailsText.setText(R.string.text_threats_resolved);
				this.scanText.setText(R.string.scan);
				this.scanShadow.setImageResource(R.drawable.img_scan_shadow_blue);
				int color2 = ContextCompat.getColor(context, R.color.main_blue);
				this.scanText.setTextColor(color2);
				this.descText.setTextColor(color2);
			} else {
				this.stateText.setText(R.string.text_threat_danger);
				// Example: i = 3 picks the plural form for 3 and formats it with 3, then the
				// result is parsed as HTML so any markup in the string resource is styled.
				this.detailsText.setText(Html.fromHtml(getResources().getQuantityString(R.plurals.text_threats, i, new Object[]{Integer.valueOf(i)})));
				if (i > 0) {
					this.scanShadow.setImageResource(R.drawable.img_scan_shadow_red);
					int color3 = ContextCompat.getColor(context, R.color.main_red);
					this.scanText.setTextColor(color3);
					this.descText.setTextColor(color3);
				} else {
					this.scanShadow.setImageResource(R.drawable.img_scan_shadow_yellow);
					int color4 = ContextCompat.getColor(context, R.color.main_orange);
					this.scanText.setTextColor(color4);
					this.descText.setTextColor(color4);
				}
			}
		}
	}
}
