/*
 * Shows each string of a list as one inflated number_circle view, in list order. The list is held
 * by reference, so its owner can change it and then notify the adapter to redraw.
 */
package com.tallalio.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One circle per number.
 */
public class adapter_number_circles extends RecyclerView.Adapter<adapter_number_circles.ViewHolder> {
    private final Context context;
    private final ArrayList<String> numbers;

    public adapter_number_circles(Context context, ArrayList<String> numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.number_circle, parent, false));
    }

    /**
     * The cast requires number_circle's root view to be a TextView itself; any other root makes
     * every bind throw ClassCastException.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(numbers.get(position));
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    /**
     * Keeps no child references because the row's root view is the text being set.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
