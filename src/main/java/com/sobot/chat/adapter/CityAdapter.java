/*
 * Shows a plain list of city names, one TextView per row inflated from city_adapter. Rows have no
 * click handling, and the count follows the size of the supplied list.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.CityEntity;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

    private Context context;
    private List<CityEntity> cityEntities;

    public CityAdapter(Context context, List<CityEntity> cityEntities) {
        this.context = context;
        this.cityEntities = cityEntities;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.city_adapter, parent, false);
        CityViewHolder cityViewHolder = new CityViewHolder(view);
        return cityViewHolder;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so items added to it later show up once the adapter is
        // notified of the change.
        return cityEntities.size();
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        // Only the name is shown; no other field of a CityEntity is read here.
        holder.cityTitle.setText(cityEntities.get(position).getName());
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        private TextView cityTitle;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityTitle = (TextView) itemView.findViewById(R.id.cityTitle);

        }
    }
}
