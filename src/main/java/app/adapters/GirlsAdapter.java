/*
 * Binds a list of PageInfo entries to rows inflated from item_girls, each with an image, two text
 * fields and a join view. A tap on the join view goes to a GirlClickListener holding this adapter
 * and the row's position. That listener, and the ProfileOpenListener it creates, later read the
 * activity and the item list back from this adapter's public fields, so replacing either field
 * changes what a pending tap opens.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.PageInfo;

import com.obnotro.livevideo.videocall.R;
import com.obnotro.livevideo.videocall.activities.ListActivity;

import java.util.ArrayList;

public class GirlsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Used by the click and profile listeners to show the ad and to start the profile screen.
    */
   public ListActivity activity;
   public ArrayList<PageInfo> items;

   public GirlsAdapter(ListActivity activity, ArrayList<PageInfo> items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      GirlViewHolder h = (GirlViewHolder) holder;
      ImageView girlImage = h.girlImage;
      // The entry's position field is passed as a drawable resource id, not used as a list index.
      girlImage.setImageResource(items.get(position).position);
      h.countryView.setText(items.get(position).label);
      h.nameView.setText(items.get(position).link);
      // A new listener is made on every bind so that it carries the position this row shows now.
      h.joinView.setOnClickListener(new GirlClickListener(this, position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new GirlViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_girls, parent, false));
   }

   public class GirlViewHolder extends RecyclerView.ViewHolder {
      public ImageView girlImage;
      public TextView nameView;
      public TextView countryView;
      public TextView joinView;

      public GirlViewHolder(View itemView) {
         super(itemView);
         this.girlImage = (ImageView)itemView.findViewById(R.id.imagegirl);
         ImageView flagView = (ImageView)itemView.findViewById(R.id.imgcountry);
         this.nameView = (TextView)itemView.findViewById(R.id.tvName);
         this.countryView = (TextView)itemView.findViewById(R.id.tvcountryName);
         this.joinView = (TextView)itemView.findViewById(R.id.tvJoin);
      }
   }
}
