/*
 * Lists SYSearchBean search results as rows showing a bracketed category, the title and a category
 * icon. On tap, a row opens the item's detail screen, records the short title through RecordsDao,
 * then reports the title to the ShowListener. Items whose getYcjq equals the literal compared in
 * the code open YcXqActivity with xqId, and all others open JQdetailsActivity with aid. The
 * RecordsDao passed to the constructor is used on every tap. RequestListener must be called before
 * any tap for the listener step to run.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.SYSearchBean;
import com.sobot.chat.sqlite.RecordsDao;

import java.util.List;

public class SYSearchAdapter extends RecyclerView.Adapter<SYSearchAdapter.ViewHolder> {
    private ShowListener showListener;
    private Context context;
    private List<SYSearchBean> sySearchBean;
    private RecordsDao mRecordsDao;

    public SYSearchAdapter(Context context, List<SYSearchBean> sySearchBean,RecordsDao mRecordsDao) {
        this.context = context;
        this.sySearchBean = sySearchBean;
        this.mRecordsDao=mRecordsDao;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.allsearch_adapter, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception thrown while binding is caught and ignored, so the rest of that bind's
        // steps are skipped.
        try {
            // Example: category X and title T give the text "[X] T".
            holder.textTile.setText("[" + sySearchBean.get(position).getYcjq() + "] " + sySearchBean.get(position).getTitle());
            final  int aid=sySearchBean.get(position).getAid();
            // The same getYcjq comparison picks the icon here and the target screen on tap.
            if(sySearchBean.get(position).getYcjq().equals("演出")){
                holder.tupian. setBackgroundResource(R.drawable.iocn_ssyanchu);
            }else{
                holder.tupian. setBackgroundResource(R.drawable.iocn_ssjingqu);
            }

            holder.itemOnClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On tap, the handler reads the item again at the bind-time position.
                    // Exceptions in the handler are also caught and ignored.
                    try{
                    if(sySearchBean.get(position).getYcjq().equals("演出")){
                        Intent intent=new Intent(context, YcXqActivity.class);
                        intent.putExtra("xqId",  aid+"");
                        intent.putExtra("tv_litpic", sySearchBean.get(position).getLitpic());
                        intent.putExtra("tv_title", sySearchBean.get(position).getTitle());
                        intent.putExtra("tv_mpcoorainate", sySearchBean.get(position).getMpcoordinate());
                        intent.putExtra("tv_mprices", "");
                        intent.putExtra("tv_venue", sySearchBean.get(position).getVenue());
                        intent.putExtra("tv_shouyeprice", sySearchBean.get(position).getShouyeprice());
                        context.startActivity(intent);
                        // The history stores the short title, while showList receives the full
                        // title.
                        mRecordsDao.addRecords(sySearchBean.get(position).getShorttitle());
                    }else {
                        Intent intent=new Intent(context, JQdetailsActivity.class);
                        intent.putExtra("aid",  aid+"");
                        intent.putExtra("tv_litpic", sySearchBean.get(position).getLitpic());
                        intent.putExtra("tv_title", sySearchBean.get(position).getTitle());
                        intent.putExtra("tv_mpcoorainate", sySearchBean.get(position).getMpcoordinate());
                        intent.putExtra("tv_mprices", "");
                        intent.putExtra("tv_venue", sySearchBean.get(position).getVenue());
                        intent.putExtra("tv_shouyeprice", sySearchBean.get(position).getShouyeprice());
                        context.startActivity(intent);
                        mRecordsDao.addRecords(sySearchBean.get(position).getShorttitle());
                    }
                        // Runs after either branch, once the activity has started and the record
                        // has been added. If no listener was set, the exception this raises is
                        // caught below and ignored.
                        showListener.showList(sySearchBean.get(position).getTitle());
                    }catch (Exception e){ }
                }
            });}catch(Exception e){}
    }
    /**
     * Keeps a single listener, so a later call replaces the earlier one.
     */
    public void RequestListener(ShowListener listener){
        this.showListener=listener;
    }
    /**
     * Receives the title of the tapped result after its detail screen has been started.
     */
    public interface ShowListener{
     public void  showList(String title);
    }
    @Override
    public int getItemCount() {
        // Every result gets a row, whatever its category.
        return sySearchBean.size();
    }

    /**
     * Caches the title text, clickable container and icon view of one allsearch_adapter row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textTile;
        private LinearLayout itemOnClick;
        private final ImageView tupian;

        public ViewHolder(View itemView) {
            super(itemView);
            textTile= itemView.findViewById(R.id.textTile);
            itemOnClick=itemView.findViewById(R.id.itemOnClick);
            tupian=itemView.findViewById(R.id.tupian);
        }
    }
}
