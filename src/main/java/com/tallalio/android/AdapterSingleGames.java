/*
 * Binds three parallel string lists (numbers, amounts, markets) into single_game_row rows, one row
 * per index. The row count comes from numbers alone, so amounts and markets must be at least as
 * long or binding throws IndexOutOfBoundsException. The adapter never edits the lists itself. A
 * row is removed only by whoever receives the broadcast its remove icon sends, which must change
 * the lists and notify this adapter.
 */
package com.tallalio.android;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One row per queued bid: number, amount and session. The remove control broadcasts the row's
 * position to AllPlayDigit's receiver (action MAIN, extra "number"), within this app only.
 */
public class AdapterSingleGames extends RecyclerView.Adapter<AdapterSingleGames.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied, so changes the owner makes to these lists show here after a
     * notify call.
     */
    private final ArrayList<String> numbers, amounts, markets;

    public AdapterSingleGames(Context context, ArrayList<String> numbers, ArrayList<String> amounts, ArrayList<String> markets) {
        this.context = context;
        this.numbers = numbers;
        this.amounts = amounts;
        this.markets = markets;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.single_game_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.digit.setText(numbers.get(position));
        holder.points.setText(amounts.get(position));
        holder.session.setText(markets.get(position));
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // The position is read when the click happens, not when the row was bound, so a
                // row that moved up after earlier removals reports its current index (the second
                // row sends "1"); it travels as a string extra.
                intent.putExtra("number", "" + holder.getAdapterPosition());
                // Restricting the package keeps the broadcast inside this app; receivers in other
                // apps never get it.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView digit, points, session;
        ImageView remove;

        ViewHolder(View itemView) {
            super(itemView);
            digit = itemView.findViewById(R.id.digit);
            points = itemView.findViewById(R.id.points);
            session = itemView.findViewById(R.id.session);
            remove = itemView.findViewById(R.id.remove);
        }
    }
}
