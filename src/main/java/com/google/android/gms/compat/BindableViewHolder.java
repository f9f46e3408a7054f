/*
 * A RecyclerView view holder that keeps one int in a state object created with each holder, which
 * b reads and c writes.
 */
package com.google.android.gms.compat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder implements eo {
    public final do_ state;

    public BindableViewHolder(View view) {
        super(view);
        this.state = new do_();
    }

    @Override
    public final int b() {
        return this.state.a;
    }

    @Override
    public final void c(int i) {
        this.state.a = i;
    }
}
