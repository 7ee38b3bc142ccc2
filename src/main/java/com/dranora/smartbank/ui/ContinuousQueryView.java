/*
 * A status block built by inflating a fixed layout into this frame. The constructor finds its
 * three required children, fails fast if any is missing, and stores them in a ViewHolder set as
 * the view's tag. showMessage and setColors read that tag back, so they depend on the tag still
 * holding that holder.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.dranora.smartbank.R;

public class ContinuousQueryView extends FrameLayout {

    public ContinuousQueryView(Context context) {
        // Both shorter constructors chain to the three-argument one, so every instance inflates
        // and checks its children.
        this(context,null);
    }

    public ContinuousQueryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContinuousQueryView(Context context, AttributeSet attrs, int flags) {
        super(context, attrs, flags);
        FrameLayout.inflate(context, R.layout.continuousquery_block, this);
        // Every instance gets the same id, so a lookup by that id in a parent finds only one of
        // them.
        setId(R.id.continuousquery);
        ViewHolder holder = new ViewHolder();
        holder.layout = (LinearLayout) findViewById(R.id.continuousquery_block_layout);
        holder.progressBar = (ProgressBar) findViewById(R.id.continuousquery_block_progressbar);
        holder.text = (TextView) findViewById(R.id.continuousquery_block_text);
        // Guava throws NullPointerException with this message when the inflated layout lacks the
        // child.
        Preconditions.checkNotNull(holder.layout, "View must contain continuousquery_block_layout.");
        Preconditions.checkNotNull(holder.progressBar, "View must contain continuousquery_block_progressbar.");
        Preconditions.checkNotNull(holder.text, "View must contain continuousquery_block_text.");
        setTag(holder);
    }

    public class ViewHolder {
        public LinearLayout layout;
        public ProgressBar progressBar;
        public TextView text;
    }

    /**
     * visibility applies to the inner LinearLayout, not to this frame, while the progress bar is
     * only ever VISIBLE or GONE.
     */
    public void showMessage(String message, boolean showProgress, int visibility) {
        ViewHolder holder = (ViewHolder) this.getTag();
        holder.progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        holder.text.setText(message);
        holder.layout.setVisibility(visibility);
    }

    public void setColors(int textColor, int backgroundColor) {
        ViewHolder holder = (ViewHolder) getTag();
        holder.text.setTextColor(textColor);
        // The background goes on the outer frame, while the text color goes on the inner TextView.
        this.setBackgroundColor(backgroundColor);
    }
}
