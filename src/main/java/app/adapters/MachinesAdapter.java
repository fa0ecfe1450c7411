/*
 * Binds CachedPage entries to image rows inflated from item_machine and opens an entry's link when
 * its row is tapped. The context is taken from the parent in onCreateViewHolder, so binding
 * depends on a view holder having been created first, which RecyclerView does before it binds.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.CachedPage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.obnotro.livevideo.videocall.R;

import java.util.ArrayList;
import java.util.Objects;

public class MachinesAdapter extends RecyclerView.Adapter {
   public Context context;
   /**
    * The constructor replaces this initial list with its argument, so items is whatever list the
    * caller passes.
    */
   public ArrayList<CachedPage> items = new ArrayList<CachedPage>();

   public MachinesAdapter(ArrayList<CachedPage> items) {
      this.items = items;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      MachineViewHolder h = (MachineViewHolder) holder;
      RequestManager requestManager = Glide.with(context);
      // Throws a NullPointerException for a null entry, so only non-null items bind.
      Objects.requireNonNull(items.get(position));
      requestManager.load((Object) null).into(h.imageView);
      Objects.requireNonNull(items.get(position));
      Log.e("appsList", "null");
      // The listener keeps the bind-time position and reads the entry again when tapped.
      h.itemView.setOnClickListener(new GirlItemClickListener(this, position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      context = parent.getContext();
      return new MachineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_machine, parent, false));
   }

   public class MachineViewHolder extends RecyclerView.ViewHolder {
      public ImageView imageView;

      public MachineViewHolder(View itemView) {
         super(itemView);
         this.imageView = (ImageView)itemView.findViewById(R.id.imageview);
      }
   }
}
