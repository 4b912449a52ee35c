/*
 * Error page for the browser that inflates its layout into itself. It keeps the message and
 * description text views for callers to fill and wires the reload button to a click listener built
 * with this view and 1. The callback passed to setCallback is kept on the view.
 */
package fancy.lib.securebrowser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.listeners2.WebBrowserClickListener;

import widget.BaseBrowserView;

public class WebBrowserErrorView extends BaseBrowserView {
    public ErrorViewCallback callback;
    public final TextView descriptionText;
    public final TextView messageText;

    public interface ErrorViewCallback {
    }

    public WebBrowserErrorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
        View contentView = layoutInflater.inflate(fancysecurity.clean.battery.phonemaster.R.layout.view_browser_error, this);
        this.messageText = (TextView) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.tv_msg);
        this.descriptionText = (TextView) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.tv_description);
        // Only the reload button gets a listener; the two text views are set from outside.
        contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.btn_reload).setOnClickListener(new WebBrowserClickListener(this, 1));
    }

    public void setCallback(ErrorViewCallback callback2) {
        this.callback = callback2;
    }
}
