/*
 * Shows numSum rows of name fields, each row inflated from shi_ming_adapter, and keeps what the
 * user types per row. Typed text goes into contents, keyed by adapter position, and each edit is
 * also passed to the registered ShowListener1. The text is restored from that map when a row is
 * rebound, so input survives recycling. RequestListener1 must be called before the user types,
 * because each edit calls the listener without a null check.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sobot.chat.R;

import java.util.HashMap;

public class ShiMingAdapter extends RecyclerView.Adapter<ShiMingAdapter.ViewHolder> {

    private Context context;
    private int numSum;
    /**
     * contents maps row position to the latest typed name. It is public, so callers can read every
     * entry after input. Positions never typed in have no key.
     */
    public HashMap<Integer, String> contents = new HashMap<>();
    private ShowListener1 showListener1;

    public ShiMingAdapter(Context context, int numSum) {
        this.context = context;
        this.numSum = numSum;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shi_ming_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The old watcher must be removed before setText. Otherwise setText would fire the
        // previous row's watcher and write this row's restored text into the map again.
        if (holder.nameWatcher != null) {
            holder.shiMingName.removeTextChangedListener(holder.nameWatcher);
        }
        // A missing key returns null, which leaves the field empty for untouched rows.
        holder.shiMingName.setText(contents.get(position));
        holder.nameWatcher = new MyTextChangedListener(holder, contents);
        holder.shiMingName.addTextChangedListener(holder.nameWatcher);


    }

    /**
     * Each watcher holds its ViewHolder, not a fixed position. The position is looked up when the
     * text changes, so a recycled holder writes to the row it currently shows.
     */
    private class MyTextChangedListener implements TextWatcher {
        public HashMap<Integer, String> contents;
        public ViewHolder holder;

        public MyTextChangedListener(ViewHolder holder, HashMap<Integer, String> contents) {
            this.holder = holder;
            this.contents = contents;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (holder != null && contents != null) {
                // Both the map and the listener are keyed by this adapter position. The same key
                // is overwritten on every keystroke, for example "Li" and then "Lin".
                int adapterPosition = holder.getAdapterPosition();

                contents.put(adapterPosition, editable.toString());
                showListener1.showId(adapterPosition, editable.toString());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from numSum alone, not from contents, so rows can exist before any
        // text is typed.
        return numSum;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private EditText shiMingShenfenZheng;
        private EditText shiMingName;
        private MyTextChangedListener nameWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            shiMingShenfenZheng = itemView.findViewById(R.id.shiMingShenfenZheng);
            shiMingName = itemView.findViewById(R.id.shiMingName);
        }
    }

    public interface ShowListener1 {
        void showId(int postion, String id);
    }

    public void RequestListener1(ShowListener1 showListener1) {
        this.showListener1 = showListener1;
    }
}
