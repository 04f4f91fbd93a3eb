/*
 * Binds a layout whose root is itself a RecyclerView. inflate creates it and optionally attaches
 * it; bind checks the root for null and casts it, so no child lookups take place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import res.LayoutRes;

public final class RecyclerListBinding2 {
    public final RecyclerView recyclerView;
    /**
     * bind fills this with the same RecyclerView as recyclerView.
     */
    public final RecyclerView secondaryList;

    public RecyclerListBinding2(RecyclerView recyclerView, RecyclerView secondaryList) {
        this.recyclerView = recyclerView;
        this.secondaryList = secondaryList;
    }

    public static RecyclerListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
    return bind(root);
    }

    public static RecyclerListBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // A root that is not a RecyclerView throws ClassCastException here.
            RecyclerView recyclerView = (RecyclerView) rootView;
            return new RecyclerListBinding2(recyclerView, recyclerView);
        }
    }
}
