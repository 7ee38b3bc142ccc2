package app.transfer.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that binds an item at a given position
 */
public abstract class BindableViewHolder extends RecyclerView.ViewHolder{
    /**
     * Subclasses receive the item as Object in bind and must cast it to the type they expect.
     */
    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    // Executes correct binding for each different view type
    public abstract void bind(Object object, int position);
}
