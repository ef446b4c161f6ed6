/*
 * RecyclerView holder that finds child views by id, caches them, and offers chainable setters for
 * common view properties. Every setter goes through getView and returns this, so a binder can
 * chain calls. The names without the 2 suffix forward to the suffixed versions and behave the
 * same.
 */
package app.ui.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps each view id to the child found under itemView. It is filled lazily by getView.
     */
    public final SparseArray<View> views;
    public final Context context;

    /**
     * Overwritten on each getView call with the id it was given.
     */
    public int lastViewId;

    public BaseViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails with ClassCastException at the
     * caller's assignment. An id missing from itemView yields null. That null is stored, but get
     * returns null for it too, so the lookup is retried on the next call.
     */
    public final <T extends View> T getView(int viewId) {
        lastViewId = viewId;

        View view = views.get(viewId);

        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }

        //noinspection unchecked
        return (T) view;
    }

    /**
     * Each setter throws NullPointerException when the id is not under itemView, since getView
     * then returns null.
     */
    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setBackground(int viewId, Drawable background) {
        View view = getView(viewId);
        view.setBackgroundDrawable(background);
        return this;
    }

    public BaseViewHolder setImageRes(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setText2(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        // A null text is shown as an empty string.
        view.setText(text == null ? "" : text);
        return this;
    }

    public BaseViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setTextColor2(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setVisibility2(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    // The same setters under the names the adapters' binders call them by.

    public BaseViewHolder setText(int viewId, CharSequence text) {
        return setText2(viewId, text);
    }

    public BaseViewHolder setViewText(int viewId, CharSequence text) {
        return setText2(viewId, text);
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        return setTextColor2(viewId, textColor);
    }

    public BaseViewHolder setVisibility(int viewId, int visibility) {
        return setVisibility2(viewId, visibility);
    }

    public BaseViewHolder setViewVisibility(int viewId, int visibility) {
        return setVisibility2(viewId, visibility);
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        return setImageRes(viewId, resId);
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        return setImageDrawable2(viewId, drawable);
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        return setOnClickListener2(viewId, listener);
    }
}
